/*
 * Holds the hint text for the bound layout and dismisses its Dialog on onConfirm. The constructor
 * calls setContent, so the first text also raises the binding notification; showing the dialog is
 * left to its owner.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

/** The hint dialog's model: the hint text, and a confirm that closes the dialog. */
public class HintViewModel extends BaseViewModel {

    private Dialog dialog;
    private String content;

    public HintViewModel(Dialog dialog, String content) {
        this.dialog = dialog;
        setContent(content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(55);
    }

    public void onConfirm() {
        dialog.dismiss();
    }
}
