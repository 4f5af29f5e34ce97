/*
 * Attaches the views of an inflated settings layout to a SettingFragment's fields and sends their
 * taps to its single onViewClicked handler. bind looks up each view by id through the finder,
 * casts it to the field's declared type and stores it on the target. Eight of the views also get a
 * debouncing click listener. unbind clears the same fifteen fields, so it must only run after
 * bind, once the views are no longer needed.
 */
package com.zenmeza.ranking.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmeza.ranking.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For clickable views the found view is kept in a local, so one instance both fills the field
    // and receives the listener.
    view = finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo' and method 'onViewClicked'");
    target.mImgUserLogo = finder.castView(view, R.id.img_user_logo, "field 'mImgUserLogo'");
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, so fast double taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target method, which tells the source apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views that only display data are found and cast in one expression and get no listener.
    target.mIdNickname = finder.castView(finder.findRequiredView(source, R.id.id_nickname, "field 'mIdNickname'"), R.id.id_nickname, "field 'mIdNickname'");
    target.mIdUserid = finder.castView(finder.findRequiredView(source, R.id.id_userid, "field 'mIdUserid'"), R.id.id_userid, "field 'mIdUserid'");
    target.mIdUserLayout = finder.castView(finder.findRequiredView(source, R.id.id_user_layout, "field 'mIdUserLayout'"), R.id.id_user_layout, "field 'mIdUserLayout'");
    target.mIdSettiingMain = finder.castView(finder.findRequiredView(source, R.id.id_settiing_main, "field 'mIdSettiingMain'"), R.id.id_settiing_main, "field 'mIdSettiingMain'");
    view = finder.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion' and method 'onViewClicked'");
    target.mIdBtQuetion = finder.castView(view, R.id.id_bt_quetion, "field 'mIdBtQuetion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_share, "field 'mIdBtShare' and method 'onViewClicked'");
    target.mIdBtShare = finder.castView(view, R.id.id_bt_share, "field 'mIdBtShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdVersion = finder.castView(finder.findRequiredView(source, R.id.id_version, "field 'mIdVersion'"), R.id.id_version, "field 'mIdVersion'");
    view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
    target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_permission, "field 'mIdPermission' and method 'onViewClicked'");
    target.mIdPermission = finder.castView(view, R.id.id_permission, "field 'mIdPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdServerText = finder.castView(finder.findRequiredView(source, R.id.id_server_text, "field 'mIdServerText'"), R.id.id_server_text, "field 'mIdServerText'");
    view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
    target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider field is typed as a plain View, so no cast is applied.
    target.mIdServerLine = finder.findRequiredView(source, R.id.id_server_line, "field 'mIdServerLine'");
    view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
    target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
    target.mIdBtExit = finder.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImgUserLogo = null;
    target.mIdNickname = null;
    target.mIdUserid = null;
    target.mIdUserLayout = null;
    target.mIdSettiingMain = null;
    target.mIdBtQuetion = null;
    target.mIdBtShare = null;
    target.mIdVersion = null;
    target.mIdBtUpdate = null;
    target.mIdPermission = null;
    target.mIdServerText = null;
    target.mIdServer = null;
    target.mIdServerLine = null;
    target.mIdPrivate = null;
    target.mIdBtExit = null;
  }
}
