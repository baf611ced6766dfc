/*
 * Returns Build.MODEL exactly as the system reports it.
 */
package neso.appstore.util;

import android.os.Build;

/** Facts about the device, sent with each request. */
public class DeviceInfoUtil {
    public static String getModel() {
        return Build.MODEL;
    }
}
