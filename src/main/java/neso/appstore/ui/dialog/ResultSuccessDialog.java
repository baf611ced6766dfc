/*
 * Builds a full-width, non-cancellable dialog from dialog_answer_right and passes the answer reply
 * and the binding to AnswerRightDialogViewModel, which owns the reward display and the countdown.
 * The next button is wired in code to onClose before the binding is set, and show() then displays
 * the dialog. Construction clears AppSettings.isHome, as the wrong-answer dialog does.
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
import neso.appstore.binding.AnswerRightBinding;
import neso.appstore.net.response.ResponseGetAnswer;

/** The right-answer dialog: the reward, and after its countdown the button to the next question. */
public class ResultSuccessDialog {
    public Dialog dialog;
    private AnswerRightBinding binding;
    private AnswerRightDialogViewModel viewModel;

    public ResultSuccessDialog(ResponseGetAnswer answer) {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_answer_right, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The width comes from the display; the height is left to the layout.
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        viewModel = new AnswerRightDialogViewModel(dialog, answer, binding);
        binding.btnNext.setOnClickListener(v -> viewModel.onClose());
        binding.setViewModel(viewModel);
        AppSettings.isHome.set(false);
    }

    public ResultSuccessDialog show() {
        dialog.show();
        return this;
    }
}
