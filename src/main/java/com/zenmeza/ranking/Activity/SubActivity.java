/*
 * Shows a tab strip over a view pager whose tab titles come from the DataUtil.SubType values.
 * setPager reads those values, creates the fragment list and links the tab layout to the pager
 * through MyPagerAdpater. The adapter takes its page count and pages from mFragmentList and its
 * titles from mTypeList, both by the same index. Each time the screen resumes, it returns to the
 * first page.
 */
package com.zenmeza.ranking.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SubActivity extends BaseActivity {

    private static final String TAG = "ShareFragment";

    @Bind(R.id.id_lmiot_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;

    /**
     * Entry i must line up with page i of mFragmentList, because getPageTitle looks up titles by
     * page position.
     */
    private DataUtil.SubType[] mTypeList;
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        ButterKnife.bind(this);
        setTitle();
        setPager();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    private void setPager() {
        mTypeList = DataUtil.SubType.values();

        mFragmentList = new ArrayList<>();
        for (DataUtil.SubType type : mTypeList) {
        }

        MyPagerAdpater adpater = new MyPagerAdpater(getSupportFragmentManager());
        mIdViewpager.setAdapter(adpater);
        mTabLayout.setupWithViewPager(mIdViewpager);
        // Unselected tabs use text_color and the selected tab uses colorAccent.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_color), getResources().getColor(R.color.colorAccent));
        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "onPageSelected:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from another screen, jumps back to the first tab.
        mIdViewpager.setCurrentItem(0);
    }

    private class MyPagerAdpater extends FragmentPagerAdapter {

        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super is not called, so the fragment is not detached through the FragmentManager;
            // only its view is removed from the container.
            container.removeView(((Fragment) object).getView());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTypeList[position].getSubTypeName();
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, not the number of SubType values.
            return mFragmentList.size();
        }
    }
}
