/*
 * Holds one message string for the bound layout and closes its Dialog on onAction. The constructor
 * goes through setTitle, so the first value also fires the change notification.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

/** The message dialog's model: the message, and an action that closes the dialog. */
public class Hint2ViewModel extends BaseViewModel {

    private Dialog dialog;
    private String title;

    public Hint2ViewModel(Dialog dialog, String title) {
        this.dialog = dialog;
        setTitle(title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(55);
    }

    public void onAction() {
        dialog.dismiss();
    }
}
