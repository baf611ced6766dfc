// Stand-in for the Tencent ad SDK (GDT/YLH) com.qq.e.ads.splash.SplashADZoomOutListener (splash with zoom-out).
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
