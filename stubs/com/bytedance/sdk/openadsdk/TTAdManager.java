// Stand-in for the Toutiao (bytedance openadsdk) ad SDK: no ad is ever served.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Hands out ad loaders. Every splash request is answered at once, on the calling thread, with
 * "no ad".
 */
public class TTAdManager {
    private static final int NO_AD_CODE = -1;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
                if (listener != null) {
                    listener.onError(NO_AD_CODE, "no ad");
                }
            }
        };
    }
}
