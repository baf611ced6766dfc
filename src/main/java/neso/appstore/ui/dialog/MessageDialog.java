package neso.appstore.ui.dialog;

import android.app.AlertDialog;

import neso.appstore.AppStore;

/** Shows a message with one button that closes it. Must be created while an activity is current. */
public class MessageDialog {
    public AlertDialog dialog;

    public MessageDialog(String message) {
        dialog = new AlertDialog.Builder(AppStore.getCurrentActivity())
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create();
    }

    public MessageDialog show() {
        dialog.show();
        return this;
    }
}
