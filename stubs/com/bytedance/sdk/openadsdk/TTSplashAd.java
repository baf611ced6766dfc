// Stand-in for the ByteDance (CSJ/Pangle) ad SDK splash ad com.bytedance.sdk.openadsdk.TTSplashAd.
// Its view is a blank placeholder; once the app attaches it to a window it reports onAdShow and then
// onAdTimeOver (the splash ends), posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    private final FrameLayout view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER);
                    }
                    handler.post(() -> {
                        if (listener != null) {
                            // Here the time-over call follows on the very next main-looper turn
                            // after onAdShow. The ByteDance SDK waits out the splash countdown
                            // first.
                            listener.onAdTimeOver();
                        }
                    });
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
