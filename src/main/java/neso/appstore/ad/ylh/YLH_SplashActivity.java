/*
 * Shows a splash ad from the SplashAD SDK and then sends the user on to the next screen. onCreate
 * reads the launch options from the Intent and calls fetchSplashAd, which either loads and shows
 * the ad at once or, in load-only mode, waits for the display button on a control panel. SDK
 * callbacks drive the exit: dismissal and zoom-out go through finishSplash, whose canExit gate
 * works with onPause and onResume so the screen only closes while the activity is in the
 * foreground. A load failure in onNoAD waits out a minimum delay and falls back to
 * CSJ_SplashActivity or MainActivity; both exit paths send a click log and, when isMain is false,
 * start the next screen before finishing.
 */
package neso.appstore.ad.ylh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;
import com.rywl.ttdtjs.R;

import debug.log.Logger;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

import neso.appstore.AppSettings;
import neso.appstore.ad.csj.CSJ_SplashActivity;
import neso.appstore.main.MainActivity;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.Request;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.util.Md5Util;

/**
 * Serves as its own SDK listener, including the zoom-out callbacks, and as the click listener for
 * the three buttons on the load-only panel.
 */
public class YLH_SplashActivity extends Activity implements SplashADZoomOutListener, View.OnClickListener {

    private ViewGroup splashContainer;
    private TextView skipView;
    private ImageView splashHolder;
    private Button closeButton;
    private Button displayButton;
    private Button refreshButton;
    private TextView statusText;

    /**
     * Gate read by finishSplash. It is false while paused and set true by onResume or by a first
     * finishSplash call, so a dismissal that arrives while the app is in the background is held
     * until the next onResume.
     */
    public boolean canExit = false;
    private boolean isLoadPending = true;
    /**
     * When true the ad is only fetched, and the panel at splash_load_ad_only lets the user
     * display, refresh or close it.
     */
    private boolean loadAdOnly = false;
    /**
     * Set when the panel's display button is pressed, so a later onNoAD takes the fallback route
     * instead of only updating the status text; refresh clears it again.
     */
    private boolean displayClicked = false;

    private int minWaitMillis = 2000; // 加载失败后跳转前的最短等待时间
    private long loadStartTime = 0; // 广点通sdk加载开屏广告开始的时间
    /**
     * Main-thread handler that runs the delayed fallback in onNoAD; onDestroy clears it so a
     * pending fallback cannot start activities after the screen is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private SplashAD splashAD;

    private LinearLayout adOnlyLayout;
    /**
     * Set by onZoomOut; it makes finishSplash show the SDK's zoom-out bitmap and turn off the exit
     * transition.
     */
    private boolean zoomedOut = false;
    /**
     * Returned by isSupportZoomOut. onCreate always replaces this initializer with the
     * support_zoom_out extra, which defaults to false.
     */
    private boolean supportZoomOut = true;

