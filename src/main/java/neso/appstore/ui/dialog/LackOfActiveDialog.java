/*
 * A MessageDialog preset with the lack_of_active string. The string is read through the
 * application context, so only the dialog itself needs the current activity.
 */
package neso.appstore.ui.dialog;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;

/**
 * Tells the user that their activity is not enough yet. Must be created while an activity is
 * current.
 */
public class LackOfActiveDialog extends MessageDialog {

    public LackOfActiveDialog() {
        super(AppStore.getContext().getString(R.string.lack_of_active));
    }
}
