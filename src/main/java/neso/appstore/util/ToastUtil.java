/*
 * Keeps the last toast in a static field, and every show cancels it first, so at most one toast
 * from here is visible at a time.
 */
package neso.appstore.util;

import android.content.Context;
import android.widget.Toast;

/** Shows one toast at a time. */
public class ToastUtil {
    private static Toast toast;

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String text, boolean replace) {
        if (replace) {
            cancel();
        }
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String text, boolean replace) {
        if (replace) {
            cancel();
        }
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * The field is cleared after cancelling, so a second call does nothing.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(Context context, String text, int duration) {
        cancel();
        // A fresh toast is made every time instead of reusing the old one with new text.
        toast = Toast.makeText(context, text, duration);
        toast.show();
    }
}
