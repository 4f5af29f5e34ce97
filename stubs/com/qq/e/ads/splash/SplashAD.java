// Stand-in for the GDT (Tencent com.qq.e) ad SDK: no ad is ever served.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * One splash ad request. Every request is answered at once, on the calling thread, with no ad.
 */
public class SplashAD {
    private static final int NO_AD_CODE = -1;
    private final String mPosId;
    private final SplashADListener mListener;
    private final int mFetchDelay;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        mPosId = posId;
        mListener = listener;
        mFetchDelay = fetchDelay;
    }

    /**
     * Ignores posId and fetchDelay, which GDT's SplashAD uses to load an ad.
     */
    public void fetchAndShowIn(ViewGroup container) {
        if (mListener != null) {
            mListener.onNoAD(new AdError(NO_AD_CODE, "no ad"));
        }
    }
}
