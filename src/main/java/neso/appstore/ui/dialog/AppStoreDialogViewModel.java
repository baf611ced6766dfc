/*
 * View model for a generic dialog layout. The owner creates the Dialog and passes it in, sets the
 * texts and one button action, and the binding calls onButtonClick or onMessageClick. Each text
 * setter stores the value and notifies data binding with a fixed field id, so the bound view
 * refreshes even when a text changes after show.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import debug.log.Logger;
import io.reactivex.functions.Action;

import neso.appstore.BaseViewModel;

/**
 * The general app dialog: a header line, a title, optional extra content, an optional cancel text
 * (the message) and one button that runs its action. The dialog cannot be cancelled by the user,
 * so the button and the message close it.
 */
public class AppStoreDialogViewModel extends BaseViewModel {

    private Dialog dialog;
    private String title;
    private String message;
    private String extraContent;
    private String buttonText;
    private Action buttonAction;
    private String footer;

    public AppStoreDialogViewModel(Dialog dialog) {
        this.dialog = dialog;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // The numeric id must match the binding field the layout reads, or the view keeps the old
        // text.
        notifyPropertyChanged(96);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(48);
    }

    public String getExtraContent() {
        return extraContent;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
        notifyPropertyChanged(31);
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(8);
    }

    /**
     * This sends no notification, because the action is only read on click; it can be set any time
     * before then.
     */
    public void setButtonAction(Action buttonAction) {
        this.buttonAction = buttonAction;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
        notifyPropertyChanged(27);
    }

    /** Closes the dialog and runs the button's action. */
    public void onButtonClick() {
        // Dismissed first, so the dialog is already closed when the action opens another dialog or
        // throws.
        dialog.dismiss();
        if (buttonAction != null) {
            try {
                buttonAction.run();
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    /** The message is the dialog's cancel text: a click only closes the dialog. */
    public void onMessageClick() {
        dialog.dismiss();
    }
}
