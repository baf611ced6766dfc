// Stand-in for the ByteDance (CSJ/Pangle) ad SDK rewarded video com.bytedance.sdk.openadsdk.TTRewardVideoAd.
// showRewardVideoAd covers the activity with a blank placeholder, reports the reward after it was shown,
// then closes. Callbacks are posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public int getRewardVideoAdType() {
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped in this stub, so no download callbacks ever arrive; the ByteDance
     * SDK reports the download progress of app-install ads to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        if (shown) {
            return;
        }
        shown = true;
        handler.post(() -> {
            View placeholder = addPlaceholder(activity);
            if (listener != null) {
                listener.onAdShow();
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.onVideoComplete();
                    // This stub always reports a verified reward of 1 named "reward". The
                    // ByteDance SDK passes the reward set for the slot and can report a failed
                    // verification.
                    listener.onRewardVerify(true, 1, "reward", 0, "");
                }
                handler.post(() -> {
                    removePlaceholder(placeholder);
                    if (listener != null) {
                        listener.onAdClose();
                    }
                });
            });
        });
    }

    static View addPlaceholder(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.BLACK);
        content.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return placeholder;
    }

    static void removePlaceholder(View placeholder) {
        if (placeholder != null && placeholder.getParent() != null) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
