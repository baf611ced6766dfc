/*
 * Shows the service agreement dialog at launch; agreeing opens the YLH splash, refusing closes
 * this screen.
 */
package neso.appstore;

import android.content.Intent;
import android.os.Bundle;

import neso.appstore.ad.ylh.YLH_SplashActivity;
import neso.appstore.ui.dialog.ServiceAgreementDialog;

/** The app's start: the consent dialog, then the splash ad, which goes on to the main screen. */
public class LauncherActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ServiceAgreementDialog(this)
                .setPositive("同意", () -> {
                    startActivity(new Intent(this, YLH_SplashActivity.class));
                    // Finishing after the start keeps the launcher out of the back stack, so back
                    // from the splash does not return here.
                    finish();
                })
                .setNegative("不同意", this::finish)
                .show();
    }
}
