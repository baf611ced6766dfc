/*
 * Tests the free tab against a StandInServer whose session fields (active, coins) each test seeds.
 * openFreeTab starts the main screen, selects the free tab, takes the view of the FreeFragment and
 * waits until the first row title '签到' appears, so the board has loaded. The helpers read the tab
 * by walking the view tree: rows are the shown clickable ViewGroups, titles reads the second child
 * of each row, after reads the text that follows a label, and dialogShowing waits until the latest
 * dialog shows a text. serverCall posts to the server directly to mark a task done before the tab
 * loads.
 */
package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import neso.appstore.main.FreeFragment;
import neso.appstore.main.MainActivity;
import neso.appstore.water.WaterActivity;
import server.StandInServer;

/** The free tab: activity board, collecting a done task, red lucky money, a task's hint, exchange, rules, banner. */
@RunWith(RobolectricTestRunner.class)
public class FreeTabTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Jobs.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // points is a shared AppSettings value, so it is reset to let later tests start from zero
        // coins.
        AppSettings.points.set(0);
    }

    /** Main screen, free tab, the board loaded from the server: the tab's view. */
    static View openFreeTab() throws Exception {
        MainActivity main = StartTest.startToMain();
        main.findViewById(R.id.rb_free).performClick();
        // Lets the tab switch and the fragment transaction run before the fragments are searched.
        Jobs.idle(50);
        View root = null;
        // Keeps the view of the last FreeFragment found; root stays null if none has been added.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            root = fragment instanceof FreeFragment ? fragment.getView() : root;
        }
        // Copied to a local that is never reassigned so the lambda below can use it.
        View tab = root;
        Jobs.await(() -> titles(tab).contains("签到"));
        return tab;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        Jobs.collectTexts(root, texts);
        return texts;
    }

    /** The text shown right after the given label. */
    static String after(View root, String label) {
        List<String> texts = texts(root);
        // Uses the first occurrence of the label; the label must be shown and must be followed by
        // at least one more text.
        return texts.get(texts.indexOf(label) + 1);
    }

    /** The shown task rows (badge, title), in layout order. */
    private static List<ViewGroup> rows(View root) {
        List<ViewGroup> found = new ArrayList<>();
        collectRows(root, found);
        return found;
    }

    private static void collectRows(View view, List<ViewGroup> found) {
        // A hidden group is skipped together with everything under it, so rows inside a hidden
        // section are never counted.
        if (!(view instanceof ViewGroup) || !view.isShown()) {
            return;
        }
        // A clickable group is kept and its children are still searched, so nested clickable
        // groups are listed too, the parent before the child.
        if (view.hasOnClickListeners()) {
            found.add((ViewGroup) view);
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            collectRows(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static List<String> titles(View root) {
        List<String> titles = new ArrayList<>();
        for (ViewGroup row : rows(root)) {
            // Each row must hold its title TextView as the second child, after the badge; a
            // clickable group laid out otherwise makes this cast or index fail.
            titles.add(String.valueOf(((TextView) row.getChildAt(1)).getText()));
        }
        return titles;
    }

    /** The shown dialog with the given text, waiting for it. */
    private static Dialog dialogShowing(String text) {
        // Only the latest dialog is checked, so an older dialog that still shows the text does not
        // count.
        Jobs.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Jobs.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Does on the server what the user did elsewhere today (a fixture). */
    private void serverCall(String path) throws Exception {
        // Posts straight to the server, outside the app, so the task is already done when the tab
        // first loads.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path)
                .openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // An empty session id, matching the server.session("") that the tests read.
            out.write("session_id=".getBytes(StandardCharsets.UTF_8));
        }
        // The status must be 200, and the reply body is closed so the connection is finished.
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }

    @Test
    public void boardShowsTheServersTasksAndReloadsWhenShownAgain() throws Exception {
        server.session("").active = 30;

        View root = openFreeTab();

        // Nine rows in the server's order; repeated titles are separate tasks.
        assertEquals(Arrays.asList("签到", "答题", "答题", "答题", "种树", "红包", "任务", "签到", "种树"), titles(root));
        assertEquals("30", after(root, "我的活跃度"));
        // 30 of the 50 activity needed leaves 20 missing, hence '还差20活跃度'.
        assertNotNull(Jobs.findText(root, "还差20活跃度"));
        assertNotNull(Jobs.findText(root, "活跃度达到50即可领取每日红包"));

        server.session("").active = 45;
        // Switching away and back reloads the board, so the 45 set on the server after the first
        // load must show.
        root.getRootView().findViewById(R.id.rb_answer).performClick();
        root.getRootView().findViewById(R.id.rb_free).performClick();
        Jobs.await(() -> "45".equals(after(root, "我的活跃度")));
    }

    @Test
    public void collectingADoneTaskRaisesTheActivityOnce() throws Exception {
        // The watering task is done on the server first, so its row can be collected instead of
        // showing a hint.
        serverCall("index/user/actionWater/");
        View root = openFreeTab();

        // Row 4 is the '种树' task. Collecting it adds 10 activity (0 to 10) and removes its row
        // from the list.
        rows(root).get(4).performClick();

        Jobs.await(() -> "10".equals(after(root, "我的活跃度")));
        assertEquals("领取活跃度成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("签到", "答题", "答题", "答题", "红包", "任务", "签到", "种树"), titles(root));
        assertEquals(10, server.session("").active);
    }

    @Test
    public void redLuckyMoneyPaysOnceThenRefuses() throws Exception {
        server.session("").active = 60;
        View root = openFreeTab();

        Jobs.tap(root, "领红包");
        // 60 activity is above the 50 threshold, so the red packet pays 600 coins.
        Dialog paid = dialogShowing("恭喜您领取红包600个金币（0.06元）");
        assertEquals(600, server.session("").coins);
        Jobs.tap(paid.getWindow().getDecorView(), "确定");
        Thread.sleep(2100); // the button takes one tap in two seconds (a real-time throttle)
        Jobs.tap(root, "领红包");

        // The second tap is refused, and the coins stay at 600.
        dialogShowing("今天的红包已领取，明天再来吧");
        assertEquals(600, server.session("").coins);
    }

    @Test
    public void tooLittleActivityShowsTheLackOfActivityDialog() throws Exception {
        server.session("").active = 10;
        View root = openFreeTab();

        Jobs.tap(root, "领红包");

        // 10 is below the 50 threshold, so no coins are paid.
        dialogShowing("活跃度不足，快去做任务吧");
        assertEquals(0, server.session("").coins);
    }

    @Test
    public void hintButtonOfATaskToDoOpensThePageItsTitleNames() throws Exception {
        View root = openFreeTab();

        // Without serverCall the task on row 4 is not done, so tapping it opens its hint instead
        // of collecting.
        rows(root).get(4).performClick();
        Dialog hint = dialogShowing("今日浇水，完成后可领取10活跃度");
        // '去完成' closes the hint and starts WaterActivity, which startNext checks.
        Jobs.tap(hint.getWindow().getDecorView(), "去完成");

        assertFalse(hint.isShowing());
        Jobs.startNext(WaterActivity.class);
    }

    @Test
    public void hintAsksTheOtherAdNetworkOnceWhenNeitherHasAnAd() throws Exception {
        View root = openFreeTab();
        // Empty slot names for both ad networks, so neither network has an ad.
        WithdrawTest.setFeedAdSlots("", "");
        try {
            rows(root).get(4).performClick();

            // settles runs at most 100 looper tasks. If the two networks kept asking each other,
            // the looper would never go idle and this would fail.
            assertTrue("the hint keeps asking for ads", Jobs.settles(100));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The slot names are set back in finally, so later tests get ads even if this one
            // fails.
            WithdrawTest.setFeedAdSlots("csj_feed", "ylh_feed");
        }
    }

    @Test
    public void exchangingActivityPaysCoins() throws Exception {
        server.session("").active = 30;
        View root = openFreeTab();

        // 30 activity exchanges for 300 coins, 10 coins per point of activity, and the activity
        // drops to 0.
        Jobs.tap(root, "免费领金币");

        Jobs.await(() -> "0".equals(after(root, "我的活跃度")) && "300".equals(after(root, "我的金币")));
        assertEquals("恭喜您，奖励金币300", ShadowToast.getTextOfLatestToast());
        assertEquals(300, server.session("").coins);
    }

    @Test
    public void rulesShowTheBoardsRuleText() throws Exception {
        View root = openFreeTab();

        Jobs.tap(root, "规则");

        Dialog rules = dialogShowing("规则");
        // contains on the joined list matches the rule sentence inside any single text, not only a
        // whole text.
        assertTrue(texts(rules.getWindow().getDecorView()).toString().contains("活跃度达到50可领取每日红包"));
    }

    @Test
    public void bannerAdFillsItsContainer() throws Exception {
        View root = openFreeTab();

        ViewGroup banner = root.findViewById(R.id.banner_container);
        // The banner is filled after the ad loads, so the test waits until the container has a
        // child.
        Jobs.await(() -> banner.getChildCount() > 0);
    }
}
