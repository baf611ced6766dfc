/*
 * Drives one row of a task list: it turns a server task item into bindable text, progress and a
 * button whose label and background follow the task status, and it handles the row's click.
 * Clicking a claimable task either claims the award at once or first plays a rewarded video from
 * one of two ad SDKs, chosen by AppSettings.kp, falling back once to the other SDK if the first
 * load fails. The SDK callbacks share the firstLoad, rewardedFlag, videoSkip and cache flags on
 * this instance. Only a closed video that earned a reward leads to getAward and then postClickLog.
 * A successful award updates the stored points, broadcasts a refresh, marks the row as claimed and
 * shows an award dialog.
 */
package neso.appstore.task;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.rywl.ttdtjs.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;

import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.ad.csj.CsjAdManager;
import neso.appstore.AppSettings;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.request.Request;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.ResponseTask;
import neso.appstore.net.response.ResponseTaskAward;
import neso.appstore.net.ApiRequests;
import neso.appstore.ui.dialog.ShipingHintDialog;
import neso.appstore.ui.dialog.AwardDialog;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;
import debug.log.Logger;

public class ItemTaskViewModel extends BaseViewModel {
    /**
     * The server record this row was built from; onItemClick reads its show_ad field on every
     * click.
     */
    ResponseTask.TaskItem taskItem;

    private String title;
    private String awardText;
    private int doneNum;
    private String progressText;
    private int rightNum;
    private Drawable buttonBackground;
    private String buttonText;

    /**
     * Copied from the task item in the constructor and sent as task_id by getAward.
     */
    private int taskId;
    /**
     * Current task status; onItemClick acts only when it is 1, and applyStatus maps 0, 1 and 2 to
     * a button look.
     */
    private int status;

    /**
     * Created anew on each loadCsjAd call and used by loadRewardAd to issue the request.
     */
    private TTAdNative adNative;
    private String codeId;
    /**
     * The GDT ad object from the latest loadGdtAd call; showADGDT plays it once its load and cache
     * callbacks have fired.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Lets onDownloadActive report only once per download; onIdle sets it back to true so the next
     * download reports again.
     */
    private boolean tip = true;
    private boolean isExpress = false; //是否请求模板广告
    /**
     * The loaded CSJ ad, set in onRewardVideoAdLoad and cleared by showADCSJ right after it is
     * shown.
     */
    private TTRewardVideoAd csjRewardAd;

    /**
     * Set true by onADLoad and reset to false just before each GDT load, so showADGDT plays only
     * an ad whose load callback has arrived.
     */
    private boolean gdtCachedADStatus;


    /**
     * Copies the task's display values into bound properties; for award_point 50, done_num 3 and
     * right_num 5 the row shows "+50" and "3/5". applyStatus also runs here, so the button text
     * and background are ready before first display.
     */
    public ItemTaskViewModel(ResponseTask.TaskItem taskItem) {
        this.taskItem = taskItem;
        Logger.d("ItemTaskViewModel");

        this.setTitle(taskItem.title);
        this.setAwardText("+" + taskItem.award_point);
        this.setProgressText(taskItem.done_num + "/" + taskItem.right_num);
        this.setDoneNum(taskItem.done_num);
        this.setRightNum(taskItem.right_num);
        applyStatus(taskItem.status);

        taskId = taskItem.task_id;
    }

    /**
     * Reports a rewarded-video view to the clickLog endpoint after a claim. The sign is the MD5 of
     * the link string of the other fields plus the key suffix, and it is put into the body only
     * after it is computed, so it never covers itself. ignoreElement drops the response, which
     * lets callers chain this after getAward with andThen.
     */
    private Completable postClickLog(){
        Request request = new RequestGetUserDatiInfo();

        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("session_id", AppSettings.sessionId.get());
        requestBody.put("is_new", String.valueOf(AppSettings.isNew.get()));
        requestBody.put("type", String.valueOf(14));
        requestBody.put("time", request.time);
        request.sign = Md5Util.getMD5(Md5Util.createLinkString(requestBody) + "&key=YOUR_SIGN_KEY");
        requestBody.put("sign", request.sign);

        return ApiRequests.requestResponse(request, "index/api/clickLog/", requestBody)
                .ignoreElement();
    }


