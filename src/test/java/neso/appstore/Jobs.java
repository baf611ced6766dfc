/*
 * Shared helpers for the Robolectric tests. startServer clears the EventBus subscriptions, starts
 * a StandInServer on a free port and points AppSettings.serverUrl at it. The waiting helpers use
 * different clocks: await and runFor spin in real time while idling the main looper, so replies
 * from the server's threads arrive; idle advances the looper's own clock; and settles runs a
 * bounded number of tasks. findText, tap, press and collectTexts walk the view tree and consider
 * only shown views. emptyQuestionLists swaps one server route and returns a closer that puts it
 * back.
 */
package neso.appstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Test support: the stand-in server on a free port, and waiting while the main looper runs. */
public final class Jobs {
    private Jobs() {
    }

    /** Starts a fresh stand-in server and points the app at it; the screens of earlier tests stop listening. */
    public static StandInServer startServer() throws Exception {
        // The list is private, so reflection reaches it; the field must hold a List or the cast
        // below fails.
        java.lang.reflect.Field subscriptions = neso.appstore.event.EventBus.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        ((java.util.List<?>) subscriptions.get(neso.appstore.event.EventBus.getInstance())).clear();
        // Port 0 lets the system pick a free port, which port() reads back.
        StandInServer server = new StandInServer(0).start();
        AppSettings.serverUrl.set("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // A wall-clock deadline of 10000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs what the server's replies posted to the main looper, then sleeps 10 ms so other
            // threads can work.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so work posted along with the final state is
        // done before the caller continues.
        ShadowLooper.idleMainLooper();
    }

    /** Does the host's part when the app starts an activity: builds and runs the one last asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Class<T> expected) throws Exception {
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing intent and a different target class both fail.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // setup takes the activity through create, start and resume, so it is ready to use on
        // return.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets the given time pass on the main looper, running what falls due. */
    public static void idle(long millis) {
        // Advances the looper's own clock: posts delayed within the given time run at once, with
        // no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper for the given real time, while the server's replies come in. */
    public static void runFor(long millis) throws InterruptedException {
        // Unlike idle, real time passes here, because the server answers on its own threads.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs what is due on the main looper, at most the given number of tasks; true when nothing more is due. */
    public static boolean settles(int tasks) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Stops early once the looper is idle; a looper that keeps posting work uses up the limit
        // and returns false.
        for (int i = 0; i < tasks && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        return looper.isIdle();
    }

    /** Until closed, the server answers each question-list request with an empty list, counting the requests. */
    @SuppressWarnings("unchecked")
    public static AutoCloseable emptyQuestionLists(java.util.concurrent.atomic.AtomicInteger requests) throws Exception {
        // The route table is a static map read by reflection so the current handler can be saved.
        java.lang.reflect.Field routes = StandInServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        String path = "dati/index/getQuestionList/";
        // The previous handler is kept so the returned closer can restore it.
        StandInServer.Route original = ((java.util.Map<String, StandInServer.Route>) routes.get(null)).get(path);
        StandInServer.route(path, call -> {
            requests.incrementAndGet();
            // Each call is counted, and the reply has an empty 'question_list'.
            return StandInServer.ok("", java.util.Collections.singletonMap("question_list", java.util.Collections.emptyList()));
        });
        return () -> StandInServer.route(path, original);
    }

    /** The shown view whose text is exactly the given one, or null. */
    public static TextView findText(View root, String text) {
        // A match needs the exact text, not a substring, and only a shown view counts.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText())) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth first: the first match in child order wins.
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with the given text, as a user would. */
    public static void tap(View root, String text) {
        press(root, text);
        // Runs what the click posted; press leaves that work for the caller.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown view with the given text and leaves what follows on the main looper. */
    public static void press(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        // the tap lands on the view, or on the enclosing one that takes clicks
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The texts of the shown views under root, in layout order. */
    public static void collectTexts(View root, java.util.List<String> texts) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!root.isShown()) {
            return;
        }
        // Empty texts are left out, so list positions count only texts that show something.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(String.valueOf(((TextView) root).getText()));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectTexts(((ViewGroup) root).getChildAt(i), texts);
            }
        }
    }
}
