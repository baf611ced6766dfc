/*
 * Turns epoch milliseconds into text with a new SimpleDateFormat on each call, using the device's
 * default locale and time zone.
 */
package neso.appstore.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text. */
public class DateUtil {
    /** Formats a time in milliseconds with the given SimpleDateFormat pattern. */
    public static String getDateString(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
