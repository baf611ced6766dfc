/*
 * Drives a screen where watching a rewarded video grants water, and which also shows a feed ad in
 * binding.adContainer. Ads come from two SDKs: the TT classes from com.bytedance openadsdk and the
 * GDT classes from com.qq.e. When one SDK fails, the other is tried once, using the canRetry flag
 * for videos and feedCanRetry for the feed. A reward is granted from the close callback only if
 * the reward callbacks set the flags first. The grant runs viewModel.actionWater, then
 * loadUserWater, then the signed click-log request. onCreate must create viewModel before any of
 * this, and onDestroy releases the view model and any ad views still held.
 */
package neso.appstore.water;

import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.rywl.ttdtjs.R;

import debug.log.Logger;
import io.reactivex.Completable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseActivity;
import neso.appstore.ad.csj.CsjAdManager;
import neso.appstore.binding.ActivityWaterBinding;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.Request;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;

public class WaterActivity extends BaseActivity {
    private ActivityWaterBinding binding;

    private ViewGroup nativeContainer;

    private TTAdNative adNative;

    private TTNativeExpressAd expressAd;

    private FrameLayout expressContainer;

    private NativeExpressAD gdtNativeExpressAd;

    private NativeExpressADView gdtNativeExpressView;

    private RewardVideoAD gdtRewardVideoAd;

    private TTRewardVideoAd rewardVideoAd;

    private String rewardCodeId;

    /**
     * Reset to true on every video-button press so each press gets exactly one cross-SDK fallback.
     * A TT failure switches to GDT, and a GDT failure then finds it false and shows the network
     * toast instead of looping.
     */
    private boolean canRetry = true;

    private boolean feedCanRetry = true;  //信息流第一次加载失败时改用另一家广告

    private boolean isExpress = false;

    /**
     * Limits the "downloading" log to once per download; onIdle clears it so a later download logs
     * again.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Set by GDT onADLoad and cleared just before each loadAD. showGdtRewardVideo checks it so the
     * video is only shown after the ad itself has loaded.
     */
    private boolean gdtRewardVideoLoaded;

    /**
     * Cleared when a new TT ad object arrives and set once its video is cached; showTtRewardVideo
     * refuses to show until it is true.
     */
    private boolean ttRewardVideoLoaded = false;

    /**
     * Set by onSkippedVideo and cleared on every TT close, so one skip only blocks the reward for
     * the video in which it happened.
     */
    private boolean videoSkipped = false;

    /**
     * Set by onRewardVerify and checked together with videoSkipped in onAdClose. It is cleared
     * both when a new ad loads and on close, so a verification never carries over to the next
     * video.
     */
    private boolean ttRewardVerified = false;

