/*
 * Drives the daily check-in screen: it shows a seven-day sign-in strip and a list of tasks, and it
 * pays the sign-in reward, sometimes only after a rewarded video is watched. loadData chains
 * requestUserSign and then requestTaskList; their success handlers update the day texts, the
 * can-sign icon and the observable items list that the layout binds to. claimReward either calls
 * requestActionSign then requestUserSign at once, or first plays a rewarded video from one of two
 * ad SDKs. The ad callbacks share the firstLoad, rewardGranted, skippedVideo and rewardCached
 * flags, which decide whether to fall back to the other SDK and whether a closed video earns the
 * reward. Pull-to-refresh, the header and footer views and a RefreshEvent subscription trigger
 * further reloads.
 */
package neso.appstore.task;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.rywl.ttdtjs.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import debug.log.Logger;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.ad.csj.CsjAdManager;
import neso.appstore.binding.PullRefreshBinding;
import neso.appstore.binding.PushLoadMoreBinding;
import neso.appstore.command.ReplyCommand;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.Request;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseActionSign;
import neso.appstore.net.response.ResponseTask;
import neso.appstore.net.response.ResponseUserSign;
import neso.appstore.ui.dialog.AwardDialog;
import neso.appstore.ui.dialog.ShipingHintDialog;
import neso.appstore.ui.empty.EmptyViewModel;
import neso.appstore.ui.loading.LoadingViewModel;
import neso.appstore.ui.refresh.PullRefreshViewModel;
import neso.appstore.ui.refresh.PushLoadMoreViewModel;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;

public class EveryDayTaskViewModel extends BaseViewModel {
    private boolean refreshing;
    /**
     * Sign-in state from the server: claimReward acts only when this is 1, and setCanSign picks
     * the claimable icon for 1 and the claimed icon for any other value.
     */
    private int canSign;
    private Drawable icon;
    private String day1Text;
    private String day2Text;
    private String day3Text;
    private String day4Text;
    private String day5Text;
    private String day6Text;
    private String day7Text;
    private boolean loadingMore;
    private boolean loadMoreEnabled;
    private int togetherDay;
    private int totalDay;

    public final ObservableList<ItemTaskViewModel> items = new ObservableArrayList<>();
    public final ItemBinding<ItemTaskViewModel> itemBinding = ItemBinding.of(41, R.layout.task_item);
    private View headerView;
    private PullRefreshBinding pullRefreshBinding;
    private PullRefreshViewModel pullRefreshViewModel;
    private PushLoadMoreViewModel pushLoadMoreViewModel;
    private View footerView;
    private LoadingViewModel loadingViewModel;
    /**
     * One-shot fallback flag shared by both ad loaders: claimReward sets it to true, and the first
     * load error clears it and tries the other SDK, so a second error shows a toast instead of
     * bouncing between SDKs forever.
     */
    private boolean firstLoad = true;
    /**
     * The four commands are bound by the layout to the pull and push widgets; the Boolean ones
     * receive whether releasing now would refresh or load.
     */
    public final ReplyCommand<Boolean> pullStateCommand = new ReplyCommand<>(this::updatePullText);
    public final ReplyCommand loadMoreCommand = new ReplyCommand<>(this::onLoadMore);
    public final ReplyCommand<Boolean> pushStateCommand = new ReplyCommand<>(this::updatePushText);
    public final ReplyCommand refreshCommand = new ReplyCommand<>(this::onRefresh);
    private EmptyViewModel emptyViewModel;
    /**
     * Holds only the subscription from the latest loadData call, which onCleared disposes.
     */
    private Disposable disposable;
    private RewardVideoAD gdtRewardAd;
    /**
     * Set only by the cached callbacks; showCsjRewardVideo refuses to play until it is true, and a
     * new ad load resets it to false.
     */
    private boolean rewardCached;
    /**
     * Set when the user skips the video; onAdClose reads it to withhold the reward and then clears
     * it.
     */
    private boolean skippedVideo;
    /**
     * Set by the verify or reward callbacks and read on close; it is cleared before the sign
     * requests run, so one video pays out at most once.
     */
    private boolean rewardGranted;
    private boolean gdtAdLoaded;
    /**
     * Lets onDownloadActive react only once per active download; onIdle clears it.
     */
    private boolean downloading;
    private String csjCodeId;
    /**
     * Picks the AdSlot shape in loadCsjRewardVideoById; loadCsjRewardVideo always sets it to
     * false, so the express-size branch is reached only if something else sets it to true.
     */
    private boolean useExpressSize = false;
    private TTAdNative csjAdNative;
    private TTRewardVideoAd csjRewardAd;
    private PushLoadMoreBinding pushLoadMoreBinding;

