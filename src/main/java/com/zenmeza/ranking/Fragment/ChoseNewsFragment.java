/*
 * Shows the stored feed items of one feed type in a list that grows by ten rows at a time, and
 * fetches new items when nothing is stored for that type or the user pulls to refresh.
 * onCreateView binds the views, loads the stored items through initRecyclerView and registers for
 * events. Fetching runs on a background thread that stores only items with unseen links, then
 * posts a FreshRssBean, which makes onMessageEvent reload the list. mAllList, mShowList, mPager
 * and mAllPager hold the paging state that initRecyclerView, nextPager and the read handler share.
 */
package com.zenmeza.ranking.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.zenmeza.XyRss.RssRobot;
import com.zenmeza.ranking.Adapter.NewsBeanListAdapter;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Bean.FinishReadBean;
import com.zenmeza.ranking.Bean.FreshRssBean;
import com.zenmeza.ranking.Bean.FreshUnReadNumBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.RssTypeBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.DataUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻
 */

@SuppressLint("ValidFragment")
public class ChoseNewsFragment extends Fragment {
    /**
     * Only the two-argument constructor sets mContext and mRssTypeBean; a fragment that the system
     * restores through the no-argument constructor takes them from its host and arguments.
     */
    private static final String TAG = "ChoseNewsFragment";
    /**
     * This field and mRecyclerView are filled by the generated view binder during onCreateView and
     * set to null by unbind.
     */
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private View mView;
    private Context mContext;
    private NewsBeanListAdapter mAdapter;
    private RssTypeBean mRssTypeBean;
    /**
     * Holds every stored item of this type, in the order searchAllByRssType returns them.
     */
    private List<RssItemBean> mAllList;
    /**
     * Holds the part of mAllList handed to the adapter. When there is more than one page it is a
     * subList view, so a removal from it also removes the item from mAllList.
     */
    private List<RssItemBean> mShowList;
    /**
     * Holds the index of the last page shown, counting from 0.
     */
    private int mPager;
    /**
     * Holds the number of full ten-item pages, which is mAllList.size() / 10.
     */
    private int mAllPager;
    private Intent mIntent;
    private Thread mThread;
    private int mLastVisibleItemPosition;

    @SuppressLint("ValidFragment")
    public ChoseNewsFragment() {

    }

