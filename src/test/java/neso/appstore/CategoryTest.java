/*
 * Drives the app in category mode (AppSettings.bizhi set to 1) against a StandInServer. The setup
 * starts the server, sets the mode and only then calls StartTest.startToMain, so the main screen
 * is built in that mode. The teardown puts bizhi and points back to 0, because AppSettings values
 * outlive a test. Each test reaches the answer screen through openCategory, which waits for the
 * row's text, taps it and builds the AnswerActivity that the tap asked for.
 */
package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import neso.appstore.answer.AnswerActivity;
import neso.appstore.main.MainActivity;
import server.StandInServer;

/** Category mode (bizhi 1): the answer tab lists the categories, a row opens the quiz of that category. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Jobs.startServer();
        // Set before startToMain so the main screen it builds already sees mode 1.
        AppSettings.bizhi.set(1);
        main = StartTest.startToMain();
    }

    @After
    public void stop() {
        // AppSettings keep their values between tests in the same run, so the mode and coins are
        // reset here for the tests that follow.
        AppSettings.bizhi.set(0);
        AppSettings.points.set(0);
        server.stop();
    }

    private static void awaitText(View root, String text) {
        // Jobs.await runs the main looper between checks, so server replies can reach the views,
        // and it fails after ten seconds of real time.
        Jobs.await(() -> Jobs.findText(root, text) != null);
    }

    /** Taps the category's row in the list and follows the answer screen it starts. */
    private AnswerActivity openCategory(String name) throws Exception {
        View list = main.getWindow().getDecorView();
        awaitText(list, name);
        Jobs.tap(list, name);
        // startNext fails unless the last intent the tap started targets AnswerActivity.
        return Jobs.startNext(AnswerActivity.class);
    }

    @Test
    public void listShowsTheCategories() {
        View list = main.getWindow().getDecorView();
        for (String name : new String[]{"常识", "地理", "历史", "科学"}) {
            awaitText(list, name);
        }
    }

    @Test
    public void tapOpensTheAnswerScreenOfThatCategory() throws Exception {
        AnswerActivity answer = openCategory("地理");
        View screen = answer.getWindow().getDecorView();

        assertEquals("地理", ((TextView) answer.findViewById(R.id.tv_name)).getText().toString());
        awaitText(screen, "中国的首都是哪里？");
        // The withdraw entry must not show on a category's answer screen.
        assertNull(Jobs.findText(screen, "去提现"));
    }

    @Test
    public void emptyQuestionListIsAskedForOnce() throws Exception {
        java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
        // The replacement route is put back when the try block closes, even if an assertion inside
        // it fails.
        try (AutoCloseable empty = Jobs.emptyQuestionLists(requests)) {
            openCategory("地理");
            // A full second of real time gives any repeated request time to arrive and be counted
            // before the single request is checked.
            Jobs.runFor(1000);

            assertEquals(1, requests.get());
        }
    }

    @Test
    public void rightAnswerInTheCategoryRaisesTheCoins() throws Exception {
        AnswerActivity answer = openCategory("历史");
        View screen = answer.getWindow().getDecorView();
        awaitText(screen, "造纸术是哪个朝代的蔡伦改进的？");

        Jobs.tap(screen, "东汉");

        // The server's session is checked first and then the shown balance: the right answer '东汉'
        // takes the coins from 0 to 10.
        Jobs.await(() -> server.session("").coins == 10);
        awaitText(screen, "10");
    }
}
