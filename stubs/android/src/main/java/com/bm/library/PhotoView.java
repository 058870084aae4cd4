// Replacement for PhotoView (com.bm.library): an ImageView that, once enable() is called, zooms
// with a pinch (1x to 4x) or a double tap (1x <-> 2x), pans the zoomed image with a drag, and
// keeps click and long-click working through single tap and long press.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private boolean mEnabled;
    private ScaleType mFitType = ScaleType.FIT_CENTER;
    private final Matrix mSupp = new Matrix();
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = mScale > 1.01f ? 1f : 2f;
                zoomBy(target / mScale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale > 1f) {
                    mSupp.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    /** Turns the zoom and pan gestures on. */
    public void enable() {
        mEnabled = true;
    }

    public void disable() {
        mEnabled = false;
        reset();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            mFitType = scaleType;
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mSupp != null) {
            reset();
        }
    }

    private void reset() {
        mSupp.reset();
        mScale = 1f;
        super.setScaleType(mFitType);
    }

    private Matrix baseMatrix() {
        Matrix base = new Matrix();
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return base;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        base.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        return base;
    }

    private void zoomBy(float factor, float fx, float fy) {
        float next = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        factor = next / mScale;
        mScale = next;
        mSupp.postScale(factor, factor, fx, fy);
        if (mScale <= 1.001f) {
            reset();
            return;
        }
        apply();
    }

    /** Applies the zoom, keeping the image over the view where it is larger than it. */
    private void apply() {
        Matrix m = baseMatrix();
        m.postConcat(mSupp);
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(r);
            float dx = 0, dy = 0;
            if (r.width() <= getWidth()) dx = (getWidth() - r.width()) / 2 - r.left;
            else if (r.left > 0) dx = -r.left;
            else if (r.right < getWidth()) dx = getWidth() - r.right;
            if (r.height() <= getHeight()) dy = (getHeight() - r.height()) / 2 - r.top;
            else if (r.top > 0) dy = -r.top;
            else if (r.bottom < getHeight()) dy = getHeight() - r.bottom;
            mSupp.postTranslate(dx, dy);
            m.postTranslate(dx, dy);
        }
        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
