/*
 * Drives a quiz screen. The constructor chains three signed requests: user stats, then the
 * withdrawal notice list, then the question list. Fetched questions wait in questionList, and
 * showNextQuestion takes them from the front, loading option texts and answer keys. onOptionClick
 * maps a tapped position to a key, which submitAnswer posts with currentUqId. Counters live in
 * AppSettings and are copied into bindable strings, either from responses or when an EventBus
 * RefreshEvent arrives; type 1 also moves to the next question.
 */
package neso.appstore.answer;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.binding.ActivityAnswerBindingBase;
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
import neso.appstore.ui.dialog.AnswerErrorDialog;
import neso.appstore.ui.dialog.ConfirmDialog;
import neso.appstore.ui.dialog.ResultSuccessDialog;
import neso.appstore.util.Md5Util;
import neso.appstore.withdraw.WithDrawActivity;

public class ActivityAnswerViewModel extends BaseViewModel {
    private Disposable disposable;
    private String categoryId;
    /**
     * Bindable display strings plus the answer keys of the current options; key1 to key4 match
     * positions 1 to 4 in onOptionClick.
     */
    private String continueNum, rightNum, questionNum, question, option1, option2, option3, option4, key1, points,key2,key3,key4,tip;
    private boolean optionThreeShown,optionFourShown;
    private ResponseGetQuestionList.Question currentQuestion;
    /**
     * Queue of pending questions. showNextQuestion reads index 0 and removes it, and
     * setQuestionList replaces the whole list.
     */
    private ArrayList<ResponseGetQuestionList.Question> questionList = new ArrayList<>();
    private ArrayList<ResponseGetQuestionList.Select> selectList = new ArrayList<>();
    /**
     * The uq_id of the question on screen, sent with each answer.
     */
    private int currentUqId;
    // 记录最后一次点击的时间戳
    private long lastClickTime = 0;
    /**
     * Notice lines rebuilt by handleWithdrawList; this same list object is passed to the notice
     * view.
     */
    public ArrayList<SpannableStringBuilder> withdrawTexts = new ArrayList<>();
    private ActivityAnswerBindingBase binding;
    /**
     * Copy of AppSettings.bizhi taken in the constructor and returned by getBizhi;
     * openWithdrawIfNeeded reads the current setting instead.
     */
    private int bizhi;
    public ActivityAnswerViewModel(String cate_id,ActivityAnswerBindingBase answerBinding) {
        categoryId = cate_id;
        binding=answerBinding;
        bizhi = AppSettings.bizhi.get();
        // andThen runs the calls in order, so the question list is requested only after user info
        // and the withdraw list complete. An error in an earlier step means the later ones are
        // never subscribed.
        requestUserInfo()
                .andThen(requestWithdrawList())
                .andThen(requestQuestionList())
                .subscribe();
        // Every RefreshEvent reloads the counters from AppSettings through onAnswerEvent.
        EventBus.getInstance().register(this, true, RefreshEvent.class, (event) -> {
            onAnswerEvent(event);
        });
    }
    private Completable requestWithdrawList() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        // The sign covers session_id, cate_id and time, and is put into params only after hashing.
        params.put("session_id", request.session_id);
        params.put("cate_id", categoryId);
        params.put("time", request.time);
        request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY");
        params.put("sign", request.sign);
        return ApiRequests.requestIndexWithdrawList(request, "dati/index/indexWithdrawList/", params)
                .doOnSuccess((ResponseIndexWithdrawList response) -> {
                    handleWithdrawList(response);
                })
                .ignoreElement();
    }

    private void handleWithdrawList(ResponseIndexWithdrawList response) {
        // Only a result of "1" rebuilds the list; any other result leaves withdrawTexts and the
        // notice view unchanged.
        if ("1".equals(response.result)) {
            withdrawTexts.clear();
            for (ResponseIndexWithdrawList.ResponseWithdrawList data : response.data) {
                String startText = "恭喜用户" + data.name + "成功提现";
                String fullText = "恭喜用户" + data.name + "成功提现" + data.num + "元";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F9C945"));
                ForegroundColorSpan differentColorSpan = new ForegroundColorSpan(Color.WHITE);
                // Colors the prefix white and the amount yellow. For name A and num 5, startText
                // has 9 characters, so 0 to 9 is white and 9 to 11 ("5元") is yellow.
                spannableString.setSpan(differentColorSpan, 0, startText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpan, startText.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                withdrawTexts.add(spannableString);
            }
            // The list is set before the timing values and before scrolling starts; AnswerActivity
            // stops the scroll in onDestroy.
            binding.withdrawNoticeView.setTextList(withdrawTexts);
            binding.withdrawNoticeView.setText(13f, 0, Color.BLACK);
            binding.withdrawNoticeView.setTextStillTime(3000); //设置停留时长间隔
            binding.withdrawNoticeView.setAnimTime(500);//设置进入和退出的时间间隔
            binding.withdrawNoticeView.startAutoScroll();
        }
    }
    private void onAnswerEvent(RefreshEvent event) {
        // Counters are read again from AppSettings rather than from the event, so they show
        // whatever was stored last.
        setContinueNum("x"+String.valueOf(AppSettings.continueNum.get()));
        setQuestionNum("第"+String.valueOf(AppSettings.totalNum.get()) +"题");
        setRightNum(""+String.valueOf(AppSettings.rightNum.get()));
        setTip("当前可答题总数"+String.valueOf(AppSettings.allowNum.get())+"题");
        setPoints(""+String.valueOf(AppSettings.points.get()));
        // Only type 1 advances; other types just refresh the counters.
        if (event.type == 1) {
            showNextQuestion();
        }
    }
    private void handleQuestionList(Response response) {
        if ("1".equals(response.result)) {
            ResponseGetQuestionList data = response.getObject(ResponseGetQuestionList.class);
            // Replaces the queue with the server list, dropping any questions not yet shown.
            setQuestionList(data.question_list);
            if (questionList.size() > 0) { // 空列表不再重新拉取，免得无休止地请求
                showNextQuestion();
            }
        }
    }

    private void showNextQuestion() {
        // Needs at least two options, since options 1 and 2 are read unconditionally. A third
        // option is loaded for three or four options, a fourth only for exactly four.
        if (questionList.size() > 0) {
            currentUqId = questionList.get(0).uq_id;
            setCurrentQuestion(questionList.get(0));
            setQuestion(questionList.get(0).question);
            // selectList must be set before updateOptionThreeShown and updateOptionFourShown,
            // which read its size.
            setSelectList(questionList.get(0).select_list);
            setOption1(questionList.get(0).select_list.get(0).value);
            setOption2(questionList.get(0).select_list.get(1).value);
            key1=questionList.get(0).select_list.get(0).key;
            key2=questionList.get(0).select_list.get(1).key;
            if (questionList.get(0).select_list.size() >= 3) {
                setOption3(questionList.get(0).select_list.get(2).value);
                key3=questionList.get(0).select_list.get(2).key;
            }
            if (questionList.get(0).select_list.size() == 4) {
                setOption4(questionList.get(0).select_list.get(3).value);
                key4=questionList.get(0).select_list.get(3).key;
            }
            updateOptionThreeShown();
            updateOptionFourShown();
            // Removing the head after display means the next call shows the following question;
            // once the queue is empty, the next call fetches again.
            questionList.remove(questionList.get(0));
        } else { // 题目用完后重新拉取题目列表
            requestQuestionList()
                    .subscribe();
        }
    }
    public void onOptionClick(int position) {
        // 获取当前时间的毫秒数
        long currentTime = System.currentTimeMillis();
        String option="";
        // 检查当前点击时间与上次点击时间的间隔
        // 如果间隔小于1000毫秒，则忽略本次点击
        if (currentTime - lastClickTime < 1000) {
            // Debounce: a tap at 5400 ms after an accepted one at 5000 ms is dropped and does not
            // move lastClickTime, so the next accepted tap must come 1000 ms after the last
            // accepted one.
            return;
        }
        // 更新最后一次点击的时间戳
        lastClickTime = currentTime;
        // A position outside 1 to 4 leaves option as an empty string, which is still submitted.
        switch (position){
            case 1:
                 option=key1;
                break;
            case 2:
                 option=key2;
                break;
            case 3:
                 option=key3;
                break;
            case 4:
                option=key4;
                break;
        }
        submitAnswer(option)
                .subscribe();
    }
    /**
     * Signs session_id, uq_id, answer and time; uq_id is taken from currentUqId when the call is
     * built.
     */
    private Completable submitAnswer(String answer) {
        RequestGetAnswer request = new RequestGetAnswer();
        request.answer = answer;
        request.uq_id = currentUqId;
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("uq_id", "" + request.uq_id);
        params.put("answer", request.answer);
        params.put("time", request.time);
        request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY");
        params.put("sign", request.sign);
        return ApiRequests.requestResponse(request, "dati/index/getAnswer/", params)
                .doOnSuccess((Response response) -> {
                    handleAnswerResponse(response);
                })
                .ignoreElement();
    }
    private void handleAnswerResponse(Response response) {
        if ("1".equals(response.result)) {
            ResponseGetAnswer data = response.getObject(ResponseGetAnswer.class);
            // totalNum holds the number of the next question to show, so a server total_num of 9
            // is displayed as 第10题.
            AppSettings.totalNum.set(data.total_num+1);
            AppSettings.rightNum.set(data.right_num);
            // res_code 1 is a correct answer and updates points and the streak; any other code
            // resets the streak to 0.
            if (data.res_code == 1) {
                AppSettings.points.set(data.user_point);
                AppSettings.continueNum.set(data.continue_num);
                setContinueNum("x"+String.valueOf(AppSettings.continueNum.get()));
                setPoints(""+String.valueOf(AppSettings.points.get()));
                new ResultSuccessDialog(data).show();
            } else {
                new AnswerErrorDialog(data).show();
                AppSettings.continueNum.set(0);
                setContinueNum("x0");
            }
            setQuestionNum("第"+String.valueOf(AppSettings.totalNum.get()) +"题");
            setRightNum(""+String.valueOf(AppSettings.rightNum.get()));
        } else if ("该题目已答过".equals(response.message)) {
            showNextQuestion();
        }
    }

    public void openWithdrawIfNeeded() {
        int currentBizhi = AppSettings.bizhi.get();
        // Opens WithDrawActivity only while the current bizhi setting is 0.
        if (currentBizhi == 0) {
            Intent intent = new Intent(AppStore.getInstance(), WithDrawActivity.class);
            //不能在application中调startActivity，需要设置FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            AppStore.getInstance().startActivity(intent);
        }
    }

    /**
     * Signed the same way as requestWithdrawList; on success handleQuestionList shows the first
     * question.
     */
    private Completable requestQuestionList() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("cate_id", categoryId);
        params.put("time", request.time);
        request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY");
        params.put("sign", request.sign);
        return ApiRequests.requestResponse(request, "dati/index/getQuestionList/", params)
                .doOnSuccess((Response response) -> {
                    handleQuestionList(response);
                })
                .ignoreElement();
    }
    private Completable requestUserInfo() {
        RequestGetUserDatiInfo request=new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);
        request.sign=Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY");
        params.put("sign", request.sign);
        return ApiRequests.requestResponse(request,"dati/index/getUserDatiInfo/" ,params)
                .doOnSuccess((Response response)->{
                    handleUserInfo(response);
                })
                .ignoreElement();
    }
    private void handleUserInfo(Response response) {
        // Points come from the stored AppSettings value, not from this response. The other
        // counters come from the response, with totalNum again one past total_num. allowNum,
        // nextAllowNum and nextNeedPoint are kept for onAnswerEvent and showCostConfirm.
        if("1".equals(response.result)){
            ResponseGetUserDatiInfo data= response.getObject(ResponseGetUserDatiInfo.class);
            setPoints(""+String.valueOf(AppSettings.points.get()));
            AppSettings.continueNum.set(data.continue_num);
            AppSettings.totalNum.set(data.total_num+1);
            AppSettings.rightNum.set(data.right_num);
            AppSettings.allowNum.set(data.allow_num);
            AppSettings.nextAllowNum.set(data.next_allow_num);
            AppSettings.nextNeedPoint.set(data.next_need_point);
            setContinueNum("x"+data.continue_num);
            setQuestionNum("第"+(data.total_num+1) +"题");
            setRightNum(""+data.right_num);
            setTip("当前可答题总数"+data.allow_num);
        }
    }
    /**
     * Returns the value copied in the constructor, not the current setting.
     */
    public int getBizhi(){
        return bizhi;
    }
    @Override
    public void refresh(boolean finalRefresh) {

    }
    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes only when a subscription is held and still active, then drops the reference.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
    public boolean isOptionThreeShown() {
        return optionThreeShown;
    }

    public String getPoints() { return points; }
    /**
     * Each setter stores the value and calls notifyPropertyChanged with that property's fixed id,
     * so bound views read the getter again.
     */
    public void setTip(String value) {
        tip = value;
        notifyPropertyChanged(4);
    }
    public void setContinueNum(String value) {
        continueNum = value;
        notifyPropertyChanged(12);
    }
    public void setPoints(String value) {
        points = value;
        notifyPropertyChanged(49);
    }

    public void setCurrentQuestion(ResponseGetQuestionList.Question value) {
        currentQuestion = value;
        notifyPropertyChanged(62);
    }
    /**
     * Keeps the caller's list object itself, which showNextQuestion then removes from.
     */
    public void setQuestionList(ArrayList<ResponseGetQuestionList.Question> value) {
        questionList = value;
        notifyPropertyChanged(63);
    }
    public void setQuestionNum(String value) {
        questionNum = value;
        notifyPropertyChanged(64);
    }
    public void setQuestion(String value) {
        question = value;
        notifyPropertyChanged(65);
    }
    public void setRightNum(String value) {
        rightNum = value;
        notifyPropertyChanged(70);
    }
    public void setSelectList(ArrayList<ResponseGetQuestionList.Select> value) {
        selectList = value;
        notifyPropertyChanged(72);
    }
    public void setOption1(String value) {
        option1 = value;
        notifyPropertyChanged(73);
    }
    public void setOption2(String value) {
        option2 = value;
        notifyPropertyChanged(74);
    }
    public void setOption3(String value) {
        option3 = value;
        notifyPropertyChanged(75);
    }
    public void updateOptionThreeShown() {//设置是否出现第三项
        // Three or four options show the third row; two options hide it.
        if (selectList.size()<3) {
            optionThreeShown = false;
        }
        if (selectList.size() >= 3) {
            optionThreeShown = true;
        }
        notifyPropertyChanged(76);
    }
    public boolean isOptionFourShown() {
        return optionFourShown;
    }
    public void setOption4(String value) {
        option4 = value;
        notifyPropertyChanged(77);
    }
    public void updateOptionFourShown() {
        // Only exactly four options show the fourth row.
        if (selectList.size()<4) {
            optionFourShown = false;
        }
        if (selectList.size() == 4) {
            optionFourShown = true;
        }
        notifyPropertyChanged(78);
    }

    public String getContinueNum() {
        return continueNum;
    }

    public String getQuestionNum() {return questionNum;}

    public String getQuestion() {return question;}

    public String getTip() {
        return tip;
    }

    public String getRightNum() {return rightNum;}

    public String getOption1() {return option1;}

    public String getOption2() {return option2;}

    public String getOption3() {return option3;}

    public String getOption4() {return option4;}
    public void showCostConfirm() {
        // The message uses nextNeedPoint and nextAllowNum as last stored by handleUserInfo.
        String content="您确定消耗"+String.valueOf(AppSettings.nextNeedPoint.get())+"个金币"+"增加总答题数至"+String.valueOf(AppSettings.nextAllowNum.get());
        new ConfirmDialog(content).show();
    }

}
