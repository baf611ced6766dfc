/*
 * Shows a hint dialog bound to ShipingHintViewModel and, when AppSettings.bizhi is 0, fills
 * binding.adContainer with one native express ad. AppSettings.kp picks which ad SDK is tried
 * first: TTAdNative when it is 1, NativeExpressAD otherwise. If that load fails, the shared
 * firstLoad flag lets the other SDK be tried exactly once. onDismiss sets dismissed and destroys
 * any ad shown, and each load callback checks dismissed so an ad arriving late is destroyed
 * instead of displayed. Callers chain withOnConfirm and withOnCancel, then show().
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

import debug.log.Logger;

import java.util.List;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.ad.csj.CsjAdManager;
import neso.appstore.binding.ShipingHintBinding;

public class ShipingHintDialog {

    public Dialog dialog;
    private ShipingHintBinding binding;
    private ShipingHintViewModel viewModel;

    public ShipingHintDialog() {
        // Both the dialog and its inflater take the activity from AppStore.getCurrentActivity(),
        // and the ad code asks for it again later to read display sizes and to register the
        // dislike callback.
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater
                .from(AppStore.getCurrentActivity()), R.layout.dialog_shiping_hint, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dismiss listener is what marks the dialog as dismissed and releases whichever ad
        // view was loaded.
        dialog.setOnDismissListener(di -> onDismiss(di));
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        // The height is half the display height plus 380 pixels, e.g. a 1920-pixel-high display
        // gives 960 + 380 = 1340; the width is the full display width.
        params.height = (display.getHeight() / 2) + 380;
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        viewModel = new ShipingHintViewModel(dialog);

        // Ads load only when bizhi is 0. With kp equal to 1 the TT SDK is tried first; any other
        // value starts with NativeExpressAD. When bizhi is not 0, the container is left as the
        // layout defines it.
        if (AppSettings.bizhi.get() == 0){
            if(AppSettings.kp.get() == 1){
                loadCsjAd();
            }else{
                loadGdtAd();
            }
        }

        binding.setViewModel(viewModel);
        AppSettings.isHome.set(false);
    }

    /**
     * Stores the Completable on the view model as its first task; running it is up to
     * ShipingHintViewModel.
     */
    public ShipingHintDialog withOnConfirm(io.reactivex.Completable confirmTask) {
        viewModel.setFirstTask(confirmTask);
        return this;
    }

    public ShipingHintDialog withOnCancel(io.reactivex.Completable cancelTask) {
        viewModel.setSecondTask(cancelTask);
        return this;
    }

    public ShipingHintDialog show() {
        dialog.show();
        return this;
    }

    /**
     * Set to binding.adContainer, which is the same view that loadGdtAd stores in
     * expressContainer, so both SDKs draw into one container.
     */
    private FrameLayout adContainer;

    /**
     * If CsjAdManager has no manager, this returns before anything is requested, and no fallback
     * to the other SDK happens on that path.
     */
    private void loadCsjAd() {
        adContainer = binding.adContainer;
        TTAdManager ttAdManager = CsjAdManager.getAdManager();
        if(ttAdManager == null){
            return;
        }
        adNative = ttAdManager.createAdNative(AppStore.getContext());
        // The ad slot id comes from AppSettings.csjAd3Sort1.
        loadCsjExpressAd(AppSettings.csjAd3Sort1.get());
    }


    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;
    /**
     * Both SDK failure handlers share this flag, so at most one switch happens. For example, the
     * TT load fails, firstLoad becomes false and NativeExpressAD is tried; if that also fails,
     * onNoAD sees false and stops.
     */
    private boolean firstLoad = true;  //第一次加载失败时改用另一家广告
    /**
     * Set only in onDismiss; the load callbacks read it to decide whether a result is still
     * wanted.
     */
    private boolean dismissed;

    private void loadCsjExpressAd(String csjId) {
        Point screenSize = new Point();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        Logger.d("screenSize.x:"+screenSize.x);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        float mDensity = displayMetrics.density;
        // Pixels are converted to dp by dividing by the density, e.g. 1080 px at density 3.0 gives
        // 360 dp, so the accepted width below is 280 dp.
        int dpWidth = (int) (screenWidth / mDensity);
        int dpHeight = (int) (screenHeight / mDensity);
        Logger.d("screenSize.x:"+dpWidth);
        Logger.d("screenSize.x:"+dpHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjId) //广告位id
                .setExpressViewAcceptedSize(dpWidth-80, 0)
                .setAdCount(1)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                log(message);
                // Falls back only on the first failure, and not once the dialog has been
                // dismissed.
                if (firstLoad && !dismissed) {
                    firstLoad = false;
                    loadGdtAd();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    log("on FeedAdLoaded: ad is null!");
                    return;
                }
                // An ad that arrives after dismissal is destroyed at once, because onDismiss has
                // already run and would never release it.
                if (dismissed) {
                    ads.get(0).destroy();
                    return;
                }
                // Kept in expressAd so that onDismiss can destroy it; render() leads to the
                // interaction listener set in bindCsjExpressAd.
                expressAd = ads.get(0);
                bindCsjExpressAd(expressAd);
                expressAd.render();
            }
        });
    }

    private void bindCsjExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                log("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                log("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                log(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                log("渲染成功");
                // The ad view goes into the container only after it renders successfully; clearing
                // first keeps at most one ad view inside.
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });

        // Registers dislike handling against the current activity, so choosing a reason clears the
        // container.
        setDislikeCallback(ad, false);

        // only download-type ads get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
            return;

        // The download callbacks only pass text to log().
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                log("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                log("下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                log("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                log("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                log("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                log("点击安装");
            }

        });
    }

    private void setDislikeCallback(TTNativeExpressAd ad, boolean useMedia) {
        ad.setDislikeCallback(AppStore.getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                log("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                adContainer.removeAllViews();
                if (enforce) {
                    log("NativeExpressActivity 模版信息流 sdk强制移除View ");
                }
            }

            @Override
            public void onCancel() {
                log("点击取消 ");
            }
        });
    }

    private void loadGdtAd() {
        expressContainer = binding.adContainer;
        // The ad position id comes from AppSettings.ylhAd3Sort2 and the size from buildAdSize();
        // loadAD(1) below asks for a single ad.
        nativeExpressAD = new NativeExpressAD(AppStore.getContext(),
                buildAdSize(), AppSettings.ylhAd3Sort2.get(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Logger.d(String.format("onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(),
                        adError.getErrorMsg()));
                if (firstLoad && !dismissed) {
                    firstLoad = false;
                    loadCsjAd();
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Logger.d("onADLoaded: " + adList.size());
                // Same dismissal guard as on the TT path: a late ad is destroyed rather than
                // shown.
                if (dismissed) {
                    adList.get(0).destroy();
                    return;
                }

                // 释放前一个展示的NativeExpressADView的资源
                if (nativeExpressView != null) {
                    nativeExpressView.destroy();
                }

                if (expressContainer.getVisibility() != View.VISIBLE) {
                    expressContainer.setVisibility(View.VISIBLE);
                }
                if (expressContainer.getChildCount() > 0) {
                    expressContainer.removeAllViews();
                }

                // 展示广告
                nativeExpressView = adList.get(0);

                Logger.d("onADLoaded, video info: "
                        + describeAd(nativeExpressView));

                expressContainer.addView(nativeExpressView);
                nativeExpressView.render();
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
                // The container is cleared and hidden only when it actually holds a view.
                if (expressContainer != null && expressContainer.getChildCount() > 0) {
                    expressContainer.removeAllViews();
                    expressContainer.setVisibility(View.GONE);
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
        nativeExpressAD.loadAD(1);
    }

    private ViewGroup expressContainer;
    private NativeExpressADView nativeExpressView;
    private NativeExpressAD nativeExpressAD;

    /**
     * Uses the same pixel-to-dp conversion as loadCsjExpressAd and asks for a width 80 dp below
     * the screen width with automatic height, e.g. 360 dp gives a 280 dp wide ad.
     */
    private ADSize buildAdSize() {
        Point screenSize = new Point();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        Logger.d("screenSize.x:"+screenSize.x);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        float mDensity = displayMetrics.density;
        int dpWidth = (int) (screenWidth / mDensity);
        int dpHeight = (int) (screenHeight / mDensity);
        Logger.d("screenSize.x:"+dpWidth);
        Logger.d("screenSize.x:"+dpHeight);

        return new ADSize(dpWidth-80, ADSize.AUTO_HEIGHT);
    }

    /**
     * Returns null when the view has no bound AdData, and the caller then logs the word null; when
     * data exists, the eCPM figures are logged here as a side effect.
     */
    private String describeAd(NativeExpressADView adView) {
        AdData adData = adView.getBoundData();
        if (adData != null) {
            String title = adData.getTitle();
            String desc = adData.getDesc();
            int patternType = adData.getAdPatternType();
            Logger.i("eCPMLevel = " + adData.getECPMLevel() + ", ECPM: " + adData.getECPM() + ", videoDuration = " + adData.getVideoDuration());
            return "title:" + title + ",desc:" + desc + ",patternType:" + patternType;
        }
        return null;
    }


    /**
     * The flag is set first, so any load callback that fires afterwards destroys its own ad.
     * Whichever of the two ad views was shown is then destroyed here.
     */
    private void onDismiss(DialogInterface dialogInterface) {
        Logger.d("setOnDismissListener");
        dismissed = true;
        if(expressAd!=null)
        expressAd.destroy();
        if(nativeExpressView!=null)
            nativeExpressView.destroy();

    }

    /**
     * The body is empty, so messages from the TT callbacks are dropped, while the NativeExpressAD
     * path logs through Logger directly.
     */
    private void log(String log){

    }
}
