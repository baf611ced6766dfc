// Stand-in for the ByteDance (CSJ/Pangle) ad SDK full-screen video com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.
// showFullScreenVideoAd covers the activity with a blank placeholder, completes, then closes.
// Callbacks are posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTFullScreenVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public int getFullVideoAdType() {
        return 0;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Plays no video in this stub, so onSkippedVideo and onAdVideoBarClick never fire; the SDK
     * calls them when the user skips or taps the ad.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        if (shown) {
            return;
        }
        shown = true;
        handler.post(() -> {
            View placeholder = TTRewardVideoAd.addPlaceholder(activity);
            if (listener != null) {
                listener.onAdShow();
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.onVideoComplete();
                }
                handler.post(() -> {
                    TTRewardVideoAd.removePlaceholder(placeholder);
                    if (listener != null) {
                        listener.onAdClose();
                    }
                });
            });
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
