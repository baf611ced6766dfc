/*
 * Backs the free-reward screen. On construction it fetches the signed active-task list, and
 * bindResponse copies a successful reply into bindable string and task properties. Each setter
 * calls notifyPropertyChanged so the bound layout re-reads it. The activity marquee is filled only
 * from the first successful reply. Tapping a task either shows an ad hint or sends a collect
 * request followed by a fresh list load, so the screen follows the server after each collect. The
 * red-packet button stream and every request go into one disposables container, which onCleared
 * disposes.
 */
package neso.appstore.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding2.view.RxView;

import debug.log.Logger;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.binding.FreeFragmentBinding;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseActiveTask;
import neso.appstore.ui.dialog.AdHintDialog;
import neso.appstore.ui.dialog.LackOfActiveDialog;
import neso.appstore.ui.dialog.MessageDialog;
import neso.appstore.ui.dialog.RuleDialog;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;
import neso.appstore.water.WaterActivity;

public class FreeViewModel extends BaseViewModel {

    /**
     * Layout binding that this model also drives directly: it fills and starts the marquee,
     * listens to the red-packet button, and hides task rows llTask1 to llTask9.
     */
    FreeFragmentBinding binding;
    private Disposable loadDisposable;
    /**
     * Holds the click-stream subscription and each request subscription, so onCleared cancels them
     * together. A CompositeDisposable that is already disposed also disposes anything added to it
     * later, straight away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private String userActive;
    private String todayActive;
    private String maxUserText;
    private String maxUserMoney;
    private String ytdNeedActive;
    private String ytdTotalMoney;
    private String redTips1, redTips2, redTips3;
    private String balance;
    private String rule;
    /**
     * Nine fixed slots filled in order from taskList positions 0 to 8; onTaskClick maps its type 1
     * to 9 onto these slots.
     */
    private ResponseActiveTask.TaskActive task1, task2, task3, task4, task5, task6, task7, task8, task9;

    /**
     * Set after the first successful reply so showMarquee runs once; reloads after a collect leave
     * the running marquee untouched.
     */
    private boolean listShown = false;

    public FreeViewModel(FreeFragmentBinding binding) {
        this.binding = binding;
        // Initial list load; keeping its disposable lets onCleared cancel it if the model is
        // cleared before the reply arrives.
        addDisposable(loadActiveTaskList().subscribe());
        // A RefreshEvent only re-reads the stored points into balance; it sends no request to the
        // server.
        EventBus.getInstance().register(this, true, RefreshEvent.class,
                refreshEvent -> onRefreshEvent(refreshEvent));

        // throttleFirst passes the first click and drops any further clicks for 2000 ms. For
        // example, taps at 0 ms, 800 ms and 2100 ms send requests only at 0 and 2100, so rapid
        // taps don't send duplicate red-packet requests. doOnSubscribe hands the click
        // subscription to addDisposable.
        RxView.clicks(binding.redluckyButton)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(o -> onRedluckyButtonClick(o));

    }



