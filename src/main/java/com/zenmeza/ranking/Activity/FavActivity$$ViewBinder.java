/*
 * Connects FavActivity's view fields to the layout: bind looks up each view by id, casts it to the
 * field's type and assigns it, and unbind sets the same six fields back to null. findRequiredView
 * fails with the quoted field description when an id is absent from the layout, so every bound id
 * must exist there. The clear button also gets a click listener that forwards to onViewClicked.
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

public class FavActivity$$ViewBinder<T extends FavActivity> implements ButterKnife.ViewBinder<T> {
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
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the clear
    // button runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Every field bound above is nulled so the activity keeps no view references after unbind.
    target.mIdTitleBar = null;
    target.mIdEmpty = null;
    target.mIdVoice = null;
    target.mIdSearchEdit = null;
    target.mIdClear = null;
    target.mRecyclerView = null;
  }
}
