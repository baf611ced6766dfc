/*
 * Holds the hint for the bound layout and the two actions set through ReviveJinbiDialog. Each
 * click dismisses first, then runs its action through run. The title is set once in the
 * constructor, with no change notification.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import io.reactivex.functions.Action;

import neso.appstore.BaseViewModel;

/** The coin-revive confirmation: a hint, and confirm/cancel that close the dialog and run their action. */
public class ReviveJinbiViewModel extends BaseViewModel {
    private Dialog dialog;
    private String title;
    private Action onConfirm;
    private Action onCancel;

    public ReviveJinbiViewModel(Dialog dialog, String title) {
        this.dialog = dialog;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setOnConfirm(Action onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setOnCancel(Action onCancel) {
        this.onCancel = onCancel;
    }

    public void onConfirmClick() {
        dialog.dismiss();
        run(onConfirm);
    }

    public void onCancelClick() {
        dialog.dismiss();
        run(onCancel);
    }

    /**
     * A null action is skipped. Any exception from Action.run is rethrown wrapped in a
     * RuntimeException, unlike AppStoreDialogViewModel, which logs it, so the failure reaches the
     * click's caller.
     */
    private void run(Action action) {
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
