package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

/** The Alipay prompt dialog's model. */
public class ShowZhifubaoViewModel extends BaseViewModel {

    private Dialog dialog;

    public ShowZhifubaoViewModel(Dialog dialog) {
        this.dialog = dialog;
    }
}
