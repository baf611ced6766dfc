package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.rywl.ttdtjs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import neso.appstore.ad.csj.CSJ_SplashActivity;
import neso.appstore.ad.ylh.YLH_SplashActivity;
import neso.appstore.main.AnswerFragment;
import neso.appstore.main.MainActivity;
import neso.appstore.main.MineFragment;
import neso.appstore.main.TaskFragment;
import neso.appstore.serviceagreement.ServiceAgreementActivity;
import server.StandInServer;

/** The start: launcher, consent dialog, splash ads, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Started before and stopped after every test, so no test sees another test's server state.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Jobs.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the latest dialog Robolectric saw shown, and fails the test if there is none or it
     * is already closed; the launcher's setup is expected to have opened the consent dialog by
     * then.
     */
    private static Dialog consent(LauncherActivity launcher) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** From the launcher to the main screen, as a user does it: tick the box, agree, wait out the splash ads. */
    static MainActivity startToMain() throws Exception {
        // setup() carries the launcher through create, start and resume, which is when the consent
        // dialog must appear.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog dialog = consent(launcher);
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        Jobs.tap(dialog.getWindow().getDecorView(), "同意");
        // Agreeing with the box ticked finishes the launcher; the splash screens follow as
        // separately started activities.
        assertTrue(launcher.isFinishing());
        Jobs.startNext(YLH_SplashActivity.class);
        // The idle time gives each splash screen its chance to move on before the next activity is
        // expected.
        Jobs.idle(3000);
        Jobs.startNext(CSJ_SplashActivity.class);
        Jobs.idle(5000);
        MainActivity main = Jobs.startNext(MainActivity.class);
        Jobs.idle(100);
        return main;
    }

    @Test
    public void agreeWithoutTheBoxShowsTheHintAndStays() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog dialog = consent(launcher);

        Jobs.tap(dialog.getWindow().getDecorView(), "同意");

        // Without the tick, the agree button only shows this toast; the dialog stays up and the
        // launcher keeps running.
        assertEquals("请先勾选同意\"用户协议\"和\"隐私政策\"", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void agreeReachesTheSplashesAndTheMainScreen() throws Exception {
        MainActivity main = startToMain();

        // The answer tab is the one checked and shown when the main screen opens.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_answer)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof AnswerFragment);
        List<String> texts = new ArrayList<>();
        // Polls until some text on the screen contains a full-width question mark; the list is
        // cleared on each round so texts from earlier polls don't pile up and let the check pass
        // on stale views.
        Jobs.await(() -> {
            texts.clear();
            Jobs.collectTexts(main.getWindow().getDecorView(), texts);
            return texts.toString().contains("？");
        });
        System.out.println("main screen: " + texts);
    }

    @Test
    public void disagreeEndsTheApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        Jobs.tap(consent(launcher).getWindow().getDecorView(), "不同意");

        assertTrue(launcher.isFinishing());
        // Refusing ends the app outright: the launcher finishes and no other activity was started.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    @Test
    public void agreementLinkOpensItsPage() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        Jobs.tap(consent(launcher).getWindow().getDecorView(), "《用户协议》");

        ServiceAgreementActivity page = Jobs.startNext(ServiceAgreementActivity.class);
        // The link must pass a positive type extra; zero is what getIntExtra returns when the
        // extra is missing.
        assertTrue(page.getIntent().getIntExtra("type", 0) > 0);
    }

    @Test
    public void tabsShowTheirFragments() throws Exception {
        MainActivity main = startToMain();

        // Each click is followed by a short idle so the fragment transaction it starts has run
        // before the checks.
        main.findViewById(R.id.rb_task).performClick();
        Jobs.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        assertTrue(visible(main, TaskFragment.class));
        main.findViewById(R.id.rb_mine).performClick();
        Jobs.idle(100);
        assertTrue(visible(main, MineFragment.class));
        assertFalse(visible(main, TaskFragment.class));
    }

    /**
     * Reports isVisible of the first added fragment of the given class; a type that was never
     * added counts as not visible.
     */
    private static boolean visible(MainActivity main, Class<?> type) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.isVisible();
            }
        }
        return false;
    }

    @Test
    public void backTwiceEndsTheAppOnceDoesNot() throws Exception {
        MainActivity main = startToMain();

        // One back press is not enough to leave; the second one finishes the main screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void blackListedUserGetsTheWarningWhoseButtonClosesTheMainScreen() throws Exception {
        // The blacklist flags are static settings read when MainActivity starts, so they are set
        // first and cleared in finally to keep them from leaking into later tests.
        AppSettings.isBlack.set(1);
        AppSettings.blackTip.set("您的账号存在异常");
        try {
            // The main screen is built directly with an empty intent, skipping the launcher and
            // the splashes.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
            Jobs.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(Jobs.findText(dialog.getWindow().getDecorView(), "您的账号存在异常"));
            Jobs.tap(dialog.getWindow().getDecorView(), "确定");
            assertTrue(main.isFinishing());
        } finally {
            AppSettings.isBlack.set(0);
            AppSettings.blackTip.set("");
        }
    }
}
