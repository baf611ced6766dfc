package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;
import neso.appstore.binding.DialogRegisterBinding;

public class ZhuceDialogViewModel extends BaseViewModel {

    private DialogRegisterBinding data;

    private Dialog dialog;

    public ZhuceDialogViewModel(Dialog dialog,DialogRegisterBinding data){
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
