/*
 * Lists the stored reading history ten rows at a time, with a title filter and a menu action that
 * deletes the whole history after confirmation. showList loads every history row from
 * RssItemBeanSqlUtil, toggles the empty notice and passes the rows to initRecyclerView, which
 * keeps them in mAllList and shows the first page. When scrolling stops on the last shown row,
 * nextPager grows the shown prefix. Typing in the search box replaces the adapter data with
 * matching rows, and nextPager does nothing while the box holds text.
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
import com.zenmeza.ranking.Util.LayoutDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryActivity extends BaseActivity {

    @Bind(R.id.id_lmiot_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_empty)
    TextView mIdEmpty;
    @Bind(R.id.id_voice)
    ImageView mIdVoice;
    @Bind(R.id.id_search_edit)
    EditText mIdSearchEdit;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.id_clear)
    ImageView mIdClear;

    private NewsBeanListAdapter mAdapter;
    private List<RssItemBean> mShowList;
    /**
     * Index of the last ten-row page shown, starting at 0; it reaches mAllPager once the whole
     * list is shown.
     */
    private int mPager;
    private List<RssItemBean> mAllList;
    /**
     * Number of full ten-row pages in mAllList, by integer division: 25 rows give 2, 9 rows give
     * 0.
     */
    private int mAllPager;
    private int mLastVisibleItemPosition;
    private static final String TAG = "ChoseNewsFragment";
    /**
     * Current search text; it stays null until the box first changes, and nextPager reads it to
     * skip paging while a filter is active.
     */
    private String mSearchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_history);
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
                // Only the confirming button deletes the stored history; showList then reloads,
                // which with no rows left shows the empty notice and an empty list.
                LayoutDialogUtil.showSureDialog(ReadHistoryActivity.this, "温馨提示", "清除后将无法恢复，您确定要清除吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            RssItemBeanSqlUtil.getInstance().delByHistory();
                            showList();
                        }
                    }
                }, false);
            }
        });

        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(
                getResources().getColor(R.color.transparent), -1, 20, 99);
        mRecyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The last visible position is refreshed on every state change so the idle
                    // check below sees where scrolling stopped.
                    mLastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }

                if (mAdapter != null) {
                    // Fires when scrolling stops with the adapter's final item in view: with ten
                    // items shown, last visible position 9 plus 1 equals the count of 10.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                        //滚动到底部
                        nextPager();
                    }
                }
            }

        });

        showList();
    }

    private void showList() {
        List<RssItemBean> allList = RssItemBeanSqlUtil.getInstance().searchAllByRssHistory();
        // The empty notice depends on the stored history alone, not on any search filter applied
        // later.
        if (allList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }

        initRecyclerView(allList);
        setEdit();
    }

    private void setEdit() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mSearchName = charSequence.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                }
                if (mAdapter != null) {
                    mAdapter.setSearchName(mSearchName);
                }

                // An empty box restores all of mAllList rather than the paged prefix, and mPager
                // is left as it was.
                if (TextUtils.isEmpty(mSearchName)) {
                    //未输入
                    if (mAdapter != null) {
                        mAdapter.setNewData(mAllList);
                    }
                } else {
                    //已输入
                    List<RssItemBean> list = new ArrayList<>();
                    // Matching is a case-sensitive substring test over the full list, so rows
                    // beyond the pages already shown can appear; with no stored rows the adapter
                    // is left untouched.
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
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Resets paging for a fresh list: the first ten rows are shown when there is at least one full
     * page, otherwise the whole list. With 25 rows, rows 0 to 9 are shown; with 7 rows, all 7. The
     * shown list is a subList view over mAllList.
     */
    private void initRecyclerView(List<RssItemBean> list) {
        mPager = 0;
        mAllList = list;
        mShowList = new ArrayList<>();
        mAllPager = mAllList.size() / 10;
        if (mAllPager > 0) {
            mShowList = mAllList.subList(0, (mPager + 1) * 10);
        } else {
            mShowList = mAllList;
        }

        // The adapter is built and bound to the RecyclerView only on the first load; later reloads
        // replace its data.
        if (mAdapter == null) {
            mAdapter = new NewsBeanListAdapter(this, mShowList);
            mAdapter.bindToRecyclerView(mRecyclerView);
        } else {
            mAdapter.setNewData(mShowList);
        }
    }


    /**
     * Each call grows the shown prefix by 10 rows, and the last step shows the whole list. With 25
     * rows, the visible count goes 10, then 20, then 25. With 20 rows, it goes 10, 20, 20. When
     * mPager has reached mAllPager, or mAllPager is 0, nothing changes. Search results already
     * hold every match, so they are not paged.
     */
    public void nextPager() {
        if (!TextUtils.isEmpty(mSearchName)) {
            return;
        }
        // Trace for 25 rows, where mAllPager is 2: the first call moves mPager from 0 to 1 and
        // shows 20 rows, the second sets it to 2 and shows all 25, and later calls match neither
        // branch.
        if (mPager < mAllPager - 1) {
            //当前页
            mPager = mPager + 1;
            mShowList = mAllList.subList(0, (mPager + 1) * 10);
            Log.d(TAG, "下一页showList.size():" + mShowList.size() + ":" + mAllList.size());
            mAdapter.setNewData(mShowList);
        } else if (mPager == mAllPager - 1) {
            mPager = mAllPager;
            mShowList = mAllList;
            Log.d(TAG, "下一页showList.size():" + mShowList.size() + ":" + mAllList.size());
            mAdapter.setNewData(mShowList);
            //到达最后
        }
    }


    @OnClick(R.id.id_clear)
    public void onViewClicked() {
        // Setting empty text fires the search watcher, which hides this button and restores the
        // full list.
        mIdSearchEdit.setText("");
    }
}
