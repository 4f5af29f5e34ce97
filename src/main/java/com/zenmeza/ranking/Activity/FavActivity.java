/*
 * Shows the user's favourite items from RssItemBeanSqlUtil in a RecyclerView, revealing more in
 * steps of ten as the list is scrolled to the bottom, and filters them by title as text is typed.
 * mAllList holds every favourite, mShowList the prefix on screen, and mPager and mAllPager track
 * how far that prefix reaches. The scroll listener calls nextPager, the text watcher replaces the
 * adapter data with matches, and the clear button empties the edit box, which runs the watcher
 * again.
 */
package com.zenmeza.ranking.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.zenmeza.ranking.Adapter.NewsBeanListAdapter;
import com.zenmeza.ranking.Bean.SQL.RssItemBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBeanSqlUtil;
import com.zenmeza.ranking.R;

import java.util.ArrayList;
import java.util.List;

public class FavActivity extends BaseActivity {
    private static final String TAG = "ChoseNewsFragment";
    @Bind(R.id.id_lmiot_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_empty)
    TextView mIdEmpty;
    @Bind(R.id.id_voice)
    ImageView mIdVoice;
    @Bind(R.id.id_search_edit)
    EditText mIdSearchEdit;
    @Bind(R.id.id_clear)
    ImageView mIdClear;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    //最后可见item位置
    private int mLastVisibleItemPosition;
    //所有数据
    private List<RssItemBean> mAllList;
    /**
     * A subList view of mAllList starting at index 0, or mAllList itself once everything is shown;
     * it is not a separate copy.
     */
    private List<RssItemBean> mShowList;
    //当前页
    private int mPager;
    //数据总页数
    private int mAllPager;
    //适配器
    private NewsBeanListAdapter mAdapter;
    //搜索的关键字
    private String mSearchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, 20, 99);
        mRecyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The last visible position is refreshed on each scroll-state change; with 10
                // items shown, reaching position 9 makes 9 + 1 equal the count of 10 and triggers
                // the next page.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    //获取最后一个可见的ItemPosition
                    mLastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
                // 停止滚动且已到底部时加载下一页
                if (mAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && (mLastVisibleItemPosition + 1) == mAdapter.getItemCount()) {
                    nextPager();
                }
            }
        });
        // An empty favourites list shows the empty-state text and still goes through
        // initRecyclerView, which then binds an empty adapter.
        List<RssItemBean> list = RssItemBeanSqlUtil.getInstance().searchAllByRssFav();
        if (list.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        initRecyclerView(list);
        setEdit();
    }

    private void setEdit() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is kept on every change so nextPager can tell a search is active and
                // skip paging.
                mSearchName = s.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                }
                if (mAdapter != null) {
                    mAdapter.setSearchName(mSearchName);
                }
                // An empty keyword restores every favourite at once rather than the paged prefix.
                // Otherwise the filter scans all of mAllList with a case-sensitive contains on the
                // title, so matches beyond the loaded pages also appear.
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mAdapter != null) {
                        mAdapter.setNewData(mAllList);
                    }
                } else {
                    List<RssItemBean> list = new ArrayList<>();
                    // With no favourites at all the adapter data is left unchanged.
                    if (mAllList != null && mAllList.size() > 0) {
                        for (RssItemBean bean : mAllList) {
                            if (bean.getTitle().contains(mSearchName)) {
                                list.add(bean);
                            }
                        }
                        if (mAdapter != null) {
                            mAdapter.setNewData(list);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView(List<RssItemBean> list) {
        // Paging restarts at the first page. mAllPager counts full pages of ten: 25 items give 2
        // and the first screen shows 10, while 9 items give 0 and all 9 are shown at once. The
        // adapter is created on the first call and reused afterwards.
        mPager = 0;
        mAllList = list;
        mShowList = new ArrayList<>();
        mAllPager = mAllList.size() / 10;
        if (mAllPager > 0) {
            mShowList = mAllList.subList(0, 10 * (mPager + 1));
        } else {
            mShowList = mAllList;
        }
        if (mAdapter == null) {
            mAdapter = new NewsBeanListAdapter(this, mShowList);
            mAdapter.bindToRecyclerView(mRecyclerView);
        } else {
            mAdapter.setNewData(mShowList);
        }
    }

    /**
     * 下一页
     */
    public void nextPager() {
        // With 25 items (mAllPager 2): the first call shows 20, the second shows all 25 and sets
        // mPager to 2, and later calls do nothing. Search results already hold every match.
        if (!TextUtils.isEmpty(mSearchName)) {
            return;
        }
        // Both branches rebuild the prefix from index 0 and hand the whole list to the adapter
        // rather than appending the new page.
        if (mPager < mAllPager - 1) {
            mPager++;
            mShowList = mAllList.subList(0, 10 * (mPager + 1));
            Log.d(TAG, "下一页showList.size():" + mShowList.size() + ":" + mAllList.size());
            mAdapter.setNewData(mShowList);
        } else if (mPager == mAllPager - 1) {
            mPager = mAllPager;
            mShowList = mAllList;
            Log.d(TAG, "下一页showList.size():" + mShowList.size() + ":" + mAllList.size());
            mAdapter.setNewData(mShowList);
        }
    }

    @OnClick(R.id.id_clear)
    public void onViewClicked() {
        // Setting empty text fires onTextChanged, which hides this button and restores the full
        // favourites list.
        mIdSearchEdit.setText("");
    }
}
