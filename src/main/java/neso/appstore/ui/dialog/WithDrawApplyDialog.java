/*
 * Shows a withdrawal application dialog with a throttled submit button. When bizhi is 0, it also
 * shows one native express ad from either the CSJ or the GDT network, both using the same
 * container. The constructor chooses the first network from kp. If the first load on either
 * network fails, loading switches once to the other network, and firstLoad tracks that this has
 * happened. Dismissing the dialog sets dismissed, disposes the click subscription and destroys any
 * held ad. Load callbacks that arrive after dismissal destroy their ad instead of showing it.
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import debug.log.Logger;
import neso.appstore.AppStore;
import neso.appstore.AppSettings;
import neso.appstore.ad.csj.CsjAdManager;
import neso.appstore.binding.WithDrawApplyDialogBinding;
import neso.appstore.net.response.ResponseWithDraw;

public class WithDrawApplyDialog {

    public Dialog dialog;
    private WithDrawApplyDialogBinding binding;
    private WithDrawApplyDialogViewModel viewModel;
    /**
     * Collects the submit-click subscription so dismissing the dialog ends it.
     */
    private CompositeDisposable disposables;
    // csj
    private TTNativeExpressAd csjExpressAd;
    private FrameLayout csjAdContainer;
    private TTAdNative adNative;
    // gdt
    private ViewGroup gdtAdContainer;
    private NativeExpressADView gdtExpressAdView;
    private NativeExpressAD gdtExpressAd;
    /**
     * Shared by both networks: whichever fails first clears it and starts the other, so a second
     * failure stops there. E.g. kp is 1 and CSJ errors, so GDT loads; if GDT then reports no ad,
     * nothing more is requested.
     */
    private boolean firstLoad = true;  //第一次加载失败时改用另一家广告
    /**
     * Set on dismissal and checked in the load callbacks of both networks, so a late ad is
     * destroyed and no fallback load begins.
     */
    private boolean dismissed;

    public WithDrawApplyDialog(ResponseWithDraw.WithdrawConf withdrawConf,
                               String account, int payType) {

        this.disposables = new CompositeDisposable();
        this.dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()),
                R.layout.dialog_with_draw_apply, null, false);
        this.dialog.setContentView(this.binding.getRoot());
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        this.dialog.setOnDismissListener(this::onDialogDismiss);
        // 设置dialog大小
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // Half the display height plus 280 pixels, e.g. a 1920-pixel-high display gives a
        // 1240-pixel dialog.
        params.height = display.getHeight() / 2 + 280;
        params.width = display.getWidth();
        this.dialog.getWindow().setAttributes(params);
        // The view model receives the withdrawal config, account and pay type, and it does the
        // submit work.
        this.viewModel = new WithDrawApplyDialogViewModel(this.dialog, withdrawConf, account, payType);
        // 广告
        if (AppSettings.bizhi.get() == 0) {
            // Ads load only when bizhi is 0. A kp of 1 starts with CSJ and any other value starts
            // with GDT. The first network switches to the other once when its load fails.
            if (AppSettings.kp.get() == 1) {
                loadCsjAd();
            } else {
                loadGdtAd();
            }
        }
        // 提交按钮点击，2秒内只响应一次
        RxView.clicks(this.binding.tvTixian)
                .doOnSubscribe(this::addDisposable)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onSubmitClick);
        this.binding.setViewModel(viewModel);
        AppSettings.isHome.set(Boolean.FALSE);

    }

    public WithDrawApplyDialog show() {
        this.dialog.show();
        return this;
    }

    /**
     * Wires the interaction callbacks before render is called. A successful render puts the ad
     * view into the container, and a failed render only logs.
     */
    private void setupCsjAd(TTNativeExpressAd ad) {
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
            public void onRenderFail(View view, String msg, int code) {
                logMessage(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                logMessage("渲染成功");
                csjAdContainer.setVisibility(View.VISIBLE);
                // Clearing before adding keeps at most one ad view in the container, even if a GDT
                // view was placed there earlier.
                csjAdContainer.removeAllViews();
                csjAdContainer.addView(view);
            }
        });
        // 点击关闭响应
        setupDislike(ad, false);

        // 仅下载类广告设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                logMessage("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes,
                                         String fileName, String appName) {
                logMessage("下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes,
                                         String fileName, String appName) {
                logMessage("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes,
                                         String fileName, String appName) {
                logMessage("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                logMessage("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes,
                                           String fileName, String appName) {
                logMessage("点击安装");
            }
        });
    }

    /**
     * The dislike menu is bound to the current activity. Picking a reason empties the container
     * but leaves its visibility as it is.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean isShowDislikeIcon) {
        ad.setDislikeCallback(AppStore.getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                logMessage("点击 " + value);
                csjAdContainer.removeAllViews();
                if (enforce) {
                    logMessage("NativeExpressActivity 模版信息流 sdk强制移除View ");
                }
            }

            @Override
            public void onCancel() {
                logMessage("点击取消 ");
            }
        });
    }

    private void logMessage(String msg) {
    }

    /**
     * Builds a one-line description for the load log and logs the eCPM and video duration. It
     * returns null when the view has no bound data, so the caller then logs the text "null".
     */
    private String describeGdtAd(NativeExpressADView ad) {
        AdData data = ad.getBoundData();
        if (data != null) {
            String title = data.getTitle();
            String desc = data.getDesc();
            int adType = data.getAdPatternType();
            Logger.i("eCPMLevel = " + data.getECPMLevel()
                    + ", ECPM: " + data.getECPM()
                    + ", videoDuration = " + data.getVideoDuration());
            return "title:" + title + ",desc:" + desc + ",patternType:" + adType;
        }
        return null;
    }

    /**
     * Ad width in dp is the screen width in pixels divided by density, minus 80; e.g. 1080 px at
     * density 3.0 is 360 dp, giving 280. Height is left to the ad.
     */
    private ADSize createGdtAdSize() {
        Point size = new Point();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(size);
        Logger.d("screenSize.x:" + size.x);
        DisplayMetrics metrics = new DisplayMetrics();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        float density = metrics.density;
        int deviceWidth = (int) (screenWidth / density);
        Logger.d("screenSize.x:" + deviceWidth);
        Logger.d("screenSize.x:" + ((int) (screenHeight / density)));
        return new ADSize(deviceWidth - 80, ADSize.AUTO_HEIGHT);
    }

    /**
     * Takes the shared container. If the SDK ad manager is null, it returns with nothing loaded,
     * and no switch to GDT happens from here.
     */
    private void loadCsjAd() {
        csjAdContainer = this.binding.container;
        TTAdManager adManager = CsjAdManager.getAdManager();
        if (adManager == null) {
            return;
        }
        this.adNative = adManager.createAdNative(AppStore.getContext());
        // The CSJ slot id comes from ad3Sort1.
        loadCsjAdWithSlot(AppSettings.ad3Sort1.get());
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // Set before anything else so ad callbacks still pending see the dialog as closed.
        dismissed = true;
        // Ends the throttled click subscription; further clicks no longer reach submit.
        disposables.dispose();
        TTNativeExpressAd ad = csjExpressAd;
        if (ad != null) {
            ad.destroy();
        }
        NativeExpressADView adv = gdtExpressAdView;
        if (adv != null) {
            adv.destroy();
        }
    }

    private void addDisposable(Disposable handler) {
        disposables.add(handler);
    }

    private void onSubmitClick(Object value) {
        viewModel.submit();
    }

    /**
     * Requests one CSJ express ad for the given slot. The accepted width is worked out as in
     * createGdtAdSize, and the accepted height is 0.
     */
    private void loadCsjAdWithSlot(String slotId) {
        Point size = new Point();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(size);
        Logger.d("screenSize.x:" + size.x);
        DisplayMetrics metrics = new DisplayMetrics();
        AppStore.getCurrentActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;
        int deviceWidth = (int) (width / density);
        Logger.d("screenSize.x:" + deviceWidth);
        Logger.d("screenSize.x:" +
                ((int) (height / density)));
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setExpressViewAcceptedSize(deviceWidth - 80f,
                        0)
                .setAdCount(1)
                .build();
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String msg) {
                logMessage(msg);
                // A first load error switches to the GDT slot ad3Sort2.
                if (firstLoad && !dismissed) {
                    firstLoad = false;
                    loadGdtAd();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result only logs; unlike onError it does not switch to GDT.
                if (ads == null || ads.isEmpty()) {
                    logMessage("on FeedAdLoaded: ad is null!");
                    return;
                }
                // an ad that arrives after the dialog closed is released at once
                if (dismissed) {
                    ads.get(0).destroy();
                    return;
                }
                // Only the first ad is used. It is kept in the field so dismissal can destroy it.
                csjExpressAd = ads.get(0);
                setupCsjAd(csjExpressAd);
                // The render outcome arrives in the listener set by setupCsjAd, which adds the
                // view to the container.
                csjExpressAd.render();
            }
        });
    }

    /**
     * Creates the GDT loader for slot ad3Sort2, sized by createGdtAdSize, using the same container
     * as CSJ; the results come back through the listener below.
     */
    private void loadGdtAd() {
        this.gdtAdContainer = this.binding.container;
        this.gdtExpressAd = new NativeExpressAD(AppStore.getContext(),
                createGdtAdSize(),
                AppSettings.ad3Sort2.get(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        Logger.d("onADLoaded: " + list.size());
                        if (dismissed) {
                            list.get(0).destroy();
                            return;
                        }
                        // Any earlier GDT view is destroyed before its replacement is stored, so
                        // only one is held.
                        if (gdtExpressAdView != null) {
                            gdtExpressAdView.destroy();
                        }
                        if (gdtAdContainer.getVisibility() != View.VISIBLE)
                            gdtAdContainer.setVisibility(View.VISIBLE);
                        // Removes whatever the container holds, including a CSJ view, so the new
                        // ad is its only child.
                        if (gdtAdContainer.getChildCount() > 0) {
                            gdtAdContainer.removeAllViews();
                        }
                        // Kept in the field so onDialogDismiss can destroy it.
                        gdtExpressAdView = list.get(0);
                        Logger.d("onADLoaded, video info: "
                                + describeGdtAd(gdtExpressAdView));
                        gdtAdContainer.addView(gdtExpressAdView);
                        gdtExpressAdView.render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Logger.d("onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Logger.d("onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Logger.d("onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Logger.d("onADClicked" +
                                nativeExpressADView.ext.get("clickUrl"));
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Logger.d("onADClosed");
                        // The container is hidden only when it has children; an already empty
                        // container keeps its visibility.
                        if (gdtAdContainer != null && gdtAdContainer.getChildCount() > 0) {
                            gdtAdContainer.removeAllViews();
                            gdtAdContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Logger.d("onADLeftApplication");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Logger.d(String.format("onNoAD, error code: %d, error msg: %s",
                                adError.getErrorCode(),
                                adError.getErrorMsg()));
                        // When GDT has no ad first, loading switches to the CSJ slot.
                        if (firstLoad && !dismissed) {
                            firstLoad = false;
                            loadCsjAd();
                        }
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Logger.d("onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Logger.d("onADCloseOverlay");
                    }
                });
        // Asks for a single ad; the outcome is delivered later to onADLoaded or onNoAD.
        gdtExpressAd.loadAD(1);
    }

}
