/*
 * Opens WithDrawActivity from AppStore's context when bizhi is 0, clearing isHome first. With any
 * other bizhi value, show starts nothing.
 */
package neso.appstore.ui.dialog;

import android.content.Intent;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.withdraw.WithDrawActivity;

/** Takes the user to the withdraw screen once the server says a withdrawal is open (money mode only). */
public class WithdrawHelper {

    public void show() {
        if (AppSettings.bizhi.get() == 0) {
            Intent intent = new Intent(AppStore.getContext(), WithDrawActivity.class);
            // The new-task flag lets startActivity work whatever kind of Context getContext
            // returns.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppSettings.isHome.set(false);
            AppStore.getContext().startActivity(intent);
        }
    }
}
