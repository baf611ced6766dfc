/*
 * Keeps the dialog and DialogRegisterBinding for a view model that exposes no bindable properties
 * or actions; it ignores visibility changes, and clearing only defers to BaseViewModel.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;
import neso.appstore.binding.DialogRegisterBinding;

public class ZhuceDialogViewModel extends BaseViewModel {

    private DialogRegisterBinding binding;

    private Dialog dialog;

    public ZhuceDialogViewModel(Dialog dialog,DialogRegisterBinding binding){
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    protected void onCleared() {

        super.onCleared();
    }
}
