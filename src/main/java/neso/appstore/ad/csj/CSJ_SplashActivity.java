/*
 * Loads one CSJ splash ad into the container, sized to the screen, using the code id and express
 * flag from the starting intent. Every path ends in goToMainActivity: no ad manager, a load error
 * or timeout, a null ad, a skip, or the countdown ending. onStop marks the screen so that the next
 * onResume also moves on, which covers coming back from a clicked ad. goToMainActivity checks
 * isFinishing, so calls after the first do nothing.
 */
package neso.appstore.ad.csj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rywl.ttdtjs.R;

import debug.log.Logger;

import neso.appstore.AppSettings;
import neso.appstore.main.MainActivity;

/**
 * The CSJ (ByteDance) splash ad, shown when the YLH splash had none. Whatever the ad does (shown
 * and over, skipped, failed, timed out, or clicked and come back), the main screen follows.
 */
public class CSJ_SplashActivity extends Activity {
    /**
     * Passed as the last argument of loadSplashAd; after 3000 ms without an ad, onTimeout is
     * called.
     */
    private static final int AD_TIME_OUT = 3000; // 开屏广告加载超时时间，毫秒

    private FrameLayout splashContainer;
    private TTAdNative adNative;
    private String codeId;
    private boolean isExpress = false;
    /**
     * Set by any onStop, not only one caused by a click; once set, the next onResume leaves for
     * the main screen.
     */
    private boolean forceGoMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_csj);

        Logger.d("CSJ_SplashActivity onCreate");
        splashContainer = findViewById(R.id.splash_container);
        // Null when the intent has no splash_rit extra; it goes into the slot unchanged.
        codeId = getIntent().getStringExtra("splash_rit");
        isExpress = getIntent().getBooleanExtra("is_express", false);
        AppSettings.isHome.set(false);

        TTAdManager adManager = CsjAdManager.getAdManager();
        // Without a manager no ad can load, so the main screen opens at once.
        if (adManager == null) {
            goToMainActivity();
            return;
        }
        adNative = adManager.createAdNative(this);
        loadSplashAd();
    }

    private void loadSplashAd() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AdSlot adSlot;
        if (isExpress) {
            // Express slots take dp: a 1080 by 1920 pixel screen at density 3 gives 360 by 640.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density)
                    .build();
        } else {
            // Image slots take raw pixels, the full screen size.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels)
                    .build();
        }
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.d("CSJ splash onError " + code + ": " + message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Logger.d("CSJ splash onTimeout");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad leaves nothing to show, so it is treated like a failure.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                View view = ad.getSplashView();
                // Clears the container first so only this ad's view is in it.
                splashContainer.removeAllViews();
                splashContainer.addView(view);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.d("CSJ splash onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.d("CSJ splash onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * 开屏页屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so back cannot leave the splash early.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 点击广告离开后回到这里时直接进入主页
        if (forceGoMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        forceGoMain = true;
    }

    private void goToMainActivity() {
        // Several listeners can fire in turn; once finish has been called, later calls start
        // nothing.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(CSJ_SplashActivity.this, MainActivity.class));
        splashContainer.removeAllViews();
        finish();
    }
}
