/*
 * Keeps the dialog it is handed so that the layout's confirm action can dismiss it; it keeps no
 * other state.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

/** The WeChat prompt dialog's model: its one option closes the dialog. */
public class ShowWeixinViewModel extends BaseViewModel {

    private Dialog dialog;

    public ShowWeixinViewModel(Dialog dialog) {
        this.dialog = dialog;
    }

    public void confirm() {
        dialog.dismiss();
    }
}
