/*
 * Binds ImgSaveActivity's title bar and photo view fields to their required layout views, and
 * unbind clears both. This binder attaches no click handlers.
 */
package com.zenmeza.ranking.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.ranking.R;

public class ImgSaveActivity$$ViewBinder<T extends ImgSaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    // The found view must cast to PhotoView, the field's type, or binding fails.
    view = finder.findRequiredView(source, R.id.id_img, "field 'mIdImg'");
    target.mIdImg = finder.castView(view, R.id.id_img, "field 'mIdImg'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdImg = null;
  }
}
