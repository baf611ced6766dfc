// Stand-in for the Tencent ad SDK (GDT/YLH) feed ad loader com.qq.e.ads.nativ.NativeExpressAD.
// An empty pos id reports onNoAD; a given one loads the requested number of blank placeholder ad views.
// Callbacks are posted to the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onNoAD(new AdError(4001, "posId is empty")));
            return;
        }
        handler.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            // Builds the views locally, and a count of zero or less still gives one view. The real
            // SDK requests ads over the network and can answer onNoAD even for a valid pos id.
            for (int i = 0; i < Math.max(count, 1); i++) {
                views.add(new NativeExpressADView(context, size, posId, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }
}
