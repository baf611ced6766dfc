/*
 * Robolectric tests for the main screen's task tab: switching between its answer-task and
 * daily-task pages by tab and by swipe, claiming the cumulative-answer reward after a rewarded
 * video, and the daily sign-in. Each test reaches the tab through openTaskTab or the free tab's
 * sign hint, which set the main and tab fields that page, pager and tabHost read. Server state is
 * arranged through direct form POSTs and read back through server.session. The app's side is
 * checked through view texts and through every dialog Robolectric recorded as shown.
 */
package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import neso.appstore.main.FreeFragment;
import neso.appstore.main.MainActivity;
import neso.appstore.main.TaskFragment;
import neso.appstore.task.AnswerTaskFragment;
import neso.appstore.task.EveryDayTaskFragment;
import server.StandInServer;

/** The task tab: its two pages, claiming a task's reward, the daily sign-in (money mode). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class TaskTest {
    private StandInServer server;
    // Set by openTaskTab, or by a test that reaches the main screen another way; null until then.
    private MainActivity main;
    // The task tab fragment whose child fragment manager holds the two pages.
    private TaskFragment tab;

    @Before
    public void startServer() throws Exception {
        server = Jobs.startServer();
    }

    // Resets the static settings these tests touch, because they outlive both the activity and the
    // test.
    @After
    public void stopServer() {
        server.stop();
        AppSettings.points.set(0);
        AppSettings.isShipingHint.set(0);
        AppSettings.taskFragmentType.set(0);
    }

    /** Main screen, task tab, its answer-task list loaded from the server. */
    private void openTaskTab() throws Exception {
        main = StartTest.startToMain();
        main.findViewById(R.id.rb_task).performClick();
        Jobs.idle(50);
        findTaskTab();
    }

    private void findTaskTab() {
        tab = (TaskFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskFragment).findFirst().get();
        // Waits until the answer-task page exists and its cumulative-answer row has been filled
        // in, so later lookups on that row don't race the list load.
        Jobs.await(() -> page(AnswerTaskFragment.class) != null && Jobs.findText(page(AnswerTaskFragment.class), "累计答对3题") != null);
    }

    /** The view of the task tab's page of the given fragment. */
    private View page(Class<?> type) {
        // Searches the task tab's child fragments and returns null while the page's fragment is
        // not yet added, which the await conditions rely on.
        for (android.support.v4.app.Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private ViewPager pager() {
        return (ViewPager) tab.getView().findViewById(R.id.pager1);
    }

    private TabHost tabHost() {
        return (TabHost) tab.getView().findViewById(R.id.task_tabhost);
    }

    /** The button of the task row with the given title. */
    private static TextView button(View page, String title) {
        // Assumes the title text sits two levels below its row and the row's second child is the
        // action button; a layout change here breaks every row lookup.
        ViewGroup row = (ViewGroup) Jobs.findText(page, title).getParent().getParent();
        return (TextView) row.getChildAt(1);
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        Jobs.collectTexts(root, texts);
        return texts;
    }

    /** The shown dialog with the given text, or null. */
    private static Dialog dialogWith(String text) {
        // Returns the first dialog that is showing and contains the text; closed dialogs are
        // skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Jobs.findText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog dialogShowing(String text) {
        // Waits for the dialog, then looks it up again, because await hands back no value.
        Jobs.await(() -> dialogWith(text) != null);
        return dialogWith(text);
    }

    /** How many award dialogs with the given coins were shown. */
    private static int awardDialogs(String coins) {
        int count = 0;
        // Counts every dialog ever shown, closed ones too, so an award paid twice counts as 2 even
        // after both dialogs are gone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += Jobs.findText(dialog.getWindow().getDecorView(), coins) != null ? 1 : 0;
        }
        return count;
    }

    /** A finger drag across the pager, from right to left (dx < 0) or left to right. */
    private void swipe(int dx) {
        ViewPager pager = pager();
        int y = pager.getHeight() / 2;
        // The drag starts 10 px inside the edge it moves away from: for dx = -300 on a 1000 px
        // wide pager, the down is at 990, ten moves step through 960, 930 and so on to 690, and
        // the up lands at 690.
        int from = dx < 0 ? pager.getWidth() - 10 : 10;
        long t = android.os.SystemClock.uptimeMillis();
        // All events share the down time t and are stamped 10 ms apart, with the up at t + 110, so
        // the pager receives one continuous gesture.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + dx * i / 10f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, from + dx, y, 0));
        // The long idle lets the pager finish settling on its new page before the caller checks
        // getCurrentItem.
        Jobs.idle(1000);
    }

    /** Taps the video hint's "watch" button: the rewarded video plays and closes. */
    private static void watchTheVideo() {
        // Waits for the video hint dialog before tapping its watch button.
        Dialog hint = dialogShowing("观看视频领取奖励");
        Jobs.tap(hint.getWindow().getDecorView(), "观看视频领取奖励");
    }

    /** Does on the server what the user did elsewhere (a fixture): a form POST of the app's session. */
    private void serverCall(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path)
                .openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // The given fields are appended after session_id and its separator, so form must not
            // start with another separator.
            out.write(("session_id=&" + form).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }

    /** Fixture: the user answered the server's first three questions right. */
    private void answeredThreeRight() throws Exception {
        // Question ids 1 to 3 with the answers the test expects the server to count as right,
        // which brings the row's count to 3/3.
        serverCall("dati/index/getAnswer/", "uq_id=1&answer=B");
        serverCall("dati/index/getAnswer/", "uq_id=2&answer=B");
        serverCall("dati/index/getAnswer/", "uq_id=3&answer=C");
    }

    @Test
    public void tabsAndSwipesSwitchPagesAndSelectingTheTabReloads() throws Exception {
        openTaskTab();
        View answers = page(AnswerTaskFragment.class);
        // The loading animation's parent is the loading overlay: it is shown while the list loads
        // and hidden once the list arrives.
        View loading = (View) answers.findViewById(R.id.lav).getParent();
        assertTrue(loading.isShown());
        Jobs.await(() -> !loading.isShown());
        assertEquals(0, pager().getCurrentItem());
        assertEquals("未完成", String.valueOf(button(answers, "累计答对3题").getText()));
        // The progress text is the second text after the row's title in collection order.
        assertEquals("0/3", texts(answers).get(texts(answers).indexOf("累计答对3题") + 2));

        // Tapping a tab label moves the pager, and swiping the pager moves the tab host; both
        // directions are checked below.
        Jobs.tap(tab.getView(), "每日任务");
        assertEquals(1, pager().getCurrentItem());
        Jobs.await(() -> page(EveryDayTaskFragment.class) != null
                && Jobs.findText(page(EveryDayTaskFragment.class), "10金币\n待领取") != null);
        // A positive dx drags left to right, back to the first page.
        swipe(300);
        assertEquals(0, pager().getCurrentItem());
        assertEquals(0, tabHost().getCurrentTab());
        swipe(-300);
        assertEquals(1, pager().getCurrentItem());
        assertEquals(1, tabHost().getCurrentTab());
        Jobs.tap(tab.getView(), "答题任务");
        assertEquals(0, pager().getCurrentItem());

        // After the fixture, leaving the tab and selecting it again must reload the list, so the
        // same row now offers its reward and reads 3/3.
        answeredThreeRight();
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.rb_task).performClick();
        Jobs.await(() -> "领取奖励".equals(String.valueOf(button(answers, "累计答对3题").getText())));
        assertEquals("3/3", texts(answers).get(texts(answers).indexOf("累计答对3题") + 2));
    }

    @Test
    public void signHintAfterTheScreenWasRecreatedOpensTheTaskTab() throws Exception {
        // Reaches the free tab through FreeTabTest, then recreates the main screen so that the
        // sign hint runs on a main screen that was made anew.
        FreeTabTest.openFreeTab();
        // a rotation: the main screen is destroyed and made anew
        AppStore.getCurrentActivity().recreate();
        Jobs.idle(100);
        // The current activity is fetched again, because recreate replaces the instance.
        main = (MainActivity) AppStore.getCurrentActivity();
        main.findViewById(R.id.rb_free).performClick();
        Jobs.idle(50);
        View free = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FreeFragment).findFirst().get().getView();
        Jobs.await(() -> Jobs.findText(free, "签到") != null);

        Jobs.tap(free, "签到");
        // The hint's go button must switch the main screen to the task tab.
        Jobs.tap(dialogShowing("去完成").getWindow().getDecorView(), "去完成");
        Jobs.idle(50);

        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_task)).isChecked());
    }

    @Test
    public void signHintOnTheFreeTabOpensTheTaskTabOnTheDailyPage() throws Exception {
        View free = FreeTabTest.openFreeTab();
        main = (MainActivity) AppStore.getCurrentActivity();

        Jobs.tap(free, "签到");
        Jobs.tap(dialogShowing("去完成").getWindow().getDecorView(), "去完成");
        Jobs.idle(50);

        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_task)).isChecked());
        findTaskTab();
        // Reached this way, the task tab opens on its daily page, with the pager and the tab host
        // agreeing on index 1.
        assertEquals(1, pager().getCurrentItem());
        assertEquals(1, tabHost().getCurrentTab());
        Jobs.await(() -> Jobs.findText(page(EveryDayTaskFragment.class), "立即签到") != null);
    }

    @Test
    public void claimableTaskPaysOnceAfterTheVideoAndTurnsClaimed() throws Exception {
        answeredThreeRight();
        // The baseline is read after the fixture, so only the reward itself is measured.
        int coins = server.session("").coins;
        openTaskTab();
        View answers = page(AnswerTaskFragment.class);

        button(answers, "累计答对3题").performClick();
        watchTheVideo();

        dialogShowing("+30金币");
        // The loading toast must have appeared on the way to the reward.
        assertTrue(ShadowToast.showedToast("视频加载中"));
        Jobs.await(() -> "已领取".equals(String.valueOf(button(answers, "累计答对3题").getText())));
        // The 30 coins land both on the server and in the local points setting.
        assertEquals(coins + 30, server.session("").coins);
        assertEquals(coins + 30, AppSettings.points.get());

        // a second tap on the claimed row, then the tab selected again: the server's list keeps it claimed
        button(answers, "累计答对3题").performClick();
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.rb_task).performClick();
        // The idle gives a second award, if one came, time to show before the count is taken.
        Jobs.idle(500);
        Jobs.await(() -> "已领取".equals(String.valueOf(button(answers, "累计答对3题").getText())));
        assertEquals(1, awardDialogs("+30金币"));
        assertEquals(coins + 30, server.session("").coins);
    }

    @Test
    public void videoHintAsksTheOtherAdNetworkOnceWhenNeitherHasAnAd() throws Exception {
        answeredThreeRight();
        openTaskTab();
        // Both feed ad slot names are emptied so neither network can serve; the finally block puts
        // the usual names back for later tests.
        WithdrawTest.setFeedAdSlots("", "");
        try {
            button(page(AnswerTaskFragment.class), "累计答对3题").performClick();

            // Jobs.settles(100) must report true; the message names the failure this guards
            // against, ad requests that never stop.
            assertTrue("the video hint keeps asking for ads", Jobs.settles(100));
            assertNotNull(dialogWith("观看视频领取奖励"));
        } finally {
            WithdrawTest.setFeedAdSlots("csj_feed", "ylh_feed");
        }
    }

    @Test
    public void notDoneTaskDoesNotPay() throws Exception {
        openTaskTab();
        View answers = page(AnswerTaskFragment.class);

        // Before the fixture the row is not done, so the tap must bring up neither the video hint
        // nor an award, and the server balance stays 0.
        button(answers, "累计答对3题").performClick();
        Jobs.idle(500);

        assertNull(dialogWith("观看视频领取奖励"));
        assertEquals(0, awardDialogs("+30金币"));
        assertEquals(0, server.session("").coins);
        assertEquals("未完成", String.valueOf(button(answers, "累计答对3题").getText()));
    }

    @Test
    public void signInPaysOnceADayAndMarksTheDay() throws Exception {
        openTaskTab();
        Jobs.tap(tab.getView(), "每日任务");
        Jobs.await(() -> Jobs.findText(page(EveryDayTaskFragment.class), "立即签到") != null);
        View daily = page(EveryDayTaskFragment.class);

        // Sign-in also goes through the rewarded video before it pays.
        Jobs.tap(daily, "立即签到");
        watchTheVideo();

        dialogShowing("+10金币");
        assertTrue(ShadowToast.showedToast("视频加载中"));
        // After paying, the first day shows as claimed, the page reads signed today, the next
        // day's 20 coins wait, and the server holds exactly 10.
        Jobs.await(() -> Jobs.findText(daily, "已领取\n10金币") != null);
        assertNotNull(Jobs.findText(daily, "今日已签到"));
        assertNotNull(Jobs.findText(daily, "20金币\n待领取"));
        assertEquals(10, server.session("").coins);

        // Tapping the signed button again pays nothing: there is still one award dialog and the
        // balance stays at 10 coins.
        Jobs.tap(daily, "今日已签到");
        Jobs.idle(500);
        assertEquals(1, awardDialogs("+10金币"));
        assertEquals(10, server.session("").coins);
    }

    @Test
    public void signTheServerAlreadyHoldsForTodayIsRefused() throws Exception {
        openTaskTab();
        Jobs.tap(tab.getView(), "每日任务");
        Jobs.await(() -> Jobs.findText(page(EveryDayTaskFragment.class), "立即签到") != null);
        View daily = page(EveryDayTaskFragment.class);
        // The page still offers sign-in, but the server has already recorded today's sign and its
        // 10 coins.
        serverCall("index/user/actionSign/", ""); // signed elsewhere today, after the page loaded

        Jobs.tap(daily, "立即签到");
        watchTheVideo();

        // The server refuses, the app shows its message and refreshes to the signed state, and no
        // award dialog appears, so the balance stays at 10.
        Jobs.await(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        Jobs.await(() -> Jobs.findText(daily, "今日已签到") != null);
        assertNotNull(Jobs.findText(daily, "已领取\n10金币"));
        assertEquals(10, server.session("").coins);
        assertEquals(0, awardDialogs("+10金币"));
    }
}

