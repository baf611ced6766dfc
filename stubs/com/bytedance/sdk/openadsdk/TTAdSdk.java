// Stand-in for the ByteDance (CSJ/Pangle) ad SDK entry point com.bytedance.sdk.openadsdk.TTAdSdk:
// init() creates the manager, getAdManager() hands it out (null before init, as the SDK does).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context) {
        if (manager == null) {
            manager = new TTAdManager();
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
