/*
 * Builds a non-cancellable dialog from dialog_hint2, sizes it, and hands the message to
 * Hint2ViewModel, whose onAction is the only way to close it. Subclasses such as
 * LackOfActiveDialog pass a preset message, and show() returns this so construction and display
 * chain.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;
import neso.appstore.binding.Hint2Binding;

/**
 * Shows a message over the current activity until its button closes it. Must be created while an
 * activity is current.
 */
public class MessageDialog {

    public Dialog dialog;
    private Hint2Binding binding;
    private Hint2ViewModel viewModel;

    public MessageDialog(String message) {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_hint2, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Same size as the app's other dialogs: full width, half the screen height plus 380 px.
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // On a display 1920 px high this gives 1920 / 2 + 380 = 1340 px.
        params.height = display.getHeight() / 2 + 380;
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        // The view model is created after sizing and takes the same Dialog, so its onAction
        // dismisses this window.
        viewModel = new Hint2ViewModel(dialog, message);
        binding.setViewModel(viewModel);
    }

    public MessageDialog show() {
        dialog.show();
        return this;
    }
}
