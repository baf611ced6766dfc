/*
 * Tests the coin exchange screen reached from the withdraw screen. openExchange goes through
 * WithdrawTest.openWithdraw to ExchangeActivity and waits until the last option shows, which means
 * the server's option list has loaded. exchange taps an option, gives the confirmation dialog time
 * to come up, records the dialog's texts and taps its confirm button. Each test seeds the
 * session's coins on the server before opening the screen. The teardown stops the server and
 * resets the settings that WithdrawTest uses, along with AppSettings.flag.
 */
package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import neso.appstore.exchange.ExchangeActivity;
import server.StandInServer;

/** Issue 12: exchanging coins for cash, opened from the withdraw screen. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Jobs.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        WithdrawTest.resetSettings();
        AppSettings.flag.set(false);
    }

    /** Main screen, withdraw screen, its exchange entry; waits for the server's options. */
    private static View openExchange() throws Exception {
        View withdraw = WithdrawTest.openWithdraw().getWindow().getDecorView();
        Jobs.tap(withdraw, "金币兑换");
        View exchange = Jobs.startNext(ExchangeActivity.class).getWindow().getDecorView();
        // '5元' is the last of the six options, so once it shows the whole list is on screen.
        WithdrawTest.awaitText(exchange, "5元");
        return exchange;
    }

    /** Taps an option and confirms in the dialog it opens; returns the dialog's texts before confirming. */
    private static List<String> exchange(View screen, String option) {
        Jobs.tap(screen, option);
        // 50 ms of looper time lets the dialog posted by the tap come up before ShadowDialog is
        // read.
        Jobs.idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The texts are read before confirming, because confirming closes the dialog.
        List<String> texts = WithdrawTest.texts(dialog.getWindow().getDecorView());
        Jobs.tap(dialog.getWindow().getDecorView(), "确认兑换");
        return texts;
    }

    @Test
    public void optionsAndBalancesShow() throws Exception {
        server.session("").coins = 12345;

        View exchange = openExchange();

        List<String> texts = WithdrawTest.texts(exchange);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("0.00", "12345")));
        int first = texts.indexOf("0.1元");
        // The six options must follow one another in this order, starting at the first '0.1元';
        // subList throws if fewer than six texts follow it.
        assertEquals(Arrays.asList("0.1元", "0.3元", "0.5元", "1元", "2元", "5元"), texts.subList(first, first + 6));
    }

    @Test
    public void exchangeWithEnoughCoinsMovesThemAndAddsARecord() throws Exception {
        server.session("").coins = 12345;
        View screen = openExchange();

        List<String> dialog = exchange(screen, "1元");

        // '1元' costs 10000 coins: 12345 - 10000 leaves 2345, checked on screen, on the server and
        // in AppSettings.points; the cash balance becomes 1.00 and a '-10000' record appears.
        assertTrue(dialog.toString(), dialog.contains("你将消耗10000金币兑换1元"));
        WithdrawTest.awaitText(screen, "-10000");
        WithdrawTest.awaitText(screen, "2345");
        WithdrawTest.awaitText(screen, "1.00");
        assertEquals(2345, server.session("").coins);
        assertEquals(2345, AppSettings.points.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exchangeWithTooFewCoinsIsRefused() throws Exception {
        server.session("").coins = 5000;
        View screen = openExchange();

        exchange(screen, "1元");

        // 5000 is below the 10000 that '1元' needs, so the server refuses. The toast, the closed
        // dialog and the unchanged balances show that nothing moved.
        WithdrawTest.awaitToast("金币不足，兑换1元需要10000金币");
        Jobs.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5000, server.session("").coins);
        List<String> texts = WithdrawTest.texts(screen);
        assertTrue(texts.toString(), texts.contains("5000") && texts.contains("0.00"));
        // No '-10000' record may be added for a refused exchange.
        assertFalse(texts.toString(), texts.contains("-10000"));
    }
}
