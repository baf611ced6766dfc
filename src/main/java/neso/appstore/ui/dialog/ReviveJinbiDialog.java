/*
 * Builds a full-width, non-cancellable revive confirmation from dialog_revive_jinbi with the hint
 * text. The caller then attaches cancel and confirm actions, which ReviveJinbiViewModel runs after
 * closing. The setters return this, so a caller chains new
 * ReviveJinbiDialog(hint).setOnConfirm(...).setOnCancel(...).show(), and the actions must be set
 * before the user clicks.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.rywl.ttdtjs.R;

import io.reactivex.functions.Action;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.binding.BaseReviveJinbiBinding;

/** Asks to confirm spending coins on a revive; each button closes it and runs its action. */
public class ReviveJinbiDialog {
    public Dialog dialog;
    private BaseReviveJinbiBinding binding;
    private ReviveJinbiViewModel viewModel;

    public ReviveJinbiDialog(String hint) {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_revive_jinbi, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        viewModel = new ReviveJinbiViewModel(dialog, hint);
        binding.setViewModel(viewModel);
        // Clears AppSettings.isHome, as the other answer-flow dialogs do.
        AppSettings.isHome.set(false);
    }

    /**
     * Stored on the view model; if it is never set, cancel only closes the dialog.
     */
    public ReviveJinbiDialog setOnCancel(Action onCancel) {
        viewModel.setOnCancel(onCancel);
        return this;
    }

    public ReviveJinbiDialog setOnConfirm(Action onConfirm) {
        viewModel.setOnConfirm(onConfirm);
        return this;
    }

    public ReviveJinbiDialog show() {
        dialog.show();
        return this;
    }
}
