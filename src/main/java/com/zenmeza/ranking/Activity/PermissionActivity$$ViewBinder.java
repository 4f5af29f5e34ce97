/*
 * Binds PermissionActivity's @Bind fields from the given source and attaches its click handling.
 * The four action buttons, for the as, float, other and vendor rows, all route to the single
 * target.onViewClicked. unbind nulls every bound field.
 */
package com.zenmeza.ranking.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmeza.ranking.R;

public class PermissionActivity$$ViewBinder<T extends PermissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_as_yes, "field 'mIdAsYes'");
    target.mIdAsYes = finder.castView(view, R.id.id_as_yes, "field 'mIdAsYes'");
    view = finder.findRequiredView(source, R.id.id_as_no, "field 'mIdAsNo'");
    target.mIdAsNo = finder.castView(view, R.id.id_as_no, "field 'mIdAsNo'");
    view = finder.findRequiredView(source, R.id.id_as, "field 'mIdAs'");
    target.mIdAs = finder.castView(view, R.id.id_as, "field 'mIdAs'");
    // The field description also names onViewClicked, so a missing id reports that both the field
    // and the handler failed to bind.
    view = finder.findRequiredView(source, R.id.id_as_bt, "field 'mIdAsBt' and method 'onViewClicked'");
    target.mIdAsBt = finder.castView(view, R.id.id_as_bt, "field 'mIdAsBt'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap on this button opens its settings page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_float_yes, "field 'mIdFloatYes'");
    target.mIdFloatYes = finder.castView(view, R.id.id_float_yes, "field 'mIdFloatYes'");
    view = finder.findRequiredView(source, R.id.id_float_no, "field 'mIdFloatNo'");
    target.mIdFloatNo = finder.castView(view, R.id.id_float_no, "field 'mIdFloatNo'");
    view = finder.findRequiredView(source, R.id.id_float, "field 'mIdFloat'");
    target.mIdFloat = finder.castView(view, R.id.id_float, "field 'mIdFloat'");
    view = finder.findRequiredView(source, R.id.id_float_bt, "field 'mIdFloatBt' and method 'onViewClicked'");
    target.mIdFloatBt = finder.castView(view, R.id.id_float_bt, "field 'mIdFloatBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_other_bt, "field 'mIdOtherBt' and method 'onViewClicked'");
    target.mIdOtherBt = finder.castView(view, R.id.id_other_bt, "field 'mIdOtherBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_xiaomi_yes, "field 'mIdXiaomiYes'");
    target.mIdXiaomiYes = finder.castView(view, R.id.id_xiaomi_yes, "field 'mIdXiaomiYes'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_no, "field 'mIdXiaomiNo'");
    target.mIdXiaomiNo = finder.castView(view, R.id.id_xiaomi_no, "field 'mIdXiaomiNo'");
    view = finder.findRequiredView(source, R.id.id_xiaomi, "field 'mIdXiaomi'");
    target.mIdXiaomi = finder.castView(view, R.id.id_xiaomi, "field 'mIdXiaomi'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt' and method 'onViewClicked'");
    target.mIdXiaomiBt = finder.castView(view, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_xiaomi_layout, "field 'mIdXiaomiLayout'");
    target.mIdXiaomiLayout = finder.castView(view, R.id.id_xiaomi_layout, "field 'mIdXiaomiLayout'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_layout_line, "field 'mIdXiaomiLayoutLine'");
    // The divider is declared as a plain View, so it is assigned directly with no cast.
    target.mIdXiaomiLayoutLine = view;
    view = finder.findRequiredView(source, R.id.id_as_layout, "field 'mIdAsLayout'");
    target.mIdAsLayout = finder.castView(view, R.id.id_as_layout, "field 'mIdAsLayout'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdAsYes = null;
    target.mIdAsNo = null;
    target.mIdAs = null;
    target.mIdAsBt = null;
    target.mIdFloatYes = null;
    target.mIdFloatNo = null;
    target.mIdFloat = null;
    target.mIdFloatBt = null;
    target.mIdOtherBt = null;
    target.mIdXiaomiYes = null;
    target.mIdXiaomiNo = null;
    target.mIdXiaomi = null;
    target.mIdXiaomiBt = null;
    target.mIdXiaomiLayout = null;
    target.mIdXiaomiLayoutLine = null;
    target.mIdAsLayout = null;
  }
}
