/*
 * Holds the hint text a simple dialog shows, set once from the constructor and announced to the
 * binding, and closes the dialog on cancel.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import neso.appstore.BaseViewModel;

public class HintQQViewModel extends BaseViewModel {

    private Dialog dialog;

    public HintQQViewModel(Dialog dialog, String hint){
        this.dialog = dialog;
        setHintText(hint);
    }


    public void cancel(){
        dialog.dismiss();
    }


    private String hintText;

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        notifyPropertyChanged(56);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
