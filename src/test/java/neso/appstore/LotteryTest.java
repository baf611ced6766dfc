/*
 * Tests the lottery wheel that the answer tab opens after the third right answer of the day. The
 * setup starts the server and the main screen and waits for the first question. answerRight taps
 * an option, waits for a new right-answer dialog and taps its claim button once the countdown
 * shows it. reachTheWheel answers the three questions in order, and draw taps the centre cell,
 * then advances the looper clock until the wheel closes. Because the server draws at random,
 * litCells reads which prize cells show white text, and the tests compare that with the coins the
 * server added.
 */
package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import neso.appstore.main.MainActivity;
import server.StandInServer;

/** The lottery wheel: opened by the answer tab when today's right answers reach the threshold. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    /**
     * The centre cell's text holds a newline, and findText needs the text exactly.
     */
    private static final String DRAW = "立即\n抽奖";
    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Jobs.startServer();
        main = StartTest.startToMain();
        // The first question must be on screen before the tests answer it.
        Jobs.await(() -> Jobs.findText(screen(), "一年有多少个月？") != null);
    }

    @After
    public void stop() {
        server.stop();
        AppSettings.points.set(0);
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private static View view(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Answers the shown question right and closes the right-answer dialog once its countdown ends. */
    private void answerRight(String option) {
        Dialog before = ShadowDialog.getLatestDialog();
        Jobs.tap(screen(), option);
        // Comparing with the dialog from before the tap makes sure a new dialog opened, not an old
        // one still showing.
        Jobs.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog right = ShadowDialog.getLatestDialog();
        Jobs.await(() -> Jobs.findText(view(right), "领取，下一道题") != null);
        Jobs.tap(view(right), "领取，下一道题");
    }

    /** Two right answers, then the third (the server's threshold) opens the wheel. */
    private Dialog reachTheWheel() {
        answerRight("12个");
        // Each answer waits for the next question's option to show before tapping it.
        Jobs.await(() -> Jobs.findText(screen(), "7天") != null);
        answerRight("7天");
        Jobs.await(() -> Jobs.findText(screen(), "7种") != null);
        answerRight("7种");
        Jobs.await(() -> Jobs.findText(view(ShadowDialog.getLatestDialog()), DRAW) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the centre cell and lets the wheel run until it closes. */
    private static void draw(Dialog wheel) {
        Jobs.tap(view(wheel), DRAW);
        Jobs.await(() -> {
            // Each check advances the looper clock by 50 ms, so the spin runs without waiting in
            // real time.
            Jobs.idle(50);
            return !wheel.isShowing();
        });
    }

    /** The prize cells the wheel last showed lit (white text), the centre button left out. */
    private static void litCells(View root, List<String> lit) {
        // Only cells with id txt_ranks count, and the centre cell among them is left out by its
        // text; a cell is lit when its current color equals R.color.white.
        if (root instanceof TextView && root.getId() == R.id.txt_ranks && !DRAW.equals(String.valueOf(((TextView) root).getText()))
                && ((TextView) root).getCurrentTextColor() == root.getResources().getColor(R.color.white)) {
            lit.add(String.valueOf(((TextView) root).getText()));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                litCells(((ViewGroup) root).getChildAt(i), lit);
            }
        }
    }

    @Test
    public void reachingTheThresholdOpensTheWheel() {
        answerRight("12个");
        Jobs.await(() -> Jobs.findText(screen(), "7天") != null);
        answerRight("7天");
        // '2/3' shows two of the three right answers needed, so the wheel must not be open yet.
        Jobs.await(() -> Jobs.findText(screen(), "2/3") != null);
        // The latest dialog is still the closed right-answer one, and it must not hold the draw
        // button.
        assertNull(Jobs.findText(view(ShadowDialog.getLatestDialog()), DRAW));

        answerRight("7种");

        Jobs.await(() -> Jobs.findText(view(ShadowDialog.getLatestDialog()), DRAW) != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        assertNotNull(Jobs.findText(view(wheel), "500金币"));
        assertNotNull(Jobs.findText(view(wheel), "谢谢参与"));
        assertNotNull(Jobs.findText(view(wheel), "每答对3题可抽奖一次"));
    }

    @Test
    public void drawLandsOnThePrizeShowsTheMessageAndReloadsTheCounters() {
        Dialog wheel = reachTheWheel();
        int before = server.session("").coins;

        draw(wheel);

        // the server's draw is random: its prize is what it added to the coins (each prize pays its own amount)
        int won = server.session("").coins - before;
        List<String> lit = new ArrayList<>();
        litCells(view(wheel), lit);
        // Exactly one cell must be lit: if 500 coins were added this reads '[500金币]', and with
        // none it reads '[谢谢参与]'.
        assertEquals(won > 0 ? "[" + won + "金币]" : "[谢谢参与]", lit.toString());
        Dialog message = ShadowDialog.getLatestDialog();
        assertNotNull(Jobs.findText(view(message), won > 0 ? "恭喜您抽中" + won + "个金币" : "很遗憾，没有抽中"));
        // After the draw the counter reloads and shows 3 of 6.
        Jobs.await(() -> Jobs.findText(screen(), "3/6") != null);
        // The app's saved coins must match the server's after the reload.
        assertEquals(server.session("").coins, AppSettings.points.get());
        assertNotNull(Jobs.findText(screen(), String.valueOf(server.session("").coins)));
    }

    @Test
    public void drawWithNoSpinsLeftShowsTheServersMessage() throws Exception {
        Dialog wheel = reachTheWheel();
        int before = server.session("").coins;
        // the wheel stays open past midnight: the new day has no spins yet
        Field clock = StandInServer.class.getDeclaredField("clock");
        clock.setAccessible(true);
        Object now = clock.get(null);
        // The server's static clock moves one day ahead, so its count of today's spins starts
        // empty.
        clock.set(null, Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
        try {
            draw(wheel);
        } finally {
            // Restored in finally so later tests see the real date.
            clock.set(null, now);
        }

        assertNotNull(Jobs.findText(view(ShadowDialog.getLatestDialog()), "今日抽奖次数已用完，继续答题可获得抽奖机会"));
        assertEquals(before, server.session("").coins);
        assertFalse(wheel.isShowing());
    }
}
