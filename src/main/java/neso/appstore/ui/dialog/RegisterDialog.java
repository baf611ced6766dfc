/*
 * Shows a full-screen dialog that cannot be cancelled. It displays a given message under a title
 * drawn in a bundled font and closes only through its close button. A view model receives the
 * dialog and the binding. Closing runs the dismiss listener, which destroys any ad the fields
 * hold.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.rywl.ttdtjs.R;

import debug.log.Logger;

import neso.appstore.AppStore;
import neso.appstore.AppSettings;
import neso.appstore.binding.DialogRegisterBinding;

public class RegisterDialog {

    public Dialog dialog;
    private DialogRegisterBinding binding;
    private ZhuceDialogViewModel viewModel;
    // gdt
    private NativeExpressADView gdtExpressAdView;
    // csj
    private TTNativeExpressAd csjExpressAd;

    public RegisterDialog(String msg) {

        this.dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()),
                R.layout.dialog_zhuce, null, false);
        this.dialog.setContentView(this.binding.getRoot());
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        this.dialog.setOnDismissListener(this::onDialogDismiss);
        // Typeface.createFromAsset throws if the font asset cannot be found, so the file must ship
        // in the app's assets for the dialog to be built.
        Typeface tf = Typeface.createFromAsset(AppStore.getContext().getAssets(), "YouSheBiaoTiHei.ttf");
        this.binding.titleText.setTypeface(tf);
        this.binding.messageText.setText(msg);
        this.binding.closeButton.setOnClickListener(this::onCloseClick);
        // 设置dialog大小
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // Height and width both match the display, so the dialog covers the whole screen.
        params.height = display.getHeight();
        params.width = display.getWidth();
        this.dialog.getWindow().setAttributes(params);
        this.viewModel = new ZhuceDialogViewModel(this.dialog, this.binding);
        this.binding.setViewModel(viewModel);
        // Cleared when the dialog is built, before it is shown, not when it appears.
        AppSettings.isHome.set(Boolean.FALSE);
    }

    public RegisterDialog show() {
        this.dialog.show();
        return this;
    }

    /**
     * Runs on every dismissal, whatever closed the dialog; null ad fields are skipped and each
     * held ad is destroyed.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        Logger.d("setOnDismissListener");
        TTNativeExpressAd ad = csjExpressAd;
        if (ad != null) {
            ad.destroy();
        }
        NativeExpressADView adv = gdtExpressAdView;
        if (adv != null) {
            adv.destroy();
        }
    }

    private void onCloseClick(View view) {
        // Back and outside touches are disabled, so this is the only way the dialog closes from
        // its own views; it triggers onDialogDismiss.
        dialog.dismiss();
    }

}
