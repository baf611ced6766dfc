/*
 * Builds a full-width, non-cancellable dialog from dialog_answer_error and hands the answer reply
 * and the binding to AnswerErrorDialogViewModel, which drives what the buttons do. The constructor
 * wires the next button to onClose and the revive row to showReviveConfirm with the coin price.
 * show() only displays the built dialog, so callers chain new AnswerErrorDialog(answer).show().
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
import neso.appstore.binding.AnswerErrorBinding;
import neso.appstore.net.response.ResponseGetAnswer;

/**
 * The wrong-answer dialog: after its countdown the next button goes on to the next question, and
 * the revive button offers to answer the question again for coins.
 */
public class AnswerErrorDialog {
    /** Coins a revive costs, as the confirmation tells the user. */
    private static final int REVIVE_COINS = 50;

    public Dialog dialog;
    private AnswerErrorBinding binding;
    private AnswerErrorDialogViewModel viewModel;

    public AnswerErrorDialog(ResponseGetAnswer answer) {
        // A current activity is required; both the dialog and the inflater take it.
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        // Inflated with a null parent and without attaching; setContentView then places the view
        // in the dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_answer_error, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The width is set after setContentView, stretching the window to the full display width;
        // the height is left to the layout.
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        viewModel = new AnswerErrorDialogViewModel(dialog, answer, binding);
        // The label is built from REVIVE_COINS, so the price shown here and the price passed to
        // the confirmation come from one constant.
        binding.tvRevive.setText("消耗" + REVIVE_COINS + "金币复活");
        binding.btnNext.setOnClickListener(v -> viewModel.onClose());
        binding.llRevive.setOnClickListener(v -> viewModel.showReviveConfirm(REVIVE_COINS));
        binding.setViewModel(viewModel);
        // Clears AppSettings.isHome while the dialog is being built, before show().
        AppSettings.isHome.set(false);
    }

    public AnswerErrorDialog show() {
        dialog.show();
        return this;
    }
}