    /**
     * A reply is applied only when result is "1"; any other result leaves every property as it
     * was. The code reads taskList positions 0 to 7 unconditionally and rule[0], so a successful
     * reply must carry at least eight tasks and one rule string.
     */
    private void bindResponse(Response response) {
        if ("1".equals(response.result)) {
            final ResponseActiveTask responseActiveTaskParsed = response.getObject(ResponseActiveTask.class);
            if (!listShown) {
                showMarquee(responseActiveTaskParsed);
                listShown = true;
            }

            // Adding "" turns the numeric fields into display strings; the other fields get fixed
            // label prefixes or unit suffixes.
            setUserActive(responseActiveTaskParsed.user_active + "");
            setTodayActive("今日活跃度:" + responseActiveTaskParsed.today_active);
            setYtdTotalMoney(responseActiveTaskParsed.ytd_total_money + "元");
            setYtdNeedActive(responseActiveTaskParsed.ytd_need_active + "");
            setRedTips1(responseActiveTaskParsed.red_tips1);
            setRedTips2(responseActiveTaskParsed.red_tips2);
            setRedTips3(responseActiveTaskParsed.red_tips3);
            // When the best user's name is the placeholder "暂无", only the text is set.
            // maxUserMoney then keeps what an earlier reply left, or null if none did.
            if ("暂无".equals(responseActiveTaskParsed.ytd_max_user.name)) {
                setMaxUserText("昨日手气最佳：暂无");
            } else {
                setMaxUserText("昨日手气最佳：" + responseActiveTaskParsed.ytd_max_user.name + "获得");
                setMaxUserMoney(responseActiveTaskParsed.ytd_max_user.num + "元");
            }
            // Balance is taken from local settings, not from this reply.
            setBalance(AppSettings.points.get() + "");

            setTask1(responseActiveTaskParsed.taskList.get(0));
            setTask2(responseActiveTaskParsed.taskList.get(1));
            setTask3(responseActiveTaskParsed.taskList.get(2));
            setTask4(responseActiveTaskParsed.taskList.get(3));
            setTask5(responseActiveTaskParsed.taskList.get(4));
            setTask6(responseActiveTaskParsed.taskList.get(5));
            setTask7(responseActiveTaskParsed.taskList.get(6));
            setTask8(responseActiveTaskParsed.taskList.get(7));
            // The ninth slot is optional. With exactly eight tasks, task9 keeps its previous
            // value, which is null before any nine-task reply.
            if (responseActiveTaskParsed.taskList.size() >= 9) {
                setTask9(responseActiveTaskParsed.taskList.get(8));
            }
            // Only the first rule string is kept; showRule displays it.
            rule = responseActiveTaskParsed.rule[0];
        }
    }

    private void onRefreshEvent(RefreshEvent refreshEvent) {
        setBalance(AppSettings.points.get() + "");
    }

    private void addDisposable(Disposable newDisposable) {
        disposables.add(newDisposable);
    }

    private void onRedluckyButtonClick(Object o) {
        onGetRedluckyClick();
    }


    public ArrayList<SpannableStringBuilder> marqueeTexts = new ArrayList<>();

    /**
     * Clears the list first so a second call would not append duplicates. Each activity line
     * becomes a span coloured white over its full length. The marquee then gets size 13 text,
     * holds each line for 3000 ms, animates for 500 ms and starts scrolling on its own.
     */
    private void showMarquee(ResponseActiveTask entity) {
        marqueeTexts.clear();
        for (ResponseActiveTask.UserActive userActive : entity.userActiveList) {
            SpannableStringBuilder snb = new SpannableStringBuilder(userActive.content);
            snb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, userActive.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            marqueeTexts.add(snb);
        }


        binding.marqueeView.setTextList(marqueeTexts);
        binding.marqueeView.setText(13f, 0, Color.BLACK);
        binding.marqueeView.setTextStillTime(3000);
        binding.marqueeView.setAnimTime(500);
        binding.marqueeView.startAutoScroll();

    }

    /**
     * Sends session_id, time and the task index, signed the same way as loadActiveTaskList. A
     * toast is shown only for result "1". Any successful reply completes the Completable whatever
     * its result, so the reload chained in onTaskClick runs even after a refused collect.
     */
    private Completable collectActive(int index) {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);
        params.put("index", index + "");

        String paramsString = Md5Util.createLinkString(params);
        // The signature is the MD5 of the link string of the params plus a key suffix. It is
        // computed before "sign" is added, so it covers only session_id, time and index. It is
        // stored both in params and on request.sign.
        params.put("sign", request.sign = Md5Util.getMD5(paramsString + "&key=YOUR_SIGN_KEY"));

