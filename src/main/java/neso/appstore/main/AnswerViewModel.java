/*
 * Runs a quiz screen: it loads the user's quiz stats, a scrolling list of withdrawal notices and a
 * batch of questions, then shows the questions one at a time and submits the option the user
 * picks. Server replies are first written into AppSettings, and the displayed strings are rebuilt
 * from those stored values, so RefreshEvent handling can redraw the screen from the same store.
 * The question list works as a queue: showNextQuestion takes its head and asks the server for more
 * when it is empty. When today's correct count reaches next_zp_num, onAnswerEvent opens the
 * lottery wheel through openLotteryOrWithdraw.
 */
package neso.appstore.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.binding.FragmentAnswerBinding;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestGetAnswer;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseGetAnswer;
import neso.appstore.net.response.ResponseGetQuestionList;
import neso.appstore.net.response.ResponseGetUserDatiInfo;
import neso.appstore.net.response.ResponseIndexWithdrawList;
import neso.appstore.net.response.ResponseRandzpList;
import neso.appstore.ui.dialog.AnswerErrorDialog;
import neso.appstore.ui.dialog.ConfirmDialog;
import neso.appstore.ui.dialog.LotteryWheelDialog;
import neso.appstore.ui.dialog.ResultSuccessDialog;
import neso.appstore.util.Md5Util;
import neso.appstore.withdraw.WithDrawActivity;

import debug.log.Logger;

public class AnswerViewModel extends BaseViewModel {
    private String continueText;
    private String pointText;
    private String rightCountText;
    private String totalCountText;
    private String allowText;
    /**
     * Local copies of the stored next_zp_num and today_right_num; onAnswerEvent compares them to
     * decide whether to open the wheel.
     */
    private int nextZpNum;
    private int todayRightNum;

    /**
     * Questions not yet shown; setQuestionList replaces the whole list and showNextQuestion
     * removes its head each time it displays one.
     */
    private ArrayList<ResponseGetQuestionList.Question> questionList = new ArrayList<>();
    private ResponseGetQuestionList.Question currentQuestion;
    private String questionText;
    private ArrayList<ResponseGetQuestionList.Select> selectList = new ArrayList<>();
    /**
     * uq_id of the question on screen; submitAnswer sends it with the chosen key.
     */
    private int currentUqId;
    /**
     * Keys of the displayed options; a click sends the key, not the visible text. Keys 3 and 4 are
     * only overwritten when the new question has that many options.
     */
    private String option1Key, option2Key, option3Key, option4Key;

    private String option1Text, option2Text, option3Text, option4Text;
    private boolean threeOptions;
    private boolean fourOptions;

    /**
     * Time in milliseconds of the last click that was accepted; ignored clicks do not move it.
     */
    private long lastClickTime = 0;

