/*
 * Builds a full-screen agreement dialog that the user cannot cancel, and binds its layout to a
 * ServiceAgreementViewModel. Callers chain setPositive and setNegative to give the view model each
 * button's text and Action, then call show(). The constructor also clears AppSettings.isHome, so
 * that flag changes as soon as the dialog is created, even before it is shown.
 */
package neso.appstore.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.rywl.ttdtjs.R;

import io.reactivex.functions.Action;

import neso.appstore.AppSettings;
import neso.appstore.binding.ServiceAgreementBinding;

public class ServiceAgreementDialog {

    public Dialog dialog;
    private ServiceAgreementViewModel viewModel;

    public ServiceAgreementDialog(Activity context) {
        dialog = new Dialog(context, R.style.dialog_transparent);
        ServiceAgreementBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_service_agreement,
                null,
                false);
        dialog.setContentView(binding.getRoot());
        // With both flags off, neither a touch outside the window nor the back key closes the
        // dialog, so only what the bound view model does can end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        // The window gets the display's full pixel height and width, so the layout covers the
        // whole screen instead of wrapping its content.
        params.height = display.getHeight();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        // The view model receives the dialog and the binding before it is set on the binding, so
        // the bound layout sees a model that is already wired up.
        viewModel = new ServiceAgreementViewModel(dialog, binding);
        AppSettings.isHome.set(false);
        binding.setViewModel(viewModel);
    }

    /**
     * Returns this so the calls can chain, e.g. new
     * ServiceAgreementDialog(activity).setPositive(text, action).setNegative(text, action).show().
     */
    public ServiceAgreementDialog setPositive(String positiveText, Action positiveTask){
        viewModel.setPositiveBtnText(positiveText);
        viewModel.setActionPositive(positiveTask);
        return this;
    }

    public ServiceAgreementDialog setNegative(String negativeText, Action negativeTask){
        viewModel.setNegativeBtnText(negativeText);
        viewModel.setActionNegative(negativeTask);
        return this;
    }

    public ServiceAgreementDialog show() {
        dialog.show();
        return this;
    }
}