        return ApiRequests.requestResponse(request, "dati/free/collectActive/", params)
                .doOnSuccess(response -> {
                    if ("1".equals(response.result)) {
                        ToastUtil.showShort(AppStore.getContext(), "领取活跃度成功");

                    }
                })
                .ignoreElement();
    }

    public String getTodayActive() {
        return todayActive;
    }

    public String getMaxUserText() {
        return maxUserText;
    }

    public String getMaxUserMoney() {
        return maxUserMoney;
    }

    public String getYtdNeedActive() {
        return ytdNeedActive;
    }

    public String getYtdTotalMoney() {
        return ytdTotalMoney;
    }

    /**
     * The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for
     * startActivity to accept the intent.
     */
    public void startWaterActivity() {
        Intent intent = new Intent(AppStore.getContext(), WaterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getContext().startActivity(intent);
    }

    @Override
    public void onStateChanged(boolean state) {
    }

    public String getBalance() {
        return balance;
    }

    /**
     * This and the other setters store the value and then notify the binding with a generated
     * property id, so bound views re-read the getter. The id passed must be the one generated for
     * that property, or the view keeps showing the old value.
     */
    public void setBalance(String balance) {
        this.balance = balance;
        notifyPropertyChanged(49);
    }

    public String getRedTips1() {
        return redTips1;
    }

    public void setRedTips1(String redTips1) {
        this.redTips1 = redTips1;
        notifyPropertyChanged(66);
    }

    public String getRedTips2() {
        return redTips2;
    }

    public void setRedTips2(String redTips2) {
        this.redTips2 = redTips2;
        notifyPropertyChanged(67);
    }

    public String getRedTips3() {
        return redTips3;
    }

    public void setRedTips3(String redTips3) {
        this.redTips3 = redTips3;
        notifyPropertyChanged(68);
    }

    public ResponseActiveTask.TaskActive getTask1() {
        return task1;
    }

    /**
     * A task_status of 3 hides the row with INVISIBLE, which keeps its space in the layout. No
     * code here makes a row visible again, so it stays hidden for this binding even if a later
     * reply brings a different status. The task must be non-null, because task_status is read.
     * setTask2 to setTask9 follow the same pattern with their own rows and ids.
     */
    public void setTask1(ResponseActiveTask.TaskActive task1) {
        this.task1 = task1;
        if (task1.task_status == 3) {
            binding.llTask1.setVisibility(View.INVISIBLE);
        }
        notifyPropertyChanged(86);
    }

    public ResponseActiveTask.TaskActive getTask2() {
        return task2;
    }

    public void setTask2(ResponseActiveTask.TaskActive task2) {
        this.task2 = task2;
        if (task2.task_status == 3) {
            binding.llTask2.setVisibility(View.INVISIBLE);
        }
        notifyPropertyChanged(87);
    }

    public ResponseActiveTask.TaskActive getTask3() {
        return task3;
    }

    public void setTask3(ResponseActiveTask.TaskActive task3) {
        this.task3 = task3;
        if (task3.task_status == 3) {
            binding.llTask3.setVisibility(View.INVISIBLE);
        }
        notifyPropertyChanged(88);
    }

    public ResponseActiveTask.TaskActive getTask4() {
        return task4;
    }

    public void setTask4(ResponseActiveTask.TaskActive task4) {
        this.task4 = task4;
        if (task4.task_status == 3) {
            binding.llTask4.setVisibility(View.INVISIBLE);
        }
        notifyPropertyChanged(89);
    }

    public ResponseActiveTask.TaskActive getTask5() {
        return task5;
    }

    public void setTask5(ResponseActiveTask.TaskActive task5) {
        this.task5 = task5;
        if (task5.task_status == 3) {
            binding.llTask5.setVisibility(View.INVISIBLE);
        }
        notifyPropertyChanged(90);
    }

    public ResponseActiveTask.TaskActive getTask6() {
        return task6;
    }

    public void setTask6(ResponseActiveTask.TaskActive task6) {
        this.task6 = task6;
        if (task6.task_status == 3) {
            binding.llTask6.setVisibility(View.INVISIBLE);
        }
        notifyPropertyChanged(91);
    }

    public ResponseActiveTask.TaskActive getTask7() {
        return task7;
    }

    public void setTask7(ResponseActiveTask.TaskActive task7) {
        this.task7 = task7;
        if (task7.task_status == 3) {
            binding.llTask7.setVisibility(View.INVISIBLE);
        }
        notifyPropertyChanged(92);
    }

    public ResponseActiveTask.TaskActive getTask8() {
        return task8;
    }

    public void setTask8(ResponseActiveTask.TaskActive task8) {
        this.task8 = task8;
        if (task8.task_status == 3) {
            binding.llTask8.setVisibility(View.INVISIBLE);
        }
        notifyPropertyChanged(93);
    }

    public ResponseActiveTask.TaskActive getTask9() {
        return task9;
    }

    public void setTask9(ResponseActiveTask.TaskActive task9) {
        this.task9 = task9;
        if (task9.task_status == 3) {
            binding.llTask9.setVisibility(View.INVISIBLE);
        }
        notifyPropertyChanged(94);
    }

    public String getUserActive() {
        return userActive;
    }

    public void setUserActive(String userActive) {
        this.userActive = userActive;
        notifyPropertyChanged(111);
    }

    public void setTodayActive(String todayActive) {
        this.todayActive = todayActive;
        notifyPropertyChanged(112);
    }

    public void setMaxUserText(String maxUserText) {
        this.maxUserText = maxUserText;
        notifyPropertyChanged(116);
    }

    /**
     * Also reachable directly because it is public; calls that don't come through the button
     * stream are not throttled.
     */
    public void onGetRedluckyClick() {
        Logger.d("clickGetRedluckyMoney");
        addDisposable(requestRedluckyMoney().subscribe());
    }

    public void setMaxUserMoney(String maxUserMoney) {
        this.maxUserMoney = maxUserMoney;
        notifyPropertyChanged(117);
    }

    /**
     * Types 1 to 9 select a slot. Any other number, or a slot not yet filled by a reply, returns
     * without doing anything. Status 1 shows the task's hint dialog, status 2 collects and then
     * reloads, and any other status is ignored.
     */
    public void onTaskClick(int type) {


        ResponseActiveTask.TaskActive task;
        LinearLayout layout;
        switch (type) {
            case 1:
                task = task1;
                layout = binding.llTask1;
                break;
            case 2:
                task = task2;
                layout = binding.llTask2;
                break;
            case 3:
                task = task3;
                layout = binding.llTask3;
                break;
            case 4:
                task = task4;
                layout = binding.llTask4;
                break;
            case 5:
                task = task5;
                layout = binding.llTask5;
                break;
            case 6:
                task = task6;
                layout = binding.llTask6;
                break;
            case 7:
                task = task7;
                layout = binding.llTask7;
                break;
            case 8:
                task = task8;
                layout = binding.llTask8;
                break;
            case 9:
                task = task9;
                layout = binding.llTask9;
                break;
            default:
                task = null;
        }

        if (task == null) {
            return;
        }
        if (task.task_status == 1) {
            new AdHintDialog(task.tips, task.title).show();
        }

        if (task.task_status == 2) {
            // andThen subscribes to the reload only after collectActive completes. If the collect
            // request fails, the reload never starts.
            addDisposable(collectActive(task.index).andThen(loadActiveTaskList()).subscribe());
        }
    }

    public void setYtdNeedActive(String ytdNeedActive) {
        this.ytdNeedActive = ytdNeedActive;
        notifyPropertyChanged(118);
    }

    /**
     * Builds session_id and time with a fresh request object on each call and signs them like
     * collectActive, but without index. On success bindResponse applies the reply; the returned
     * Completable carries no data.
     */
    public Completable loadActiveTaskList() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);

        String paramsString = Md5Util.createLinkString(params);
        params.put("sign", request.sign = Md5Util.getMD5(paramsString + "&key=YOUR_SIGN_KEY"));

        return ApiRequests.requestResponse(request, "dati/free/activeTaskList/", params)
                .doOnSuccess(response -> bindResponse(response))
                .ignoreElement();

    }

    public void setYtdTotalMoney(String ytdTotalMoney) {
        this.ytdTotalMoney = ytdTotalMoney;
        notifyPropertyChanged(119);
    }

    /**
     * Shows the rule kept by the last successful bindResponse; before any successful reply, rule
     * is null.
     */
    public void showRule() {
        new RuleDialog()
                .setTitle("规则")
                .setMessage(rule)
                .setButton("确定")
                .show();
    }

    /**
     * Disposing the container cancels any pending request and the button click stream.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        disposables.dispose();
    }

    /**
     * Result "1" and result "0" both show the server's message. Result "-6" shows
     * LackOfActiveDialog. Any other result shows nothing. The request is signed over session_id
     * and time only.
     */
    public Completable requestRedluckyMoney() {
        final RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);

        String paramsString = Md5Util.createLinkString(params);
        params.put("sign", request.sign = Md5Util.getMD5(paramsString + "&key=YOUR_SIGN_KEY"));

        return ApiRequests.requestResponse(request, "/index/money/getRedluckyMoney/", params)
                .doOnSuccess(response -> {
                    if ("1".equals(response.result)) {
                        new MessageDialog(response.message).show();
                    } else if ("0".equals(response.result)) {
                        new MessageDialog(response.message).show();
                    } else if ("-6".equals(response.result)) {
                        new LackOfActiveDialog().show();
                    }
                })
                .ignoreElement();

    }


}
