// Stand-in for the GDT (Tencent com.qq.e) ad SDK: no ad is ever served.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Events of one splash ad.
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
