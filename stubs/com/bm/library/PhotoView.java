// Stand-in for the unserved PhotoView library: an image view whose enable() turns on
// double-tap zoom (twice the size, and back on the next double tap).
package com.bm.library;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class PhotoView extends AppCompatImageView {

    private static final float ZOOM_SCALE = 2f;

    private boolean mEnabled;
    private GestureDetector mDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX() > 1f ? 1f : ZOOM_SCALE;
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /**
     * Arms only the double-tap toggle between scale 1 and 2; the library's enabled PhotoView also
     * pinch-zooms and drags the image.
     */
    public void enable() {
        mEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEnabled) {
            boolean handled = mDetector.onTouchEvent(event);
            return super.onTouchEvent(event) || handled;
        }
        return super.onTouchEvent(event);
    }
}
