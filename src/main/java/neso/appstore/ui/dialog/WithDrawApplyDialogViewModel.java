/*
 * Backs the dialog that confirms a withdrawal. The constructor builds the title from the config
 * name and the subtitle from the account and payType. submit() sends a signed withdraw request,
 * and the response handler updates the stored points on success. Whatever the result, it then
 * posts RefreshEvent(0) and dismisses the dialog.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.event.RefreshEvent;
import neso.appstore.event.EventBus;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestWithDrawApply;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseExMoneyConfirm;
import neso.appstore.net.response.ResponseWithDraw;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;

public class WithDrawApplyDialogViewModel extends BaseViewModel {

    private Dialog dialog;
    private String title;
    private String subtitle;

    private ResponseWithDraw.WithdrawConf withdrawConf ;

    private int payType;

    public WithDrawApplyDialogViewModel(Dialog dialog, ResponseWithDraw.WithdrawConf withdrawConf, String account, int payType){
        this.dialog = dialog;
        this.withdrawConf = withdrawConf;
        this.payType=payType;
        setTitle("你将提现"+withdrawConf.name);
        // payType 1 and 2 pick the account label; any other value leaves subtitle null.
        if(payType==1){
            setSubtitle("支付宝账号："+account);
        }
        if(payType==2){
            setSubtitle("微信账号："+account);
        }

    }

    private void onWithdrawResponse(Response response){
        // Success is the string "1" in result; only then is the body read as
        // ResponseExMoneyConfirm and AppSettings.points updated.
        if("1".equals(response.result)){
            ToastUtil.showShort(AppStore.getContext(),"提现成功");
            ResponseExMoneyConfirm rsp =
                    response.getObject(ResponseExMoneyConfirm.class);
            AppSettings.points.set(rsp.user_point);

        }
        // The refresh event and dismissal run for failed responses too, so the dialog closes
        // either way.
        EventBus.getInstance().post(new RefreshEvent(0));
        dialog.dismiss();
    }


    /**
     * Copies session_id, time, type_id and pay_type from the request into the parameter map; the
     * two ints are turned into strings.
     */
    private io.reactivex.Completable requestWithdraw(){
        RequestWithDrawApply request = new RequestWithDrawApply();
        request.type_id=withdrawConf.type;
        request.pay_type=payType;
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);
        params.put("type_id",request.type_id+"");
        params.put("pay_type",request.pay_type+"");

        // the signature is computed over the parameters above and sent along with them
        params.put("sign", request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY"));

        // doOnSuccess handles the parsed Response, and ignoreElement turns the result into a
        // Completable.
        return ApiRequests.requestResponse(request, "index/money/withdrawThirdApply/", params)
                .doOnSuccess(this::onWithdrawResponse)
                .ignoreElement();
    }
    public void dismiss(){
        dialog.dismiss();
    }

    public void submit(){
        // Subscribing starts the request; everything after it happens in onWithdrawResponse.
        requestWithdraw().subscribe();
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(106);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(107);
    }

    @Override
    protected void onCleared() {

        super.onCleared();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
