/*
 * Connects a MyNewsFragment to its inflated layout. bind finds the title, tab layout and pager
 * views by id, casts them into the fragment's fields, and sends clicks on the sort, favourites and
 * history buttons to onViewClicked. unbind clears the three view fields so the fragment drops its
 * view references; the click listeners stay on the views.
 */
package com.zenmeza.ranking.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmeza.ranking.R;

public class MyNewsFragment$$ViewBinder<T extends MyNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mIdTitle'");
    target.mIdTitle = finder.castView(view, R.id.id_title, "field 'mIdTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
    // All three buttons share one handler, which tells them apart by view id; each gets its own
    // debouncing listener that forwards the clicked view.
    int[] ids = {R.id.id_sort, R.id.id_fav, R.id.id_history};
    for (int id : ids) {
      view = finder.findRequiredView(source, id, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.mIdTitle = null;
    target.mTabLayout = null;
    target.mIdViewpager = null;
  }
}
