/*
 * Picks the largest unit that the byte count reaches and prints two decimals in the default
 * locale.
 */
package neso.appstore.util;

import java.util.Locale;

/** Texts for numbers shown to the user. */
public class FormatUtil {

    /** A byte count as B, KB, MB or GB, e.g. 1536 gives "1.50KB". */
    public static String formatDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", size / (1024.0 * 1024));
        }
        // Anything from 1 GB up stays in GB; for example, 3 TB prints as 3072.00GB.
        return String.format(Locale.getDefault(), "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
