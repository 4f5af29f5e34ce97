/*
 * Lists the RSS type rows returned by searchAll. Tapping a row toggles its subscription flag, and
 * a long-press drag reorders the rows; both changes are saved to the database. onCreate binds the
 * views and wires the title bar and drag handling, then onResume reloads the rows and installs a
 * fresh AutoAdapter. The activity and the adapter share one list: sortData reorders it in place,
 * renumbers each row's sort to its index and writes the whole list back. After a toggle or a move,
 * a FreshNewBean(true) is posted on the default EventBus so subscribers can refresh.
 */
package com.zenmeza.ranking.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.zenmeza.ranking.Bean.FreshNewBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.ImgUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SortRssListActivity extends BaseActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the same list instance the adapter works on, so a reorder done by sortData is seen
     * here as well.
     */
    private List<RssTypeBean> mRssTypeBeanList;
    /**
     * Replaced on every onResume; the move listener reads this field at drag time, so it always
     * reaches the adapter of the latest load.
     */
    private AutoAdapter mAutoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_rss_list);
        ButterKnife.bind(this);
        setTitle();
        setDrag();
    }

    private void setTitle() {
        // Only the back button acts, by closing the screen; title and menu taps do nothing.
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

    private void setDrag() {

        // The decoration is drawn in the transparent color, so whatever spacing it adds between
        // rows shows no visible line.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, 20, 99);
        mRecyclerView.addItemDecoration(itemDecoration);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);

        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            }
        };
        mRecyclerView.setItemViewSwipeEnabled(false);// 关闭侧滑删除
        mRecyclerView.setLongPressDragEnabled(true);// 开启拖拽排序
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Positions are read on each move callback, and sortData saves the full list on
                // every call, so a drag across several rows writes to the database several times.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                mAutoAdapter.sortData(fromPosition, toPosition);
                // Returning true reports the move as accepted to the drag helper, even when
                // sortData caught an exception.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();

            }
        };

        mRecyclerView.setLongPressDragEnabled(true);// 开启拖拽排序
        mRecyclerView.setOnItemMoveListener(itemMoveListener);
        mRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while the screen was hidden, at the cost
        // of a new adapter and a full rebind.
        showListView();
    }

    public void showListView() {
        mRssTypeBeanList = RssTypeBeanSqlUtil.getInstance().searchAll();
        // The adapter keeps this exact list reference, which is what lets sortData's in-place
        // reorder and the activity field stay in step.
        mAutoAdapter = new AutoAdapter(mRssTypeBeanList);
        mRecyclerView.setAdapter(mAutoAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Binds RssTypeBean rows into item_sort_rss views and is the only code on this screen that
     * writes hasSub and sort.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        private List<RssTypeBean> mList;

        public AutoAdapter(List<RssTypeBean> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(SortRssListActivity.this, R.layout.item_sort_rss, null);
            return new AutoViewHolder(inflate);
        }

        @Override
        public int getItemViewType(int position) {
            // There is a single row layout, so every position reports type 0.
            return 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder returns only AutoViewHolder instances.
            final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            final RssTypeBean rssTypeBean = mList.get(position);


            // Subscribed rows show the checked icon at full opacity and unsubscribed rows show the
            // unchecked icon at 0.3 alpha. Both branches set all three properties because a
            // recycled holder still carries the previous row's state.
            if (rssTypeBean.getHasSub()) {
                autoViewHolder.checked.setVisibility(View.VISIBLE);
                autoViewHolder.unchecked.setVisibility(View.GONE);
                autoViewHolder.itemView.setAlpha(1f);
            } else {
                autoViewHolder.checked.setVisibility(View.GONE);
                autoViewHolder.unchecked.setVisibility(View.VISIBLE);
                autoViewHolder.itemView.setAlpha(0.3f);

            }

            // Glide loads the image for the row's icon value, as mapped by ImgUtil.getTargetImg,
            // into the holder's image view asynchronously.
            Glide.with(SortRssListActivity.this)
                    .load(ImgUtil.getTargetImg(rssTypeBean.getRssIcon()))
                    .into(autoViewHolder.img);


            // A new listener is set on each bind and replaces the one from the holder's previous
            // row, so the captured rssTypeBean always matches the row on screen.
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle flips the in-memory bean, saves it with update and repaints this
                    // holder directly, without calling notifyItemChanged. For example, a row with
                    // hasSub false becomes true, shows the checked icon and returns to alpha 1.
                    if (rssTypeBean.getHasSub()) {
                        rssTypeBean.setHasSub(false);
                        RssTypeBeanSqlUtil.getInstance().update(rssTypeBean);
                        autoViewHolder.checked.setVisibility(View.GONE);
                        autoViewHolder.unchecked.setVisibility(View.VISIBLE);
                        autoViewHolder.itemView.setAlpha(0.3f);
                    } else {
                        rssTypeBean.setHasSub(true);
                        RssTypeBeanSqlUtil.getInstance().update(rssTypeBean);
                        autoViewHolder.checked.setVisibility(View.VISIBLE);
                        autoViewHolder.unchecked.setVisibility(View.GONE);
                        autoViewHolder.itemView.setAlpha(1f);
                    }

                    //通知数据更新
                    EventBus.getDefault().post(new FreshNewBean(true));
                }
            });

            autoViewHolder.name.setText(rssTypeBean.getRssName());
            autoViewHolder.detail.setText(rssTypeBean.getRssDetail());

        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of a crash.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Caches the five child views, which are looked up once per inflated row, so that binding
         * does not search the view tree again.
         */
        private class AutoViewHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView checked;
            ImageView unchecked;
            TextView name;
            TextView detail;


            public AutoViewHolder(View itemView) {
                super(itemView);
                this.img = itemView.findViewById(R.id.id_img);
                this.checked = itemView.findViewById(R.id.checked);
                this.unchecked = itemView.findViewById(R.id.unchecked);
                this.name = itemView.findViewById(R.id.id_name);
                this.detail = itemView.findViewById(R.id.id_detail);


            }
        }

        /**
         * 更换位置
         *
         * @param fromPosition 来自位置
         * @param toPosition   到达位置
         */
        public void sortData(int fromPosition, int toPosition) {
            // Any failure in the move or the save is printed and swallowed, so the drag gesture
            // carries on.
            try {

                // The row is moved, as notifyItemMoved shows it: from 2 to 5, rows 3 to 5 shift up.
                mList.add(toPosition, mList.remove(fromPosition));
                notifyItemMoved(fromPosition, toPosition);

                // Rewrites sort to follow the new order. For example, rows A,B,C,D moved from 0 to
                // 2 become B,C,A,D and are stored as B=0, C=1, A=2, D=3.
                for (int i = 0; i < mList.size(); i++) {
                    RssTypeBean bean = mList.get(i);
                    bean.setSort(i);
                }
                // The whole list is written, because every row may have received a new sort value
                // in the loop above.
                RssTypeBeanSqlUtil.getInstance().updateAll(mList);
                //通知数据更新
                EventBus.getDefault().post(new FreshNewBean(true));

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
}