    private Disposable disposable;
    /**
     * Rebuilt by handleWithdrawList and passed to the vertical notice view.
     */
    public ArrayList<SpannableStringBuilder> marqueeTexts = new ArrayList<>();
    private FragmentAnswerBinding binding;
    /**
     * Read from AppSettings.bizhi once at construction, so getWithdrawFlag does not follow later
     * changes; openWithdraw and openLotteryOrWithdraw read the setting fresh.
     */
    private int withdrawFlag;
    public AnswerViewModel(FragmentAnswerBinding binding) {
        this.binding = binding;
        withdrawFlag = AppSettings.bizhi.get();
        // The requests run in order because andThen subscribes to the next Completable only after
        // the previous one completes; an error ends the chain, so the later requests are not sent.
        requestUserDatiInfo().andThen(requestWithdrawList()).andThen(requestQuestionList()).subscribe();
        // Events posted on the bus redraw the counters from AppSettings and may advance the
        // question or reload the stats, depending on their type.
        EventBus.getInstance().register(this, true, RefreshEvent.class, (RefreshEvent event) -> {
            onAnswerEvent(event);
        });
    }
    /**
     * Only result "1" counts as an answered question. The stored total is total_num + 1, the same
     * as in handleUserDatiInfo, so a reply with total_num 9 shows "10" on both paths.
     */
    private void handleAnswerResponse(Response response) {
        if("1".equals(response.result)) {
            ResponseGetAnswer getAnswer = response.getObject(ResponseGetAnswer.class);
            AppSettings.totalNum.set(getAnswer.total_num + 1);
            AppSettings.rightNum.set(getAnswer.right_num);
            AppSettings.todayRightNum.set(getAnswer.today_right_num);
            // res_code 1 marks a correct answer: points and streak come from the server and a
            // success dialog opens. Any other code opens the error dialog and resets the streak to
            // 0 locally.
            if(getAnswer.res_code == 1) {
                AppSettings.points.set(getAnswer.user_point);
                AppSettings.continueNum.set(getAnswer.continue_num);
                setContinueText("x" + String.valueOf(AppSettings.continueNum.get()));
                setPointText(AppSettings.points.get() + "");
                new ResultSuccessDialog(getAnswer).show();
            } else {
                new AnswerErrorDialog(getAnswer).show();
                AppSettings.continueNum.set(0);
                setContinueText("x0");
            }
            setTotalCountText(AppSettings.totalNum.get() + "");
            setRightCountText(AppSettings.rightNum.get() + "");

        } else if("该题目已答过".equals(response.message)) {
            showNextQuestion();
        }
    }
    /**
     * Builds one two-colour line per entry. For name "A" and num 10, the prefix "恭喜用户A成功提现" is 9
     * characters and the whole text is 12, so characters 0–9 are white and 9–12 ("10元") are red.
     */
    private void handleWithdrawList(ResponseIndexWithdrawList response) {
        if("1".equals(response.result)) {
            marqueeTexts.clear();
            for(ResponseIndexWithdrawList.ResponseWithdrawList withdrawList : response.data) {
                String preString = "恭喜用户" + withdrawList.name + "成功提现";
                String wholeString = "恭喜用户" + withdrawList.name + "成功提现" + withdrawList.num + "元";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wholeString);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5453"));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, preString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(foregroundColorSpan, preString.length(), wholeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                marqueeTexts.add(spannableStringBuilder);
            }
            // The view gets the list only after all lines are built, then it is configured and
            // scrolling starts. A failed result leaves the previous notices running.
            binding.verticalNotice.setTextList(marqueeTexts);
            binding.verticalNotice.setText(13,0,Color.BLACK);//设置属性
            binding.verticalNotice.setTextStillTime(3000);//设置停留时长间隔
            binding.verticalNotice.setAnimTime(500);//设置进入和退出的时间间隔

            binding.verticalNotice.startAutoScroll();//开启轮询
        }
    }
    /**
     * Replaces any questions still queued with the new batch.
     */
    private void handleQuestionList(Response response) {
        if("1".equals(response.result)) {
            ResponseGetQuestionList getQuestionList = response.getObject(ResponseGetQuestionList.class);
            setQuestionList(getQuestionList.question_list);
            if (questionList.size() > 0) { // 空列表不再重新拉取，免得无休止地请求
                showNextQuestion();
            }
        }
    }
    /**
     * Stores every counter from the reply, then sets the bound texts. The point text comes from
     * the stored points value, not from this reply.
     */
    private void handleUserDatiInfo(Response response) {
        if("1".equals(response.result)) {
            ResponseGetUserDatiInfo getUserDatiInfo = response.getObject(ResponseGetUserDatiInfo.class);
            setPointText(AppSettings.points.get() + "");
            AppSettings.continueNum.set(getUserDatiInfo.continue_num);
            AppSettings.totalNum.set(getUserDatiInfo.total_num + 1);
            AppSettings.rightNum.set(getUserDatiInfo.right_num);
            AppSettings.allowNum.set(getUserDatiInfo.allow_num);
            AppSettings.nextAllowNum.set(getUserDatiInfo.next_allow_num);
            AppSettings.nextNeedPoint.set(getUserDatiInfo.next_need_point);
            AppSettings.nextZpNum.set(getUserDatiInfo.next_zp_num);
            AppSettings.todayRightNum.set(getUserDatiInfo.today_right_num);
            setTodayRightNum(getUserDatiInfo.today_right_num);
            setNextZpNum(getUserDatiInfo.next_zp_num);

            setContinueText("x" + getUserDatiInfo.continue_num);
            setTotalCountText((getUserDatiInfo.total_num + 1) + "");
            setRightCountText(getUserDatiInfo.right_num + "");

            setAllowText("当前可答题总数" + getUserDatiInfo.allow_num);
        }
    }
    /**
     * Redraws first, which also refreshes nextZpNum and todayRightNum, so the wheel check at the
     * end sees current values.
     */
    private void onAnswerEvent(RefreshEvent event) {
        setContinueText("x" + String.valueOf(AppSettings.continueNum.get()));
        setTotalCountText(AppSettings.totalNum.get() + "");
        setRightCountText(AppSettings.rightNum.get() + "");
        setTodayRightNum(AppSettings.todayRightNum.get());
        setNextZpNum(AppSettings.nextZpNum.get());
        setAllowText("当前可答题总数" + String.valueOf(AppSettings.allowNum.get()) + "题");
        setPointText(AppSettings.points.get() + "");
        // type 1 shows the next question, type 3 reloads the user's answer info
        if(event.type == 1) {
            showNextQuestion();
        }
        if(event.type == 3) {
            requestUserDatiInfo().subscribe();
        }
        // With next_zp_num 5 and today_right_num 5 this calls openLotteryOrWithdraw, which
        // requests the wheel. A next_zp_num of 0 never triggers it.
        if(nextZpNum != 0 && nextZpNum == todayRightNum) {
            openLotteryOrWithdraw();
        }
    }
    /**
     * Expects each question to have at least two options, because the first two entries are read
     * without a size check.
     */
    private void showNextQuestion() {

        if(questionList.size() > 0) {
            currentUqId = questionList.get(0).uq_id;
            setCurrentQuestion(questionList.get(0));
            setQuestionText(questionList.get(0).question);
            setSelectList(questionList.get(0).select_list);
            setOption1Text(questionList.get(0).select_list.get(0).value);
            setOption2Text(questionList.get(0).select_list.get(1).value);
            option1Key = questionList.get(0).select_list.get(0).key;
            option2Key = questionList.get(0).select_list.get(1).key;
            if(questionList.get(0).select_list.size() >= 3) {
                setOption3Text(questionList.get(0).select_list.get(2).value);
                option3Key = questionList.get(0).select_list.get(2).key;
            }
            if(questionList.get(0).select_list.size() == 4) {
                setOption4Text(questionList.get(0).select_list.get(3).value);
                option4Key = questionList.get(0).select_list.get(3).key;
            }
            // These must run after setSelectList because they read selectList to set the option
            // flags.
            updateThreeOptions();
            updateFourOptions();
            // Drops the head so the next call shows the following question.
            questionList.remove(questionList.get(0));
        } else {
            // An empty queue triggers a fetch. handleQuestionList calls back here only when the
            // new batch is non-empty, which breaks the fetch-show cycle.
            requestQuestionList().subscribe();
        }
    }
    /**
     * Sends the chosen key for the current uq_id. The reply goes through handleAnswerResponse,
     * which advances only in the already-answered case.
     */
    private Completable submitAnswer(String answerText) {
        RequestGetAnswer requestGetAnswer = new RequestGetAnswer();
        requestGetAnswer.answer = answerText;
        requestGetAnswer.uq_id = currentUqId;

        Map<String, String> params = new HashMap<>();
        params.put("session_id", requestGetAnswer.session_id);
        params.put("uq_id", requestGetAnswer.uq_id + "");
        params.put("answer", requestGetAnswer.answer);
        params.put("time", requestGetAnswer.time);
        // The signature is computed before "sign" is put, so it covers only session_id, uq_id,
        // answer and time. The other requests follow the same pattern with their own keys.
        params.put("sign", requestGetAnswer.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY"));
        return ApiRequests.requestResponse(requestGetAnswer, "dati/index/getAnswer/", params)
                .doOnSuccess((response) -> {
                    handleAnswerResponse(response);
                }).ignoreElement();
    }
    /**
     * RequestGetUserDatiInfo is used only to supply session_id and time and to carry the
     * signature.
     */
    private Completable requestWithdrawList() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);
        params.put("sign", request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY"));
        return ApiRequests.requestIndexWithdrawList(request, "dati/index/indexWithdrawList/", params)
                .doOnSuccess(list -> handleWithdrawList(list)).ignoreElement();
    }
    private Completable requestQuestionList() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);
        params.put("sign", request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY"));
        return ApiRequests.requestResponse(request, "dati/index/getQuestionList/", params)
                .doOnSuccess(response -> handleQuestionList(response)).ignoreElement();
    }
    private Completable requestUserDatiInfo() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);
        params.put("sign", request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY"));
        return ApiRequests.requestResponse(request, "dati/index/getUserDatiInfo/", params)
                .doOnSuccess(response -> handleUserDatiInfo(response)).ignoreElement();
    }

    /**
     * Acts only when bizhi is 0. A positive nextZpNum opens the wheel once todayRightNum reaches
     * it. Zero or a negative value goes straight to the withdraw screen.
     */
    public void openLotteryOrWithdraw() {
        if(AppSettings.bizhi.get() == 0) {
            if(nextZpNum > 0) {
                if(todayRightNum >= nextZpNum) {
                    Logger.d("进入转盘");
                    requestRandzp().subscribe();
                } else {
                    Logger.d("没有达到进入条件");
                }
            } else {
                Intent intent = new Intent(AppStore.getContext(), WithDrawActivity.class);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppStore.getContext().startActivity(intent);
            }
        }

    }

    /**
     * Like openLotteryOrWithdraw without the wheel threshold: bizhi 0 always opens the withdraw
     * screen.
     */
    public void openWithdraw() {
        if(AppSettings.bizhi.get() == 0) {
            Intent intent = new Intent(AppStore.getContext(), WithDrawActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppStore.getContext().startActivity(intent);
        }

    }

    public boolean isThreeOptions() {
        return threeOptions;
    }

    public boolean isFourOptions() {
        return fourOptions;
    }

    /**
     * With clicks at 0 ms, 600 ms and 1200 ms, the second is dropped because 600 < 1000, and the
     * third is accepted because it is measured from 0.
     */
    public void onOptionClick(int num) {
        // ignore clicks within one second of the previous one
        if(System.currentTimeMillis() - lastClickTime < 1000 ) {
            return;
        } else {
            lastClickTime = System.currentTimeMillis();

        }
        // An unknown number, or an option key that was never set, sends nothing.
        String answerText = "";
        switch (num) {
            case 1:
                answerText = option1Key;
                break;
            case 2:
                answerText = option2Key;
                break;
            case 3:
                answerText = option3Key;
                break;
            case 4:
                answerText = option4Key;
                break;
            default:
                answerText = "";
        }
        if(TextUtils.isEmpty(answerText)) {
            return;
        }
        submitAnswer(answerText).subscribe();
    }

    /**
     * Each setter stores the value and notifies data binding with that property's id so the bound
     * view refreshes.
     */
    public void setAllowText(String allowText) {
        this.allowText = allowText;
        notifyPropertyChanged(4);
    }

    public void setContinueText(String continueText) {
        this.continueText = continueText;
        notifyPropertyChanged(12);
    }

    public void setPointText(String pointText) {
        this.pointText = pointText;
        notifyPropertyChanged(49);
    }

    public void setNextZpNum(int nextZpNum) {
        this.nextZpNum = nextZpNum;
        Logger.d("setNext_zp_num:" + nextZpNum);
        notifyPropertyChanged(52);
    }

    public void setCurrentQuestion(ResponseGetQuestionList.Question currentQuestion) {
        this.currentQuestion = currentQuestion;
        notifyPropertyChanged(62);
    }

    public void setQuestionList(ArrayList<ResponseGetQuestionList.Question> questionList) {
        this.questionList = questionList;
        notifyPropertyChanged(63);
    }

    public void setTotalCountText(String totalCountText) {
        this.totalCountText = totalCountText;
        notifyPropertyChanged(64);
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
        notifyPropertyChanged(65);
    }

    public void setRightCountText(String rightCountText) {
        this.rightCountText = rightCountText;
        notifyPropertyChanged(70);
    }

    public void setSelectList(ArrayList<ResponseGetQuestionList.Select> selectList) {
        this.selectList = selectList;
        notifyPropertyChanged(72);
    }

    public void setOption1Text(String option1Text) {
        this.option1Text = option1Text;
        notifyPropertyChanged(73);
    }

    public void setOption2Text(String option2Text) {
        this.option2Text = option2Text;
        notifyPropertyChanged(74);
    }

    public void setOption3Text(String option3Text) {
        this.option3Text = option3Text;
        notifyPropertyChanged(75);
    }
    /**
     * Two options give false, three or more give true.
     */
    public void updateThreeOptions() {
        if(selectList.size() < 3) {
            threeOptions = false;
        }
        if(selectList.size() >= 3) {
            threeOptions = true;
        }
        notifyPropertyChanged(76);
    }


    public void setOption4Text(String option4Text) {
        this.option4Text = option4Text;
        notifyPropertyChanged(77);
    }
    /**
     * Only exactly four options give true, so a list of five would hide the fourth option.
     */
    public void updateFourOptions() {
        if(selectList.size() < 4) {
            fourOptions = false;
        }
        if(selectList.size() == 4) {
            fourOptions = true;
        }
        notifyPropertyChanged(78);
    }
    /**
     * The cost and the new total come from the values handleUserDatiInfo stored.
     */
    public void showConfirmDialog() {
        String content = "您确定消耗" + AppSettings.nextNeedPoint.get() + "个金币增加总答题数至" + AppSettings.nextAllowNum.get();
        new ConfirmDialog(content).show();
    }

    public void setTodayRightNum(int todayRightNum) {
        this.todayRightNum = todayRightNum;
        Logger.d("setToday_right_num:" + todayRightNum);
        notifyPropertyChanged(97);
    }

    public String getAllowText() {
        return allowText;
    }

    public int getWithdrawFlag() {
        return withdrawFlag;
    }

    public String getContinueText() {
        return continueText;
    }

    public String getPointText() {
        return pointText;
    }

    public int getNextZpNum() {
        return nextZpNum;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Disposes the held subscription, if any, when the ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public String getTotalCountText() {
        return totalCountText;
    }

    public String getQuestionText() {
        return questionText;
    }

    /**
     * Requests the lottery wheel data. The dialog opens only on result "1" and only while
     * allow_num is above zero.
     */
    public Completable requestRandzp() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);
        params.put("sign", request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY"));
        return ApiRequests.requestResponse(request, "dati/randzp/index/", params)
                .doOnSuccess(response -> {
                    if("1".equals(response.result)) {
                        ResponseRandzpList responseRandzpList = response.getObject(ResponseRandzpList.class);
                        Logger.d("goodlist.size:" + responseRandzpList.good_list.size());
                        Logger.d("allow_num:" + responseRandzpList.allow_num);
                        Logger.d("tips:" + responseRandzpList.tips);
                        if(responseRandzpList.allow_num > 0) {
                            new LotteryWheelDialog(responseRandzpList).show();
                        }
                    }
                }).ignoreElement();
    }

    public String getRightCountText() {
        return rightCountText;
    }

    public String getOption1Text() {
        return option1Text;
    }

    public String getOption2Text() {
        return option2Text;
    }

    public String getOption3Text() {
        return option3Text;
    }

    public String getOption4Text() {
        return option4Text;
    }

    public int getTodayRightNum() {
        return todayRightNum;
    }
}