    // Reports the finished video to the server with a signed click log request
    private Completable buildClickLogRequest() {
        Request request = new RequestGetUserDatiInfo();

        Map<String, String> parameters = new HashMap<>();
        parameters.put("session_id", AppSettings.sessionId.get());
        parameters.put("is_new", String.valueOf(AppSettings.isNew.get()));
        parameters.put("time", request.time);
        parameters.put("type", String.valueOf(7));
        // The map value is evaluated before put stores it, so the signature covers only
        // session_id, is_new, time and type, not sign itself; the same value is also written to
        // request.sign.
        parameters.put("sign", request.sign = Md5Util.getMD5(Md5Util.createLinkString(parameters) + "&key=YOUR_SIGN_KEY"));

        // ignoreElement drops the response body, so callers only see completion or error.
        return ApiRequests
                .requestResponse(request, "index/api/clickLog/", parameters)
                .ignoreElement();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onVideoButtonClick(View view) {
        // A new user action gets a fresh fallback allowance even if the previous attempt used it
        // up.
        canRetry = true;
        ToastUtil.showLong(AppStore.getContext(), "视频加载中", true);

        // Only kp values 1 and 2 start a load; any other value shows the loading toast and does
        // nothing else.
        if (AppSettings.kp.get() == 1) {
            loadTtRewardVideo();
        } else if (AppSettings.kp.get() == 2) {
            loadGdtRewardVideo();
        }
    }

    private void loadTtFeedAd() {
        expressContainer = binding.adContainer;

        TTAdManager manager = CsjAdManager.getAdManager();
        // Without an ad manager the feed is silently skipped, and no fallback to the GDT feed
        // happens on this path.
        if(manager == null){
            return;
        }

        // A new TTAdNative is created for each load, and loadTtRewardVideo also replaces this
        // shared field.
        adNative = manager.createAdNative(AppStore.getContext());
        loadTtNativeExpressAd(AppSettings.csjAd3Sort1.get());

    }

    private void loadGdtRewardVideo() {
        // The listener is tied to the activity that is current when the load starts; the final
        // true argument is passed to the SDK constructor as is.
        gdtRewardVideoAd = new RewardVideoAD(AppStore.getCurrentActivity(), AppSettings.ylhAd6Sort2.get(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.d("onADLoad");

                gdtRewardVideoLoaded = true;
            }

            @Override
            public void onVideoCached() {
                Logger.d("onVideoCached");

                ToastUtil.cancel();
                // Shows the video once it is cached, but only if onADLoad already set
                // gdtRewardVideoLoaded; otherwise nothing is shown.
                showGdtRewardVideo();
            }

            @Override
            public void onADShow() {
                Logger.d("onADShow");
                AppSettings.isHome.set(false);
            }

            @Override
            public void onADExpose() {
                Logger.d("onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Logger.d("onReward");

                // Only records the reward; the grant waits for onADClose so it happens after the
                // user leaves the video.
                rewardEarned = true;
            }

            @Override
            public void onADClick() {
                Logger.d("onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.d("onVideoComplete");
            }

            @Override
            public void onADClose() {
                Logger.d("onADClose");

                if (rewardEarned) {
                    // Cleared before the chain starts so a second close callback cannot grant
                    // water twice for one reward.
                    rewardEarned = false;

                    // Steps run in sequence: water is added, the user's water is reloaded, then
                    // the click log is sent. An error in one step stops the steps after it.
                    viewModel.actionWater()
                            .andThen(viewModel.loadUserWater())
                            .andThen(buildClickLogRequest())
                            .subscribe();
                }
            }

            @Override
            public void onError(AdError adError) {
                Logger.d("onError");

                // Arriving here from a TT failure, canRetry is already false, so this branch shows
                // the toast rather than returning to TT.
                if(canRetry) {
                    canRetry = false;
                    loadTtRewardVideo();
                } else {
                    ToastUtil.showShort(AppStore.getContext(), "网络不给力，请稍后再试", true);
                }
            }
        }, true);
        // Cleared after construction and before loadAD, so a flag left over from an earlier ad
        // cannot let showGdtRewardVideo run before the new onADLoad.
        gdtRewardVideoLoaded = false;
        gdtRewardVideoAd.loadAD();
    }

    private void loadTtRewardVideo() {
        TTAdManager manager = CsjAdManager.getAdManager();
        // Returning here leaves the long "loading" toast up and attempts no GDT fallback.
        if (manager == null) {
            return;
        }

        adNative = manager.createAdNative(AppStore.getContext());

        rewardCodeId = AppSettings.csjAd6Sort1.get();
        // Fixing isExpress to false makes requestRewardVideo build the plain slot without an
        // accepted size.
        isExpress = false;
        requestRewardVideo(rewardCodeId, 1);
    }

    private void showGdtRewardVideo() {
        if (gdtRewardVideoLoaded && gdtRewardVideoAd != null) {
            gdtRewardVideoAd.showAD();
        }
    }

    private void requestRewardVideo(String codeId, int orientation) {
        final AdSlot adSlot;
        // Express slots also declare an accepted view size of 500 by 500, while plain slots carry
        // only the code id.
        if (isExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("Callback --> onError: " + code + ", " + message);

                logMessage(message);
                // Mirror of the GDT onError: the first failure after a button press moves to GDT,
                // and the second gives the toast.
                if(canRetry) {
                    canRetry = false;
                    loadGdtRewardVideo();
                } else {
                    ToastUtil.showShort(AppStore.getContext(), "网络不给力，请稍后再试", true);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.e("Callback --> onRewardVideoAdLoad");

                logMessage("rewardVideoAd loaded 广告类型：" + rewardTypeText(ad.getRewardVideoAdType()));
                // Both flags are cleared before the new ad's listener is attached, so state from a
                // previous video cannot unlock this one.
                ttRewardVideoLoaded = false;
                ttRewardVerified = false;
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.i("Callback --> rewardVideoAd show");

                        logMessage("rewardVideoAd show");
                        AppSettings.isHome.set(false);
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

                        // A skipped or unverified video earns no water
                        if (!videoSkipped && ttRewardVerified) {
                            viewModel.actionWater()
                                    .andThen(viewModel.loadUserWater())
                                    .andThen(buildClickLogRequest())
                                    .subscribe();
                        }
                        // Reset unconditionally on close, whether or not water was granted.
                        videoSkipped = false;
                        ttRewardVerified = false;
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

                        if (rewardVerify) {
                            // A false verification never clears the flag; only close and a new
                            // load do.
                            ttRewardVerified = true;
                        }

                        logMessage(logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.e("Callback --> rewardVideoAd has onSkippedVideo");
                        // The skip is remembered until onAdClose, which then withholds the reward.
                        videoSkipped = true;

                        logMessage("rewardVideoAd has onSkippedVideo");
                    }
                });

                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.i("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // onDownloadActive fires repeatedly while bytes arrive; the flag turns
                        // that into a single log line.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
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

                // The SDK may call either cached overload; both set the flag and try to show.
                ttRewardVideoLoaded = true;
                logMessage("Callback --> rewardVideoAd video cached");

                ToastUtil.cancel();
                // If both overloads fire, the first one shows the ad and nulls rewardVideoAd, so
                // the second call falls into the "load first" log branch instead of showing it
                // twice.
                showTtRewardVideo();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Logger.e("Callback --> onRewardVideoCached");

                ttRewardVideoLoaded = true;
                logMessage("Callback --> rewardVideoAd video cached");

                ToastUtil.cancel();
                showTtRewardVideo();
            }
        });
    }