    /**
     * The rssID is kept in the arguments as well, so an instance rebuilt through the empty
     * constructor can load the same type again in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public ChoseNewsFragment(Context context, RssTypeBean rssType) {
        mContext = context;
        mRssTypeBean = rssType;
        Bundle bundle = new Bundle();
        bundle.putString("rssID", rssType.getRssID());
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRssTypeBean == null) {
            mContext = getActivity();
            mRssTypeBean = RssTypeBeanSqlUtil.getInstance().searchByID(getArguments().getString("rssID"));
        }
        Log.d(TAG, "onCreateView12" + new Gson().toJson(mRssTypeBean));
        // A view kept from an earlier onCreateView may still sit in a parent. It is detached here
        // before a new view is inflated.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        mView = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, mView);

        setRresh();
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, 20, 99);
        mRecyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setNestedScrollingEnabled(false);

        //添加滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                //判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                if (manager instanceof LinearLayoutManager) {
                    // The last visible position is read on every scroll state change, so the check
                    // below uses the position from when scrolling stopped.
                    mLastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                }
                //时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                //如果相等则说明已经滑动到最后了
                if (mAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                    nextPager();
                }

            }
        });

        // EventBus throws if an object registers twice, so registration happens only when the
        // object is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Stored items are shown at once. The network is used only when this type has no stored
        // items.
        List<RssItemBean> result = RssItemBeanSqlUtil.getInstance().searchAllByRssType(mRssTypeBean);
        initRecyclerView(result);
        if (result.size() == 0) {
            getData();
        }
        return mView;
    }

    private void setRresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // The refresh indicator closes after 2000 ms whether or not the background fetch
                // has finished.
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshRssBean freshRssBean) {
        // Reloading from the store resets paging to the first page.
        List<RssItemBean> result = RssItemBeanSqlUtil.getInstance().searchAllByRssType(mRssTypeBean);
        initRecyclerView(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishReadBean finishReadBean) {
        //找到并删除本list中相同link的RssItemBean对象
        RssItemBean deleteBean = null;
        // Any exception during the search is printed, and the unread count below is still posted.
        try {
            if (mShowList != null && mShowList.size() > 0) {
                for (RssItemBean rssItemBean : mShowList) {
                    if (rssItemBean.getLink().equals(finishReadBean.getFinishLink())) {
                        deleteBean = rssItemBean;
                        break;
                    }
                }
                if (deleteBean != null) {
                    mShowList.remove(deleteBean);
                    // The adapter receives the shortened list at once, so the read row disappears
                    // without a reload.
                    mAdapter.setNewData(mShowList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count covers unfinished items of all types, not only this fragment's type.
        List<RssItemBean> all = RssItemBeanSqlUtil.getInstance().searchAllUnFinish();
        EventBus.getDefault().post(new FreshUnReadNumBean(all.size()));
    }

    private void getData() {
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // When DataUtil.getListOne returns true, only this fragment's type is fetched.
                // Otherwise every type returned by searchAllSub is fetched in turn.
                if (DataUtil.getListOne(MyApp.getContext())) {
                    getByOne();
                } else {
                    // A fresh list each query, so each refresh works its own queue.
                    List<RssTypeBean> urlList = RssTypeBeanSqlUtil.getInstance().searchAllSub();
                    Log.d(TAG,"urlList.size():"+urlList.size());
                    getOneByOne(urlList);
                }

            }
        };
        mThread.start();
    }

    private void getByOne() {
        RssRobot.resloveRSSType(mRssTypeBean, new RssRobot.OnDataListResultListener() {
            @Override
            public void result(boolean result, List<RssItemBean> itemList) {
                // The link serves as the lookup key, so an item whose link is already stored is
                // skipped. If 3 items arrive and 1 link is known, 2 rows are added.
                Log.d(TAG, "itemList.size():" + itemList.size());
                for (RssItemBean rssItemBean : itemList) {
                    //查询数据库中是否有要添加的RssItemBean
                    RssItemBean findRssItemBean = RssItemBeanSqlUtil.getInstance().searchByID(rssItemBean.getLink());
                    //如果是null就添加
                    if (findRssItemBean == null) {
                        RssItemBeanSqlUtil.getInstance().add(rssItemBean);
                    }
                }
                // Each registered fragment reloads its list from the store on this event. The
                // unread count is then posted for other subscribers.
                EventBus.getDefault().post(new FreshRssBean(true));
                List<RssItemBean> unFinishList = RssItemBeanSqlUtil.getInstance().searchAllUnFinish();
                EventBus.getDefault().post(new FreshUnReadNumBean(unFinishList.size()));
            }
        });
    }

    /**
     * Works the list it is given as a queue (each refresh has its own): it waits 2 s, fetches the
     * head, stores the new items, drops the head, then calls itself from the callback. The events
     * are posted only once the queue is empty.
     */
    private void getOneByOne(final List<RssTypeBean> urlList) {
        try {
            Thread.sleep(2 * 1000);

            if (urlList.size() > 0) {
                RssRobot.resloveRSSType(urlList.get(0), new RssRobot.OnDataListResultListener() {
                    @Override
                    public void result(boolean result, List<RssItemBean> itemList) {
                        Log.d(TAG, "itemList.size():" + itemList.size());
                        try {
                            for (RssItemBean rssItemBean : itemList) {
                                //查询数据库中是否有要添加的RssItemBean
                                RssItemBean findRssItemBean = RssItemBeanSqlUtil.getInstance().searchByID(rssItemBean.getLink());
                                //如果是null就添加
                                if (findRssItemBean == null) {
                                    RssItemBeanSqlUtil.getInstance().add(rssItemBean);
                                }
                            }
                            // The head is dropped only after its items are stored. An exception
                            // skips both the removal and the next call, so the remaining queue is
                            // not worked and no events are posted.
                            urlList.remove(0);
                            getOneByOne(urlList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else {
                EventBus.getDefault().post(new FreshRssBean(true));
                List<RssItemBean> unFinishList = RssItemBeanSqlUtil.getInstance().searchAllUnFinish();
                EventBus.getDefault().post(new FreshUnReadNumBean(unFinishList.size()));
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    private void initRecyclerView(List<RssItemBean> arrayItem) {
        // Any reload starts over at the first page.
        mPager = 0;
        mAllList = arrayItem;
        mShowList = new ArrayList<>();

        // With 25 items, mAllPager is 2 and the first 10 are shown. With 7 items, mAllPager is 0
        // and all 7 are shown.
        mAllPager = mAllList.size() / 10;
        if (mAllPager > 0) {
            mShowList = mAllList.subList(0, 10 * (mPager + 1));
        } else {
            mShowList = mAllList;
        }


        // A view created again has a new list view, which gets an adapter of its own.
        if (mAdapter == null || mRecyclerView.getAdapter() == null) {
            mAdapter = new NewsBeanListAdapter(mContext, mShowList);
            mAdapter.bindToRecyclerView(mRecyclerView);
        } else {
            mAdapter.setNewData(mShowList);
        }
    }

    public void nextPager() {
        // With 25 items and mAllPager 2, the first call raises mPager to 1 and shows 20 rows. The
        // second call takes the branch below and shows all 25.
        if (mPager < mAllPager - 1) {
            mPager++;

            // Rows marked read since the list was loaded are gone from mAllList, so the page end
            // is capped at its size.
            mShowList = mAllList.subList(0, Math.min(10 * (mPager + 1), mAllList.size()));
            Log.d(TAG, "下一页showList.size():" + mShowList.size() + ":" + mAllList.size());
            mAdapter.setNewData(mShowList);
        } else if (mPager == mAllPager - 1) {
            mPager = mAllPager;
            mShowList = mAllList;
            Log.d(TAG, "下一页showList.size():" + mShowList.size() + ":" + mAllList.size());
            mAdapter.setNewData(mShowList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) mView.getParent()).removeView(mView);
        // The bound fields are set to null here, so no code may touch mRefreshLayout or
        // mRecyclerView until the next onCreateView.
        ButterKnife.unbind(this);
        // onCreateView registers again when the view comes back.
        EventBus.getDefault().unregister(this);
    }
}
