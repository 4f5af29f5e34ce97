// Stand-in for the Toutiao (bytedance openadsdk) ad SDK: no ad is ever served.
package com.bytedance.sdk.openadsdk;

/**
 * Loads ads for one context.
 */
public interface TTAdNative {

    /**
     * Only the splash loader exists here; the SDK's TTAdNative also has feed, banner and other
     * loaders.
     */
    void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout);

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
