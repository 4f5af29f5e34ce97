// Stand-in for the float-window library (com.yhao.floatwindow), written from the app's callers: build() adds
// the view as an overlay window at the place kept for its tag, when the tag's show flag is on and the
// overlay permission is granted; move type 2 lets the user drag it and keeps the new place.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    /** Views already shown, by tag, so a tag is added only once. */
    private static final Map<String, View> sViews = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private String mTag = "default";
        private boolean mDesktopShow;
        private int mMoveType;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /** An overlay window stays on the desktop in any case; the flag is only kept. */
        public Builder setDesktopShow(boolean desktopShow) {
            mDesktopShow = desktopShow;
            return this;
        }

        public Builder setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        public void build() {
            // A missing view or a tag already added just returns here, where the library's build()
            // throws IllegalArgumentException for both.
            if (mView == null || sViews.containsKey(mTag) || !FloatUtil.getShowFlow(mContext, mTag)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
                return;
            }
            final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = FloatUtil.getFloatX(mContext, mTag);
            params.y = FloatUtil.getFloatY(mContext, mTag);
            // Only type 2 can be dragged in this stub; the library's slide (3) and back (4) types
            // also drag, then snap to an edge or back to the start, but here they stay fixed.
            if (mMoveType == 2) {
                mView.setOnTouchListener(new DragListener(windowManager, params, mTag));
            }
            windowManager.addView(mView, params);
            sViews.put(mTag, mView);
        }
    }

    /**
     * Moves the window with the finger and keeps the place it is dropped at; a touch that does not
     * move counts as a click.
     */
    private static class DragListener implements View.OnTouchListener {
        private final WindowManager mWindowManager;
        private final WindowManager.LayoutParams mParams;
        private final String mTag;
        private float mDownX, mDownY;
        private int mStartX, mStartY;
        private boolean mMoved;

        DragListener(WindowManager windowManager, WindowManager.LayoutParams params, String tag) {
            mWindowManager = windowManager;
            mParams = params;
            mTag = tag;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (mMoved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        mMoved = true;
                        mParams.x = mStartX + (int) dx;
                        mParams.y = mStartY + (int) dy;
                        mWindowManager.updateViewLayout(v, mParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mMoved) {
                        FloatUtil.setFloatX(v.getContext(), mParams.x, mTag);
                        FloatUtil.setFloatY(v.getContext(), mParams.y, mTag);
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        v.performClick();
                    }
                    break;
            }
            return true;
        }
    }
}
