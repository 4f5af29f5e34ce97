/*
 * Connects WebViewActivity's title bar and WebView fields to its layout views: bind finds each
 * required id in the source, casts the view to the field's type and stores it, and unbind sets
 * both fields back to null.
 */
package com.zenmeza.ranking.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmeza.ranking.R;

public class WebViewActivity$$ViewBinder<T extends com.zenmeza.ranking.Activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mWebView = null;
  }
}