    /**
     * When true no follow-up activity is started on either exit path; the activity just finishes.
     */
    private boolean isMain = false;
    /**
     * Chooses the failure fallback: true opens CSJ_SplashActivity and passes isFirst false to it,
     * false opens MainActivity.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_ylh);

        Logger.d("YLH_SplashActivity onCreate");
        splashContainer = findViewById(R.id.splash_container);
        // The custom skip view is only looked up when the extra asks for it. Otherwise skipView
        // stays null, onADTick skips the countdown text, and null is what fetchSplashAd hands to
        // the SDK.
        if (getIntent().getBooleanExtra("custom_skip_btn", false)) {
            skipView = findViewById(R.id.skip_view);
            skipView.setVisibility(View.VISIBLE);
        }
        splashHolder = findViewById(R.id.splash_holder);
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        isMain = getIntent().getBooleanExtra("isMain", false);
        AppSettings.isHome.set(false);
        isFirst = getIntent().getBooleanExtra("isFirst", true);
        loadAdOnly = getIntent().getBooleanExtra("load_ad_only", false);
        supportZoomOut = getIntent().getBooleanExtra("support_zoom_out", false);

        adOnlyLayout = findViewById(R.id.splash_load_ad_only);
        closeButton = findViewById(R.id.splash_load_ad_close);
        closeButton.setOnClickListener(this);
        displayButton = findViewById(R.id.splash_load_ad_display);
        displayButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.splash_load_ad_refresh);
        refreshButton.setOnClickListener(this);
        statusText = findViewById(R.id.splash_load_ad_status);

        // In load-only mode the panel starts visible with the display button disabled; onADLoaded
        // enables it.
        if (loadAdOnly) {
            adOnlyLayout.setVisibility(View.VISIBLE);
            statusText.setText(R.string.splash_loading);
            displayButton.setEnabled(false);
        }
        if (!needLogo) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }

        // A fetch timeout of 0 is passed straight to the SplashAD constructor.
        fetchSplashAd(YLH_SplashActivity.this, splashContainer, skipView, getPosId(), this, 0);
    }

    /**
     * 上报点击日志
     */
    private Completable sendClickLog() {
        // Builds a signed request. The MD5 sign covers session_id, is_new, type and time joined by
        // Md5Util.createLinkString plus a key suffix, and it is put into params only after hashing
        // so it never signs itself. The returned Completable sends nothing until a caller
        // subscribes.
        Request request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", AppSettings.sessionId.get());
        params.put("is_new", String.valueOf(AppSettings.isNew.get()));
        params.put("type", "1");
        params.put("time", request.time);
        request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY");
        params.put("sign", request.sign);
        return ApiRequests.requestResponse(request, "index/api/clickLog/", params)
                .ignoreElement();
    }

    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
                               String posId, SplashADListener adListener, int fetchDelay) {
        // The start time is taken before the SDK object is built, so onNoAD measures the whole
        // load, including construction.
        loadStartTime = System.currentTimeMillis(); // 记录开始加载的时间
        splashAD = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        // Load-only mode leaves display to showAd in onClick; otherwise the SDK shows the ad in
        // adContainer as soon as it has loaded.
        if (loadAdOnly) {
            splashAD.fetchAdOnly();
        } else {
            splashAD.fetchAndShowIn(adContainer);
        }
    }

    /**
     * Returns null when the launching Intent has no pos_id extra.
     */
    private String getPosId() {
        return getIntent().getStringExtra("pos_id");
    }

    /**
     * 开屏页屏蔽返回键和Home键，仅加载广告的面板可见时允许返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are swallowed by returning true. Only Back with the load-only panel
        // visible falls through to the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            if (keyCode == KeyEvent.KEYCODE_BACK && adOnlyLayout.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onZoomOut() {
        // zoomedOut must be set before finishSplash so that it picks the zoom-out bitmap and skips
        // the exit animation.
        zoomedOut = true;
        finishSplash();
    }

    @Override
    public void onZoomOutPlayFinish() {

    }

    @Override
    public boolean isSupportZoomOut() {
        return supportZoomOut;
    }

    /**
     * 展示开屏广告
     */
    @Override
    public void onADPresent() {
        Logger.d("SplashADPresent");
    }

    /**
     * 开屏广告点击回调
     */
    @Override
    public void onADClicked() {
        String clickUrl = "";
        // getExt can be null, in which case an empty clickUrl is logged.
        if (splashAD.getExt() != null) {
            clickUrl = splashAD.getExt().get("clickUrl");
        }
        Logger.d("SplashADClicked clickUrl: " + clickUrl);
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余的时间
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Logger.d("SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // Rounds to the nearest second: 4600 ms shows 5 and 4400 ms shows 4.
            skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 开屏广告曝光回调
     */
    @Override
    public void onADExposure() {
        Logger.d("SplashADExposure");
    }

    /**
     * 应用开屏广告结束回调
     */
    @Override
    public void onADDismissed() {
        Logger.d("SplashADDismissed");
        finishSplash();
    }

    /**
     * 当广告素材加载完毕时，会回调本方法 当开启 fetchAdOnly 模式后，需要在本回调后展示广告
     *
     * @param expireTimestamp：广告的过期时间戳
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Logger.d("SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAD.getECPMLevel());
        if (loadAdOnly) {
            displayButton.setEnabled(true);
            // Treats expireTimestamp as a time on the elapsedRealtime clock. For example, 150000
            // ms left gives 150 s, shown as 2 min 30 s.
            long remainFreshDuration = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000L;
            long minutes = remainFreshDuration / 60;
            long seconds = remainFreshDuration - minutes * 60;
            statusText.setText("加载成功,广告将在:" + minutes + "分" + seconds + "秒后过期，请在此之前展示(showAd)");
        }
    }

    /**
     * 广告加载失败
     *
     * @param adError
     */
    @Override
    public void onNoAD(AdError adError) {
        String msg = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                adError.getErrorMsg());

        Logger.d("onNoAD" + msg);
        // In load-only mode before display, a failure only shows the error so the user can
        // refresh; in every other case the activity leaves.
        if (loadAdOnly && !displayClicked) {
            statusText.setText(msg);
        } else {
            long elapsed = System.currentTimeMillis() - loadStartTime;
            // Keeps the splash up for at least minWaitMillis in total. A failure 500 ms after
            // loadStartTime waits 1500 ms; one after 2500 ms leaves at once.
            final long delayMillis = elapsed > minWaitMillis ? 0 : minWaitMillis - elapsed;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendClickLog().subscribe();
                    // With isMain set no next screen is started, and finish alone closes the
                    // splash.
                    if (!isMain) {
                        if (isFirst) {
                            // 广点通加载失败，改用穿山甲的开屏页面
                            Logger.d("retry CSJ_SplashActivity");
                            Intent splashIntent = new Intent(YLH_SplashActivity.this, CSJ_SplashActivity.class);
                            splashIntent.putExtra("splash_rit", AppSettings.csjAd1Sort1.get());
                            splashIntent.putExtra("is_express", false);
                            splashIntent.putExtra("isFirst", false);
                            startActivity(splashIntent);
                        } else {
                            startActivity(new Intent(YLH_SplashActivity.this, MainActivity.class));
                        }
                    }
                    finish();
                }
            }, delayMillis);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.splash_load_ad_close:
            finish();
            break;
        case R.id.splash_load_ad_refresh:
            // Refresh fetches again on the existing SplashAD and clears displayClicked, so a new
            // failure is shown in the status text again.
            displayClicked = false;
            splashAD.fetchAdOnly();
            statusText.setText(R.string.splash_loading);
            displayButton.setEnabled(false);
            break;
        case R.id.splash_load_ad_display:
            // Hiding the panel before showing the ad also makes onKeyDown swallow Back again.
            adOnlyLayout.setVisibility(View.GONE);
            displayClicked = true;
            splashAD.showAd(splashContainer);
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending onNoAD fallback so it cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fetches again only for request code 1024 with every permission granted. Any other
        // request code, or any denial, opens this app's system settings page and closes the
        // splash.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            fetchSplashAd(this, splashContainer, skipView, getPosId(), this, 0);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * An empty results array counts as all granted.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing clears canExit, so a dismissal or zoom-out while in the background only re-arms
        // the gate instead of closing the screen.
        canExit = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: the ad is clicked, a landing page opens and onPause clears canExit; onADDismissed
        // then sets it true without closing; on return onResume sees true and finishes. On the
        // first onResume canExit is false, so it is only armed.
        if (canExit) {
            finishSplash();
        }
        canExit = true;
    }

    /**
     * Ends the splash only when canExit is true; otherwise it only arms canExit, so the next call
     * or onResume does the closing.
     */
    private void finishSplash() {
        if (canExit) { // 只有第二次调用时才真正关闭开屏
            sendClickLog().subscribe();
            if (!isMain) {
                Logger.d("zoomOut isZoomOut:" + zoomedOut);
                if (zoomedOut) {
                    // The zoom-out bitmap is placed in splashHolder so the ad image stays visible
                    // while the activity closes.
                    Bitmap bitmap = splashAD.getZoomOutBitmap();
                    if (null != bitmap) {
                        splashHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        splashHolder.setImageBitmap(bitmap);
                    }
                }

                Intent intent = new Intent(YLH_SplashActivity.this, MainActivity.class);
                startActivity(intent);
            }
            finish();
            // overridePendingTransition(0, 0) after finish removes the window animation for the
            // zoom-out exit.
            if (zoomedOut) {
                overridePendingTransition(0, 0);
            }
        } else {
            canExit = true;
        }
    }

}
