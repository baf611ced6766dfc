package neso.appstore.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether another app is installed. */
public class ApkInfoUtil {

    public static boolean hasInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
