package neso.appstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.Predicate;

import server.StandInServer;

/** Issue 14: the self-update check at the main screen's start, its prompt, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Jobs.startServer();
        // Storage permissions are granted up front, before the download needs to write its file.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the stored download path so the next test does not see this test's file.
        AppSettings.updatePath.set("");
    }

    /** The last dialog shown so far that holds the given text, or null. */
    private static Dialog dialogWith(String text) {
        // Matches only a TextView whose whole text equals the given text, and keeps the last
        // matching dialog, so a later dialog wins over an earlier one.
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null) {
                last = dialog;
            }
        }
        return last;
    }

    @Test
    public void noNewerVersionShowsNoPrompt() throws Exception {
        StartTest.startToMain();
        // the check is one local call: give it a second
        Jobs.runFor(1000);

        assertNull(dialogWith("发现新版本"));
    }

    @Test
    public void newerVersionPromptDownloadsWithProgressAndInstallsTheFile() throws Exception {
        // A version code above the app's own; the prompt is expected to render 10019 as 1.0.19.
        server.newestVersion = 10019;
        StartTest.startToMain();
        Jobs.await(() -> dialogWith("发现新版本") != null);
        Dialog prompt = dialogWith("发现新版本");
        assertTrue(prompt.isShowing());
        assertNotNull(Jobs.findText(prompt.getWindow().getDecorView(), "更新内容：新版本1.0.19（当前1.0.18）"));

        Jobs.tap(prompt.getWindow().getDecorView(), "立即更新");
        // the download is quick: the progress dialog may have shown and gone already
        Dialog progress = dialogWith("发现新版本 1.0.19");
        assertNotNull(progress);
        // The install is the next started activity, so waiting for it means the download has
        // finished.
        Jobs.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // the dialog closed for the install before its next frame: bring its views up to date as that frame would
        View view = progress.getWindow().getDecorView();
        // findBinding on the progress bar reaches the dialog's binding, and executing it copies
        // the final progress into the views.
        DataBindingUtil.findBinding(find(view, v -> v instanceof ProgressBar)).executePendingBindings();
        // The determinate bar is the download bar, and it must end at 100.
        assertEquals(100, ((ProgressBar) find(view, v -> v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate())).getProgress());
        // Sizes are shown with two decimals: a 65,536-byte file reads 64.00KB of 64.00KB.
        assertNotNull(find(view, v -> v instanceof TextView && "64.00KB/64.00KB".contentEquals(((TextView) v).getText())));
        assertFalse(progress.isShowing());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved path names the apk after the new version, and the installer's URI must point
        // at that same file.
        File apk = new File(AppSettings.updatePath.get());
        assertEquals("1.0.19.apk", install.getData().getLastPathSegment());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        // The saved file must hold exactly the bytes the server serves.
        assertArrayEquals(served("files/update.apk"), Files.readAllBytes(apk.toPath()));
    }

    /** The first view under root that passes the test, shown or not, or null. */
    private static View find(View root, Predicate<View> test) {
        // Searches depth-first, the root before its children and the children in index order;
        // hidden views are searched too.
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The bytes the stand-in server serves at the given path. */
    private byte[] served(String path) throws Exception {
        // Reads the whole response into memory in 4096-byte chunks.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/" + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
