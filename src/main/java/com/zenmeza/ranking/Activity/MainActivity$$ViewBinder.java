/*
 * Binds MainActivity's two @Bind fields, the content frame and the bottom navigation bar, from the
 * given source, and unbind sets both back to null. findRequiredView fails when an id is absent,
 * and the quoted string names the field in that error.
 */
package com.zenmeza.ranking.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmeza.ranking.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    target.mIdMainFramelayout = finder.castView(view, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'mNavigation'");
    target.mNavigation = finder.castView(view, R.id.navigation, "field 'mNavigation'");
  }

  @Override public void unbind(T target) {
    target.mIdMainFramelayout = null;
    target.mNavigation = null;
  }
}
