/*
 * Tests the mine tab and the screens its entries start. mineTab starts the main screen, clicks the
 * tab's radio button and advances the looper 100 ms. Entries are then tapped by their text, and
 * the activity each one starts is built with Jobs.startNext. loadedUrl reads, through its
 * Robolectric shadow, the URL last loaded by the WebView inside R.id.ll_web. Tests restore what
 * they change: the user name in a finally block, and the server is stopped after each test.
 */
package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.rywl.ttdtjs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import neso.appstore.add.FeedbackActivity;
import neso.appstore.main.MainActivity;
import neso.appstore.serviceagreement.ServiceAgreementActivity;
import server.StandInServer;

/** Issue 13: the mine tab and what its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Jobs.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** From the launcher to the main screen, then the mine tab; returns the screen's root view. */
    private static View mineTab() throws Exception {
        MainActivity main = StartTest.startToMain();
        main.findViewById(R.id.rb_mine).performClick();
        // Lets the tab switch run on the looper clock.
        Jobs.idle(100);
        return main.getWindow().getDecorView();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The web page the screen's AgentWeb view loaded. */
    private static String loadedUrl(ServiceAgreementActivity page) {
        ViewGroup web = page.findViewById(R.id.ll_web);
        // The WebView must be the only child of the container, or the cast below fails.
        assertEquals(1, web.getChildCount());
        return shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void tabShowsNameVersionAndBannerWhichOpensItsPage() throws Exception {
        String name = AppSettings.userName.get();
        // The old name is saved and put back in finally, since AppSettings keep their values
        // across tests.
        AppSettings.userName.set("小明");
        try {
            View tab = mineTab();

            assertNotNull(Jobs.findText(tab, "用户小明"));
            assertNotNull(Jobs.findText(tab, "1.0.18"));
            // the banner: the one image the server's ad makes clickable
            ViewGroup mine = (ViewGroup) tab.findViewById(R.id.fl_content).getParent();
            ImageView banner = (ImageView) mine.getChildAt(1);
            // Waits until the server's ad reply has given the image a click listener.
            Jobs.await(banner::hasOnClickListeners);
            assertTrue(banner.isShown());
            banner.performClick();

            ServiceAgreementActivity page = Jobs.startNext(ServiceAgreementActivity.class);
            // The banner starts the page with type 3, and the page loads the server's banner.html.
            assertEquals(3, page.getIntent().getIntExtra("type", 0));
            assertEquals("http://127.0.0.1:" + server.port() + "/files/banner.html", loadedUrl(page));
        } finally {
            AppSettings.userName.set(name);
        }
    }

    @Test
    public void feedbackBackClosesItAndSubmitThanksAndCloses() throws Exception {
        View tab = mineTab();
        Jobs.tap(tab, "意见反馈");
        FeedbackActivity feedback = Jobs.startNext(FeedbackActivity.class);
        Jobs.tap(root(feedback), "返回");
        // Back finishes the activity; isFinishing already reads true without a further looper run.
        assertTrue(feedback.isFinishing());

        Jobs.tap(tab, "意见反馈");
        feedback = Jobs.startNext(FeedbackActivity.class);
        Jobs.tap(root(feedback), "提交");
        // Submitting shows the thanks toast and finishes the screen.
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void agreementEntriesLoadTheirPagesAndBackClosesThem() throws Exception {
        View tab = mineTab();
        Jobs.tap(tab, "用户协议");
        ServiceAgreementActivity page = Jobs.startNext(ServiceAgreementActivity.class);
        assertEquals("http://pages.example/web/happy/yhzc", loadedUrl(page));
        Jobs.tap(root(page), "返回");
        assertTrue(page.isFinishing());

        Jobs.tap(tab, "隐私政策");
        page = Jobs.startNext(ServiceAgreementActivity.class);
        assertEquals("http://pages.example/web/happy/ysxy", loadedUrl(page));
    }

    @Test
    public void aboutShowsTheDialogAndItsButtonClosesIt() throws Exception {
        Jobs.tap(mineTab(), "关于我们");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(Jobs.findText(dialog.getWindow().getDecorView(), "分享给好友，一起答题领金币"));
        Jobs.tap(dialog.getWindow().getDecorView(), "关闭");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void serviceShowsTheServersQqNumberOrOpensTheChatInQq() throws Exception {
        View tab = mineTab();
        Jobs.tap(tab, "联系客服");
        // With the chat package not installed, tapping the entry shows a toast with the server's
        // number.
        Jobs.await(() -> "您未安装QQ，请安装后联系QQ:123456789".equals(ShadowToast.getTextOfLatestToast()));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing the package in the shadow package manager makes the next tap start the chat
        // intent instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Jobs.tap(tab, "联系客服");
        // peek leaves the intent in place for getNextStartedActivity below.
        Jobs.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1", chat.getDataString());
    }
}
