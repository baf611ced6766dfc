/*
 * Backs the confirmation dialog for a daily withdrawal. The constructor stores the chosen config
 * and pay type, then builds the title from the config name and an account label from the pay type.
 * confirm sends a signed withdraw request carrying the config's type and the pay type. On a "1"
 * result it toasts and stores the returned points. Every successful response, whatever its result,
 * posts RefreshEvent(0) and dismisses the dialog.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestWithDrawApply;
import neso.appstore.net.response.ResponseExMoneyConfirm;
import neso.appstore.net.response.ResponseWithDraw;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;

public class DayWithDrawApplyDialogViewModel extends BaseViewModel {

    private Dialog dialog;
    /**
     * Only its name, for the title, and its type, sent as type_id, are read here.
     */
    private ResponseWithDraw.DayWithdrawConf withdrawConf;
    private String account;
    private String withdrawTitle;
    private int payType;

    public DayWithDrawApplyDialogViewModel(Dialog dialog, ResponseWithDraw.DayWithdrawConf conf, String account, String withdrawTitle, int payType){
        this.dialog = dialog;
        this.withdrawConf = conf;
        this.account = account;
        this.withdrawTitle = withdrawTitle;
        this.payType = payType;
        setTitle("你将提现" + conf.name);
        // payType 1 labels the account as Alipay and 2 as WeChat. Any other value leaves
        // accountText null.
        if(payType == 1){
            setAccountText("支付宝账号：" + account);
        }
        if(payType == 2){
            setAccountText("微信账号：" + account);
        }

    }

    public void cancel(){
        dialog.dismiss();
    }

    public void confirm(){
        requestWithdraw().subscribe();
    }

    /**
     * type_id and pay_type go into the map as strings, for example 1 becomes "1". They are signed
     * together with session_id and time.
     */
    private Completable requestWithdraw(){
        RequestWithDrawApply request = new RequestWithDrawApply();
        request.type_id = withdrawConf.type;
        request.pay_type = payType;

        Map<String, String> map = new HashMap<>();
        map.put("session_id", request.session_id);
        map.put("time", request.time);
        map.put("type_id", "" + request.type_id);
        map.put("pay_type", "" + request.pay_type);

        String sign = Md5Util.getMD5(Md5Util.createLinkString(map) + "&key=SIGN_KEY_PLACEHOLDER");
        request.sign = sign;
        map.put("sign", sign);

        return ApiRequests.requestResponse(request,"index/money/withdrawThirdApply/",map)
                .doOnSuccess(response -> {
                    // A result other than "1" skips the toast and the points update but still
                    // refreshes and closes.
                    if("1".equals(response.result)){
                        ToastUtil.showShort(AppStore.getInstance(),"提现成功");

                        ResponseExMoneyConfirm data = response.getObject(ResponseExMoneyConfirm.class);

                        AppSettings.points.set(data.user_point);
                    }

                    EventBus.getInstance().post(new RefreshEvent(0));
                    dialog.dismiss();
                }).ignoreElement();
    }

    private String title;

    private String accountText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(106);
    }

    public String getAccountText() {
        return accountText;
    }

    public void setAccountText(String accountText) {
        this.accountText = accountText;
        notifyPropertyChanged(107);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
