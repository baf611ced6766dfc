/*
 * Builds a full-width, non-cancellable dialog from dialog_add_question and passes the prompt text
 * to AddQuestionDialogViewModel, which sends the request on confirm and closes on cancel.
 * Construction needs a current activity and also clears AppSettings.isHome; show() then displays
 * the dialog.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.rywl.ttdtjs.R;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.binding.AddQuestionDialogBindingBase;

/** Asks whether to spend coins on more questions; confirm sends the request, cancel closes. */
public class ConfirmDialog {
    public Dialog dialog;
    private AddQuestionDialogBindingBase binding;
    private AddQuestionDialogViewModel viewModel;

    public ConfirmDialog(String text) {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_add_question, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside taps do nothing, so the user has to pick a button.
        dialog.setCancelable(false);
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Only the width is set; the height stays as the layout and style give it.
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        viewModel = new AddQuestionDialogViewModel(dialog, text);
        binding.setViewModel(viewModel);
        AppSettings.isHome.set(false);
    }

    public ConfirmDialog show() {
        dialog.show();
        return this;
    }
}
