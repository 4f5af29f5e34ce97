/*
 * Shows the news tab: a title with the unread article count, and a pager whose first page is
 * search and whose other pages are one per subscribed source. onCreateView binds the views,
 * registers for EventBus events, reads the unread count from the article table, builds the page
 * lists and attaches the adapter. The adapter reads mFragmentList and mTitleList directly, so both
 * lists are replaced together. FreshNewBean events rebuild the lists and refresh the pager,
 * FreshUnReadNumBean events update the title, and the header buttons open the sort, favourites and
 * history screens.
 */
package com.zenmeza.ranking.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmeza.ranking.Activity.FavActivity;
import com.zenmeza.ranking.Activity.ReadHistoryActivity;
import com.zenmeza.ranking.Activity.SortRssListActivity;
import com.zenmeza.ranking.Bean.FreshNewBean;
import com.zenmeza.ranking.Bean.FreshUnReadNumBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.RssTypeBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯：搜索页加每个已订阅的新闻源一页
 */
@SuppressLint("ValidFragment")
public class MyNewsFragment extends Fragment {
    @Bind(R.id.id_title)
    TextView mIdTitle;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;
    /**
     * Set by the one-argument constructor. When the no-argument constructor was used, it is filled
     * from getActivity() in onCreateView, and it is passed to every page and to the screens opened
     * by clicks.
     */
    private Context mContext;
    private View mView;
    /**
     * Index i holds the page whose tab title is at index i of mTitleList; the two lists must
     * always have the same length, since getCount uses one and getPageTitle the other.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    @SuppressLint("ValidFragment")
    public MyNewsFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyNewsFragment(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        mView = inflater.inflate(R.layout.fragment_my_news, container, false);
        ButterKnife.bind(this, mView);
        // Guarded so that a second onCreateView on the same instance does not register twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // RssItemBeanSqlUtil must already be initialised here, because searchAllUnFinish uses its
        // DAO without a null check.
        showUnRead(RssItemBeanSqlUtil.getInstance().searchAllUnFinish().size());
        initList();
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        // MainActivity shows this same instance again after another tab; the pages are then new,
        // so the pager must not restore a saved state that names the old ones.
        mIdViewpager.setSaveEnabled(false);
        mIdViewpager.setAdapter(mAdapter);
        // The tabs take their labels from getPageTitle, so they follow mTitleList.
        mTabLayout.setupWithViewPager(mIdViewpager);
        return mView;
    }

    /**
     * 第一页是搜索，之后按排序每个订阅源一页
     */
    private void initList() {
        // Fresh lists each time, so earlier pages are dropped rather than appended to; with no
        // subscribed sources only the search page remains.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        mFragmentList.add(new SearchFragment(mContext));
        mTitleList.add("搜索");
        for (RssTypeBean bean : RssTypeBeanSqlUtil.getInstance().searchAllSub()) {
            mFragmentList.add(new ChoseNewsFragment(mContext, bean));
            mTitleList.add(bean.getRssName());
        }
    }

    private void showUnRead(int num) {
        // Null when the views are not bound, for example after onDestroyView, so a late event is
        // ignored.
        if (mIdTitle != null) {
            // With num 3 the title reads 资讯（未读3）.
            mIdTitle.setText("资讯（未读" + num + "）");
        }
    }

    /**
     * 订阅、取消订阅或排序后重建标签页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshNewBean bean) {
        initList();
        // Null only if an event arrives before the first onCreateView; the lists are rebuilt
        // anyway and are used once the adapter is made.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshUnReadNumBean bean) {
        showUnRead(bean.getUnFinishNum());
    }

    @OnClick({R.id.id_sort, R.id.id_fav, R.id.id_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_sort:
                ActivityUtil.skipActivity(mContext, SortRssListActivity.class);
                break;
            case R.id.id_fav:
                ActivityUtil.skipActivity(mContext, FavActivity.class);
                break;
            case R.id.id_history:
                ActivityUtil.skipActivity(mContext, ReadHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why showUnRead checks mIdTitle.
        ButterKnife.unbind(this);
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one, so a page is only new after
            // initList has run.
            return mFragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // 列表重建后所有页都重新创建
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
