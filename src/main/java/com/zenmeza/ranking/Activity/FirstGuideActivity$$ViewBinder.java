/*
 * Looks up the view pager and its spring indicator by id, casts them into FirstGuideActivity's
 * fields, and fails through findRequiredView if either id is absent from the layout, while unbind
 * nulls both fields again.
 */
package com.zenmeza.ranking.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenmeza.ranking.R;

import github.chenupt.springindicator.SpringIndicator;

public class FirstGuideActivity$$ViewBinder<T extends FirstGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override public void unbind(T target) {
    target.mIdViewpager = null;
    target.mIndicator = null;
  }
}
