/*
 * Backs a confirmation dialog that asks the server to unlock more questions. The constructor
 * stores the dialog and shows the title it is given. confirm builds a signed request and sends it;
 * when the result is "1" it copies the returned points and allowance counters into AppSettings. A
 * RefreshEvent(0) is posted and the dialog closes whatever the result, so the screen behind
 * refreshes either way. cancel only closes the dialog.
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
import neso.appstore.net.response.ResponseAdd;
import neso.appstore.util.Md5Util;

public class AddQuestionDialogViewModel extends BaseViewModel {

    private Dialog dialog;

    public AddQuestionDialogViewModel(Dialog dialog, String title) {
        this.dialog = dialog;
        setQuestion(title);
    }


    public void cancel(){
        dialog.dismiss();
    }

    public void confirm(){
        requestUnlock().subscribe();
    }

    /**
     * The sign is the MD5 of the map's link string plus a key suffix. It is added to the request
     * and the map only after hashing, so it is never part of its own input. Only session_id and
     * time are signed here.
     */
    private Completable requestUnlock(){
        RequestExMoneyConfirm request = new RequestExMoneyConfirm();
        Map<String, String> map = new HashMap<>();
        map.put("session_id", request.session_id);
        map.put("time", request.time);

        String sign = Md5Util.getMD5(Md5Util.createLinkString(map) + "&key=SIGN_KEY_PLACEHOLDER");
        request.sign = sign;
        map.put("sign", sign);

        // doOnSuccess runs only when the Single succeeds. ignoreElement drops the response so
        // confirm can simply subscribe to a Completable.
        return ApiRequests.requestResponse(request,"dati/index/unlockQuestionApply/",map)
                .doOnSuccess(response -> {
                    if("1".equals(response.result)){
                        ResponseAdd data = response.getObject(ResponseAdd.class);

                        AppSettings.points.set(data.user_point);

                        AppSettings.allowNum.set(data.allow_num);
                        AppSettings.nextAllowNum.set(data.next_allow_num);
                        AppSettings.nextNeedPoint.set(data.next_need_point);
                    }

                    EventBus.getInstance().post(new RefreshEvent(0));
                    dialog.dismiss();
                }).ignoreElement();
    }


    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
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
