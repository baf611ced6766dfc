/*
 * Keeps the dialog it is handed so the Alipay layout's confirm action can dismiss it; it reports
 * nothing back.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

/** The Alipay prompt dialog's model: its one option closes the dialog. */
public class ShowZhifubaoViewModel extends BaseViewModel {

    private Dialog dialog;

    public ShowZhifubaoViewModel(Dialog dialog) {
        this.dialog = dialog;
    }

    public void confirm() {
        dialog.dismiss();
    }
}
