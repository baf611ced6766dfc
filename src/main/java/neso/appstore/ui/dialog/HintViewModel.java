package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

/** The hint dialog's content text. */
public class HintViewModel extends BaseViewModel {

    private Dialog dialog;
    private String content;

    public HintViewModel(Dialog dialog, String content) {
        this.dialog = dialog;
        this.content = content;
    }
}
