// Stand-in for the Tencent ad SDK (GDT/YLH) feed ad view com.qq.e.ads.nativ.NativeExpressADView:
// a blank placeholder of the requested size; render() reports onRenderSuccess on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    public Map<String, Object> ext = new HashMap<>();

    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData adData;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        this.adData = new AdData(posId);
        float density = context.getResources().getDisplayMetrics().density;
        int width = size.getWidth() > 0 ? (int) (size.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        // Any height that is not positive, AUTO_HEIGHT included, becomes a fixed 100 dp here. The
        // Tencent SDK sizes the view to the rendered ad instead.
        int height = size.getHeight() > 0 ? (int) (size.getHeight() * density) : (int) (100 * density);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        setBackgroundColor(Color.WHITE);
        ext.put("clickUrl", "");
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(this);
            }
        });
    }

    public AdData getBoundData() {
        return adData;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
