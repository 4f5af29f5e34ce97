/*
 * Replaces a WebView's text-selection menu with a caller-given list of action titles. Every
 * ActionMode the system starts goes through wrap. Its ActionCallback lets the system's callback
 * build the menu, then clears it and adds only the listed titles. Picking one runs a script in the
 * page that reads the selection and calls back through the JSInterface object, which posts the
 * action name and text to the listener on the UI thread. linkJSInterface must run before a page
 * loads for that callback to reach Java.
 */
package com.zenmeza.ranking.View;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字选中后，选择菜单显示给定的动作；点击动作把动作名和选中文字交给 ActionSelectListener
 */
public class MyWebView extends WebView {

    private static final String JS_NAME = "JSInterface";

    /**
     * Menu titles also serve as action names; a click is matched back to its action by its title.
     */
    private List<String> mActionList = new ArrayList<>();
    private ActionSelectListener mActionSelectListener;
    /**
     * The mode now open, kept so a handled action can close it; cleared when the mode is
     * destroyed.
     */
    private ActionMode mActionMode;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionList(List<String> actionList) {
        // Null becomes an empty list, which leaves the menu empty. A given list is kept as it is,
        // so later changes to it show the next time the menu is filled.
        mActionList = actionList == null ? new ArrayList<String>() : actionList;
    }

    public void setActionSelectListener(ActionSelectListener actionSelectListener) {
        mActionSelectListener = actionSelectListener;
    }

    /**
     * 注册把选中文字交回的 JS 接口
     */
    public void linkJSInterface() {
        addJavascriptInterface(new ActionSelectInterface(), JS_NAME);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Both overloads wrap the system's callback, so selection menus of either kind get the
        // custom items.
        return super.startActionMode(wrap(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(wrap(callback), type);
    }

    /**
     * Callback2 (floating toolbar) exists from API 23 on; older systems get the plain callback.
     */
    private ActionMode.Callback wrap(ActionMode.Callback callback) {
        // A callback that is already wrapped is passed through, so it is never wrapped twice.
        if (callback instanceof ActionCallback || callback instanceof ActionCallback2) {
            return callback;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The Callback2 adapter hands its menu work to the plain wrapper and passes
            // content-rect queries to the system's callback, so the floating toolbar still sits
            // beside the selection.
            return new ActionCallback2(new ActionCallback(callback), callback);
        }
        return new ActionCallback(callback);
    }

    private void fillMenu(Menu menu) {
        // Clearing first drops whatever the system added, such as copy, so only the listed actions
        // remain.
        menu.clear();
        for (String action : mActionList) {
            menu.add(action);
        }
    }

    /**
     * Reads the selection in the page and hands it back through the JS interface together with
     * the action, then clears the selection.
     */
    private void getSelectedData(String action) {
        // JSONObject.quote turns the action into a quoted, escaped string literal, so a title with
        // quotes or backslashes cannot break the script.
        String js = "(function(){var txt=window.getSelection().toString();"
                + "window." + JS_NAME + ".callback(" + JSONObject.quote(action) + ",txt);"
                + "window.getSelection().removeAllRanges();})()";
        // The text comes back through the JS interface, not through this call's result, so no
        // result callback is passed.
        evaluateJavascript(js, null);
    }

    /**
     * Does nothing when no mode is open.
     */
    private void releaseAction() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    private class ActionCallback implements ActionMode.Callback {
        private final ActionMode.Callback mCallback;

        ActionCallback(ActionMode.Callback callback) {
            mCallback = callback;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Kept so a matched click can finish this mode.
            mActionMode = mode;
            if (mCallback != null) {
                // The system callback's return value is ignored; this mode always starts.
                mCallback.onCreateActionMode(mode, menu);
            }
            fillMenu(menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            if (mCallback != null) {
                mCallback.onPrepareActionMode(mode, menu);
            }
            // Refilled on every prepare, because the system callback may add its items again
            // there.
            fillMenu(menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // A null title becomes empty, which matches no action unless the list holds an empty
            // title.
            String title = item.getTitle() == null ? "" : item.getTitle().toString();
            if (mActionList.contains(title)) {
                // The script is started before the mode finishes, while the page selection still
                // exists; the script clears the selection itself.
                getSelectedData(title);
                releaseAction();
                return true;
            }
            // Items not in the list go to the system callback; with no callback they are reported
            // as unhandled.
            return mCallback != null && mCallback.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (mCallback != null) {
                mCallback.onDestroyActionMode(mode);
            }
            // Cleared however the mode ends, whether by a chosen action, the user or the system.
            mActionMode = null;
        }
    }

    /**
     * Created only on API 23 and later, where Callback2 exists.
     */
    private static class ActionCallback2 extends ActionMode.Callback2 {
        private final ActionCallback mActionCallback;
        private final ActionMode.Callback mOriginal;

        ActionCallback2(ActionCallback actionCallback, ActionMode.Callback original) {
            mActionCallback = actionCallback;
            mOriginal = original;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return mActionCallback.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return mActionCallback.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return mActionCallback.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mActionCallback.onDestroyActionMode(mode);
        }

        @Override
        public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
            // A null or plain original falls back to the default Callback2 rect, which covers the
            // whole view.
            if (mOriginal instanceof ActionMode.Callback2) {
                ((ActionMode.Callback2) mOriginal).onGetContentRect(mode, view, outRect);
            } else {
                super.onGetContentRect(mode, view, outRect);
            }
        }
    }

    private class ActionSelectInterface {
        @JavascriptInterface
        public void callback(final String action, final String text) {
            // JavaScript interface methods run on a WebView background thread; posting moves the
            // listener call to the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the posted task runs, so one removed before then
                    // gets nothing.
                    if (mActionSelectListener != null) {
                        mActionSelectListener.onClick(action, text);
                    }
                }
            });
        }
    }

    public interface ActionSelectListener {
        void onClick(String actionType, String selectText);
    }
}
