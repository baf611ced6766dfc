package neso.appstore.ui.dialog;

import android.app.AlertDialog;

import neso.appstore.AppStore;

/** Tells the user that their activity is not enough yet. Must be created while an activity is current. */
public class LackOfActiveDialog {
    public AlertDialog dialog;

    public LackOfActiveDialog() {
        dialog = new AlertDialog.Builder(AppStore.getCurrentActivity())
                .setMessage("活跃度不足，快去做任务吧")
                .setPositiveButton("确定", null)
                .create();
    }

    public LackOfActiveDialog show() {
        dialog.show();
        return this;
    }
}
