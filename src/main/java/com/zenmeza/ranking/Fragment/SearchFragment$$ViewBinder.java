/*
 * Connects each bound field of a SearchFragment to its view in the inflated layout and sends
 * clicks to the fragment's single click handler. bind finds 18 views by resource id, casts each
 * one to the type of its field and stores it on the target. Eleven of those views also get a click
 * listener that forwards to target.onViewClicked, which then chooses what to do from the view id.
 * unbind nulls the same 18 fields, so bind must run after the layout is inflated and unbind once
 * that layout is torn down.
 */
package com.zenmeza.ranking.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmeza.ranking.R;

/**
 * The type parameter lets this binder fill any SearchFragment subtype, because it only reads
 * fields and the click method declared on SearchFragment itself.
 */
public class SearchFragment$$ViewBinder<T extends com.zenmeza.ranking.Fragment.SearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not in source, and castView throws when the view's
   * class does not fit the field. Both use the description string to name the field in the error.
   * If a layout lacks any of these ids, binding stops at that point and the fields bound before it
   * stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable serves every lookup. Each listener is attached to the view just found, before
    // the variable is reassigned for the next id.
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_search_edit, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = finder.castView(view, R.id.id_search_edit, "field 'mIdSearchEdit'");
    // A view that has both a field and a click method is looked up once. Its description names
    // both uses, so an error message points at either one.
    view = finder.findRequiredView(source, R.id.id_clear, "field 'mIdClear' and method 'onViewClicked'");
    target.mIdClear = finder.castView(view, R.id.id_clear, "field 'mIdClear'");
    // DebouncingOnClickListener is a ButterKnife class that ignores a second click arriving before
    // the first one has finished. A quick double tap therefore runs onViewClicked only once. Every
    // listener passes the clicked view, so the handler can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_search, "field 'mIdBtSearch' and method 'onViewClicked'");
    target.mIdBtSearch = finder.castView(view, R.id.id_bt_search, "field 'mIdBtSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The two lists and the WebView are only stored, with no listener. The fragment sets their
    // adapters and clients itself.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_history, "field 'mRecyclerViewHistory'");
    target.mRecyclerViewHistory = finder.castView(view, R.id.recyclerView_history, "field 'mRecyclerViewHistory'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.id_voice, "field 'mIdVoice' and method 'onViewClicked'");
    target.mIdVoice = finder.castView(view, R.id.id_voice, "field 'mIdVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_app_manager, "field 'mIdAppManager' and method 'onViewClicked'");
    target.mIdAppManager = finder.castView(view, R.id.id_app_manager, "field 'mIdAppManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_del_search, "field 'mIdDelSearch' and method 'onViewClicked'");
    target.mIdDelSearch = finder.castView(view, R.id.id_del_search, "field 'mIdDelSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_del_cancel, "field 'mIdDelCancel' and method 'onViewClicked'");
    target.mIdDelCancel = finder.castView(view, R.id.id_del_cancel, "field 'mIdDelCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.webView_back, "field 'mWebViewBack' and method 'onViewClicked'");
    target.mWebViewBack = finder.castView(view, R.id.webView_back, "field 'mWebViewBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.webView_front, "field 'mWebViewFront' and method 'onViewClicked'");
    target.mWebViewFront = finder.castView(view, R.id.webView_front, "field 'mWebViewFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The bottom bar gets no listener. The fragment makes it visible when a search page is first
    // loaded into the WebView.
    view = finder.findRequiredView(source, R.id.webView_bottom, "field 'mWebViewBottom'");
    target.mWebViewBottom = finder.castView(view, R.id.webView_bottom, "field 'mWebViewBottom'");
    view = finder.findRequiredView(source, R.id.webView_copy, "field 'mWebViewCopy' and method 'onViewClicked'");
    target.mWebViewCopy = finder.castView(view, R.id.webView_copy, "field 'mWebViewCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.webView_share, "field 'mWebViewShare' and method 'onViewClicked'");
    target.mWebViewShare = finder.castView(view, R.id.webView_share, "field 'mWebViewShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The full-screen button reads this layout's visibility to decide whether to hide or show the
    // top area.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.top_layout, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.webView_full, "field 'mWebViewFull' and method 'onViewClicked'");
    target.mWebViewFull = finder.castView(view, R.id.webView_full, "field 'mWebViewFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared here. The listeners set in bind stay attached to their
   * view objects.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the order they were bound. Fragment code that reads any of them
    // before the next bind sees null.
    target.mIdTitleBar = null;
    target.mIdSearchEdit = null;
    target.mIdClear = null;
    target.mIdBtSearch = null;
    target.mRecyclerView = null;
    target.mRecyclerViewHistory = null;
    target.mWebView = null;
    target.mIdVoice = null;
    target.mIdAppManager = null;
    target.mIdDelSearch = null;
    target.mIdDelCancel = null;
    target.mWebViewBack = null;
    target.mWebViewFront = null;
    target.mWebViewBottom = null;
    target.mWebViewCopy = null;
    target.mWebViewShare = null;
    target.mTopLayout = null;
    target.mWebViewFull = null;
  }
}
