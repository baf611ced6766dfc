/*
 * Keeps the dialog and TixianDialogBinding for a view model that exposes no bindable properties or
 * actions; it ignores visibility changes, and clearing only defers to BaseViewModel.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;
import neso.appstore.binding.TixianDialogBinding;

public class TixianDialogViewModel extends BaseViewModel {

    private TixianDialogBinding binding;

    private Dialog dialog;

    public TixianDialogViewModel(Dialog dialog,TixianDialogBinding binding){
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
