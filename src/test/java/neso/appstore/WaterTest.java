package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import neso.appstore.water.WaterActivity;
import server.StandInServer;

/** The water page, opened from the free tab's water button. */
@RunWith(RobolectricTestRunner.class)
public class WaterTest {
    private StandInServer server;
    /**
     * The free tab's view, kept so a test can read its coin count after watering.
     */
    private View freeTab;

    @Before
    public void startServer() throws Exception {
        server = Jobs.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        AppSettings.points.set(0);
        AppSettings.isBig.set(0);
    }

    /** Fixture: the user watered the given number of days ago (the server's clock set back meanwhile). */
    private void wateredDaysAgo(int days) throws Exception {
        // The server's clock is a static field reached by reflection, so it is read and written
        // with a null target.
        Field clock = StandInServer.class.getDeclaredField("clock");
        clock.setAccessible(true);
        Object now = clock.get(null);
        // For days = 2 the server sees now minus two days, so the watering is recorded two days
        // back.
        clock.set(null, Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-days)));
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(
                    "http://127.0.0.1:" + server.port() + "/index/user/actionWater/").openConnection();
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write("session_id=".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, http.getResponseCode());
            http.getInputStream().close();
        } finally {
            // Restored in finally, so later requests use the true time even when this call fails.
            clock.set(null, now);
        }
    }

    /** Main screen, free tab, water button: the water page once it shows the server's state. */
    private View openWaterPage() throws Exception {
        freeTab = FreeTabTest.openFreeTab();
        Jobs.tap(freeTab, "种树");
        View page = Jobs.startNext(WaterActivity.class).getWindow().getDecorView();
        // The page counts as ready only once its streak text has arrived from the server.
        Jobs.await(() -> texts(page).toString().contains("连续灌溉"));
        return page;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        Jobs.collectTexts(root, texts);
        return texts;
    }

    @Test
    public void pageAsksTheOtherAdNetworkOnceWhenNeitherHasAnAd() throws Exception {
        freeTab = FreeTabTest.openFreeTab();
        Jobs.tap(freeTab, "种树");
        WithdrawTest.setFeedAdSlots("", "");
        try {
            // The tap queued the water page's intent; the page is built from it here while both
            // slots are empty.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Robolectric.buildActivity(WaterActivity.class, intent).create();

            assertTrue("the water page keeps asking for ads", Jobs.settles(100));
        } finally {
            WithdrawTest.setFeedAdSlots("csj_feed", "ylh_feed");
        }
    }

    @Test
    public void pageShowsTheRuleAndTheDayCount() throws Exception {
        // Watered yesterday, so the streak reads one day.
        wateredDaysAgo(1);

        View page = openWaterPage();

        assertNotNull(Jobs.findText(page, "连续灌溉3天可获取300个金币"));
        assertNotNull(Jobs.findText(page, "已连续灌溉1天"));
        assertNotNull(Jobs.findText(page, "看完视频即可浇水"));
    }

    @Test
    public void wateringAfterTheVideoPaysTheAwardOnItsDay() throws Exception {
        // Two days ago and yesterday: watering today is the third consecutive day, which pays the
        // 300 coins the rule promises.
        wateredDaysAgo(2);
        wateredDaysAgo(1);
        View page = openWaterPage();

        Jobs.tap(page, "看视频浇水");

        Jobs.await(() -> ShadowDialog.getLatestDialog() != null && Jobs.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "300个金币已领取") != null);
        Jobs.await(() -> Jobs.findText(page, "今天已浇水") != null);
        assertNotNull(Jobs.findText(page, "本期金币已全部领取"));
        // The award reaches the server, the local points and, after a short idle, the free tab's
        // coin count.
        assertEquals(300, server.session("").coins);
        assertEquals(300, AppSettings.points.get());
        Jobs.idle(50);
        assertEquals("300", FreeTabTest.after(freeTab, "我的金币"));
    }

    @Test
    public void secondWateringTheSameDayIsRefusedByTheServer() throws Exception {
        // Zero days back means the user already watered today.
        wateredDaysAgo(0);
        View page = openWaterPage();
        assertNotNull(Jobs.findText(page, "今天已浇水"));

        Jobs.tap(page, "看视频浇水");

        // The refusal message arrives; no award dialog may be showing, and the balance stays 0
        // because the earlier watering paid nothing.
        Jobs.await(() -> "今天已经浇过水了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        Jobs.idle(100);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && texts(dialog.getWindow().getDecorView()).toString().contains("金币已领取"));
        }
        assertEquals(0, server.session("").coins);
        // The refused attempt leaves the streak at one day.
        assertNotNull(Jobs.findText(page, "已连续灌溉1天"));
    }
}
