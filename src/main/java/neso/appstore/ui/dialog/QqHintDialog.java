/*
 * Shows a non-cancellable dialog whose confirm button closes it, copies the qq string to the
 * clipboard and opens a chat URL built from that string. The window is sized the same way as in
 * AdHintDialog.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;

import com.rywl.ttdtjs.R;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.binding.DialogHintqqBinding;

public class QqHintDialog {
    public Dialog dialog;
    private DialogHintqqBinding binding;
    private HintQQViewModel viewModel;

    public QqHintDialog(String content, String qq) {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_hintqq, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Display d = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, a 1920 px tall display gives 960 + 380 = 1340 px.
        lp.height = (d.getHeight() / 2) + 380; //高度为屏幕的一半再加380
        lp.width = d.getWidth(); //宽度为屏幕宽度
        dialog.getWindow().setAttributes(lp);

        viewModel = new HintQQViewModel(dialog, content);
        binding.setViewModel(viewModel);
        AppSettings.isHome.set(false);
        binding.confirmButton.setOnClickListener(v -> {
            copyQqAndOpen(qq, v);
        });
    }

    private void copyQqAndOpen(String qq, View v) {
        // The dialog is dismissed before the clipboard and the intent run, so it is closed even if
        // startActivity throws.
        dialog.dismiss();

        // 复制QQ
        ClipboardManager cmb = (ClipboardManager) AppStore.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(qq);
        // 打开QQ
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1&src_type=web&web_src=oicqzone.com";
        // The qq string goes into the uin parameter without URL encoding. If nothing on the device
        // handles the mqqwpa scheme, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed to start an activity from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getContext().startActivity(intent);
    }

    public QqHintDialog show() {
        dialog.show();
        return this;
    }
}
