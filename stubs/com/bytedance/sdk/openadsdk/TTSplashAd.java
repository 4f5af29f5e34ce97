// Stand-in for the Toutiao (bytedance openadsdk) ad SDK: no ad is ever served.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A loaded splash ad (never produced by this stand-in).
 */
public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
