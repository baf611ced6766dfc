/*
 * Shows a full-width, non-cancellable dialog in the transparent style, one quarter of the screen
 * tall, with title, message and a single button set through chained calls on a view model.
 * Construction needs AppStore.getActivity() to return a live activity, and it clears
 * AppSettings.dialogFlag.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.rywl.ttdtjs.R;

import io.reactivex.functions.Action;

import neso.appstore.AppStore;
import neso.appstore.AppSettings;
import neso.appstore.binding.BlackDialogBinding;

public class BlackDialog {
    public Dialog dialog;
    private BlackDialogViewModel viewModel;

    public BlackDialog() {
        dialog = new Dialog(AppStore.getActivity(), R.style.dialog_transparent);
        BlackDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getActivity()), R.layout.dialog_black, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        WindowManager wm = AppStore.getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Integer division. For example, a display 1920 pixels high gives a window 480 pixels
        // high.
        lp.height = display.getHeight() / 4;
        lp.width = display.getWidth();
        // The changed size only reaches the window once the attributes are written back here.
        dialog.getWindow().setAttributes(lp);

        viewModel = new BlackDialogViewModel(dialog);
        AppSettings.dialogFlag.set(false);
        binding.setViewModel(viewModel);
    }

    public BlackDialog setTitle(String t) {
        viewModel.setTitle(t);
        return this;
    }

    public BlackDialog setButton(String t, Action callback) {
        viewModel.setButtonText(t);
        viewModel.setButtonAction(callback);
        return this;
    }

    /**
     * Unlike AppStoreDialog, setting a message here leaves any other content untouched.
     */
    public BlackDialog setMessage(String msg) {
        viewModel.setMessage(msg);
        return this;
    }

    public BlackDialog show() {
        dialog.show();
        return this;
    }
}
