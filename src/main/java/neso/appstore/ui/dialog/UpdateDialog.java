/*
 * Builds the update dialog from a ResponseGetUpdate by inflating dialog_update on
 * AppStore.getActivity(). It fills the title with the found-version string plus version_name and
 * the body with apk_desc, one entry per line. The view model's release is tied to dismissal,
 * whatever causes it.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;
import neso.appstore.binding.UpdateDialogBinding;
import neso.appstore.net.response.ResponseGetUpdate;

/**
 * Shows the new version and its release notes while the APK downloads; the view model follows the
 * download on the event bus. It cannot be cancelled by the user.
 */
public class UpdateDialog {
    public Dialog dialog;
    private UpdateDialogViewModel viewModel;

    public UpdateDialog(ResponseGetUpdate responseGetUpdate) {
        // This dialog uses AppStore.getActivity(), not the getCurrentActivity() that the other
        // dialogs here use.
        dialog = new Dialog(AppStore.getActivity(), R.style.dialog);
        UpdateDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getActivity()), R.layout.dialog_update, null, false);
        dialog.setContentView(binding.getRoot());
        // Neither an outside touch nor the back key closes it, so the dialog ends only when code
        // calls dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        viewModel = new UpdateDialogViewModel(dialog);
        // The model listens on the event bus until the dialog goes.
        dialog.setOnDismissListener(d -> viewModel.release());
        binding.setViewModel(viewModel);
        binding.tvUpdateTitle.setText(AppStore.getContext().getString(R.string.find_new_version) + " " + responseGetUpdate.version_name);
        binding.tvUpdateContent.setText(TextUtils.join("\n", responseGetUpdate.apk_desc));
    }

    public UpdateDialog show() {
        dialog.show();
        return this;
    }
}