    //广告类型
    private String rewardTypeName(int type){
        // Builds a log label for the CSJ ad type: 0, 1 and 2 each get their own label with the
        // number appended, and any other value, such as 5, falls through to the unknown label,
        // still followed by the number.
        String  s = "";
        if(0 == type){
            s = "普通激励视频，type=" + type;
        }else if(1 == type){
            s = "Playable激励视频，type=" + type;
        }else if (2 == type){
            s = "纯Playable，type=" + type;
        }else{
            s = "未知类型+type=" + type;
        }
        return s;
    }

    /**
     * Allows one fallback per click. onItemClick sets it true, the first load error from either
     * SDK clears it and starts the other SDK, and a second error only shows the network toast. For
     * kp 1, a CSJ error loads GDT, and a GDT error after that shows the toast.
     */
    private boolean firstLoad = true;  //第一次加载失败时改用另一家广告

    /**
     * Loads a GDT rewarded video for the top activity with the slot id from settings. Playback
     * starts from onVideoCached, and the reward is claimed from onADClose.
     */
    private void loadGdtAd(){
        rewardVideoAD = new RewardVideoAD(AppStore.getTopActivity(), AppSettings.gdtRewardPosId.get(),
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        Logger.d("onADLoad");
                        // Marks the ad as loaded; showADGDT will not play until this has run.
                        gdtCachedADStatus = true;
                    }

                    @Override
                    public void onVideoCached() {
                        // 广告缓存完毕
                        Logger.d("onVideoCached");
                        // Cancels the loading toast that onItemClick showed, just before the video
                        // starts.
                        ToastUtil.cancel();
                        showADGDT();
                    }

                    @Override
                    public void onADShow() {
                        Logger.d("onADShow");
                        // Clears AppSettings.isHome while the ad is on screen; the CSJ onAdShow
                        // does the same.
                        AppSettings.isHome.set(Boolean.FALSE);
                    }

                    @Override
                    public void onADExpose() {
                        Logger.d("onADExpose");
                    }

                    @Override
                    public void onReward(Map<String, Object> info) {
                        Logger.d("onReward");
                        // Only marks the reward. Claiming waits for onADClose, so the award
                        // request never runs while the video is still on screen.
                        rewardedFlag = true;
                    }

                    @Override
                    public void onADClick() {
                        // 广告被点击
                        Logger.d("onADClick");
                    }

                    @Override
                    public void onVideoComplete() {
                        // 视频播放结束
                        Logger.d("onVideoComplete");
                    }

                    @Override
                    public void onADClose() {
                        // 广告被关闭
                        Logger.d("onADClose");
                        // The flag is cleared before the request, so a second close callback
                        // cannot claim again. andThen sends the click log only after getAward
                        // completes without error.
                        if(rewardedFlag){
                            rewardedFlag = false; //复位标志，避免重复获取
                            getAward().andThen(postClickLog()).subscribe();
                        }
                    }

                    @Override
                    public void onError(AdError error) {
                        Logger.d("onError");
                        if(firstLoad){
                            firstLoad = false; //如果第一次加载失败，改变标志
                            loadCsjAd();
                        }else{
                            // Reached on the second failure in the same click, after the other SDK
                            // has already been tried.
                            ToastUtil.showShort(AppStore.getAppContext(), "网络不给力，请稍后再试", true);
                        }
                    }
                }, true);
        // The reset must come before loadAD, so a loaded state left over from an earlier ad cannot
        // let showADGDT play before this load reports in.
        gdtCachedADStatus = false; // 重置广告缓存状态
        rewardVideoAD.loadAD();
    }

    /**
     * Starts the CSJ path. If CsjAdManager has no manager, it returns without loading or falling
     * back, so nothing plays and firstLoad keeps its value.
     */
    private void loadCsjAd(){
        TTAdManager ttAdManager = CsjAdManager.getAdManager();
        if(ttAdManager == null){
            return;
        }
        //step2:创建TTAdNative对象,用于调用广告请求接口
        adNative = ttAdManager.createAdNative(AppStore.getAppContext());
        codeId = AppSettings.csjAd6Sort1.get();
        // Forcing isExpress false sends loadRewardAd down its plain branch, with no express view
        // size.
        isExpress = false;
        loadRewardAd(codeId,1);
    }

    /**
     * Requests a CSJ rewarded video. The two branches differ only in the AdSlot, where the express
     * branch also asks for a 500 by 500 view, and both attach the same listeners, so any change to
     * a callback must be made in both. The callbacks run in order: onRewardVideoAdLoad, then a
     * cached callback that plays the ad, then the interaction callbacks that decide the reward on
     * close.
     */
    private void loadRewardAd(String codeId, int count){
        //step5:请求广告，对请求回调的广告作渲染处理
        if (isExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp,请传入实际需要的大小，
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
            //使用个性化模板广告请求广告
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.e("Callback --> onError: " + code + ", " + message);
                    logMessage(message);
                    // Same single fallback as the GDT path: the first CSJ error switches to GDT,
                    // and a later one shows the toast.
                    if(firstLoad){
                        firstLoad = false; //如果第一次加载失败，改变标志
                        loadGdtAd();
                    }else{
                        ToastUtil.showShort(AppStore.getAppContext(), "网络不给力，请稍后再试", true);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Logger.e("Callback --> onRewardVideoAdLoad");
                    logMessage("rewardVideoAd loaded 广告类型：" + rewardTypeName(ad.getRewardVideoAdType()));
                    // A new ad starts as not cached, so showADCSJ waits for a cached callback for
                    // this ad instead of reusing the flag from a previous one.
                    adCachedFlag = false;
                    csjRewardAd  = ad;
                    csjRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Logger.i("Callback --> rewardVideoAd show");
                            AppSettings.isHome.set(Boolean.FALSE);
                            logMessage("rewardVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Logger.i("Callback --> rewardVideoAd bar click");
                            logMessage("rewardVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Logger.i("Callback --> rewardVideoAd close");
                            logMessage("rewardVideoAd close");
                            // The award is claimed only when onRewardVerify passed true and the
                            // video was not skipped. For a verified but skipped video, both flags
                            // are cleared and nothing is requested.
                            if(videoSkip || !rewardedFlag){
                                videoSkip = false; //重置视频跳过flag
                                rewardedFlag = false;
                            }else{
                                // videoSkip is already false here, because this branch is reached
                                // only when it is false.
                                rewardedFlag = false; //复位标志，避免重复获取
                                getAward().andThen(postClickLog()).subscribe();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.i("Callback --> rewardVideoAd complete");
                            logMessage("rewardVideoAd complete");
                        }

                        @Override
                        public void onVideoError() {
                            Logger.e("Callback --> rewardVideoAd error");
                            logMessage("rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                            Logger.e("Callback --> " + logString);
                            // Assigns rather than only sets the shared flag, so a failed verify
                            // cancels a reward marked earlier.
                            rewardedFlag = rewardVerify;
                            logMessage(logString);
                        }

                        @Override
                        public void onSkippedVideo() {
                            Logger.e("Callback --> rewardVideoAd has onSkippedVideo");
                            videoSkip = true;
                        }

                    });
                    csjRewardAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            tip = true;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.i("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            // Only the first active-download callback after a reset reports; later
                            // progress updates are only logged.
                            if(tip){
                                tip = false;
                                logMessage("下载中，点击下载区域暂停");
                            }

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.i("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            logMessage("下载暂停，点击下载区域继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.i("onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            logMessage("下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Logger.i("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                            logMessage("下载完成，点击下载区域重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Logger.i("onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                            logMessage("安装完成，点击下载区域打开");
                        }
                    });
                }

                @Override
                public void onRewardVideoCached() {
                    Logger.e("Callback --> onRewardVideoCached");
                    // Both cached overloads do the same work. Whichever runs first plays the ad,
                    // and because showADCSJ then clears csjRewardAd, a second call for the same ad
                    // finds null and only logs.
                    adCachedFlag = true;
                    logMessage("Callback --> rewardVideoAd video cached");
                    ToastUtil.cancel();
                    showADCSJ();
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    Logger.e("Callback --> onRewardVideoCached");
                    adCachedFlag = true;
                    logMessage("Callback --> rewardVideoAd video cached");
                    ToastUtil.cancel();
                    showADCSJ();
                }

            });

        } else {
            // Plain request that carries only the code id; the listeners below mirror the express
            // branch.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
            //非个性化模板广告请求广告
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    Logger.e("Callback --> onError: " + code + ", " + message);
                    logMessage(message);
                    // Falls back to GDT on the first error of the click, as in the express branch.
                    if(firstLoad){
                        firstLoad = false; //如果第一次加载失败，改变标志
                        loadGdtAd();
                    }else{
                        ToastUtil.showShort(AppStore.getAppContext(), "网络不给力，请稍后再试", true);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Logger.e("Callback --> onRewardVideoAdLoad");
                    logMessage("rewardVideoAd loaded 广告类型：" + rewardTypeName(ad.getRewardVideoAdType()));
                    // Clears the cache flag for the newly loaded ad before any cached callback can
                    // play it.
                    adCachedFlag = false;
                    csjRewardAd = ad;
                    csjRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Logger.i("Callback --> rewardVideoAd show");
                            AppSettings.isHome.set(Boolean.FALSE);
                            logMessage("rewardVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Logger.i("Callback --> rewardVideoAd bar click");
                            logMessage("rewardVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Logger.i("Callback --> rewardVideoAd close");
                            logMessage("rewardVideoAd close");
                            // Same close rule as the express branch: a skip or a missing verify
                            // blocks the claim.
                            if(videoSkip || !rewardedFlag){
                                videoSkip = false; //重置视频跳过flag
                                rewardedFlag = false;
                            }else {
                                rewardedFlag = false; //复位标志，避免重复获取
                                getAward().andThen(postClickLog()).subscribe();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.i("Callback --> rewardVideoAd complete");
                            logMessage("rewardVideoAd complete");

                        }

                        @Override
                        public void onVideoError() {
                            Logger.e("Callback --> rewardVideoAd error");
                            logMessage("rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                            Logger.e("Callback --> " + logString);
                            // A false verify here overwrites any reward marked earlier, so the
                            // close step claims nothing.
                            rewardedFlag = rewardVerify;
                            logMessage(logString);
                        }

                        @Override
                        public void onSkippedVideo() {
                            Logger.e("Callback --> rewardVideoAd has onSkippedVideo");
                            videoSkip = true;
                        }
                    });
                    //设置下载监听
                    csjRewardAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            // Re-arms the one-time download message for the next download.
                            tip = true;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.i("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            if(tip){
                                tip = false;
                                logMessage("下载中，点击下载区域暂停");
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.i("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            logMessage("下载暂停，点击下载区域继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.i("onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            logMessage("下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Logger.i("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                            logMessage("下载完成，点击下载区域重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Logger.i("onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                            logMessage("安装完成，点击下载区域打开");
                        }
                    });
                }

                @Override
                public void onRewardVideoCached() {
                    Logger.e("Callback --> onRewardVideoCached");
                    // Plays the ad as soon as its video is cached; a repeat callback finds
                    // csjRewardAd already cleared.
                    adCachedFlag = true;
                    logMessage("Callback --> rewardVideoAd video cached");
                    ToastUtil.cancel();
                    showADCSJ();
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    Logger.e("Callback --> onRewardVideoCached");
                    adCachedFlag = true;
                    logMessage("Callback --> rewardVideoAd video cached");
                    ToastUtil.cancel();
                    showADCSJ();
                }
            });
        }
    }

    /**
     * Plays the GDT ad only when onADLoad has fired for the current load and the ad object exists;
     * otherwise the call does nothing.
     */
    private void showADGDT(){
        if(gdtCachedADStatus){
            if(rewardVideoAD != null){
                rewardVideoAD.showAD();
            }
        }
    }

    /**
     * Set false when a CSJ ad is loaded and true when its video is cached; showADCSJ needs it
     * true.
     */
    private boolean adCachedFlag = false; //广告缓存状态标志
    /**
     * Set by onSkippedVideo and checked in onAdClose, where a skip blocks the claim; it is cleared
     * on that close.
     */
    private boolean videoSkip = false; //视频跳过标志
    /**
     * Plays the cached CSJ ad in the top activity with a custom scene, then drops the reference,
     * so each loaded ad is shown at most once.
     */
    private void showADCSJ(){
        if(csjRewardAd != null && adCachedFlag){
            //step6:在获取到广告后展示,强烈建议在onRewardVideoCached回调后，展示广告，提升播放体验
            //展示广告，并传入广告展示的场景
            csjRewardAd.showRewardVideoAd(AppStore.getTopActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            csjRewardAd = null;
        }else{
            logMessage("请先加载广告");
        }
    }

    private void logMessage(String message){

    }

    /**
     * Shared by both SDK paths. It is set by the GDT onReward or the CSJ onRewardVerify, and
     * cleared in the close callbacks before any claim, so one video pays at most once.
     */
    private boolean rewardedFlag = false;  //激励回调

    /**
     * Claims this task's award from the getTaskAward endpoint, signed the same way as
     * postClickLog, with the task_id taken in the constructor. Only a result of "1" changes state:
     * it stores the new user points, posts RefreshEvent(0), sets the row to status 2 and opens an
     * AwardDialog with the awarded points. Any other result still completes, so a chained
     * postClickLog runs even when nothing was awarded.
     */
    private Completable getAward() {
        RequestGetUserDatiInfo requestGetUserDatiInfo = new RequestGetUserDatiInfo();

        Map<String, String> requestBody = new HashMap<>();
        // session_id here comes from the request object, not from AppSettings as in postClickLog.
        requestBody.put("session_id", requestGetUserDatiInfo.session_id);
        requestBody.put("task_id", String.valueOf(taskId));
        requestBody.put("time", requestGetUserDatiInfo.time);
        requestGetUserDatiInfo.sign = Md5Util.getMD5(Md5Util.createLinkString(requestBody) + "&key=YOUR_SIGN_KEY");
        requestBody.put("sign", requestGetUserDatiInfo.sign);

        return ApiRequests.requestResponse(requestGetUserDatiInfo, "dati/task/getTaskAward/", requestBody)
                .doOnSuccess(response -> {
                    if ("1".equals(response.result)) {
                        ResponseTaskAward responseTaskAward = response.getObject(ResponseTaskAward.class);
                        AppSettings.points.set(responseTaskAward.user_point);
                        EventBus.getInstance().post(new RefreshEvent(0));
                        // Status 2 gives the button its claimed look, and onItemClick then ignores
                        // later clicks because it acts only on status 1.
                        applyStatus(2);//领取奖励
                        new AwardDialog(responseTaskAward.award_point).show();
                    }
                })
                .doOnError(e -> {
                })
                .ignoreElement()
                ;
    }


    public Drawable getButtonBackground() {
        return buttonBackground;
    }

    public String getAwardText() {
        return awardText;
    }

    public int getDoneNum() {
        return doneNum;
    }

    public String getProgressText() {
        return progressText;
    }

    public int getRightNum() {
        return rightNum;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Acts only on status 1. The ad path runs only when the task's show_ad is 0 and
     * AppSettings.bizhi is 0; every other combination claims the award directly, with no video.
     */
    public void onItemClick() {
        if (status == 1) {//可领取可按
            if(taskItem.show_ad == 0){
                if(AppSettings.bizhi.get() == 0){
                    // When isShipingHint is 0, the hint dialog is shown and both its cancel and
                    // confirm run onItemClick again, so the ad starts from that second pass. The
                    // return keeps this pass from also loading an ad.
                    if(AppSettings.isShipingHint.get() == 0){
                        new ShipingHintDialog()
                                .withOnCancel(Completable.complete().doOnComplete(this::onItemClick))
                                .withOnConfirm(Completable.complete().doOnComplete(this::onItemClick))
                                .show();
                        return;
                    }
                    if(AppSettings.isShipingHint.get() == 1){
                        // A value of 1 is set back to 0, so the next click goes through the dialog
                        // again.
                        AppSettings.isShipingHint.set(0);
                    }

                    // Re-arms the one-time fallback for this click before either SDK is tried.
                    firstLoad = true;
                    ToastUtil.showLong(AppStore.getAppContext(), "视频加载中", true);
                    // kp 1 starts with CSJ and kp 2 with GDT; any other value loads nothing while
                    // the loading toast stays up.
                    if(AppSettings.kp.get() == 1){
                        loadCsjAd();
                    }else if(AppSettings.kp.get() == 2){
                        loadGdtAd();
                    }
                }else{
                    getAward().subscribe();
                }
            }else{
                getAward().subscribe();
            }
        }
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Each setter stores its value and then calls notifyPropertyChanged with its own fixed id, so
     * the bound view reloads that property.
     */
    public void setButtonBackground(Drawable buttonBackground) {
        this.buttonBackground = buttonBackground;
        notifyPropertyChanged(5);
    }

    public void setAwardText(String awardText) {
        this.awardText = awardText;
        notifyPropertyChanged(6);
    }

    public void setDoneNum(int doneNum) {
        this.doneNum = doneNum;
        notifyPropertyChanged(23);
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        notifyPropertyChanged(60);
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
        notifyPropertyChanged(70);
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(82);
    }

    /**
     * Sets the status and, for 0, 1 and 2, the button text and background drawable; any other
     * status keeps the previous text and background. buttonText has no setter and is assigned
     * directly, and the final notifyPropertyChanged after the switch runs for every status.
     */
    public void applyStatus(int status) {
        setStatus(status);
        switch (status) {
            case 0:
                buttonText = "未完成";
                setButtonBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_yellow_black));
                break;
            case 1:
                buttonText = "领取奖励";
                setButtonBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_red_black));
                break;
            case 2:
                buttonText = "已领取";
                setButtonBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_gray_black));
                break;
        }
        notifyPropertyChanged(85);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(96);
    }
}
