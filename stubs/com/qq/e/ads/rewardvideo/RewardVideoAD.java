// Stand-in for the Tencent ad SDK (GDT/YLH) rewarded video com.qq.e.ads.rewardvideo.RewardVideoAD.
// An empty pos id reports onError; a given one loads and caches; showAD() covers the activity with a blank
// placeholder, reports the reward after it was shown, then closes. Callbacks are posted to the main looper.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    /**
     * volumeOn is ignored in this stub, since nothing plays. The Tencent SDK uses it to start the
     * video with sound on or muted.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onError(new AdError(4001, "posId is empty")));
            return;
        }
        handler.post(() -> {
            loaded = true;
            listener.onADLoad();
        });
        handler.post(listener::onVideoCached);
    }

    public void showAD() {
        if (!loaded) {
            handler.post(() -> listener.onError(new AdError(4014, "ad not loaded")));
            return;
        }
        loaded = false;
        handler.post(() -> {
            View placeholder = null;
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
                if (content != null) {
                    placeholder = new View(context);
                    placeholder.setBackgroundColor(Color.BLACK);
                    content.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            listener.onADShow();
            listener.onADExpose();
            View shown = placeholder;
            handler.post(() -> {
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", posId + "-" + System.currentTimeMillis());
                listener.onReward(reward);
                listener.onVideoComplete();
                handler.post(() -> {
                    if (shown != null && shown.getParent() != null) {
                        ((ViewGroup) shown.getParent()).removeView(shown);
                    }
                    listener.onADClose();
                });
            });
        });
    }
}
