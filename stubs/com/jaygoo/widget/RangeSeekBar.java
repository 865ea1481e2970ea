// Stand-in for the jaygoo RangeSeekBar (not served): a bar with one thumb (single mode) or two (range mode) between
// a minimum and a maximum; dragging a thumb reports the values, optionally settling on evenly spaced steps.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private int seekBarMode = SEEKBAR_MODE_RANGE;
    /** Kept for the caller; no tick mark texts are drawn. */
    private int tickMarkMode;
    private int progressColor = 0xFF4BD962;
    private int progressDefaultColor = 0xFFD7D7D7;
    private float progressHeight;
    private int steps;
    private float stepsWidth;
    private float stepsHeight;
    private float stepsRadius;
    private int stepsColor = Color.WHITE;
    private boolean stepsAutoBonding;

    private float minValue = 0;
    private float maxValue = 100;
    private float leftValue = 0;
    private float rightValue = 100;

    private OnRangeChangedListener listener;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** The thumb being dragged: 1 left, 2 right, 0 none. */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach only the View superclass, so the library's own XML attributes (mode, range,
     * steps, colours) are ignored here, whereas the library reads them; only the setters change
     * these settings in this class.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        progressHeight = 2 * density;
    }

    public void setSeekBarMode(int mode) {
        seekBarMode = mode;
        invalidate();
    }

    public void setTickMarkMode(int mode) {
        tickMarkMode = mode;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressHeight(int height) {
        progressHeight = height;
        requestLayout();
        invalidate();
    }

    /** The number of evenly spaced marks from the minimum to the maximum. */
    public void setSteps(int steps) {
        this.steps = steps;
        invalidate();
    }

    public void setStepsWidth(float width) {
        stepsWidth = width;
        invalidate();
    }

    public void setStepsHeight(float height) {
        stepsHeight = height;
        requestLayout();
        invalidate();
    }

    public void setStepsRadius(float radius) {
        stepsRadius = radius;
        invalidate();
    }

    public void setStepsColor(int color) {
        stepsColor = color;
        invalidate();
    }

    /** When on, a released thumb moves to the nearest step. */
    public void setStepsAutoBonding(boolean autoBonding) {
        stepsAutoBonding = autoBonding;
    }

    /** @throws IllegalArgumentException when max is not above min */
    public void setRange(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! max:" + max + " min:" + min);
        }
        minValue = min;
        maxValue = max;
        setProgress(leftValue, rightValue);
    }

    public void setProgress(float left, float right) {
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float lineStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float lineWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float value) {
        return lineStart() + (value - minValue) / (maxValue - minValue) * lineWidth();
    }

    private float valueAt(float x) {
        return clamp(minValue + (x - lineStart()) / lineWidth() * (maxValue - minValue));
    }

    private float nearestStep(float value) {
        if (steps < 2) {
            return value;
        }
        float step = (maxValue - minValue) / (steps - 1);
        return minValue + Math.round((value - minValue) / step) * step;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float content = Math.max(2 * thumbRadius, Math.max(stepsHeight, progressHeight));
        int height = (int) Math.ceil(content) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = progressHeight / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        rect.set(lineStart(), cy - half, lineStart() + lineWidth(), cy + half);
        canvas.drawRoundRect(rect, half, half, paint);
        float from = seekBarMode == SEEKBAR_MODE_RANGE ? xOf(leftValue) : lineStart();
        float to = seekBarMode == SEEKBAR_MODE_RANGE ? xOf(rightValue) : xOf(leftValue);
        paint.setColor(progressColor);
        rect.set(from, cy - half, to, cy + half);
        canvas.drawRoundRect(rect, half, half, paint);
        if (steps > 1) {
            paint.setColor(stepsColor);
            for (int i = 0; i < steps; i++) {
                float x = lineStart() + lineWidth() * i / (steps - 1);
                rect.set(x - stepsWidth / 2f, cy - stepsHeight / 2f, x + stepsWidth / 2f, cy + stepsHeight / 2f);
                canvas.drawRoundRect(rect, stepsRadius, stepsRadius, paint);
            }
        }
        drawThumb(canvas, xOf(leftValue), cy);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            drawThumb(canvas, xOf(rightValue), cy);
        }
    }

    private void drawThumb(Canvas canvas, float x, float cy) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(progressDefaultColor);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (seekBarMode == SEEKBAR_MODE_RANGE
                        && Math.abs(x - xOf(rightValue)) < Math.abs(x - xOf(leftValue))) {
                    dragging = 2;
                } else if (seekBarMode == SEEKBAR_MODE_RANGE && x > xOf(rightValue)) {
                    dragging = 2;
                } else {
                    dragging = 1;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 1);
                }
                moveThumb(valueAt(x));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    moveThumb(valueAt(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    if (stepsAutoBonding) {
                        moveThumb(nearestStep(dragging == 1 ? leftValue : rightValue));
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, dragging == 1);
                    }
                    dragging = 0;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (dragging == 1) {
            leftValue = seekBarMode == SEEKBAR_MODE_RANGE ? Math.min(value, rightValue) : value;
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
