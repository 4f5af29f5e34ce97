/*
 * Full-screen splash that asks the TouTiao SDK for one splash ad, puts its view in the container
 * and closes when the ad ends, fails or the user returns after leaving. Every exit goes through
 * goToMainActivity, which reports success to the listener ADSDK.showAD stored and then finishes
 * without starting another screen. onCreate builds mTTAdNative before loadSplashAd uses it, and
 * mForceGoMain, set in onStop, is read on the next onResume.
 */
package com.zenmeza.ranking.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zenmeza.ranking.AD.SDK.ADSDK;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.DataUtil;

/**
 * 这个Activity是开屏广告的模板
 */
public class TouTiaoSplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    /**
     * Given to loadSplashAd as its timeout in milliseconds; when it runs out onTimeout closes the
     * screen.
     */
    private static final int AD_TIME_OUT = 5000;
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    /**
     * Set once the activity is stopped, for example when a clicked ad opens another screen, so
     * returning here closes the splash instead of leaving the user on it.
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
        // Content is set only after the window features above, because requesting a window feature
        // after content is added throws.
        setContentView(R.layout.activity_splash_toutiao);
        mSplashContainer = findViewById(R.id.splash_container);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume so a return from an ad click or from the background closes
        // the splash at once.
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
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getSpashID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                // Load errors and timeouts also go through goToMainActivity, so the listener still
                // receives true.
                showToast(message);
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                showToast("开屏广告加载超时");
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only while the container exists and the activity is not
                // finishing; otherwise the screen closes, though the interaction listener below is
                // still attached.
                if (view != null && mSplashContainer != null && !TouTiaoSplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        showToast("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        showToast("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping and the end of the countdown close the screen; clicks and
                        // impressions only call showToast.
                        showToast("开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        showToast("开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                // 4：下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Limits the downloading call to the first progress update of this ad
                        // rather than every update.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                            showToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    private void goToMainActivity() {
        // Reports (true, "") to the stored ADSDK listener whatever the reason for closing; with no
        // listener set it only clears the container and finishes.
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, "");
        }
        mSplashContainer.removeAllViews();

        finish();
    }

    private void showToast(String msg) {
        if (ADSDK.mOnADResultListener != null) {

        }
    }

    public static String getSpashID() {
        // Reads the slot id from DataUtil through the application context, so the value saved
        // there decides which ad slot is requested.
        return DataUtil.getTTSpashID(MyApp.getContext());
    }
}
