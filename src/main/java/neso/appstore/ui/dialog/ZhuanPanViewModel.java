/*
 * Holds the dialog it is given so the prize wheel layout's onClickPrize can dismiss it; nothing
 * about the prize is kept here.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

/** The prize wheel dialog's model: its one action closes the dialog. */
public class ZhuanPanViewModel extends BaseViewModel {

    private Dialog dialog;

    public ZhuanPanViewModel(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClickPrize() {
        dialog.dismiss();
    }
}