    /**
     * Shared by the GDT reward listener only: onReward sets it and onADClose consumes it. The TT
     * path uses ttRewardVerified and videoSkipped instead.
     */
    private boolean rewardEarned = false;

    private void showTtRewardVideo() {
        // Both conditions are required: an ad object from onRewardVideoAdLoad and a cached video
        // from onRewardVideoCached.
        if (rewardVideoAd != null && ttRewardVideoLoaded) {
            rewardVideoAd.showRewardVideoAd(AppStore.getCurrentActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Dropping the reference makes each loaded ad showable only once, and a new button
            // press must load a fresh one.
            rewardVideoAd = null;
        } else {
            logMessage("请先加载广告");
        }
    }

    /**
     * Builds a label for the load log only. Types 0, 1 and 2 get named labels and anything else
     * gets the unknown label with the number appended, e.g. type 5 gives the default branch.
     */
    private String rewardTypeText(int type) {
        String rewardTypeText = "";

        switch (type) {
            case 0:
                rewardTypeText = "普通激励视频，type=" + type;
                break;
            case 1:
                rewardTypeText = "Playable激励视频，type=" + type;
                break;
            case 2:
                rewardTypeText = "纯Playable，type=" + type;
                break;
            default:
                rewardTypeText = "未知类型+type=" + type;
                break;
        }
        return rewardTypeText;

    }

    private void loadTtNativeExpressAd(String codeId) {
        Point point = new Point();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(point);
        Logger.d("screenSize.x:" + point.x);

        // Only the metrics are used for the request; the Point and the height are just logged.
        DisplayMetrics metrics = new DisplayMetrics();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels; //像素
        int heightPixels = metrics.heightPixels; //像素
        float density = metrics.density;
        Logger.d("screenSize.x:" + (int) (widthPixels / density));
        Logger.d("screenSize.x:" + (int) (heightPixels / density));

        // The width is given in dp as pixels divided by density, e.g. 1080 px at density 3.0 gives
        // 360. Height 0 lets the template choose its own height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setExpressViewAcceptedSize((int) (widthPixels / density), 0)//期望模板广告view的size,单位dp
                .setAdCount(1) //请求广告数量为1
                .build();

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                logMessage(s);
                // feedCanRetry is never reset, so each activity instance falls back between feed
                // SDKs at most once. The destroyed check stops a late error from starting a load
                // for a closed screen.
                if (feedCanRetry && !isDestroyed()) {
                    feedCanRetry = false;
                    loadGdtNativeExpressAd();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result ends the feed attempt without any fallback.
                if (ads == null || ads.isEmpty()) {
                    logMessage("on FeedAdLoaded: ad is null!");
                    return;
                }
                // A result that arrives after the activity is destroyed is destroyed at once
                // instead of being kept in expressAd.
                if (isDestroyed()) {
                    ads.get(0).destroy();
                    return;
                }

                expressAd = ads.get(0);
                bindExpressAd(expressAd);
                // Rendering is asynchronous; the view is only added to the container in
                // onRenderSuccess from bindExpressAd.
                expressAd.render();
            }
        });
    }

    private void loadGdtNativeExpressAd() {
        nativeContainer = binding.adContainer;

        // The ad size comes from buildAdSize, so this feed also spans the screen width in dp with
        // automatic height.
        gdtNativeExpressAd = new NativeExpressAD(AppStore.getContext(), buildAdSize(), AppSettings.ylhAd3Sort2.get(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Logger.d(String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));

                // Shares feedCanRetry with the TT feed, so a GDT failure falls back to TT only if
                // TT has not already failed over to here.
                if (feedCanRetry && !isDestroyed()) {
                    feedCanRetry = false;
                    loadTtFeedAd();
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Logger.d("onADLoaded: " + adList.size());
                // Same late-result guard as the TT feed: the first view is destroyed so it does
                // not outlive the screen.
                if (isDestroyed()) {
                    adList.get(0).destroy();
                    return;
                }

                // A previously shown view is destroyed before it is replaced, so at most one GDT
                // feed view is held and later destroyed in onDestroy.
                if (gdtNativeExpressView != null) {
                    gdtNativeExpressView.destroy();
                }

                // The container may have been set to GONE by an earlier onADClosed, so it is made
                // visible again before the new view is added.
                if (nativeContainer.getVisibility() != View.VISIBLE) {
                    nativeContainer.setVisibility(View.VISIBLE);
                }

                if (nativeContainer.getChildCount() > 0) {
                    nativeContainer.removeAllViews();
                }

                gdtNativeExpressView = adList.get(0);
                Logger.d("onADLoaded, video info: " + describeVideoAd(gdtNativeExpressView));

                nativeContainer.addView(gdtNativeExpressView);
                gdtNativeExpressView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Logger.d("onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Logger.d("onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Logger.d("onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Logger.d("onADClicked" + adView.ext.get("clickUrl"));
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Logger.d("onADClosed");

                // Closing hides the container as well as emptying it; the next onADLoaded makes it
                // visible again.
                if (nativeContainer != null && nativeContainer.getChildCount() > 0) {
                    nativeContainer.removeAllViews();
                    nativeContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Logger.d("onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Logger.d("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Logger.d("onADCloseOverlay");
            }
        });
        gdtNativeExpressAd.loadAD(1);
    }

    private String describeVideoAd(NativeExpressADView adView) {
        // Returns null when the view has no bound data, which the caller logs as the text "null".
        AdData adData = adView.getBoundData();
        if (adData == null) {
            return null;
        }

        String title = adData.getTitle();
        String desc = adData.getDesc();
        int patternType = adData.getAdPatternType();

        Logger.i("eCPMLevel = " + adData.getECPMLevel() + ", ECPM: " + adData.getECPM() + ", videoDuration = " + adData.getVideoDuration());
        return "title:" + title + ","
                + "desc:" + desc + ","
                + "patternType:" + patternType;
    }

    private ADSize buildAdSize() {
        Point point = new Point();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(point);
        Logger.d("screenSize.x:" + point.x);

        DisplayMetrics metrics = new DisplayMetrics();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels; //像素
        int heightPixels = metrics.heightPixels; //像素
        float density = metrics.density;
        Logger.d("screenSize.x:" + (int) (widthPixels / density));
        Logger.d("screenSize.x:" + (int) (heightPixels / density));

        // Width in dp as in loadTtNativeExpressAd; height is left to the SDK through AUTO_HEIGHT.
        return new ADSize((int) (widthPixels / density), ADSize.AUTO_HEIGHT);
    }

    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                logMessage("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                logMessage("广告展示");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                logMessage(message + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                logMessage("渲染成功");
                // The container is emptied before adding, so a re-render never stacks two ad
                // views.
                expressContainer.setVisibility(View.VISIBLE);
                expressContainer.removeAllViews();
                expressContainer.addView(view);
            }
        });

        // The false argument is not used by setDislikeListener.
        setDislikeListener(ad, false);

        // Only ads whose interaction type is download get a download listener; every other type
        // stops here with just the interaction and dislike callbacks.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                logMessage("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                logMessage("下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                logMessage("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                logMessage("下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                logMessage("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                logMessage("安装完成，点击图片打开");
            }
        });
    }

    private void setDislikeListener(TTNativeExpressAd ad, boolean customActivity) {
        ad.setDislikeCallback(AppStore.getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onCancel() {
                logMessage("点击取消 ");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                logMessage("点击 " + value);

                // Choosing a dislike reason removes the ad view from the container but leaves the
                // container visible.
                expressContainer.removeAllViews();
                if (enforce) {
                    logMessage("NativeExpressActivity 模版信息流 sdk强制移除View ");
                }
            }
        });
    }

    /**
     * Despite the "showToast" prefix, messages only go to the debug log and nothing appears on
     * screen.
     */
    private void logMessage(String msg) {
        Logger.d("showToast:" + msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_water);
        binding.back.setOnClickListener(this::onBackClick);

        // Must be created before any ad callback can fire, because the reward handlers and
        // onDestroy dereference viewModel.
        viewModel = new ActivityWaterViewModel(binding);

        AppSettings.isHome.set(false);

        // When bizhi is not 0, neither the feed ad nor the video button is set up, and the button
        // has no listener.
        if (AppSettings.bizhi.get() == 0) {
            if (AppSettings.kp.get() == 1) {
                // Unlike the video button, the feed treats every kp value other than 1 as GDT.
                loadTtFeedAd();
            } else {
                loadGdtNativeExpressAd();
            }
        }

        if (AppSettings.bizhi.get() == 0) {
            binding.watchVideo.setOnClickListener(this::onVideoButtonClick);
        }
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Released first; the ad views below are destroyed afterwards so their SDK resources are
        // freed with the screen.
        viewModel.release();

        if (expressAd != null) {
            expressAd.destroy();
        }

        if (gdtNativeExpressView != null) {
            gdtNativeExpressView.destroy();
        }
    }

    /**
     * Assigned in onCreate and used by both SDKs' close handlers to run the water chain.
     */
    private ActivityWaterViewModel viewModel;
}
