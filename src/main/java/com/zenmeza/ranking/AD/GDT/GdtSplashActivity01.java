/*
 * Shows a full-screen GDT splash ad and leaves once it is over. Dismissal, no ad within the
 * timeout, and a return after the activity has stopped all run goToMainActivity. That method
 * reports true to ADSDK's static result listener and finishes, so the listener's owner, not this
 * activity, decides what opens next.
 */
package com.zenmeza.ranking.AD.GDT;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zenmeza.ranking.AD.SDK.ADSDK;
import com.zenmeza.ranking.R;

/**
 * 广点通开屏广告
 */
public class GdtSplashActivity01 extends Activity {
    private static final String TAG = "GdtSplashActivity01";
    /**
     * Milliseconds the SDK waits for a splash ad before calling onNoAD.
     */
    private static final int AD_TIME_OUT = 5000;
    private FrameLayout mSplashContainer;
    /**
     * Set once the activity has stopped, so coming back to it leaves the splash.
     */
    private boolean mForceGoMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window feature request above must come before this call, because Android rejects
        // requestWindowFeature once content has been set.
        setContentView(R.layout.activity_splash_gdt);
        mSplashContainer = findViewById(R.id.splash_container);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // Set by onStop, so when the user leaves this screen (for example after tapping the ad)
        // and comes back, the splash is skipped instead of shown again.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        SplashAD splashAD = new SplashAD(this, ADSDK.GDT_Splash_ID01, new SplashADListener() {
            @Override
            public void onADDismissed() {
                goToMainActivity();
            }

            @Override
            public void onNoAD(AdError error) {
                // A missing or failed ad still reports true, so an ad failure does not hold up
                // startup.
                goToMainActivity();
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, AD_TIME_OUT);
        // Loads and displays the ad in one step, and the listener above drives everything that
        // follows.
        splashAD.fetchAndShowIn(mSplashContainer);
    }

    /**
     * Reports success to the static listener and then finishes.
     */
    private void goToMainActivity() {
        // With no listener set, the activity just clears its container and finishes.
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, "");
        }
        mSplashContainer.removeAllViews();

        finish();
    }
}
