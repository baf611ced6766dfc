package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import neso.appstore.main.MainActivity;
import server.StandInServer;

/** Answering questions on the home tab (money mode). */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Jobs.startServer();
        main = StartTest.startToMain();
        awaitText("一年有多少个月？");
    }

    @After
    public void stop() {
        server.stop();
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private void awaitText(String text) {
        Jobs.await(() -> Jobs.findText(screen(), text) != null);
    }

    /** Taps an option and waits for the result dialog that the server's verdict opens. */
    private Dialog answer(String option) {
        Dialog before = ShadowDialog.getLatestDialog();
        Jobs.tap(screen(), option);
        Jobs.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void awaitAndTap(Dialog dialog, String text) {
        Jobs.await(() -> Jobs.findText(dialog.getWindow().getDecorView(), text) != null);
        Jobs.tap(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void rightAnswerPaysCoinsAndNextQuestionFollowsTheCountdown() {
        Dialog right = answer("12个");

        assertEquals(10, server.session("").coins);
        assertEquals(10, AppSettings.points.get());
        assertNotNull(Jobs.findText(right.getWindow().getDecorView(), "3s后点击进入下一题"));
        awaitAndTap(right, "领取，下一道题");
        awaitText("一周有几天？");
        assertNotNull(Jobs.findText(screen(), "10"));
    }

    @Test
    public void wrongAnswerShowsTheDialogAndNextGoesOn() {
        Dialog wrong = answer("10个");

        assertNotNull(Jobs.findText(wrong.getWindow().getDecorView(), "回答错误"));
        assertEquals(0, server.session("").coins);
        awaitAndTap(wrong, "再来一局");
        awaitText("一周有几天？");
    }

    @Test
    public void reviveWithCoinsKeepsTheQuestion() throws Exception {
        server.session("").coins = 80;
        Dialog wrong = answer("10个");

        Jobs.tap(wrong.getWindow().getDecorView(), "消耗50金币复活");
        Jobs.idle(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(Jobs.findText(confirm.getWindow().getDecorView(), "您将消耗50个金币重答此题"));
        Jobs.tap(confirm.getWindow().getDecorView(), "确定");
        Jobs.await(() -> server.session("").coins == 30 && AppSettings.points.get() == 30);

        assertNotNull(Jobs.findText(screen(), "一年有多少个月？"));
        Thread.sleep(1000); // the screen takes no second tap within a second
        Jobs.tap(screen(), "12个");
        Jobs.await(() -> server.session("").coins == 40);
    }

    @Test
    public void reviveCancelledLeavesThingsAsTheyWere() {
        server.session("").coins = 80;
        Dialog wrong = answer("10个");

        Jobs.tap(wrong.getWindow().getDecorView(), "消耗50金币复活");
        Jobs.idle(100);
        Jobs.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        Jobs.idle(500);

        assertEquals(80, server.session("").coins);
        assertTrue(wrong.isShowing());
        assertNull(Jobs.findText(screen(), "一周有几天？"));
    }
}
