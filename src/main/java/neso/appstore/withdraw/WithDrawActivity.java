/*
 * Hosts the withdraw screen. onCreate inflates the layout through data binding, hands the binding
 * to a new WithDrawViewModel and binds that model back, wires the back button and five option
 * toggles, and clears the AppSettings.mainPageShowing flag. The option listeners keep the five
 * toggles mutually exclusive by hand. When AppSettings.fullScreenAdSwitch is 1, a full-screen
 * video ad is requested from the ad SDK manager and shown as soon as the SDK reports its video
 * cached; all other load, interaction and download callbacks only log. onDestroy releases the view
 * model after the activity's own teardown.
 */
package neso.appstore.withdraw;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.rywl.ttdtjs.R;

import debug.log.Logger;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseActivity;
import neso.appstore.ad.csj.CsjAdManager;
import neso.appstore.binding.BaseWithDrawBinding;

public class WithDrawActivity extends BaseActivity {

    /**
     * Shared with the view model, which reads and drives the same views.
     */
    private BaseWithDrawBinding binding;
    private WithDrawViewModel viewModel;

    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw);
        binding.backButton.setOnClickListener(view -> onBackClick(view));

        // The view model receives the binding itself, so it can only be built after setContentView
        // has created the binding.
        viewModel = new WithDrawViewModel(binding);
        binding.setViewModel(viewModel);
        AppSettings.mainPageShowing.set(false);

        binding.optionOne.setOnCheckedChangeListener((v, b) -> onOptionOneChecked(v, b));
        binding.optionTwo.setOnCheckedChangeListener((v, b) -> onOptionTwoChecked(v, b));
        binding.optionThree.setOnCheckedChangeListener((v, b) -> onOptionThreeChecked(v, b));
        binding.optionFour.setOnCheckedChangeListener((v, b) -> onOptionFourChecked(v, b));
        binding.optionFive.setOnCheckedChangeListener((v, b) -> onOptionFiveChecked(v, b));

        // Only the value 1 enables the ad. Any other switch value skips loading entirely.
        if (AppSettings.fullScreenAdSwitch.get() == 1) {
            loadFullScreenAd(AppSettings.fullScreenAdCodeId.get(), 1);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Called for every checked change of optionOne, including the unchecks made by the other
     * handlers, and the checked guard makes those calls do nothing. When optionOne becomes
     * checked, the other four are cleared. Each of those clears reaches its own handler with
     * checked false, so the chain stops after one level. For example, tapping optionThree while
     * optionOne is on unchecks optionOne, and optionOne's handler then ignores that event.
     */
    private void onOptionOneChecked(CompoundButton view, boolean checked) {
        if (binding.optionOne.getId() == view.getId() && checked) {
            binding.optionOne.setChecked(true);
            binding.optionTwo.setChecked(false);
            binding.optionThree.setChecked(false);
            binding.optionFour.setChecked(false);
            binding.optionFive.setChecked(false);
        }
    }

    /**
     * Same exclusive-select rule as onOptionOneChecked, applied to optionTwo.
     */
    private void onOptionTwoChecked(CompoundButton view, boolean checked) {
        if (binding.optionTwo.getId() == view.getId() && checked) {
            binding.optionTwo.setChecked(true);
            binding.optionOne.setChecked(false);
            binding.optionFour.setChecked(false);
            binding.optionThree.setChecked(false);
            binding.optionFive.setChecked(false);
        }
    }

    /**
     * Same exclusive-select rule, applied to optionThree.
     */
    private void onOptionThreeChecked(CompoundButton view, boolean checked) {
        if (binding.optionThree.getId() == view.getId() && checked) {
            binding.optionThree.setChecked(true);
            binding.optionOne.setChecked(false);
            binding.optionFour.setChecked(false);
            binding.optionTwo.setChecked(false);
            binding.optionFive.setChecked(false);
        }
    }

    /**
     * Same exclusive-select rule, applied to optionFour.
     */
    private void onOptionFourChecked(CompoundButton view, boolean checked) {
        if (binding.optionFour.getId() == view.getId() && checked) {
            binding.optionFour.setChecked(true);
            binding.optionOne.setChecked(false);
            binding.optionTwo.setChecked(false);
            binding.optionThree.setChecked(false);
            binding.optionFive.setChecked(false);
        }
    }

    /**
     * Same exclusive-select rule, applied to optionFive.
     */
    private void onOptionFiveChecked(CompoundButton view, boolean checked) {
        if (binding.optionFive.getId() == view.getId() && checked) {
            binding.optionFive.setChecked(true);
            binding.optionOne.setChecked(false);
            binding.optionTwo.setChecked(false);
            binding.optionThree.setChecked(false);
            binding.optionFour.setChecked(false);
        }
    }

    /**
     * Requests one full-screen video ad for the given placement code id. It returns quietly, with
     * no retry, when CsjAdManager has no manager or when no native loader is obtained.
     */
    private void loadFullScreenAd(String placement, int adCount) {
        TTAdManager adManager = CsjAdManager.getAdManager();
        if (adManager == null) {
            return;
        }

        // The loader is built from AppStore.getContext() rather than from this activity.
        adNative = adManager.createAdNative(AppStore.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placement)
                .build();

        if (adNative == null) {
            return;
        }

        // Results arrive asynchronously in this listener. A failure only logs its code and
        // message, so the screen works without the ad.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {

                Logger.d("Callback --> onError: " + code + ", " + message);
                Logger.d(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.d("Callback --> onFullScreenVideoAdLoad");
                Logger.d("FullVideoAd loaded  广告类型：" + ad.getFullVideoAdType());
                // Kept in a field, though display is driven by the argument of the cached
                // callback.
                fullScreenAd = ad;

                // Interaction callbacks only log, so closing or skipping the ad changes no state
                // of this screen.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        Logger.d("Callback --> FullVideoAd close");
                        Logger.d("FullVideoAd close");
                    }

                    @Override
                    public void onAdShow() {
                        Logger.d("Callback --> FullVideoAd show");
                        Logger.d("FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.d("Callback --> FullVideoAd bar click");
                        Logger.d("FullVideoAd bar click");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.d("Callback --> FullVideoAd skipped");
                        Logger.d("FullVideoAd skipped");
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.d("Callback --> FullVideoAd complete");
                        Logger.d("FullVideoAd complete");
                    }
                });

                // Download progress for an app promoted by the ad is only logged.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.d("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        Logger.d("下载中，点击下载区域暂停");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.d("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        Logger.d("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.d("onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        Logger.d("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.d("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        Logger.d("下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.d("onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        Logger.d("安装完成，点击下载区域打开");
                    }
                });
            }

            // The no-argument cached callback does nothing. Display happens only in the overload
            // that receives the ad.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Logger.d("Callback --> onFullScreenVideoCached");
                Logger.d("FullVideoAd video cached");
                // Shows the ad on whatever AppStore reports as the current activity, using the
                // SDK's GAME_GIFT_BONUS scene. If the user has already left this screen, that
                // activity may not be this one.
                ad.showFullScreenVideoAd(AppStore.getCurrentActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view model built in onCreate. It was created with new rather than through
        // ViewModelProviders, so it is released here by hand.
        viewModel.release();
    }
}