    /**
     * Builds the loading and empty sub-models, inflates the pull header and push footer through
     * data binding and publishes them, then starts a full load and subscribes to RefreshEvent.
     * getContext must already work here, because both inflations use it.
     */
    public EveryDayTaskViewModel() {
        Logger.d("EveryDayTaskViewModel");
        loadingViewModel = new LoadingViewModel();
        emptyViewModel = new EmptyViewModel();

        // 下拉刷新
        pullRefreshBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.pull_refersh, null, false);
        pullRefreshViewModel = new PullRefreshViewModel();
        pullRefreshBinding.setViewModel(pullRefreshViewModel);
        setHeaderView(pullRefreshBinding.getRoot());
        // 上拉加载
        pushLoadMoreBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.push_load_more, null, false);
        pushLoadMoreViewModel = new PushLoadMoreViewModel();
        pushLoadMoreBinding.setViewModel(pushLoadMoreViewModel);
        setFooterView(pushLoadMoreBinding.getRoot());

        loadData(0);
        EventBus.getInstance().register(this, true, RefreshEvent.class, this::onRefreshEvent);
    }

    /*
     * 请求签到领取金币
     * */
    private Completable requestActionSign() {
        // Sends the claim request; on success handleActionSign updates points and shows the award.
        // The returned Completable carries no value, so callers chain it with andThen.
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("session_id", request.session_id);
        paramMap.put("time", request.time);

        // The signature is an MD5 of the link string built from the session and time parameters
        // plus the key suffix. It is computed before "sign" is added to the map, so the signature
        // never covers itself, and the same map is then sent with the request.
        String sign = Md5Util.getMD5(Md5Util.createLinkString(paramMap) + "&key=" + "YOUR_SIGN_KEY");
        request.sign = sign;
        paramMap.put("sign", request.sign);

        return ApiRequests.requestResponse(request, "index/user/actionSign/", paramMap)
                .doOnSuccess(this::handleActionSign)
                .ignoreElement();
    }

    /**
     * Replaces the list contents instead of appending. Each reload therefore shows only the latest
     * tasks, and an empty input list leaves the list empty.
     */
    private void fillTaskItems(List<ResponseTask.TaskItem> taskItemList) {
        items.clear();
        for (ResponseTask.TaskItem task : taskItemList) {
            ItemTaskViewModel itemTaskViewModel = createItemViewModel(task);
            items.add(itemTaskViewModel);
        }
    }

    /**
     * Sends a click-log request with type "5" and the stored is_new flag. Unlike the other
     * requests, it takes the session id from AppSettings rather than from the request object.
     * handleActionSign fires it after each successful claim and ignores the result.
     */
    private Completable requestClickLog() {
        Request request = new RequestGetUserDatiInfo();

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("session_id", AppSettings.sessionId.get());
        paramMap.put("is_new", String.valueOf(AppSettings.isNew.get()));
        paramMap.put("type", "5");
        paramMap.put("time", request.time);

        String sign = Md5Util.getMD5(Md5Util.createLinkString(paramMap) + "&key=" + "YOUR_SIGN_KEY");
        request.sign = sign;
        paramMap.put("sign", request.sign);

        return ApiRequests.requestResponse(request, "index/api/clickLog/", paramMap)
                .ignoreElement();
    }

    private ItemTaskViewModel createItemViewModel(ResponseTask.TaskItem task) {
        ItemTaskViewModel itemTaskViewModel = new ItemTaskViewModel(task);
        return itemTaskViewModel;
    }

    /**
     * Turns the sign-in response into the seven strip texts: days 1 to togeher_day get the
     * "claimed" wording, and later days show their coin amount as pending. For example,
     * togeher_day 3 marks days 1 to 3 as claimed and days 4 to 7 as pending. sign_config must hold
     * at least seven entries. A togeher_day outside 0 to 7 matches no case and leaves the previous
     * texts unchanged.
     */
    private void applySignState(ResponseUserSign response) {
        setCanSign(response.can_sign);
        setTogetherDay(response.togeher_day);
        setTotalDay(response.total_day);
        switch (response.togeher_day) {
            case 0:
                setDay1Text(response.sign_config[0] + "金币\n待领取");
                setDay2Text(response.sign_config[1] + "金币\n待领取");
                setDay3Text(response.sign_config[2] + "金币\n待领取");
                setDay4Text(response.sign_config[3] + "金币\n待领取");
                setDay5Text(response.sign_config[4] + "金币\n待领取");
                setDay6Text(response.sign_config[5] + "金币\n待领取");
                setDay7Text(response.sign_config[6] + "金币\n待领取");
                break;
            case 1:
                setDay1Text("已领取\n" + response.sign_config[0] + "金币");
                setDay2Text(response.sign_config[1] + "金币\n待领取");
                setDay3Text(response.sign_config[2] + "金币\n待领取");
                setDay4Text(response.sign_config[3] + "金币\n待领取");
                setDay5Text(response.sign_config[4] + "金币\n待领取");
                setDay6Text(response.sign_config[5] + "金币\n待领取");
                setDay7Text(response.sign_config[6] + "金币\n待领取");
                break;
            case 2:
                setDay1Text("已领取\n" + response.sign_config[0] + "金币");
                setDay2Text("已领取\n" + response.sign_config[1] + "金币");
                setDay3Text(response.sign_config[2] + "金币\n待领取");
                setDay4Text(response.sign_config[3] + "金币\n待领取");
                setDay5Text(response.sign_config[4] + "金币\n待领取");
                setDay6Text(response.sign_config[5] + "金币\n待领取");
                setDay7Text(response.sign_config[6] + "金币\n待领取");
                break;
            case 3:
                setDay1Text("已领取\n" + response.sign_config[0] + "金币");
                setDay2Text("已领取\n" + response.sign_config[1] + "金币");
                setDay3Text("已领取\n" + response.sign_config[2] + "金币");
                setDay4Text(response.sign_config[3] + "金币\n待领取");
                setDay5Text(response.sign_config[4] + "金币\n待领取");
                setDay6Text(response.sign_config[5] + "金币\n待领取");
                setDay7Text(response.sign_config[6] + "金币\n待领取");
                break;
            case 4:
                setDay1Text("已领取\n" + response.sign_config[0] + "金币");
                setDay2Text("已领取\n" + response.sign_config[1] + "金币");
                setDay3Text("已领取\n" + response.sign_config[2] + "金币");
                setDay4Text("已领取\n" + response.sign_config[3] + "金币");
                setDay5Text(response.sign_config[4] + "金币\n待领取");
                setDay6Text(response.sign_config[5] + "金币\n待领取");
                setDay7Text(response.sign_config[6] + "金币\n待领取");
                break;
            case 5:
                setDay1Text("已领取\n" + response.sign_config[0] + "金币");
                setDay2Text("已领取\n" + response.sign_config[1] + "金币");
                setDay3Text("已领取\n" + response.sign_config[2] + "金币");
                setDay4Text("已领取\n" + response.sign_config[3] + "金币");
                setDay5Text("已领取\n" + response.sign_config[4] + "金币");
                setDay6Text(response.sign_config[5] + "金币\n待领取");
                setDay7Text(response.sign_config[6] + "金币\n待领取");
                break;
            case 6:
                setDay1Text("已领取\n" + response.sign_config[0] + "金币");
                setDay2Text("已领取\n" + response.sign_config[1] + "金币");
                setDay3Text("已领取\n" + response.sign_config[2] + "金币");
                setDay4Text("已领取\n" + response.sign_config[3] + "金币");
                setDay5Text("已领取\n" + response.sign_config[4] + "金币");
                setDay6Text("已领取\n" + response.sign_config[5] + "金币");
                setDay7Text(response.sign_config[6] + "金币\n待领取");
                break;
            case 7:
                setDay1Text("已领取\n" + response.sign_config[0] + "金币");
                setDay2Text("已领取\n" + response.sign_config[1] + "金币");
                setDay3Text("已领取\n" + response.sign_config[2] + "金币");
                setDay4Text("已领取\n" + response.sign_config[3] + "金币");
                setDay5Text("已领取\n" + response.sign_config[4] + "金币");
                setDay6Text("已领取\n" + response.sign_config[5] + "金币");
                setDay7Text("已领取\n" + response.sign_config[6] + "金币");
                break;
        }
    }


    private void showMessage(String msg) {
    }

    /**
     * Maps the ad SDK's video type to a readable label, used only to build a showMessage text when
     * a video loads.
     */
    private String rewardTypeName(int rewardType) {
        switch (rewardType) {
            case 0:
                return "普通激励视频，type=" + rewardType;
            case 1:
                return "Playable激励视频，type=" + rewardType;
            case 2:
                return "纯Playable，type=" + rewardType;
            default:
                return "未知类型+type=" + rewardType;
        }
    }

    /**
     * Plays the video only when onADLoad has set gdtAdLoaded for the current load and the ad
     * object exists; otherwise the call does nothing.
     */
    private void showGdtRewardVideo() {
        if (gdtAdLoaded) {
            if (null != gdtRewardAd) {
                gdtRewardAd.showAD();
            }
        }
    }

    /**
     * Plays the loaded video only after its file is cached, then drops the reference. Because of
     * that, a second cached callback for the same load finds null and takes the else branch
     * instead of playing the video again.
     */
    private void showCsjRewardVideo() {
        if (null != csjRewardAd && rewardCached) {
            csjRewardAd.showRewardVideoAd(AppStore.getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            csjRewardAd = null;
        } else {
            showMessage("请先加载广告");
        }
    }

    /**
     * Fetches the sign-in state; handleUserSign applies it to the strip and icon. It is used both
     * in loadData and after every successful claim, so the strip reflects the new day.
     */
    private Completable requestUserSign() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("session_id", request.session_id);
        paramMap.put("time", request.time);

        String sign = Md5Util.getMD5(Md5Util.createLinkString(paramMap) + "&key=" + "YOUR_SIGN_KEY");
        request.sign = sign;
        paramMap.put("sign", request.sign);

        return ApiRequests.requestResponse(request, "index/user/userSign/", paramMap)
                .doOnSuccess(this::handleUserSign)
                .ignoreElement();
    }

    /**
     * Fetches the task groups; handleTaskList puts the type 2 group into items.
     */
    private Completable requestTaskList() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("session_id", request.session_id);
        paramMap.put("time", request.time);

        String sign = Md5Util.getMD5(Md5Util.createLinkString(paramMap) + "&key=" + "YOUR_SIGN_KEY");
        request.sign = sign;
        paramMap.put("sign", request.sign);

        return ApiRequests.requestResponse(request, "dati/task/userTaskList/", paramMap)
                .doOnSuccess(this::handleTaskList)
                .ignoreElement();
    }

    /**
     * Starts a load from the TTAdNative SDK using the code id stored in AppSettings. If the
     * manager is null it returns without loading and without falling back to the other SDK.
     */
    private void loadCsjRewardVideo() {
        TTAdManager ttAdManager = CsjAdManager.getAdManager();
        if (ttAdManager == null) {
            return;
        }
        csjAdNative = ttAdManager.createAdNative(AppStore.getContext());
        csjCodeId = AppSettings.csjAd6Sort1.get();
        useExpressSize = false;
        loadCsjRewardVideoById(csjCodeId, 1);
    }

    /**
     * Acts only when result is "1": it stores the returned point balance, notifies listeners,
     * shows the award dialog and logs the click.
     */
    private void handleActionSign(Response response) {
        if ("1".equals(response.result)) {
            ResponseActionSign responseActionSign = response.getObject(ResponseActionSign.class);
            AppSettings.points.set(responseActionSign.pl_id.user_point);
            // Posted with type 0; this class's own onRefreshEvent reacts only to type 2, so the
            // post does not reload this screen.
            EventBus.getInstance().post(new RefreshEvent(0));
            new AwardDialog(responseActionSign.awardPoint).show();
            requestClickLog().subscribe();
        }
    }

    /**
     * Only a full load (type 0) ends the pull-refresh state and starts the loading overlay's hide
     * timer; a quiet reload (type 1) changes neither.
     */
    private void onLoadFinished(int type) {
        if (0 == type) {
            setRefreshing(false);
            loadingViewModel.createHideTimer().subscribe();
        }
    }

    /**
     * Any other part of the app can post a type 2 RefreshEvent to reload this screen quietly,
     * without the loading overlay.
     */
    private void onRefreshEvent(RefreshEvent event) {
        if (event.type == 2) {
            loadData(1);
        }
    }

    /**
     * Switches the header text between "release to refresh" and "pull to refresh" as the drag
     * passes the threshold.
     */
    private void updatePullText(Boolean releaseToRefresh) {
        pullRefreshViewModel.setText(releaseToRefresh ? getContext().getString(R.string.release_to_refresh) : getContext().getString(R.string.pull_to_refresh));
    }

    /**
     * Only changes the footer text to the loading string; no further data is requested.
     */
    private void onLoadMore() {
        showLoadingMore();
    }

    private void updatePushText(Boolean releaseToLoad) {
        pushLoadMoreViewModel.setText(releaseToLoad ? getContext().getString(R.string.release_to_load) : getContext().getString(R.string.push_to_load));
    }

    private void onRefresh() {
        refreshData();
    }

    /**
     * Applies the sign-in state only when result is "1"; any other result leaves the strip and
     * icon as they were.
     */
    private void handleUserSign(Response response) {
        if ("1".equals(response.result)) {
            ResponseUserSign userSign = response.getObject(ResponseUserSign.class);
            applySignState(userSign);
        }
    }

    /**
     * The data payload is parsed again as a list of ResponseTask, and only groups with type 2 fill
     * the list. Each match clears the list first, so if the server sends two type 2 groups, only
     * the last one stays. A list with no type 2 group leaves the old items in place.
     */
    private void handleTaskList(Response response) {
        if ("1".equals(response.result)) {
            Object data = response.getData();
            Type type = new TypeToken<List<ResponseTask>>() {
            }.getType();
            // The data is turned back into text with toString and parsed by Gson with a TypeToken,
            // because a generic list type cannot be passed as a plain class.
            List<ResponseTask> responseTaskList = new Gson().fromJson(data.toString(), type);
            for (ResponseTask task : responseTaskList) {
                if (task.type == 2) {
                    Logger.d("responseTask.type == 2");
                    fillTaskItems(task.list);
                }
            }
        }
    }

    /**
     * Builds and starts a RewardVideoAD load. Its listener plays the video as soon as it is
     * cached, records the reward, and falls back to loadCsjRewardVideo on the first error.
     */
    private void loadGdtRewardVideo() {
        gdtRewardAd = new RewardVideoAD(AppStore.getActivity(), AppSettings.ylhAd6Sort2.get(), new RewardVideoADListener() {
            @Override
            public void onADClick() {
                Logger.d("onADClick");
            }

            @Override
            public void onADClose() {
                Logger.d("onADClose");
                // The reward is paid only if onReward fired during this showing; the flag is
                // cleared first so a repeated close cannot claim twice.
                if (rewardGranted) {
                    rewardGranted = false;
                    requestActionSign().andThen(requestUserSign()).subscribe();
                }
            }

            @Override
            public void onADExpose() {
                Logger.d("onADExpose");
            }

            @Override
            public void onADLoad() {
                Logger.d("onADLoad");
                gdtAdLoaded = true;
            }

            @Override
            public void onADShow() {
                Logger.d("onADShow");
                AppSettings.isHome.set(false);
            }

            @Override
            public void onError(AdError adError) {
                Logger.d("onError");
                // If this SDK failed first (claimReward set firstLoad to true), it switches to the
                // other SDK once. A failure after that fallback just shows the network toast.
                if (firstLoad) {
                    firstLoad = false;
                    loadCsjRewardVideo();
                } else {
                    ToastUtil.showShort(AppStore.getContext(), "网络不给力，请稍后再试", true);
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Logger.d("onReward");
                rewardGranted = true;
            }

            @Override
            public void onVideoCached() {
                Logger.d("onVideoCached");
                // Cancels the "video loading" toast before the video covers the screen.
                ToastUtil.cancel();
                showGdtRewardVideo();
            }

            @Override
            public void onVideoComplete() {
                Logger.d("onVideoComplete");
            }
        }, true);
        // Cleared before loadAD, so a video from an earlier load cannot be shown until onADLoad
        // fires for this one.
        gdtAdLoaded = false;
        gdtRewardAd.loadAD();
    }

    /**
     * Builds an AdSlot for the given code id, with a fixed 500 by 500 express size when
     * useExpressSize is true, and requests a rewarded video. The listener stores the ad, plays it
     * once cached, and pays the reward on close only for a verified, unskipped view.
     */
    private void loadCsjRewardVideoById(final String codeId, final int widthDp) {
        AdSlot adSlot = null;
        if (useExpressSize) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }
        csjAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("Callback --> onError: " + code + ", " + message);
                showMessage(message);

                // Same one-shot fallback as the other SDK's error handler: the first failure tries
                // loadGdtRewardVideo, and later failures show a toast.
                if (firstLoad) {
                    firstLoad = false;
                    loadGdtRewardVideo();
                } else {
                    ToastUtil.showShort(AppStore.getContext(), "网络不给力，请稍后再试", true);
                }
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                Logger.e("Callback --> onRewardVideoAdLoad");
                showMessage("rewardVideoAd loaded 广告类型：" + rewardTypeName(ad.getRewardVideoAdType()));
                // The ad object has arrived but its video may not be cached yet, so the ad is
                // stored while playback stays blocked until a cached callback sets rewardCached.
                rewardCached = false;
                csjRewardAd = ad;
                csjRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.i("Callback --> rewardVideoAd show");
                        AppSettings.isHome.set(false);
                        showMessage("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.i("Callback --> rewardVideoAd bar click");
                        showMessage("rewardVideoAd bar click");
                    }

                    // Pays out only when onRewardVerify reported success and onSkippedVideo did
                    // not fire. Every other combination clears both flags, so state from this
                    // video cannot carry over to the next one.
                    @Override
                    public void onAdClose() {
                        Logger.i("Callback --> rewardVideoAd close");
                        showMessage("rewardVideoAd close");
                        // a skipped or unverified video earns nothing
                        if (!skippedVideo && rewardGranted) {
                            rewardGranted = false;
                            requestActionSign().andThen(requestUserSign()).subscribe();
                        } else {
                            skippedVideo = false;
                            rewardGranted = false;
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.i("Callback --> rewardVideoAd complete");
                        showMessage("rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.e("Callback --> rewardVideoAd error");
                        showMessage("rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Logger.e("Callback --> " + logString);
                        // Overwrites rather than sets, so a failed verification after an earlier
                        // success still withholds the reward.
                        rewardGranted = rewardVerify;
                        showMessage(logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.e("Callback --> rewardVideoAd has onSkippedVideo");
                        skippedVideo = true;
                    }
                });
                csjRewardAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.i("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // The SDK reports progress many times while downloading; the flag limits
                        // the message to the first report until onIdle resets it.
                        if (!downloading) {
                            downloading = true;
                            showMessage("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.i("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        showMessage("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.i("onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        showMessage("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.i("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        showMessage("下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.i("onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        showMessage("安装完成，点击下载区域打开");
                    }
                });
            }

            // Both cached overloads set the flag and try to play. showCsjRewardVideo clears
            // csjRewardAd after playing, so if both fire, only the first one starts the video.
            @Override
            public void onRewardVideoCached() {
                Logger.e("Callback --> onRewardVideoCached");
                rewardCached = true;
                showMessage("Callback --> rewardVideoAd video cached");
                ToastUtil.cancel();
                showCsjRewardVideo();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Logger.e("Callback --> onRewardVideoCached");
                rewardCached = true;
                showMessage("Callback --> rewardVideoAd video cached");
                ToastUtil.cancel();
                showCsjRewardVideo();
            }
        });
    }

    public EmptyViewModel getEmptyViewModel() {
        return emptyViewModel;
    }

    public View getHeaderView() {

        return headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Publishes the header to the binding layout. The constructor calls this with the inflated
     * pull-refresh view; setFooterView does the same for the footer.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyPropertyChanged(42);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyPropertyChanged(43);
    }

    public LoadingViewModel getLoadingViewModel() {
        return loadingViewModel;
    }

    public int getCanSign() {
        return canSign;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Cleared by onLoadFinished after a full load, which ends the pull-refresh animation bound to
     * this property.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(69);
    }

    public String getDay1Text() {
        return day1Text;
    }

    public String getDay2Text() {
        return day2Text;
    }

    public String getDay3Text() {
        return day3Text;
    }

    public String getDay4Text() {
        return day4Text;
    }

    public int getTogetherDay() {
        return togetherDay;
    }

    public void setTogetherDay(int togetherDay) {
        this.togetherDay = togetherDay;
        notifyPropertyChanged(98);
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
        notifyPropertyChanged(99);
    }

    public String getDay5Text() {
        return day5Text;
    }

    public String getDay6Text() {
        return day6Text;
    }

    public String getDay7Text() {
        return day7Text;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Stops the pending load chain, releases the empty view model and removes the RefreshEvent
     * subscription, so later events no longer call back into a cleared model.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        emptyViewModel.release();
        EventBus.getInstance().unregister(this);
    }


    /**
     * 页面加载数据
     */
    public void loadData(int type) {
        // Type 0 is a visible load: it shows the loading overlay and hides the empty view. Type 1,
        // used for event-driven reloads, skips both. onLoadFinished checks the same type when the
        // chain completes.
        if (0 == type) {
            loadingViewModel.setLoading(true);
            emptyViewModel.setVisible(false);
            loadingViewModel.showLoading();
        }

        // The task list is requested only after the sign-in request completes, and the completion
        // runs on the main thread because onLoadFinished touches bound UI state.
        disposable = requestUserSign()
                .andThen(requestTaskList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onLoadFinished(type));
    }

    public void showLoadingMore() {
        pushLoadMoreViewModel.setText(getContext().getString(R.string.loading));
    }

    /**
     * 下拉刷新
     */
    public void refreshData() {
        // Shows the refreshing text, then does a full type 0 load; onLoadFinished later clears the
        // refreshing flag.
        pullRefreshViewModel.setText(getContext().getString(R.string.refreshing));
        emptyViewModel.setVisible(false);
        loadData(0);
    }

    /**
     * The icon is updated together with the flag, so the layout always shows the icon that matches
     * canSign.
     */
    public void setCanSign(int canSign) {
        this.canSign = canSign;
        if (canSign == 1) {
            setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_lingqu));

        } else {
            setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_yilingqu));
        }
        notifyPropertyChanged(10);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        notifyPropertyChanged(81);
    }

    public void setDay1Text(String day1Text) {
        this.day1Text = day1Text;
        notifyPropertyChanged(15);
    }

    public void setDay2Text(String day2Text) {
        this.day2Text = day2Text;
        notifyPropertyChanged(16);
    }

    public void setDay3Text(String day3Text) {
        this.day3Text = day3Text;
        notifyPropertyChanged(17);
    }

    public void setDay4Text(String day4Text) {
        this.day4Text = day4Text;
        notifyPropertyChanged(18);
    }

    public void setDay5Text(String day5Text) {
        this.day5Text = day5Text;
        notifyPropertyChanged(19);
    }

    public void setDay6Text(String day6Text) {
        this.day6Text = day6Text;
        notifyPropertyChanged(20);
    }

    public void setDay7Text(String day7Text) {
        this.day7Text = day7Text;
        notifyPropertyChanged(21);
    }

    /**
     * Does nothing unless canSign is 1. When AppSettings.bizhi is 0, the reward is paid only after
     * a rewarded video, possibly after a hint dialog; otherwise the claim request is sent at once.
     */
    public void claimReward() {

        if (canSign == 1) {
            if (AppSettings.bizhi.get() == 0) {
                // While isShipingHint is 0, the hint dialog is shown and both of its buttons call
                // claimReward again when dismissed. When isShipingHint is 1, it is reset to 0 and
                // the video load goes ahead.
                if (AppSettings.isShipingHint.get() == 0) {
                    new ShipingHintDialog()
                            .withOnCancel(Completable.complete().doOnComplete(this::claimReward))
                            .withOnConfirm(Completable.complete().doOnComplete(this::claimReward))
                            .show();
                    return;
                } else if (AppSettings.isShipingHint.get() == 1) {
                    AppSettings.isShipingHint.set(0);
                }

                // Re-arms the one-shot fallback, so this claim may try the second SDK once if the
                // first one fails.
                firstLoad = true;
                ToastUtil.showLong(AppStore.getContext(), "视频加载中", true);
                // kp chooses the first SDK to try: 1 starts with loadCsjRewardVideo and 2 with
                // loadGdtRewardVideo. Any other value starts no video, although the loading toast
                // has already been shown.
                if (AppSettings.kp.get() == 1) {
                    loadCsjRewardVideo();
                } else if (AppSettings.kp.get() == 2) {
                    loadGdtRewardVideo();
                }

                return;
            }

            // Claims without a video, then refreshes the sign-in state so the strip and icon show
            // the new day.
            requestActionSign().andThen(requestUserSign()).subscribe();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
    }
}
