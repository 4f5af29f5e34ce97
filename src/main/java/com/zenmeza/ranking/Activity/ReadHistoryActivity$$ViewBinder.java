/*
 * Attaches ReadHistoryActivity's view fields to the views found by id in the given source and
 * routes taps on the clear view to the activity's onViewClicked. bind looks up each view as
 * required, casts it to the type of its field and stores it. The quoted strings name the field or
 * method in the error the finder reports if a view is absent or has another type.
 */
package com.zenmeza.ranking.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.ranking.R;

public class ReadHistoryActivity$$ViewBinder<T extends ReadHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_lmiot_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_lmiot_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.id_voice, "field 'mIdVoice'");
    target.mIdVoice = finder.castView(view, R.id.id_voice, "field 'mIdVoice'");
    view = finder.findRequiredView(source, R.id.id_search_edit, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = finder.castView(view, R.id.id_search_edit, "field 'mIdSearchEdit'");
    view = finder.findRequiredView(source, R.id.id_clear, "field 'mIdClear' and method 'onViewClicked'");
    target.mIdClear = finder.castView(view, R.id.id_clear, "field 'mIdClear'");
    // The debouncing listener drops clicks that follow too closely on one already accepted, so a
    // single tap clears the search box once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Nulls the six fields that bind set; the click listener stays attached to the clear view.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdEmpty = null;
    target.mIdVoice = null;
    target.mIdSearchEdit = null;
    target.mIdClear = null;
    target.mRecyclerView = null;
  }
}
