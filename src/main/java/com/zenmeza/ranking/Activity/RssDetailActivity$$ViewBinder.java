/*
 * Copies the views of RssDetailActivity's layout into that activity's fields by resource id. bind
 * looks each of the nine ids up in the source and casts the result to the field's declared type;
 * unbind clears the same nine fields. bind has to run before the activity reads any of these
 * fields.
 */
package com.zenmeza.ranking.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmeza.ranking.R;

/**
 * The T bound lets one binder also serve subclasses of RssDetailActivity, which inherit the same
 * fields.
 */
public class RssDetailActivity$$ViewBinder<T extends RssDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description appears in the error the finder reports when the id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppbar'");
    target.mAppbar = finder.castView(view, R.id.appbar, "field 'mAppbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.flVideoContainer, "field 'mFlVideoContainer'");
    target.mFlVideoContainer = finder.castView(view, R.id.flVideoContainer, "field 'mFlVideoContainer'");
    view = finder.findRequiredView(source, R.id.nestedscrollview, "field 'mNestedscrollview'");
    target.mNestedscrollview = finder.castView(view, R.id.nestedscrollview, "field 'mNestedscrollview'");
    view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mIdSeekbar'");
    target.mIdSeekbar = finder.castView(view, R.id.id_seekbar, "field 'mIdSeekbar'");
    view = finder.findRequiredView(source, R.id.seekbar_num, "field 'mSeekbarNum'");
    target.mSeekbarNum = finder.castView(view, R.id.seekbar_num, "field 'mSeekbarNum'");
    view = finder.findRequiredView(source, R.id.id_seekbar_layout, "field 'mIdSeekbarLayout'");
    target.mIdSeekbarLayout = finder.castView(view, R.id.id_seekbar_layout, "field 'mIdSeekbarLayout'");
    view = finder.findRequiredView(source, R.id.id_main_top_layout, "field 'mIdMainTopLayout'");
    target.mIdMainTopLayout = finder.castView(view, R.id.id_main_top_layout, "field 'mIdMainTopLayout'");
  }

  /**
   * Clears exactly the fields set in bind. A view added to bind needs a matching line here, or the
   * reference outlives unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mAppbar = null;
    target.mWebView = null;
    target.mFlVideoContainer = null;
    target.mNestedscrollview = null;
    target.mIdSeekbar = null;
    target.mSeekbarNum = null;
    target.mIdSeekbarLayout = null;
    target.mIdMainTopLayout = null;
  }
}
