/*
 * Drives a screen with three actions: a button that plays a rewarded video and then credits coins,
 * an exchange button that trades for coins, and a button that opens a watering screen through the
 * view model. It can also show a banner. Two ad SDKs are used, csj and gdt, and AppSettings.kp
 * picks which one serves both the banner and the first video attempt (1 for csj, 2 for gdt). A
 * video load that fails the first time switches once to the other SDK, guarded by firstAttempt.
 * When a video closes with a reward earned, three server calls run in order: credit coins, log the
 * click, then reload the active task list.
 */
package neso.appstore.main;

import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.rywl.ttdtjs.R;

import debug.log.Logger;
import io.reactivex.Completable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseFragment;
import neso.appstore.ad.csj.CsjAdManager;
import neso.appstore.binding.FreeFragmentBinding;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.Request;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.ResponseTaskAward;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;

public class FreeFragment extends BaseFragment {
    private FreeFragmentBinding binding;
    private FreeViewModel viewModel;

    /**
     * True after the first onVisible, and from then on each onVisible reloads the task list. The
     * video cached callbacks clear it just before showing, so the first onVisible after a video
     * only re-arms the flag, and the reward chain does the reload instead.
     */
    private boolean hasResumed = false;
    /**
     * Allows one switch to the other SDK per tap. onVideoClick sets it back to true, and the first
     * onError from either SDK clears it before switching.
     */
    private boolean firstAttempt = true;
    /**
     * Chooses the AdSlot form in loadCsjRewardVideoAd; loadCsjRewardVideo sets it to false before
     * every request.
     */
    private boolean useExpressSize = false;

    /**
     * Created from the csj manager by both initCsjBanner and loadCsjRewardVideo, so the banner and
     * the video use whichever instance was made last.
     */
    private TTAdNative csjAdNative;
    /**
     * Set in onRewardVideoAdLoad and set to null by showCsjRewardVideo after showing, so one
     * loaded ad is shown at most once.
     */
    private TTRewardVideoAd csjRewardVideoAd;
    private String rewardSlotId;

    /**
     * Replaced by a new instance on every gdt video load; its listener reads and writes
     * rewardPending, gdtRewardReady and firstAttempt.
     */
    private RewardVideoAD gdtRewardVideoAd;

    /**
     * Holds the first ad of a csj banner response so onDestroyView can destroy it.
     */
    private TTNativeExpressAd csjBannerAd;

    /**
     * Taken from the binding in createGdtBanner; the gdt banner view below is replaced and
     * destroyed each time a new one is created.
     */
    ViewGroup bannerContainer;
    UnifiedBannerView gdtBannerView;

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (hasResumed) {
            viewModel.loadActiveTaskList().subscribe();
        } else {
            hasResumed = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. The view model needs the binding, so it is
        // built after inflation and then set back on it, and executePendingBindings applies that
        // variable at once, before the view changes below.
        binding = FreeFragmentBinding.inflate(inflater, container, false);

        viewModel = new FreeViewModel(binding);
        binding.setViewModel(viewModel);

        binding.executePendingBindings();

        // The video button starts hidden with this background, and nothing in this class changes
        // its visibility again.
        binding.videoButton.setBackgroundResource(R.drawable.bx);
        binding.videoButton.setVisibility(View.INVISIBLE);
        // The same asset typeface is loaded on every view creation and applied to both title
        // texts.
        Typeface typeface = Typeface.createFromAsset(AppStore.getContext().getAssets(), "YouSheBiaoTiHei.ttf");
        binding.titleText.setTypeface(typeface);
        binding.subtitleText.setTypeface(typeface);
        // Only when bizhi is 0 does the video button get a click handler and a banner get
        // requested. For any other value the button has no listener and no banner is loaded. For
        // the banner, kp 1 means csj, 2 means gdt, and any other value means no banner.
        if (AppSettings.bizhi.get() == 0) {
            binding.videoButton.setOnClickListener(this::onVideoClick);

            if (AppSettings.kp.get() == 1) {
                initCsjBanner();
            } else if (AppSettings.kp.get() == 2) {
                loadGdtBanner();
            }
        }
        // The exchange and water buttons are wired whatever bizhi holds.
        binding.exchangeButton.setOnClickListener(this::onExchangeClick);
        binding.waterButton.setOnClickListener(this::onWaterClick);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view model and destroys whichever banner objects exist.
        viewModel.release();
        if (csjBannerAd != null) {
            csjBannerAd.destroy();
        }
        if (gdtBannerView != null) {
            gdtBannerView.destroy();
        }
    }

