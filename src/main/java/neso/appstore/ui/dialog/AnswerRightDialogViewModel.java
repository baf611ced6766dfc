/*
 * Drives the dialog shown after a correct answer. The constructor fills the streak and reward
 * texts from the answer. It then runs the same three one-second timer chain as the wrong-answer
 * dialog, ending with a restyled button and allowClose set. Once closing is allowed, onClose may
 * show the withdraw helper, posts RefreshEvent(1) and closes. requestDoubleReward is a separate
 * Completable for the caller to subscribe. It asks for an extra reward for this answer's pl_id
 * and, on success, stores points, refreshes, toasts and may show the withdraw helper.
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
import neso.appstore.binding.AnswerRightBinding;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestRevive;
import neso.appstore.net.response.ResponseDoubleReward;
import neso.appstore.net.response.ResponseGetAnswer;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;

public class AnswerRightDialogViewModel extends BaseViewModel {

    /**
     * Built by setContinueNum and read by the binding through getContinueText.
     */
    private String continueText;

    /**
     * Built by setRewardInfo as two lines split by a newline; read through getRewardText.
     */
    private String rewardText;

    private Dialog dialog;
    private ResponseGetAnswer answer;

    public AnswerRightDialogViewModel(Dialog dialog, ResponseGetAnswer answer, AnswerRightBinding binding){
        this.dialog = dialog;
        this.answer = answer;

        setContinueNum(answer.continue_num);
        setRewardInfo(answer.award_point, answer.other_point);

        binding.btnNext.setTextColor(AppStore.getInstance().getResources().getColor(R.color.base1));
        binding.btnNext.setText("3s后点击进入下一题");
        // Three one-second steps before the button can be used
        countdownTwoSeconds(binding).andThen(countdownOneSecond(binding)).andThen(finalCountdown(binding)).subscribe();
    }

    /**
     * Each step waits 1000 ms on io and updates the view on the main thread. andThen makes the
     * three steps run one after another.
     */
    private Completable countdownTwoSeconds(AnswerRightBinding binding){
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(()->{
                    binding.btnNext.setText("2s后点击进入下一题");
                });
    }

    private Completable countdownOneSecond(AnswerRightBinding binding){
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(()->{
                    binding.btnNext.setText("1s后点击进入下一题");
                });
    }

    private Completable finalCountdown(AnswerRightBinding binding){
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(()->{
                    binding.btnNext.setTextColor(AppStore.getInstance().getResources().getColor(R.color.white));
                    binding.btnNext.setText("领取，下一道题");
                    binding.btnNext.setBackground(AppStore.getInstance().getResources().getDrawable(R.drawable.task_bg2));

                    setAllowClose(true);
                });
    }

    /**
     * Stays false until finalCountdown completes, so onClose ignores earlier taps.
     */
    private boolean allowClose = false;

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
        notifyPropertyChanged(9);
    }


    /**
     * The withdraw check runs before the refresh event and the dismissal.
     */
    public void onClose(){
        if(allowClose){
            showWithdrawIfNeeded();

            EventBus.getInstance().post(new RefreshEvent(1));
            dialog.dismiss();
        }
    }

    /**
     * num 3, for example, gives a label ending in x3.
     */
    public void setContinueNum(int num){
        this.continueText = "连对x" + num;
        notifyPropertyChanged(13);
    }

    /**
     * With awardPoint 10 and otherPoint 2, the first line ends in +10 and the second in +2.
     */
    public void setRewardInfo(int awardPoint, int otherPoint){
        this.rewardText = "答题奖励金额+" + awardPoint + "\n连对加成+" + otherPoint;
        notifyPropertyChanged(55);
    }

    /**
     * RequestRevive is used only for its session_id, time and sign. pl_id is added only to the
     * signed map, as a string. No code in this class subscribes to the result.
     */
    public Completable requestDoubleReward(){
        RequestRevive request = new RequestRevive();

        Map<String, String> map = new HashMap<>();
        map.put("session_id", request.session_id);
        map.put("pl_id", String.valueOf(answer.pl_id));
        map.put("time", request.time);

        String sign = Md5Util.getMD5(Md5Util.createLinkString(map) + "&key=SIGN_KEY_PLACEHOLDER");
        request.sign = sign;
        map.put("sign", sign);

        return ApiRequests.requestResponse(request,"index/user/doubleReward/",map)
                .doOnSuccess(response -> {
                    if("1".equals(response.result)){
                        ResponseDoubleReward data = response.getObject(ResponseDoubleReward.class);

                        AppSettings.points.set(data.user_point);

                        EventBus.getInstance().post(new RefreshEvent(1));

                        // The response's award_point is appended to the toast text.
                        ToastUtil.showShort(AppStore.getInstance(),"恭喜你，额外奖励金币" + data.award_point);

                        showWithdrawIfNeeded();
                    }
                }).ignoreElement();
    }

    /**
     * Uses withdraw_status from the constructor's answer, so every call gives the same outcome.
     */
    public void showWithdrawIfNeeded(){
        if(answer.withdraw_status == 1){
            WithdrawHelper helper = new WithdrawHelper();
            helper.show();
        }
    }

    public String getContinueText() {
        return continueText;
    }

    public String getRewardText() {
        return rewardText;
    }

    @Override
    protected void onCleared(){
        super.onCleared();
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
