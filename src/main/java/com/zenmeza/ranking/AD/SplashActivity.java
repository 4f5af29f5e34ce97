/*
 * Routes each launch. The first launch goes to FirstGuideActivity. Later launches let ADSDK choose
 * and show an ad, then open MainActivity once the ad listener reports that the ad is finished.
 */
package com.zenmeza.ranking.AD;

import android.content.Intent;
import android.os.Bundle;

import com.zenmeza.ranking.AD.SDK.ADSDK;
import com.zenmeza.ranking.Activity.BaseActivity;
import com.zenmeza.ranking.Activity.FirstGuideActivity;
import com.zenmeza.ranking.Activity.MainActivity;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.DataUtil;

/**
 * 启动页：首次进入引导页，之后展示开屏广告再进入主页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Set when MainActivity has been opened, so a second report does not open it again.
     */
    private boolean mHasGoMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The flag comes from DataUtil, and this activity finishes at once so that Back from the
        // guide does not return here.
        if (!DataUtil.getHasShowGuide(this)) {
            startActivity(new Intent(this, FirstGuideActivity.class));
            finish();
        } else {
            ADSDK.getInstance().chosADShow(this, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean isFinish) {
                    // A false report is ignored, and this screen stays open until a later true
                    // report arrives.
                    if (isFinish) {
                        goToMainActivity();
                    }
                }
            });
        }
    }

    private void goToMainActivity() {
        if (mHasGoMain) {
            return;
        }
        mHasGoMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
