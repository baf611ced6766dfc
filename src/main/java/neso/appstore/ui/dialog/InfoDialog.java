/*
 * Inflates dialog_showshare into a dialog with the plain style and wires the layout's close button
 * straight to dismiss, with no view model. Cancel and size stay at the Dialog defaults, and
 * callers chain new InfoDialog().show().
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;
import neso.appstore.binding.DialogShowshareBinding;

/**
 * The share/info dialog: the app's name and a line inviting the user to share the app, closed by
 * its button. Must be created while an activity is current.
 */
public class InfoDialog {
    public Dialog dialog;
    private DialogShowshareBinding binding;

    public InfoDialog() {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_showshare, null, false);
        dialog.setContentView(binding.getRoot());
        // The lambda reads the dialog field, which is assigned above, so the click closes this
        // dialog.
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());
    }

    public InfoDialog show() {
        dialog.show();
        return this;
    }
}
