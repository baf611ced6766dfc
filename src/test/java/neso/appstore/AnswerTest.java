/*
 * Drives the app with Robolectric against the server that Jobs.startServer returns. Each test
 * starts at the launcher through StartTest.startToMain, waits for text to appear and taps by text.
 * It then checks both the server session's coins and AppSettings.points. Result dialogs are found
 * through ShadowDialog.getLatestDialog, so the helpers compare it with the dialog seen before a
 * tap.
 */
package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import neso.appstore.answer.AnswerActivity;
import neso.appstore.main.MainActivity;
import neso.appstore.withdraw.WithDrawActivity;
import server.StandInServer;

/** Answering questions on the home tab (money mode). */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Jobs.startServer();
    }

    @After
    public void stop() {
        server.stop();
        // bizhi is static app state; the category tests set it to 1, and without this reset that
        // value would carry into later tests.
        AppSettings.bizhi.set(0);
    }

    /** From the launcher to the answer tab's first question. */
    private void startAnswering() throws Exception {
        main = StartTest.startToMain();
        awaitText("一年有多少个月？");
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
        // Waiting for a different dialog that is also showing avoids picking up the dialog left
        // from an earlier step, because the latest dialog only changes when another one is made.
        Jobs.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void awaitAndTap(Dialog dialog, String text) {
        // A button may appear after a delay, so its text is awaited before the tap.
        Jobs.await(() -> Jobs.findText(dialog.getWindow().getDecorView(), text) != null);
        Jobs.tap(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void emptyQuestionListIsAskedForOnce() throws Exception {
        java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
        try (AutoCloseable empty = Jobs.emptyQuestionLists(requests)) {
            main = StartTest.startToMain();
            // The app runs for a second with an empty question list, and exactly one request must
            // be counted, not a repeated series of them.
            Jobs.runFor(1000);

            assertEquals(1, requests.get());
        }
    }

    @Test
    public void rightAnswerPaysCoinsAndNextQuestionFollowsTheCountdown() throws Exception {
        startAnswering();
        Dialog right = answer("12个");

        // A right answer earns 10 coins, and the server and the local points agree on 10.
        assertEquals(10, server.session("").coins);
        assertEquals(10, AppSettings.points.get());
        // The countdown text is already there when the dialog first shows.
        assertNotNull(Jobs.findText(right.getWindow().getDecorView(), "3s后点击进入下一题"));
        awaitAndTap(right, "领取，下一道题");
        awaitText("一周有几天？");
        // The home tab now shows the 10 earned coins.
        assertNotNull(Jobs.findText(screen(), "10"));
    }

    @Test
    public void wrongAnswerShowsTheDialogAndNextGoesOn() throws Exception {
        startAnswering();
        Dialog wrong = answer("10个");

        assertNotNull(Jobs.findText(wrong.getWindow().getDecorView(), "回答错误"));
        // A wrong answer pays nothing.
        assertEquals(0, server.session("").coins);
        awaitAndTap(wrong, "再来一局");
        awaitText("一周有几天？");
    }

    @Test
    public void reviveWithCoinsKeepsTheQuestion() throws Exception {
        startAnswering();
        // 80 coins cover the 50-coin revive, which leaves 30.
        server.session("").coins = 80;
        Dialog wrong = answer("10个");

        Jobs.tap(wrong.getWindow().getDecorView(), "消耗50金币复活");
        Jobs.idle(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(Jobs.findText(confirm.getWindow().getDecorView(), "您将消耗50个金币重答此题"));
        Jobs.tap(confirm.getWindow().getDecorView(), "确定");
        // Both the server and the local points must drop from 80 to 30.
        Jobs.await(() -> server.session("").coins == 30 && AppSettings.points.get() == 30);

        assertNotNull(Jobs.findText(screen(), "一年有多少个月？"));
        Thread.sleep(1000); // the screen takes no second tap within a second
        Jobs.tap(screen(), "12个");
        // The retried right answer adds 10 to the 30 left, giving 40.
        Jobs.await(() -> server.session("").coins == 40);
    }

    @Test
    public void reviveCancelledLeavesThingsAsTheyWere() throws Exception {
        startAnswering();
        server.session("").coins = 80;
        Dialog wrong = answer("10个");

        Jobs.tap(wrong.getWindow().getDecorView(), "消耗50金币复活");
        Jobs.idle(100);
        Jobs.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        // Cancelling the confirm must leave the wrong-answer dialog up, the coins at 80 and no
        // next question on screen.
        Jobs.idle(500);

        assertEquals(80, server.session("").coins);
        assertTrue(wrong.isShowing());
        assertNull(Jobs.findText(screen(), "一周有几天？"));
    }

    @Test
    public void answerThatReachesTheWithdrawCoinsLeadsToTheWithdrawScreen() throws Exception {
        startAnswering();
        server.session("").coins = 2995; // the right answer's 10 coins reach the server's 3000

        Dialog right = answer("12个");
        awaitAndTap(right, "领取，下一道题");

        // Taking the reward at 3000 coins leads to WithDrawActivity being started next.
        Jobs.startNext(WithDrawActivity.class);
    }

    /**
     * Buying more questions: the entry ("当前可答题总数N") shows where bizhi is 1, i.e. on the category
     * answer screen; the home tab's binding hides it in money mode.
     */
    private View startCategoryAnswering() throws Exception {
        AppSettings.bizhi.set(1);
        main = StartTest.startToMain();
        awaitText("常识");
        Jobs.tap(screen(), "常识");
        View answering = Jobs.startNext(AnswerActivity.class).getWindow().getDecorView();
        // The category answer screen starts with 10 allowed questions.
        Jobs.await(() -> Jobs.findText(answering, "当前可答题总数10") != null);
        return answering;
    }

    private static Dialog askToBuyMore(View answering) {
        Jobs.tap(answering, "当前可答题总数10");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Buying costs 100 coins and raises the allowed total from 10 to 15.
        assertNotNull(Jobs.findText(confirm.getWindow().getDecorView(), "您确定消耗100个金币增加总答题数至15"));
        Jobs.tap(confirm.getWindow().getDecorView(), "确定");
        return confirm;
    }

    @Test
    public void buyMoreRaisesTheAllowedTotal() throws Exception {
        server.session("").coins = 500;
        View answering = startCategoryAnswering();

        Dialog confirm = askToBuyMore(answering);

        Jobs.await(() -> Jobs.findText(answering, "当前可答题总数15题") != null);
        // 500 minus the 100-coin price leaves 400, and the confirm dialog must have closed.
        assertEquals(400, server.session("").coins);
        assertFalse(confirm.isShowing());
    }

    @Test
    public void buyMoreWithTooFewCoinsShowsTheServersRefusal() throws Exception {
        server.session("").coins = 50;
        View answering = startCategoryAnswering();

        askToBuyMore(answering);

        // With only 50 coins, the server's refusal reaches a toast, no coins move, and the total
        // stays at 10.
        Jobs.await(() -> "金币不足，需要100个金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, server.session("").coins);
        Jobs.await(() -> Jobs.findText(answering, "当前可答题总数10题") != null);
    }
}
