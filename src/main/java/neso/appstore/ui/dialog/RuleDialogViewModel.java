package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

/** The rule dialog's texts (title, rule text, button). */
public class RuleDialogViewModel extends BaseViewModel {

    private Dialog dialog;
    private String title;
    private String message;
    private String buttonText;

    public RuleDialogViewModel(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(96);
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(48);
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(57);
    }
}