    /**
     * Resets firstAttempt so each tap gets one fallback, then shows a long loading toast that the
     * cached callbacks cancel just before the video plays. Next it starts the load with the SDK
     * chosen by kp; for a kp other than 1 or 2, only the toast appears.
     */
    private void onVideoClick(View view) {
        //每次点击重置重试标记
        firstAttempt = true;

        ToastUtil.showLong(AppStore.getContext(), "视频加载中", true);
        if (AppSettings.kp.get() == 1) {
            loadCsjRewardVideo();
        } else if (AppSettings.kp.get() == 2) {
            loadGdtRewardVideo();
        }
    }

    private void onExchangeClick(View view) {
        //请求免费领金币接口
        requestExchangeActive().andThen(viewModel.loadActiveTaskList()).subscribe();
    }

    private void onWaterClick(View view){
        // Delegates to the view model; no ad or network work happens here.
        viewModel.startWaterActivity();
    }

    /**
     * 加载广点通激励视频，首次失败时转为穿山甲
     */
    private void loadGdtRewardVideo() {
        // Builds a new gdt reward video on the top activity with slot ylhAd6Sort2. onADLoad marks
        // it ready and onVideoCached shows it, so the video plays as soon as its material is
        // cached, with no further tap.
        gdtRewardVideoAd = new RewardVideoAD(AppStore.getTopActivity(), AppSettings.ylhAd6Sort2.get(),
                new RewardVideoADListener() {

                    @Override
                    public void onADLoad() {
                        Logger.d("onADLoad");
                        // Marks the current instance as showable; showGdtRewardVideo does nothing
                        // until this has run.
                        gdtRewardReady = true;
                    }

                    @Override
                    public void onVideoCached() {
                        Logger.d("onVideoCached");
                        ToastUtil.cancel();
                        //视频素材缓存完成后直接展示
                        hasResumed = false;
                        showGdtRewardVideo();
                    }

                    @Override
                    public void onADShow() {
                        Logger.d("onADShow");
                        // Both SDKs clear AppSettings.isHome when a video starts showing.
                        AppSettings.isHome.set(false);
                    }

                    @Override
                    public void onADExpose() {
                        // 广告曝光
                        Logger.d("onADExpose");
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        Logger.d("onReward");
                        // gdt grants the reward here with no skip check; crediting waits until
                        // onADClose.
                        rewardPending = true;
                    }

                    @Override
                    public void onADClick() {
                        // 广告被点击
                        Logger.d("onADClick");
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.d("onVideoComplete");
                    }

                    @Override
                    public void onADClose() {
                        Logger.d("onADClose");
                        // 获得奖励后关闭时领取金币并刷新列表
                        if (rewardPending) {
                            rewardPending = false;
                            requestRewardVideoPoints()
                                    .andThen(buildClickLogRequest())
                                    .andThen(viewModel.loadActiveTaskList())
                                    .subscribe();
                        }
                    }

                    @Override
                    public void onError(AdError adError) {
                        Logger.d("onError");
                        // Trace with kp=2: a tap sets firstAttempt to true, gdt onError clears it
                        // and loads csj, and if csj also fails, its onError sees false and shows
                        // the network toast. A gdt failure that follows a csj fallback likewise
                        // only shows the toast.
                        if (firstAttempt) {
                            firstAttempt = false;
                            loadCsjRewardVideo();
                        } else {
                            ToastUtil.showShort(AppStore.getContext(), "网络不给力，请稍后再试", true);
                        }
                    }
                }, true);
        // Cleared before loadAD so a ready flag left over from the previous instance cannot let
        // showGdtRewardVideo show the new one early.
        gdtRewardReady = false;
        gdtRewardVideoAd.loadAD();
    }

    /**
     * 加载穿山甲激励视频广告，首次失败时转为广点通
     */
    private void loadCsjRewardVideo() {
        // Returns silently when the csj manager is null, so in that case no fallback and no toast
        // follow. Otherwise it makes a fresh TTAdNative, reads slot csjAd6Sort1 and requests with
        // orientation 1.
        TTAdManager manager = CsjAdManager.getAdManager();
        if (manager == null) {
            return;
        }
        csjAdNative = manager.createAdNative(AppStore.getContext());
        rewardSlotId = AppSettings.csjAd6Sort1.get();
        useExpressSize = false;
        loadCsjRewardVideoAd(rewardSlotId, 1);
    }

    /**
     * 加载广点通banner
     */
    private void loadGdtBanner() {
        // createGdtBanner already adds the view to the container, so only the load remains here.
        createGdtBanner().loadAD();
    }

