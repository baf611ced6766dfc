/*
 * Shows a withdrawal-apply dialog whose view model receives the withdraw config, account, title
 * and pay type, and fills one container in the layout with a single native express ad from one of
 * two ad SDKs. The constructor picks the starting network from AppSettings.kp when
 * AppSettings.bizhi is 0; a load error from the first network switches to the other once, guarded
 * by firstLoad and dismissed. Ads that arrive after the dialog closes are destroyed instead of
 * shown, and onDialogDismiss disposes the throttled apply-button subscription and destroys any ad
 * still held. Both networks draw into binding.adContainer, reached through the expressContainer
 * and adContainer fields.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.jakewharton.rxbinding2.view.RxView;

import debug.log.Logger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import neso.appstore.AppStore;
import neso.appstore.AppSettings;
import neso.appstore.ad.csj.CsjAdManager;
import neso.appstore.binding.DayWithDrawApplyDialogBinding;
import neso.appstore.net.response.ResponseWithDraw;

public class DayWithDrawApplyDialog {
    public Dialog dialog;
    private DayWithDrawApplyDialogViewModel viewModel;
    /**
     * Holds the apply-button click subscription and is disposed in onDialogDismiss.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created in initCsjAds and used by loadCsjAd to request the CSJ ad.
     */
    private TTAdNative adNative;
    /**
     * The CSJ ad being shown, kept so that dismissal can destroy it.
     */
    private TTNativeExpressAd expressAd;
    private DayWithDrawApplyDialogBinding binding;
    /**
     * Set to binding.adContainer by initCsjAds; it is the same view that adContainer points to.
     */
    private FrameLayout expressContainer;
    private ViewGroup adContainer;
    private NativeExpressAD nativeExpressAd;
    /**
     * The current GDT view. A newer load destroys it before replacing it.
     */
    private NativeExpressADView nativeExpressAdView;
    /**
     * Nothing resets this flag, so each dialog instance falls back to the other network at most
     * once.
     */
    private boolean firstLoad = true;  //第一次加载失败时改用另一家广告
    /**
     * Set only by onDialogDismiss and read by the load callbacks, so late responses are not shown.
     */
    private boolean dismissed;

    public DayWithDrawApplyDialog(ResponseWithDraw.DayWithdrawConf conf, String account, String withdrawTitle, int payType) {
        dialog = new Dialog(AppStore.getActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getActivity()), R.layout.dialog_day_with_draw_apply, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The listener is set before any ad request starts, so every later callback sees the
        // dismissed flag.
        dialog.setOnDismissListener(this::onDialogDismiss);

        WindowManager wm = AppStore.getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Half the display height plus 280 pixels. For example, a 1920-pixel display gives 960 +
        // 280 = 1240.
        lp.height = display.getHeight() / 2 + 280;
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);

        viewModel = new DayWithDrawApplyDialogViewModel(dialog, conf, account, withdrawTitle, payType);
        // Ads load only when bizhi is 0. If kp is 1 the CSJ ad is tried first; any other value
        // tries GDT first. The first network's error callback then loads the other network once.
        if (AppSettings.bizhi.get() == 0) {
            if (AppSettings.kp.get() == 1) {
                initCsjAds();
            } else {
                loadGdtAd();
            }
        }
        // This chain starts from the apply button. Each subscription is passed to addDisposable,
        // so it is held in the same field that onDialogDismiss handles. viewModel.confirm() runs
        // through onApplyClick.
        RxView.clicks(binding.applyButton)
                .doOnSubscribe(this::addDisposable)
                .throttleFirst(2 * 1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onApplyClick);
        binding.setModel(viewModel);
        // The flag is cleared at the end of construction, as in the other dialog builders.
        AppSettings.dialogFlag.set(false);
    }

    public DayWithDrawApplyDialog show() {
        dialog.show();
        return this;
    }

    /**
     * Wires callbacks onto a loaded CSJ ad. Its view reaches the container only in
     * onRenderSuccess, which follows the render() call in loadCsjAd.
     */
    private void bindCsjExpressAd(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                logStatus("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                logStatus("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                logStatus(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                logStatus("渲染成功");
                expressContainer.setVisibility(View.VISIBLE);
                // Clearing the container first leaves only the newest rendered view, so a view
                // from an earlier ad is not stacked beside it.
                expressContainer.removeAllViews();
                expressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislikeCallback(ad, false);
        // The download listener is attached only to download-type ads. Every other ad stops here
        // after the dislike callback is set.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                logStatus("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                logStatus("下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                logStatus("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                logStatus("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                logStatus("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                logStatus("点击安装");
            }
        });
    }

    /**
     * When the user chooses a dislike reason, the whole container is emptied whatever the value of
     * enforce; the flag only changes the status message.
     */
    private void bindDislikeCallback(TTNativeExpressAd ad, boolean isExpress) {
        ad.setDislikeCallback(AppStore.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                logStatus("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                expressContainer.removeAllViews();
                if (enforce) {
                    logStatus("NativeExpressActivity 模版信息流 sdk强制移除View ");
                }
            }

            @Override
            public void onCancel() {
                logStatus("点击取消 ");
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * Creates the GDT loader with the width from buildAdSize and the position id from
     * AppSettings.ylhAd3Sort2, then asks for exactly one ad.
     */
    private void loadGdtAd() {
        adContainer = binding.adContainer;
        nativeExpressAd = new NativeExpressAD(AppStore.getContext(), buildAdSize(), AppSettings.ylhAd3Sort2.get(), new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                Logger.d(String.format("onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
                // firstLoad is cleared before the CSJ request, so a CSJ error cannot send control
                // back here.
                if (firstLoad && !dismissed) {
                    firstLoad = false;
                    initCsjAds();
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adViews) {
                Logger.d("onADLoaded: " + adViews.size());
                // an ad that arrives after the dialog closed is released at once
                if (dismissed) {
                    // Only the first view is destroyed, because the request asked for a single ad.
                    adViews.get(0).destroy();
                    return;
                }
                // 释放前一个NativeExpressADView的资源
                if (nativeExpressAdView != null) {
                    nativeExpressAdView.destroy();
                }
                // The container may have been hidden by onADClosed during an earlier load, so it
                // is made visible again.
                if (adContainer.getVisibility() != View.VISIBLE) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                // Only the first returned view is used, matching loadAD(1).
                nativeExpressAdView = adViews.get(0);
                Logger.d("onADLoaded, video info: " + describeAd(nativeExpressAdView));
                adContainer.addView(nativeExpressAdView);
                // 调用render方法后sdk才会开始展示广告
                nativeExpressAdView.render();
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
                // 当广告模板中的关闭按钮被点击时，广告将不再展示。NativeExpressADView也会被Destroy，不可以再用来展示。
                // 开发者需要将其从View树中移除，妥善处理后续的流程
                if (adContainer != null && adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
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
        nativeExpressAd.loadAD(1);
    }

    /**
     * Returns null when the view has no bound data. The eCPM and video duration are logged
     * separately and left out of the returned text.
     */
    private String describeAd(NativeExpressADView ad) {
        AdData boundData = ad.getBoundData();
        if (boundData != null) {
            String title = boundData.getTitle();
            String desc = boundData.getDesc();
            int patternType = boundData.getAdPatternType();
            String videoInfo = "eCPMLevel = " + boundData.getECPMLevel() + ", ECPM: " + boundData.getECPM()
                    + ", videoDuration = " + boundData.getVideoDuration();
            Logger.i(videoInfo);
            return "title:" + title + ",desc:" + desc
                    + ",patternType:" + patternType;
        } else {
            return null;
        }
    }

    /**
     * The width is in density-independent units: pixels divided by density, truncated. For
     * example, 1080 pixels at density 3.0 gives 360, so the ad is 280 wide and its height is
     * automatic. The Point is only logged.
     */
    private ADSize buildAdSize() {
        Point screenSize = new Point();
        AppStore.getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        Logger.d("screenSize.x:" + screenSize.x);
        DisplayMetrics dm = new DisplayMetrics();
        AppStore.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels / dm.density);
        Logger.d("screenSize.x:" + width);
        Logger.d("screenSize.x:" + (int) (dm.heightPixels / dm.density));
        return new ADSize(width - 80, ADSize.AUTO_HEIGHT);
    }

    private void initCsjAds() {
        expressContainer = binding.adContainer;
        TTAdManager adManager = CsjAdManager.getAdManager();
        // With no manager, this returns without a request. On this path no CSJ ad is loaded and no
        // fallback to GDT happens.
        if (adManager == null) {
            return;
        }
        adNative = adManager.createAdNative(AppStore.getContext());
        loadCsjAd(AppSettings.csjAd3Sort1.get());
    }


    /**
     * dismissed is set first, so any ad callback still pending destroys its ad instead of showing
     * it. Once the CompositeDisposable is disposed, it also disposes anything added to it later.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        dismissed = true;
        disposables.dispose();
        if (expressAd != null)
            expressAd.destroy();
        if (nativeExpressAdView != null)
            nativeExpressAdView.destroy();
    }

    private void addDisposable(Disposable d) {
        disposables.add(d);
    }

    /**
     * Because of throttleFirst, taps within two seconds of the first tap are dropped, so a double
     * tap calls confirm once.
     */
    private void onApplyClick(Object o) {
        viewModel.confirm();
    }


    /**
     * Uses the same width as buildAdSize, screen width in dp minus 80. For example, 360 gives 280.
     * The height is passed as 0 and the y value is only logged.
     */
    private void loadCsjAd(String id) {

        Point screenSize = new Point();
        AppStore.getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        Logger.d("screenSize.x:" + screenSize.x);
        DisplayMetrics dm = new DisplayMetrics();
        AppStore.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        float density = dm.density;
        int x = (int) (widthPixels / density);
        int y = (int) (heightPixels / density);
        Logger.d("screenSize.x:" + x);
        Logger.d("screenSize.x:" + y);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setExpressViewAcceptedSize(x - 80, 0)
                .setAdCount(1)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                logStatus(message);
                // Mirrors the GDT fallback. Clearing firstLoad first keeps the two networks from
                // retrying each other in a loop.
                if (firstLoad && !dismissed) {
                    firstLoad = false;
                    loadGdtAd();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without falling back to GDT, unlike onError.
                if (ads == null || ads.isEmpty()) {
                    logStatus("on FeedAdLoaded: ad is null!");
                    return;
                }
                if (dismissed) {
                    ads.get(0).destroy();
                    return;
                }
                // Stored in the field so that onDialogDismiss can destroy it.
                expressAd = ads.get(0);
                bindCsjExpressAd(expressAd);
                // Rendering triggers onRenderSuccess or onRenderFail in the listener that
                // bindCsjExpressAd set.
                expressAd.render();
            }
        });

    }

    private void logStatus(String msg) {
    }

}
