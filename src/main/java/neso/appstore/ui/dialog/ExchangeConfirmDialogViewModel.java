/*
 * Backs a dialog that confirms exchanging coins for an item. The constructor turns the config's
 * num into a coin count for the message. confirm sends a signed exchange request with the config's
 * type and stores user_point on a "1" result. It then posts RefreshEvent(0) and dismisses,
 * whatever the result.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import neso.appstore.AppSettings;
import neso.appstore.BaseViewModel;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestExMoneyConfirm;
import neso.appstore.net.response.ResponseExMoney;
import neso.appstore.net.response.ResponseExMoneyConfirm;
import neso.appstore.util.Md5Util;

public class ExchangeConfirmDialogViewModel extends BaseViewModel {

    private Dialog dialog;
    private ResponseExMoney.ExchangeConf exchangeConf;

    public ExchangeConfirmDialogViewModel(Dialog dialog, ResponseExMoney.ExchangeConf conf){
        this.dialog = dialog;
        this.exchangeConf = conf;
        // num is scaled by 10000 and cast to int, which truncates toward zero: 1.5 gives 15000 and
        // 0.5 gives 5000. A product just under a whole number drops to the lower count.
        int coins = (int)(conf.num * 10000.0);
        setMessage("你将消耗" + coins + "金币兑换" + conf.name);
    }

    public void cancel(){
        dialog.dismiss();
    }

    public void confirm(){
        requestExchange().subscribe();
    }

    private Completable requestExchange(){
        RequestExMoneyConfirm request = new RequestExMoneyConfirm();
        request.type_id = exchangeConf.type;

        Map<String, String> map = new HashMap<>();
        map.put("session_id", request.session_id);
        map.put("time", request.time);
        // type_id is turned into a string before signing, together with session_id and time.
        map.put("type_id", "" + request.type_id);

        String sign = Md5Util.getMD5(Md5Util.createLinkString(map) + "&key=SIGN_KEY_PLACEHOLDER");
        request.sign = sign;
        map.put("sign", sign);

        return ApiRequests.requestResponse(request,"index/money/exMoneyConfirm/",map)
                .doOnSuccess(response -> {
                    if("1".equals(response.result)){
                        ResponseExMoneyConfirm data = response.getObject(ResponseExMoneyConfirm.class);

                        AppSettings.points.set(data.user_point);
                    }

                    // Posted even when the result is not "1", so the screen behind refreshes
                    // either way.
                    EventBus.getInstance().post(new RefreshEvent(0));
                    dialog.dismiss();
                }).ignoreElement();
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String content) {
        this.message = content;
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
