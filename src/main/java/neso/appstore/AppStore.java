/*
 * Keeps a static reference to the running application, set in onCreate, and a list of live
 * activities ordered by lifecycle callbacks. Every context getter returns that same application
 * object, and every activity getter returns the list's last entry. Before onCreate runs, the
 * context getters return null.
 */
package neso.appstore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: gives the app's context everywhere and tracks the activity in front.
 */
public class AppStore extends Application {
    private static AppStore instance;
    /**
     * Ordered oldest to newest by last resume; the last entry is the activity in front.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static AppStore getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Activity getActivity() {
        return getCurrentActivity();
    }

    public static Activity getTopActivity() {
        return getCurrentActivity();
    }

    public static Activity getCurrentActivity() {
        // Null when no activity is alive, for example after the last one is destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public String getBasePath() {
        return getFilesDir().getAbsolutePath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.add(activity);
            }

            public void onActivityResumed(Activity activity) {
                // Removing before adding moves an activity already in the list to the end instead
                // of listing it twice.
                activities.remove(activity);
                activities.add(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
    }

    /** Ends the app: every open activity is finished. */
    @Override
    public void onTerminate() {
        // Loops over a copy so removals made by the destroy callback cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        super.onTerminate();
    }
}
