/*
 * View model for the black-list dialog. The owner passes the Dialog and sets the title, message,
 * right-button text and action, and the layout calls the two click methods. Setters notify data
 * binding by field id, so text changes show at once.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import io.reactivex.functions.Action;

import neso.appstore.BaseViewModel;

/**
 * The black-list dialog's texts and buttons. The right button runs its action and closes the
 * dialog; the left one only closes it.
 */
public class BlackDialogViewModel extends BaseViewModel {

    private Dialog dialog;
    private String title;
    private String message;
    private String nameRight;
    private String nameLeft;
    private Action buttonAction;

    public BlackDialogViewModel(Dialog dialog) {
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

    public String getNameRight() {
        return nameRight;
    }

    /**
     * Fills nameRight. Nothing in this class assigns nameLeft, so getNameLeft returns null.
     */
    public void setButtonText(String nameRight) {
        this.nameRight = nameRight;
        notifyPropertyChanged(57);
    }

    public String getNameLeft() {
        return nameLeft;
    }

    public void setButtonAction(Action buttonAction) {
        this.buttonAction = buttonAction;
        notifyPropertyChanged(3);
    }

    public void onClickListenerRight() {
        // The action runs before dismiss, the reverse of AppStoreDialogViewModel. A failure prints
        // its stack trace, and the dialog still closes.
        if (buttonAction != null) {
            try {
                buttonAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }

    public void onClickListenerLeft() {
        dialog.dismiss();
    }
}
