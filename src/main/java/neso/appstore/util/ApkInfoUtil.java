package neso.appstore.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about installed packages. */
public class ApkInfoUtil {

    public static boolean hasInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
