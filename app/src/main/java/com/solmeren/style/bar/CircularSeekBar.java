/*
 * Draws a round progress ring inside the padded area of the view. The ring is sized to the smaller
 * padded side and centred on the other. Setters store the colours or progress and invalidate, and
 * onDraw recomputes the ring's bounds on every pass. Each pass first strokes the full background
 * ring, then strokes the progress arc over it, starting at the top. The arc uses a sweep gradient
 * once setCircleProgressGradientColor has been called, because nothing in this class sets
 * mGradient back to false.
 */
package com.solmeren.style.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 环形进度：底环为 circleColor，进度弧（0-100，从顶部顺时针）为单色或渐变色。
 */
public class CircularSeekBar extends View {

    /**
     * Progress runs from 0 to MAX, and the sweep is 360 * progress / MAX degrees, so 25 gives 90
     * degrees.
     */
    private static final float MAX = 100f;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private float mProgress;
    private int mCircleColor = Color.parseColor("#E5E5E5");
    private int mProgressColor = Color.parseColor("#3F88F7");
    private int mGradientStart;
    private int mGradientEnd;
    private boolean mGradient;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, for example 24 px at density 3. Both paints get this width, so onDraw's
        // inset of half the circle stroke fits both rings.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(stroke);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        // The round cap reaches half a stroke past each end of the arc, so even a small progress
        // shows a visible dot.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        // Clamps to the range, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * 底环颜色（颜色值）
     */
    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    /**
     * 进度弧渐变色（颜色资源 id）
     */
    public void setCircleProgressGradientColor(int startColorRes, int endColorRes) {
        // These arguments are colour resource ids, whereas setCircleColor takes a colour value.
        mGradientStart = ContextCompat.getColor(getContext(), startColorRes);
        mGradientEnd = ContextCompat.getColor(getContext(), endColorRes);
        mGradient = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the square; otherwise the
        // outer half would be clipped.
        float half = mCirclePaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // For a 300 x 200 view with no padding, size is 200, left is 50 and top is 0. With a 24 px
        // stroke the ring's rect is (62, 12, 238, 188).
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRect.set(left + half, top + half, left + size - half, top + size - half);

        mCirclePaint.setColor(mCircleColor);
        canvas.drawArc(mRect, 0, 360, false, mCirclePaint);

        if (mGradient) {
            SweepGradient shader = new SweepGradient(mRect.centerX(), mRect.centerY(),
                    new int[]{mGradientStart, mGradientEnd}, null);
            Matrix matrix = new Matrix();
            // A SweepGradient starts at 3 o'clock, so rotating it -90 degrees puts the start
            // colour at the top, where the arc begins. The blend spans the full circle, so a 50%
            // arc ends at the midpoint colour.
            matrix.setRotate(-90, mRect.centerX(), mRect.centerY());
            shader.setLocalMatrix(matrix);
            mProgressPaint.setShader(shader);
        } else {
            // The plain colour shows only when no shader is set.
            mProgressPaint.setShader(null);
            mProgressPaint.setColor(mProgressColor);
        }
        // -90 degrees is the top, and a positive sweep runs clockwise.
        canvas.drawArc(mRect, -90, 360 * mProgress / MAX, false, mProgressPaint);
    }
}
