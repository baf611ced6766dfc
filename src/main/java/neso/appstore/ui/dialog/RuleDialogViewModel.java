/*
 * Holds the texts a rule dialog layout binds to and closes the dialog from either button. Each
 * setter stores its value and then signals the binding so the layout re-reads that getter.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

/** The rule dialog's texts (title, rule text, button). Either button closes the dialog. */
public class RuleDialogViewModel extends BaseViewModel {

    private Dialog dialog;
    private String title;
    private String message;
    private String buttonText;
    private String nameLeft;

    public RuleDialogViewModel(Dialog dialog) {
        this.dialog = dialog;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(96);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(48);
    }

    /**
     * The right-hand button's label is whatever was passed to setButtonText.
     */
    public String getNameRight() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(57);
    }

    public String getNameLeft() {
        return nameLeft;
    }

    /**
     * Both handlers only dismiss the dialog passed in at construction; nothing is reported back to
     * the caller.
     */
    public void onClickListenerRight() {
        dialog.dismiss();
    }

    public void onClickListenerLeft() {
        dialog.dismiss();
    }
}
