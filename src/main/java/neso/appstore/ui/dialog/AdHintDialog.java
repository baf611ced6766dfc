/*
 * Shows a non-cancellable hint dialog that can carry one feed ad and that routes its confirm
 * button to a navigation event or another screen. The constructor sizes the window, binds the view
 * model, and may start loading an ad from either the CSJ (TTAdNative) or the GDT (NativeExpressAD)
 * network. Each loader's failure handler tries the other network once, using the shared firstLoad
 * flag. Ad callbacks run asynchronously, so each one checks the dismissed flag. The dismiss
 * listener destroys whichever ad objects are held.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.rywl.ttdtjs.R;

import debug.log.Logger;

import java.util.List;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.ad.csj.CsjAdManager;
import neso.appstore.binding.BaseHintDialogBinding;
import neso.appstore.event.EventBus;
import neso.appstore.event.NavigateEvent;
import neso.appstore.water.WaterActivity;

public class AdHintDialog {
    public Dialog dialog;
    private BaseHintDialogBinding binding;
    private HintViewModel viewModel;
    private FrameLayout adContainer;
    private TTNativeExpressAd expressAd;// 穿山甲广告
    private TTAdNative adNative;// 穿山甲广告
    private NativeExpressADView expressAdView;// 广点通广告
    private NativeExpressAD nativeAd;// 广点通广告
    private ViewGroup feedContainer;
    /**
     * Cleared by whichever failure handler runs first, so after one switch a second failure stops
     * loading instead of bouncing back and forth. A successful first load leaves it true.
     */
    private boolean firstLoad = true;  //第一次加载失败时改用另一家广告
    /**
     * Only onDialogDismissed sets this. Load callbacks that arrive later read it, destroy the ad
     * and do nothing else.
     */
    private boolean dismissed;

    public AdHintDialog(String content, String icon) {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_hint, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // This runs however the dialog closes, including the dismiss() in onActionClicked, so ad
        // cleanup happens on every exit path.
        dialog.setOnDismissListener(dialogInterface -> {
            onDialogDismissed(dialogInterface);
        });

        Display d = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, a 1920 px tall display gives 960 + 380 = 1340 px. The width takes the full
        // display width in pixels.
        lp.height = (d.getHeight() / 2) + 380; //高度为屏幕的一半再加380
        lp.width = d.getWidth(); //宽度为屏幕宽度
        dialog.getWindow().setAttributes(lp);

        viewModel = new HintViewModel(dialog, content);

        // An ad loads only when bizhi is 0. A kp of 1 starts with CSJ, and any other value starts
        // with GDT.
        if (AppSettings.bizhi.get() == 0) {
            if (AppSettings.kp.get() == 1) {
                loadCsjAd();
            } else {
                loadGdtAd();
            }
        }

        binding.setViewModel(viewModel);
        AppSettings.isHome.set(false);
        binding.confirmButton.setOnClickListener(v -> {
            onActionClicked(icon, v);
        });
    }

    /**
     * Destroys only the ad objects that were actually assigned. An ad still in flight is destroyed
     * in its load callback instead.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        Logger.d("setOnDismissListener");
        dismissed = true;
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    private void onActionClicked(String icon, View v) {
        // The dialog closes before the switch, so an icon matching no case just closes it. A null
        // icon makes the String switch throw NullPointerException after the dismiss.
        dialog.dismiss();
        switch (icon) {
            case "签到":
                EventBus.getInstance().post(new NavigateEvent(0));
                break;
            case "答题":
                EventBus.getInstance().post(new NavigateEvent(1));
                break;
            case "任务":
                EventBus.getInstance().post(new NavigateEvent(2));
                break;
            case "分享":
                openShare();
                break;
            case "种树":
                openWaterPage();
                break;
        }
    }

    /**
     * Requires adNative to be set, so it is called only from loadCsjAd after the manager null
     * check.
     */
    private void loadExpressAd(String adUnitId) {

        Point screenSize = new Point();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        Logger.d("screenSize.x:" + screenSize.x);

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int mExpressViewWidth = mDisplayMetrics.widthPixels;
        int mExpressViewHeight = mDisplayMetrics.heightPixels;
        float density = mDisplayMetrics.density;

        // 像素转换为dp
        mExpressViewWidth = (int) ((mExpressViewWidth) / density);
        // Pixels are divided by density to get dp. For example, 1080 px at density 3.0 gives 360
        // dp, so the slot requests a width of 360 − 80 = 280 dp.
        Logger.d("screenSize.x:" + mExpressViewWidth);
        mExpressViewHeight = (int) ((mExpressViewHeight) / density);
        Logger.d("screenSize.x:" + mExpressViewHeight);

        //模板类型广告期望视图大小
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId) //广告位id
                .setExpressViewAcceptedSize(mExpressViewWidth - 80, 0)
                .setAdCount(1) //请求1条广告
                .build();

        // The listener's callbacks come back asynchronously. This is why they check dismissed and
        // firstLoad rather than assuming the dialog is still open.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only the first network's failure falls back to the other, and not once the
                // dialog has closed.
                logAdEvent(message);
                // 穿山甲加载失败时改用广点通
                if (firstLoad && !dismissed) {
                    firstLoad = false;
                    loadGdtAd();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    logAdEvent("on FeedAdLoaded: ad is null!");
                    return;
                }
                // an ad that arrives after the dialog closed is released at once
                if (dismissed) {
                    ads.get(0).destroy();
                    return;
                }
                // Held in the field so onDialogDismissed can destroy it. The view only reaches the
                // container in onRenderSuccess, after render() completes.
                expressAd = ads.get(0);
                setupExpressAd(expressAd);
                expressAd.render();
            }
        });
    }

    /**
     * Wires the rendered view into adContainer, adds the dislike handling, and adds the download
     * listener only for download-type ads.
     */
    private void setupExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                logAdEvent("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                logAdEvent("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                logAdEvent(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                logAdEvent("渲染成功");
                // Clearing before adding keeps at most one ad view in the container.
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });
        bindDislikeCallback(ad, false);
        // 只有下载类广告需要下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                logAdEvent("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                logAdEvent("下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                logAdEvent("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                logAdEvent("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                logAdEvent("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                logAdEvent("点击安装");
            }
        });
    }

    private void logAdEvent(String s) {
    }

    /**
     * The customStyle argument does not change anything here. Choosing a dislike reason clears
     * adContainer, whether or not the SDK flags the removal as enforced.
     */
    private void bindDislikeCallback(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(AppStore.getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {

                logAdEvent("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                adContainer.removeAllViews();
                if (enforce) {
                    logAdEvent("NativeExpressActivity 模版信息流 sdk强制移除View ");
                }
            }

            @Override
            public void onCancel() {
                logAdEvent("点击取消 ");
            }
        });
    }

    public void openWaterPage() {
        Intent intent = new Intent(AppStore.getContext(), WaterActivity.class);
        // NEW_TASK lets startActivity work from AppStore.getContext() even when that context is
        // not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getContext().startActivity(intent);
    }

    public AdHintDialog show() {
        dialog.show();
        return this;
    }

    public void openShare() {
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.show();
    }

    /**
     * Builds a short text from the ad's bound data and logs its eCPM and video fields. It returns
     * null when no data is bound, and the caller's string concatenation then prints "null".
     */
    private String describeAd(NativeExpressADView view) {
        AdData data = view.getBoundData();
        if (data != null) {
            String title = data.getTitle();
            String desc = data.getDesc();
            int patternType = data.getAdPatternType();
            Logger.i("eCPMLevel = " + data.getECPMLevel() + ", ECPM: " + data.getECPM() + ", videoDuration = "
                    + data.getVideoDuration());
            return "title:" + title + "," + "desc:" + desc + "," + "patternType:" + patternType;
        }
        return null;
    }


    /**
     * Handles GDT events and is passed to the NativeExpressAD built in loadGdtAd. Its onNoAD
     * mirrors the CSJ onError fallback.
     */
    private NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError e) {
            Logger.d(String.format("onNoAD, error code: %d, error msg: %s", e.getErrorCode(), e.getErrorMsg()));
            // 广点通无广告时改用穿山甲
            if (firstLoad && !dismissed) {
                // Cleared before the call, so loadCsjAd failing in turn cannot come back here.
                firstLoad = false;
                loadCsjAd();
            }
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            Logger.d("onADLoaded: " + adList.size());
            // A late result is released rather than shown.
            if (dismissed) {
                adList.get(0).destroy();
                return;
            }

            // 释放前一个展示的NativeExpressADView的资源
            if (expressAdView != null) {
                expressAdView.destroy();
            }

            // The container may have been hidden by onADClosed or may still hold an earlier ad, so
            // it is shown and emptied first.
            if (feedContainer.getVisibility() != View.VISIBLE) {
                feedContainer.setVisibility(View.VISIBLE);
            }
            if (feedContainer.getChildCount() > 0) {
                feedContainer.removeAllViews();
            }

            // 展示第一条广告
            expressAdView = adList.get(0);

            Logger.d("onADLoaded, video info: " + describeAd(expressAdView));

            // Unlike the CSJ path, the view is added before render() and not in a render callback.
            feedContainer.addView(expressAdView);

            expressAdView.render();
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
            // The container is cleared and hidden only when it still has a child.
            if (feedContainer != null) {
                if (feedContainer.getChildCount() > 0) {
                    feedContainer.removeAllViews();
                    feedContainer.setVisibility(View.GONE);
                }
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
    };

    /**
     * Same pixel-to-dp conversion as loadExpressAd. For example, 1080 px at density 3.0 gives 360
     * dp, so the size is 280 dp wide with automatic height.
     */
    private ADSize buildAdSize() {
        Point screenSize = new Point();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        Logger.d("screenSize.x:" + screenSize.x);

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int xPixels = mDisplayMetrics.widthPixels;
        int yPixels = mDisplayMetrics.heightPixels;
        float density = mDisplayMetrics.density;

        xPixels = (int) ((xPixels) / density);
        Logger.d("screenSize.x:" + xPixels);
        yPixels = (int) ((yPixels) / density);
        Logger.d("screenSize.x:" + yPixels);

        return new ADSize(xPixels - 80, ADSize.AUTO_HEIGHT);
    }

    /**
     * When there is no manager this returns silently, which also ends the fallback from GDT.
     */
    private void loadCsjAd() {
        // The container is assigned before the manager check, so a later render callback always
        // has a container to use.
        adContainer = binding.adContainer;
        TTAdManager ttAdManager = CsjAdManager.getAdManager();
        if (ttAdManager == null) return;
        adNative = ttAdManager.createAdNative(AppStore.getContext());
        loadExpressAd(AppSettings.csjAd3Sort1.get());
    }

    private void loadGdtAd() {
        // Both networks share the same container view under different field names.
        feedContainer = binding.adContainer;
        ADSize adSize = buildAdSize();

        // 创建feeds广告实例，提供广告监听器
        nativeAd = new NativeExpressAD(AppStore.getContext(), adSize, AppSettings.ylhAd3Sort2.get(), nativeExpressADListener);

        // 调用拉取广告接口
        nativeAd.loadAD(1);
    }
}
