/*
 * Builds a non-cancellable modal dialog from a data-bound layout and lets callers fill in title,
 * message, button and footer through chained setters that forward to a view model, then show()
 * displays it. Construction needs AppStore.getActivity() to return a live activity, and it clears
 * AppSettings.dialogFlag.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.rywl.ttdtjs.R;

import io.reactivex.functions.Action;

import neso.appstore.AppStore;
import neso.appstore.AppSettings;
import neso.appstore.binding.AppStoreDialogBinding;

public class AppStoreDialog {
    public Dialog dialog;
    private AppStoreDialogViewModel viewModel;

    public AppStoreDialog() {
        dialog = new Dialog(AppStore.getActivity(), R.style.dialog);
        AppStoreDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getActivity()), R.layout.dialog, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The view model is handed the dialog it belongs to.
        viewModel = new AppStoreDialogViewModel(dialog);
        AppSettings.dialogFlag.set(false);
        binding.setViewModel(viewModel);
    }

    public AppStoreDialog setTitle(String title) {
        viewModel.setTitle(title);
        return this;
    }

    public AppStoreDialog setMessage(String msg) {
        viewModel.setMessage(msg);
        // Setting a message also clears the extra content, so the message replaces anything shown
        // there before.
        viewModel.setExtraContent(null);
        return this;
    }

    /**
     * Text and callback are set together so the label and its action stay paired.
     */
    public AppStoreDialog setButton(String button, Action callback) {
        viewModel.setButtonText(button);
        viewModel.setButtonAction(callback);
        return this;
    }

    public AppStoreDialog setFooter(String footer) {
        viewModel.setFooter(footer);
        return this;
    }

    public AppStoreDialog show() {
        dialog.show();
        return this;
    }

}
