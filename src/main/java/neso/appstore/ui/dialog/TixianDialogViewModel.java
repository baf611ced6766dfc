package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;
import neso.appstore.binding.TixianDialogBinding;

public class TixianDialogViewModel extends BaseViewModel {

    private TixianDialogBinding data;

    private Dialog dialog;

    public TixianDialogViewModel(Dialog dialog,TixianDialogBinding data){
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    protected void onCleared() {

        super.onCleared();
    }
}
