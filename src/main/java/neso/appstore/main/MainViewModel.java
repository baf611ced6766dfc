/*
 * Exposes the app-wide bizhi setting as the main screen's state, read fresh on every call.
 */
package neso.appstore.main;

import neso.appstore.AppSettings;
import neso.appstore.BaseViewModel;

/** The main screen: its state is the money mode (0 shows the free tab). */
public class MainViewModel extends BaseViewModel {

    public int getState() {
        return AppSettings.bizhi.get();
    }
}
