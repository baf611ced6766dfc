/*
 * Returns the CSJ SDK's ad manager, first initialising the SDK with the application context if no
 * manager exists yet.
 */
package neso.appstore.ad.csj;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import neso.appstore.AppStore;

/**
 * Initialises the CSJ (ByteDance) ad SDK once and hands out its manager.
 */
public class CsjAdManager {

    public static TTAdManager getAdManager() {
        if (TTAdSdk.getAdManager() == null) {
            TTAdSdk.init(AppStore.getContext());
        }
        return TTAdSdk.getAdManager();
    }
}
