// Stand-in for PhotoView (com.github.chrisbanes.photoview): an ImageView that zooms to 2x around a double-tapped
// point (a second double tap zooms back) and reports single taps on the photo to OnPhotoTapListener. Its own
// click and long-click listeners keep working. Only the members the app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float ZOOM = 2f;

    private final GestureDetector mGestures;
    private OnPhotoTapListener mOnPhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF shown = displayRect();
                if (mOnPhotoTapListener != null && shown != null && shown.contains(e.getX(), e.getY())) {
                    mOnPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - shown.left) / shown.width(),
                            (e.getY() - shown.top) / shown.height());
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps here toggle between 1x and 2x, while PhotoView steps through its
                // medium (1.75) and maximum (3) scales and also pinch-zooms and drags, which this
                // stub does not.
                if (getScaleX() > 1f) {
                    setScaleX(1f);
                    setScaleY(1f);
                } else {
                    setPivotX(e.getX());
                    setPivotY(e.getY());
                    setScaleX(ZOOM);
                    setScaleY(ZOOM);
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    /** Where the image is drawn inside this view, or null without an image. */
    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestures.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