    /**
     * 创建广点通banner
     */
    private UnifiedBannerView createGdtBanner() {
        // Any earlier gdt banner is removed from the container and destroyed before the new one
        // replaces it, so at most one gdt banner sits in the container.
        bannerContainer = binding.bannerContainer;
        //容器是否已经有广告
        if (null != gdtBannerView) {
            //移除banner
            bannerContainer.removeView(gdtBannerView);
            //销毁释放资源
            gdtBannerView.destroy();
        }
        // Uses the fragment's activity and slot ylhAd8Sort2. Only onNoAD, which logs, and
        // onADClosed, which removes and destroys the view, do any work.
        gdtBannerView = new UnifiedBannerView(getActivity(), AppSettings.ylhAd8Sort2.get(), new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Logger.e("onNoAD" + error.getErrorMsg());
            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                //移除banner
                bannerContainer.removeView(gdtBannerView);
                //销毁释放资源
                gdtBannerView.destroy();
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });

        // The view is added with its computed size before the load starts, so the container holds
        // the banner view even if no ad arrives.
        FrameLayout.LayoutParams params = buildBannerLayoutParams();
        bannerContainer.addView(gdtBannerView, params);
        return gdtBannerView;
    }

    /**
     * Builds the slot from codeId alone unless useExpressSize is set, in which case an accepted
     * size of 500 by 500 is added. onRewardVideoAdLoad stores the ad and wires its listeners, and
     * either cached callback then shows it.
     */
    private void loadCsjRewardVideoAd(String codeId, int orientation) {
        AdSlot adSlot;
        if (useExpressSize) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告需要设置期望大小
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }

        //step5:请求广告
        csjAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("Callback --> onError: " + code + ", " + String.valueOf(message));
                showStatus(message);
                // Mirrors the gdt fallback: the first csj failure after a tap loads gdt, and any
                // later failure only shows the toast.
                if (firstAttempt) {
                    firstAttempt = false;
                    loadGdtRewardVideo();
                } else {
                    ToastUtil.showShort(AppStore.getContext(), "网络不给力，请稍后再试", true);
                }
            }

            @Override
            public void onRewardVideoCached() {
                Logger.e("Callback --> onRewardVideoCached");
                // Two overloads of the cached callback exist and both show the ad.
                // showCsjRewardVideo sets csjRewardVideoAd to null after showing, so if both fire,
                // the second finds no ad and returns early.
                csjRewardVideoCached = true;
                showStatus("Callback --> rewardVideoAd video cached");
                ToastUtil.cancel();
                hasResumed = false;
                showCsjRewardVideo();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.e("Callback --> onRewardVideoAdLoad");

                showStatus("rewardVideoAd loaded 广告类型：" + rewardTypeName(ad.getRewardVideoAdType()));
                // Reset on every load so the cached check in showCsjRewardVideo refers to this ad,
                // not an earlier one.
                csjRewardVideoCached = false;
                csjRewardVideoAd = ad;
                csjRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.i("Callback --> rewardVideoAd show");
                        AppSettings.isHome.set(false);
                        showStatus("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.i("Callback --> rewardVideoAd bar click");
                        showStatus("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.i("Callback --> rewardVideoAd close");
                        showStatus("rewardVideoAd close");
                        // a skipped or unverified video earns nothing
                        if (!videoSkipped && rewardPending) {
                            rewardPending = false;
                            requestRewardVideoPoints()
                                    .andThen(buildClickLogRequest())
                                    .andThen(viewModel.loadActiveTaskList())
                                    .subscribe();
                        } else {
                            videoSkipped = false;
                            rewardPending = false;
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.i("Callback --> rewardVideoAd complete");
                        showStatus("rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.e("Callback --> rewardVideoAd error");
                        showStatus("rewardVideoAd error");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.e("Callback --> rewardVideoAd has onSkippedVideo");
                        videoSkipped = true;
                        showStatus("rewardVideoAd has onSkippedVideo");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logs = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Logger.e("Callback --> " + logs);
                        // Overwrites instead of combining, so a later verify with false cancels an
                        // earlier true for the same video.
                        rewardPending = rewardVerify;
                        showStatus(logs);
                    }
                });
                csjRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // With onDownloadActive below, makes the downloading status fire once per
                        // active stretch: the first progress call sets the flag and onIdle clears
                        // it.
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.i("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!downloading) {
                            downloading = true;
                            showStatus("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.i("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        showStatus("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.i("onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        showStatus("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.i("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        showStatus("下载完成，点击下载区域重新下载");

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.i("onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        showStatus("安装完成，点击下载区域打开");
                    }
                });

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Logger.e("Callback --> onRewardVideoCached");
                csjRewardVideoCached = true;
                showStatus("Callback --> rewardVideoAd video cached");
                ToastUtil.cancel();
                //视频素材缓存完成后直接展示
                hasResumed = false;
                showCsjRewardVideo();
            }
        });
    }

    /**
     * 加载穿山甲bannner
     */
    private void initCsjBanner() {
        // Uses the binding's banner container, a fresh TTAdNative, and a request size in dp of
        // screen width minus 62 by 52. Example: 1080 px at density 3 gives 360 dp, so the request
        // is 298 by 52. Returns with no banner when the manager is null.
        adContainer = binding.bannerContainer;
        TTAdManager manager = CsjAdManager.getAdManager();
        if (manager == null) {
            return;
        }
        //step1:创建TTAdNative对象,用于调用广告请求接口
        csjAdNative = manager.createAdNative(AppStore.getContext());

        // screenSize is only logged here; the size passed on comes from the DisplayMetrics.
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        Logger.d("screenSize.x:" + screenSize.x);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        // Pixel size divided by density, truncated to int.
        int screenWidthDp = (int) (width / density);  //屏幕宽度(dp)
        int screenHeightDp = (int) (height / density);  //屏幕高度(dp)
        Logger.d("screenSize.x:" + screenWidthDp);
        Logger.d("screenSize.x:" + screenHeightDp);
        loadBannerExpressAd(AppSettings.csjAd8Sort1.get(), screenWidthDp - 62, 52);
    }

    /**
     * 加载banner
     */
    private void loadBannerExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Clears the container before the request and again on error, so a failed load leaves it
        // empty. One ad is requested; its view enters the container only in onRenderSuccess.
        adContainer.removeAllViews();
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        //step4:请求广告，对请求回调的广告作渲染处理
        csjAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves csjBannerAd unchanged and the container empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                csjBannerAd = ads.get(0);
                if (csjBannerAd != null) {
                    csjBannerAd.render();
                }
                bindExpressAd(csjBannerAd);
            }
        });
    }

    /**
     * 绑定Express广告，设置交互回调
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        // Only onRenderSuccess acts: it swaps the container contents for the rendered view.
        // Download listeners are attached only for download-type ads, and all of them are empty.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });
        //dislike设置
        setDislikeListener(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onIdle() {

            }
        });
    }

    /**
     * Set by initCsjBanner; every csj banner callback that acts either clears or fills it.
     */
    private FrameLayout adContainer;
    private boolean downloading = false;

    /**
     * 设置广告的不喜欢回调，选择后移除广告
     */
    private void setDislikeListener(TTNativeExpressAd ad, boolean customStyle) {
        // Registers a dislike callback on the fragment's activity. Choosing any reason empties the
        // banner container, which removes the view without destroying the ad.
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                adContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shows only an ad that has both loaded and cached, otherwise returns after a status call. It
     * plays on the top activity with a custom scene and then drops the reference.
     */
    private void showCsjRewardVideo() {
        if (csjRewardVideoAd == null || !csjRewardVideoCached) {
            showStatus("请先加载广告");
            return;
        }

        csjRewardVideoAd.showRewardVideoAd(AppStore.getTopActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        csjRewardVideoAd = null;
    }

    private void showGdtRewardVideo() {
        // Requires onADLoad to have run for the current instance and that instance to exist.
        if (gdtRewardReady && gdtRewardVideoAd != null) {
            gdtRewardVideoAd.showAD();
        }
    }

    /*
      返回激励视频广告类型的描述
     */
    private String rewardTypeName(int type) {
        // Maps the ad type to status text: 0, 1 and 2 get descriptions, and any other number gets
        // the unknown text; the number is appended in each case.
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
        }
        return "未知类型+type=" + type;
    }

    /*
      广告状态提示，当前不做展示
     */
    private void showStatus(String statusTip) {
    }

    /**
     * 激励视频任务完成之后请求的后台接口
     * <p>
     * 需要做的事：刷新金币数
     */
    private Completable requestRewardVideoPoints() {
        // Signs session_id, source 10 and the request's time: Md5Util.createLinkString joins them,
        // the key suffix is appended, and the MD5 becomes sign, stored on both the request and the
        // map. sign is added after hashing, so it is not part of its own input. On result "1" the
        // award is toasted, user_point is stored in AppSettings.points and RefreshEvent(0) is
        // posted; any other result completes with no effect.
        Request request = new RequestGetUserDatiInfo();
        Map<String, String> map = new HashMap<>();
        map.put("session_id", AppSettings.sessionId.get());
        map.put("source", String.valueOf(10));
        map.put("time", request.time);
        String parameter = Md5Util.createLinkString(map);
        String sign = Md5Util.getMD5(parameter + "&key=" + "YOUR_SIGN_KEY");
        request.sign = sign;
        map.put("sign", sign);

        return ApiRequests
                .requestResponse(request, "index/user/vedioReward/", map)
                .doOnSuccess(
                        r -> {
                            if ("1".equals(r.result)) {
                                ResponseTaskAward award = r.getObject(ResponseTaskAward.class);
                                ToastUtil.showShort(AppStore.getContext(), "恭喜您，奖励金币" + award.award_point);
                                AppSettings.points.set(award.user_point);
                                EventBus.getInstance().post(
                                        new RefreshEvent(0)
                                );
                            }
                        }
                )
                .ignoreElement();
    }

    /**
     * 激励视频结束后上报点击日志的后台接口
     * */
    private Completable buildClickLogRequest() {
        // Same signing scheme with session_id, is_new, time and type 10. The response body is
        // discarded, and the Completable only reports whether the call finished.
        Request request = new RequestGetUserDatiInfo();
        Map<String, String> param = new HashMap<>();
        param.put("session_id", AppSettings.sessionId.get());
        param.put("is_new", String.valueOf(AppSettings.isNew.get()));
        param.put("time", request.time);
        param.put("type", String.valueOf(10));
        String parameter = Md5Util.createLinkString(param);
        String sign = Md5Util.getMD5(parameter + "&key=" + "YOUR_SIGN_KEY");
        request.sign = sign;
        param.put("sign", sign);
        return ApiRequests.requestResponse(request,"index/api/clickLog/", param)
                .ignoreElement();
    }

    /**
     * 加载免费领金币，兑换活跃值
     */
    private Completable requestExchangeActive() {
        // Signs only session_id and time. On result "1" it toasts award_point, stores user_point
        // and posts RefreshEvent(0), the same handling as requestRewardVideoPoints.
        Request request = new RequestGetUserDatiInfo();
        Map<String, String> map = new HashMap<>();
        //键值对形式封装的请求参数
        map.put("session_id", AppSettings.sessionId.get());
        map.put("time", request.time);
        String parameter = Md5Util.createLinkString(map);
        String sign = Md5Util.getMD5(parameter + "&key=" + "YOUR_SIGN_KEY");
        request.sign = sign;
        map.put("sign", sign);
        return ApiRequests
                .requestResponse(request, "dati/free/exchangeActive/", map)
                .doOnSuccess(r -> {
                    //请求是否成功。
                    if ("1".equals(r.result)) {
                        ResponseTaskAward award = r.getObject(ResponseTaskAward.class);
                        ToastUtil.showShort(AppStore.getContext(), "恭喜您，奖励金币" + award.award_point);
                        AppSettings.points.set(award.user_point);
                        EventBus.getInstance().post(new RefreshEvent(0));
                    }
                }).ignoreElement();
    }


    /**
     * Sizes the gdt banner in pixels: the width is the screen width minus 62 dp, converted through
     * the dp width, and the height is the width divided by 6.4. Example: 1080 px at 360 dp gives
     * 1080*62/360 = 186, so the width is 894 and the height is round(168.75) = 169.
     */
    private FrameLayout.LayoutParams buildBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        Logger.d("screenSize.x:" + screenSize.x);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int screenWidthDp = (int) (width / density);  //屏幕宽度(dp)
        int screenHeightDp = (int) (height / density);  //屏幕高度(dp)
        Logger.d("screenSize.x:" + screenWidthDp);
        Logger.d("screenSize.x:" + screenHeightDp);
        return new FrameLayout.LayoutParams(screenSize.x - screenSize.x * 62 / screenWidthDp, Math.round(screenSize.x / 6.4f));
    }

    /**
     * Set by either cached callback and cleared on each new load; showCsjRewardVideo needs it
     * together with a non-null ad.
     */
    private boolean csjRewardVideoCached = false;

    /**
     * Set by onSkippedVideo, and read and reset only in the csj close callback.
     */
    private boolean videoSkipped = false;
    /**
     * Set by gdt onReward or csj onRewardVerify and consumed by the close callbacks, so each
     * earned reward starts the server chain once.
     */
    private boolean rewardPending = false;
    /**
     * Lets showGdtRewardVideo tell whether the current gdt instance has loaded.
     */
    private boolean gdtRewardReady;
}
