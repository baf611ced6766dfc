// Stand-in for the Tencent ad SDK (GDT/YLH) splash ad com.qq.e.ads.splash.SplashAD.
// An empty pos id reports onNoAD; a given one loads, shows a blank placeholder in the container and is then dismissed.
// Callbacks are posted to the main looper.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> ext = new HashMap<>();
    private boolean loaded;

    /**
     * skipContainer and fetchDelay are unused here. The Tencent SDK takes them as a custom skip
     * button and as the fetch timeout.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        fetch(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetch(container);
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            handler.post(() -> listener.onNoAD(new AdError(4014, "ad not loaded")));
            return;
        }
        show(container);
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public String getECPMLevel() {
        return "";
    }

    public Bitmap getZoomOutBitmap() {
        return null;
    }

    private void fetch(ViewGroup container) {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onNoAD(new AdError(4001, "posId is empty")));
            return;
        }
        handler.post(() -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
        if (container != null) {
            handler.post(() -> show(container));
        }
    }

    private void show(ViewGroup container) {
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.WHITE);
        container.removeAllViews();
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        // This stub sends one tick and then dismisses at once. The Tencent SDK ticks through the
        // countdown before it dismisses.
        listener.onADTick(SHOW_MILLIS);
        handler.post(listener::onADDismissed);
    }
}
