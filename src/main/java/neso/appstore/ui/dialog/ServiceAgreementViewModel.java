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
        final String msg1 = AppStore.getInstance().getResources().getString(R.string.service_hint1, appName, appName, appName);
        binding.tvMsg1.setText(msg1);
    }

    public void openAgreement(int type) {
        Intent intent = new Intent(AppStore.getInstance(), ServiceAgreementActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getInstance().startActivity(intent);
    }

    public void confirm(){
        if(confirmAction != null){
            try{
                confirmAction.run();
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
        if(!binding.agreeCheckBox.isChecked()){
            ToastUtil.showShort(AppStore.getInstance(),"请先勾选同意\"用户协议\"和\"隐私政策\"");
            return;
        }

        if(cancelAction != null){
            try{
                cancelAction.run();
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


    private io.reactivex.functions.Action confirmAction;

    private io.reactivex.functions.Action cancelAction;

    public void setConfirmAction(io.reactivex.functions.Action confirmAction) {
        this.confirmAction = confirmAction;
        notifyPropertyChanged(2);
    }

    public void setCancelAction(io.reactivex.functions.Action cancelAction) {
        this.cancelAction = cancelAction;
        notifyPropertyChanged(3);
    }

    private String contentText;

    public void setContentText(String contentText) {
        this.contentText = contentText;
        notifyPropertyChanged(51);
    }

    private String titleText;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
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
