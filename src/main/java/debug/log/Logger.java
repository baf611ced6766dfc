/*
 * Writes debug, info and error lines to the Android log, all under one fixed tag.
 */
package debug.log;

import android.util.Log;

/** The app's one logger. */
public class Logger {
    private static final String TAG = "appstore";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        // String.valueOf turns a null message into the text "null", and the stack trace is logged
        // with it.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
