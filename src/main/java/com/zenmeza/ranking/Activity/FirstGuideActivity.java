/*
 * First-run guide of three pages shown in a ViewPager with a SpringIndicator. The third page's
 * start button records through DataUtil that the guide has been shown, opens SplashActivity and
 * closes the guide. The back key is intercepted, so the screen closes only after two presses
 * within two seconds.
 */
package com.zenmeza.ranking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.toastlibrary.XYToast;
import com.zenmeza.ranking.AD.SplashActivity;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.DataUtil;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次调出的引导界面
 */
public class FirstGuideActivity extends BaseActivity {
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;
    @Bind(R.id.indicator)
    SpringIndicator mIndicator;
    /**
     * Prebuilt page views; the adapter adds and removes these same instances rather than inflating
     * new ones.
     */
    private List<View> mViewList;
    //上次按返回键的时间
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_guide);
        ButterKnife.bind(this);
        setViewpager();
    }

    /**
     * 设置viewpager
     */
    private void setViewpager() {
        mViewList = new ArrayList<>();
        mViewList.add(View.inflate(this, R.layout.activity_help01, null));
        mViewList.add(View.inflate(this, R.layout.activity_help02, null));
        View mHelpView03 = View.inflate(this, R.layout.activity_help03, null);
        TextView mStart = mHelpView03.findViewById(R.id.id_start);
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataUtil.setHasShowGuide(FirstGuideActivity.this, true);
                startActivity(new Intent(FirstGuideActivity.this, SplashActivity.class));
                finish();
            }
        });
        mViewList.add(mHelpView03);
        mIdViewpager.setAdapter(new MyApdapter());
        mIndicator.setViewPager(mIdViewpager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for the back key, so the default back handling never runs and
        // exit alone decides whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        try {
            // A press at 0 ms warns, one at 1500 ms finishes, and one at 2500 ms would warn again
            // and restart the window. Because exitTime starts at 0, the first press always warns.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                XYToast.warning(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyApdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored view is added and also returned as the page key; isViewFromObject
            // compares by identity, so key and view must be the same object.
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based, so the three pages are titled 1, 2 and 3.
            return "" + (position + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
