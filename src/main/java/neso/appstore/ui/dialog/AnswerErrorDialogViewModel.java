/*
 * Drives the dialog shown after a wrong answer. The constructor starts a three-step timer chain
 * that relabels the next button each second. On the last step the chain restyles the button and
 * sets allowClose; until then onClose does nothing. Closing sends a type 2 revive, while the coin
 * path confirms through a ReviveJinbiDialog and sends type 3. On a "1" result each revive updates
 * AppSettings, toasts or posts a RefreshEvent depending on the type, and may show the withdraw
 * helper.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import com.rywl.ttdtjs.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.binding.AnswerErrorBinding;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestRevive;
import neso.appstore.net.response.ResponseGetAnswer;
import neso.appstore.net.response.ResponseRevive;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;

public class AnswerErrorDialogViewModel extends BaseViewModel {

    private Dialog dialog;
    private ResponseGetAnswer answer;

    public AnswerErrorDialogViewModel(Dialog dialog, ResponseGetAnswer answer, AnswerErrorBinding binding){
        this.dialog = dialog;
        this.answer = answer;

        // The button starts in the base1 colour with the three-second label. finalCountdown later
        // switches it to white text on a new background.
        binding.btnNext.setTextColor(AppStore.getInstance().getResources().getColor(R.color.base1));
        binding.btnNext.setText("3s后点击进入下一题");
        // Three one-second steps before the button can be used
        countdownTwoSeconds(binding).andThen(countdownOneSecond(binding)).andThen(finalCountdown(binding)).subscribe();
    }

    /**
     * Each timer waits 1000 ms on the io scheduler and completes on the main thread, because
     * doOnComplete touches views. Joined with andThen, each timer subscribes only after the
     * previous one completes, so the labels change about 1 s, 2 s and 3 s after construction.
     */
    private Completable countdownTwoSeconds(AnswerErrorBinding binding){
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(()->{
                    binding.btnNext.setText("2s后点击进入下一题");
                });
    }

    private Completable countdownOneSecond(AnswerErrorBinding binding){
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(()->{
                    binding.btnNext.setText("1s后点击进入下一题");
                });
    }

    private Completable finalCountdown(AnswerErrorBinding binding){
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(()->{
                    binding.btnNext.setTextColor(AppStore.getInstance().getResources().getColor(R.color.white));
                    binding.btnNext.setText("再来一局");
                    binding.btnNext.setBackground(AppStore.getInstance().getResources().getDrawable(R.drawable.error_bg2));

                    setAllowClose(true);
                });
    }

    /**
     * Taps during the countdown are ignored. The revive request is subscribed and the dialog
     * dismissed at once, without waiting for the server.
     */
    public void onClose(){
        if(allowClose){
            revive(2).subscribe();
            dialog.dismiss();
        }
    }

    /**
     * Stays false until finalCountdown completes; nothing here sets it back.
     */
    private boolean allowClose = false;

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
        notifyPropertyChanged(9);
    }

    /**
     * coins is only inserted into the hint text; 50, for example, yields a message naming 50
     * coins. Cancelling the confirm dialog runs an empty action and leaves this dialog open.
     */
    public void showReviveConfirm(int coins){
        final String hint = "您将消耗" + coins + "个金币重答此题";
        final ReviveJinbiDialog reviveDialog = new ReviveJinbiDialog(hint);
        reviveDialog
                .setOnCancel(()->{
                })
                .setOnConfirm(()->{
                    dismissAndRevive();
                })
                .show();
    }

    /**
     * Dismissal comes before the request is subscribed, so the user leaves this screen whatever
     * the server answers.
     */
    private void dismissAndRevive(){
        dialog.dismiss();
        revive(3).subscribe();
    }

    /**
     * type chooses what follows a successful response. 1 only toasts. 3 also stores user_point,
     * toasts and posts RefreshEvent(0). Any other value, such as the 2 from onClose, posts
     * RefreshEvent(1). session_id, time and type are all signed.
     */
    public Completable revive(int type){
        RequestRevive request = new RequestRevive();
        request.type = type;

        Map<String, String> map = new HashMap<>();
        map.put("session_id", request.session_id);
        map.put("time", request.time);
        map.put("type", "" + request.type);

        String sign = Md5Util.getMD5(Md5Util.createLinkString(map) + "&key=SIGN_KEY_PLACEHOLDER");
        request.sign = sign;
        map.put("sign", sign);

        return ApiRequests.requestResponse(request,"dati/index/revive/",map)
                .doOnSuccess(response -> {
                    if("1".equals(response.result)){
                        ResponseRevive data = response.getObject(ResponseRevive.class);

                        // total_num from the response is stored plus one for every type; for
                        // example, 4 becomes 5.
                        AppSettings.totalNum.set(data.total_num + 1);

                        if(type == 1){
                            ToastUtil.showShort(AppStore.getInstance(),"已复活，重新答题");
                        }
                        else if(type == 3){
                            AppSettings.points.set(data.user_point);

                            ToastUtil.showShort(AppStore.getInstance(),"已复活，重新答题");

                            EventBus.getInstance().post(new RefreshEvent(0));
                        }
                        else{
                            EventBus.getInstance().post(new RefreshEvent(1));
                        }

                        // Runs for every successful type, after the type-specific branch.
                        showWithdrawIfNeeded();
                    }
                }).ignoreElement();
    }

    /**
     * Reads withdraw_status from the answer passed to the constructor, not from the revive
     * response. The helper is shown only when that value is 1.
     */
    public void showWithdrawIfNeeded(){
        if(answer.withdraw_status == 1){
            WithdrawHelper helper = new WithdrawHelper();
            helper.show();
        }
    }

    @Override
    protected void onCleared(){
        super.onCleared();
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
