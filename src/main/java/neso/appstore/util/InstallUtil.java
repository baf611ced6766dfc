/*
 * Takes an activity and an APK path at construction. install builds an ACTION_VIEW intent with the
 * package-archive type and starts it. It returns silently when the activity or path is missing or
 * the file does not exist.
 */
package neso.appstore.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer (which itself asks the user to allow installs
 * from this app where needed). Does nothing while no downloaded file is there.
 */
public class InstallUtil {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Activity activity;
    private final String path;

    public InstallUtil(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void install() {
        if (activity == null || path == null || path.isEmpty()) {
            return;
        }
        File apk = new File(path);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        activity.startActivity(intent);
    }
}
