/*
 * Builds a non-cancellable award dialog from dialog_task and gives the coin count and the binding
 * to TaskDialogViewModel, which owns the countdown and the closing. The window is sized before the
 * view model is bound, and the caller then calls show().
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;
import neso.appstore.binding.TaskDialogBinding;

/**
 * Shows the coins just awarded; it can be closed once its 3-second countdown has run.
 */
public class AwardDialog {

    public Dialog dialog;
    private TaskDialogBinding binding;
    private TaskDialogViewModel viewModel;

    public AwardDialog(int awardPoint) {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_task, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes it, so closing has to go through the view model.
        dialog.setCancelable(false);
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Half the display height plus 380 px: a 1920 px display gives 960 + 380 = 1340 px.
        params.height = display.getHeight() / 2 + 380;
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        viewModel = new TaskDialogViewModel(dialog, awardPoint, binding);
        binding.setViewModel(viewModel);
    }

    public AwardDialog show() {
        dialog.show();
        return this;
    }
}
