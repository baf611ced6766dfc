/*
 * Backs the service-agreement dialog. The constructor fills the first message from a string
 * resource containing the app name, and openAgreement opens the agreement screen for a given type.
 * agree requires the checkbox to be ticked before it runs the positive action, and disagree runs
 * the negative action. Both close the dialog whether the action is missing, succeeds or throws.
 * The actions and button texts are supplied from outside through the setters.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.content.Intent;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.binding.ServiceAgreementBinding;
import neso.appstore.serviceagreement.ServiceAgreementActivity;
import neso.appstore.util.ToastUtil;

public class ServiceAgreementViewModel extends BaseViewModel {

    private ServiceAgreementBinding binding;
    private Dialog dialog;

    public ServiceAgreementViewModel(Dialog dialog, ServiceAgreementBinding binding){
        this.dialog = dialog;
        this.binding = binding;

        String appName = AppStore.getInstance().getResources().getString(R.string.app_store);
        // The app name is passed three times, filling the three format arguments of service_hint1.
        final String msg1 = AppStore.getInstance().getResources().getString(R.string.service_hint1, appName, appName, appName);
        binding.tvMsg1.setText(msg1);
    }

    public void openAgreement(int type) {
        Intent intent = new Intent(AppStore.getInstance(), ServiceAgreementActivity.class);
        // type is passed on as the "type" extra; ServiceAgreementActivity decides what it means.
        intent.putExtra("type", type);
        // NEW_TASK is needed because the activity is started from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getInstance().startActivity(intent);
    }

    /**
     * If the action throws, the stack trace is printed and the dialog still closes, so the user is
     * never left on it.
     */
    public void disagree(){
        if(actionNegative != null){
            try{
                actionNegative.run();
                dialog.dismiss();
            }
            catch (Exception e){
                e.printStackTrace();
                dialog.dismiss();
            }
        }
        else{
            dialog.dismiss();
        }
    }

    public void agree(){
        // While the box is unticked, a toast asks the user to tick it and the dialog stays open
        // without running the positive action.
        if(!binding.agreeCheckBox.isChecked()){
            ToastUtil.showShort(AppStore.getInstance(),"请先勾选同意\"用户协议\"和\"隐私政策\"");
            return;
        }

        if(actionPositive != null){
            try{
                actionPositive.run();
                dialog.dismiss();
            }
            catch (Exception e){
                e.printStackTrace();
                dialog.dismiss();
            }
        }
        else{
            dialog.dismiss();
        }
    }


    /**
     * A null action means disagree only closes the dialog.
     */
    private io.reactivex.functions.Action actionNegative;

    /**
     * A null action means agree, once the box is ticked, only closes the dialog.
     */
    private io.reactivex.functions.Action actionPositive;

    public void setActionNegative(io.reactivex.functions.Action actionNegative) {
        this.actionNegative = actionNegative;
        notifyPropertyChanged(2);
    }

    public void setActionPositive(io.reactivex.functions.Action actionPositive) {
        this.actionPositive = actionPositive;
        notifyPropertyChanged(3);
    }

    private String negativeBtnText;

    public void setNegativeBtnText(String negativeBtnText) {
        this.negativeBtnText = negativeBtnText;
        notifyPropertyChanged(51);
    }

    private String positiveBtnText;

    public void setPositiveBtnText(String positiveBtnText) {
        this.positiveBtnText = positiveBtnText;
        notifyPropertyChanged(57);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
