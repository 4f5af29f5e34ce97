/*
 * Looks up the title bar and the recycler view by id in the source and casts each into the
 * matching field of SortRssListActivity; unbind sets both fields back to null.
 */
package com.zenmeza.ranking.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmeza.ranking.R;

public class SortRssListActivity$$ViewBinder<T extends com.zenmeza.ranking.Activity.SortRssListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so this must
    // run after the content view is set.
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mRecyclerView = null;
  }
}
