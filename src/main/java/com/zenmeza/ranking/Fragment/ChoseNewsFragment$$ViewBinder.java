/*
 * Binds the fragment's refresh layout and list view to its fields by resource id when the view is
 * created. Unbind clears both fields again so that the fragment holds no views once its view is
 * gone.
 */
package com.zenmeza.ranking.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenmeza.ranking.R;

public class ChoseNewsFragment$$ViewBinder<T extends ChoseNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text argument names the field in the error that ButterKnife raises when the id is
        // missing from the layout or the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // This runs when the fragment calls ButterKnife.unbind in onDestroyView.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
