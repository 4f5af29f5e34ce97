// Stand-in for the Toutiao (bytedance openadsdk) ad SDK: no ad is ever served.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * SDK entry: keeps the config it was started with and the one ad manager.
 */
public final class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();
    private static TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        // The config is kept but never read, and the context is ignored.
        sConfig = config;
        return sAdManager;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
