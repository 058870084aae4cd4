/*
 * Draws a green square outline over the camera preview at the last touch-down point, or at the
 * view centre before any touch. Each touch-down also calls autoFocus() on the hosting context when
 * that context implements IAutoFocus.
 */
package com.torrilin.torrilin.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Overlay on the camera preview: draws the focus frame where the user last touched (the centre at
 * first) and asks the hosting screen to focus.
 */
public class RectOnCamera extends View {

    /** Implemented by the screen that owns the camera. */
    public interface IAutoFocus {
        void autoFocus();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * -1 means there has been no touch yet, and onDraw then uses the centre instead.
     */
    private float mX = -1;
    private float mY = -1;

    public RectOnCamera(Context context) {
        this(context, null);
    }

    public RectOnCamera(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectOnCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.GREEN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
            invalidate();
            // Only a context that is itself an IAutoFocus is called. Under a wrapping context the
            // frame still moves but nothing focuses.
            if (getContext() instanceof IAutoFocus) {
                ((IAutoFocus) getContext()).autoFocus();
            }
            // Consuming ACTION_DOWN keeps the rest of the gesture coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = mX < 0 ? getWidth() / 2f : mX;
        float y = mY < 0 ? getHeight() / 2f : mY;
        // Half the side is an eighth of the shorter dimension. A 1080x1920 view gives half = 135,
        // so before any touch the square is 270 pixels wide and centred at (540, 960).
        float half = Math.min(getWidth(), getHeight()) / 8f;
        mRect.set(x - half, y - half, x + half, y + half);
        canvas.drawRect(mRect, mPaint);
    }
}
