// Stand-in for MPAndroidChart's BarChart (not served): draws plain bars with axis labels from the formatter, pans, and reports the tapped bar.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {

    protected BarData mData;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Legend mLegend;
    protected Description mDescription;
    protected ViewPortHandler mViewPortHandler;

    private OnChartValueSelectedListener mSelectionListener;
    private float mVisibleXRangeMaximum = -1f;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    // Settings kept as given; the plain drawing below has no shadow, border, value text or zoom.
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private int mMaxVisibleCount = 100;
    private boolean mPinchZoom = false;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private boolean mHighlightFullBar = false;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final RectF mBar = new RectF();
    private float mDensity;
    private GestureDetector mGestureDetector;

    // Geometry of the last drawing, used to map touches back to x values.
    private float mXMin;
    private float mXTotal;
    private float mXVisible;
    private float mOffsetX;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDensity = getResources().getDisplayMetrics().density;
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mViewPortHandler = new ViewPortHandler();
        mLabelPaint.setColor(Color.BLACK);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectAt(e.getX());
                performClick();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mXVisible >= mXTotal || mContent.width() <= 0) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                mOffsetX += distanceX / mContent.width() * mXVisible;
                invalidate();
                return true;
            }
        });
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /** Drops the data; a later setData shows bars again. */
    public void clear() {
        mData = null;
        mOffsetX = 0f;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Bars appear from left to right over durationMillisX and grow over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator x = ValueAnimator.ofFloat(0f, 1f);
        x.setDuration(durationMillisX);
        x.addUpdateListener(animation -> {
            mPhaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        ValueAnimator y = ValueAnimator.ofFloat(0f, 1f);
        y.setDuration(durationMillisY);
        y.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        x.start();
        y.start();
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Reports the bar nearest to the tapped x (within half a unit), or that nothing was hit. */
    private void selectAt(float px) {
        if (mSelectionListener == null || mData == null || mContent.width() <= 0) {
            return;
        }
        float value = mXMin + mOffsetX + (px - mContent.left) / mContent.width() * mXVisible;
        BarEntry best = null;
        int bestSet = -1;
        float bestDistance = 0.5f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float d = Math.abs(e.getX() - value);
                if (d <= bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best != null) {
            mSelectionListener.onValueSelected(best, new Highlight(best.getX(), best.getY(), bestSet));
        } else {
            mSelectionListener.onNothingSelected();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float xMinE = Float.MAX_VALUE, xMaxE = -Float.MAX_VALUE;
        float yMinE = Float.MAX_VALUE, yMaxE = -Float.MAX_VALUE;
        int count = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMinE = Math.min(xMinE, e.getX());
                xMaxE = Math.max(xMaxE, e.getX());
                yMinE = Math.min(yMinE, e.getY());
                yMaxE = Math.max(yMaxE, e.getY());
                count++;
            }
        }
        if (count == 0) {
            return;
        }

        // x: one slot of one unit per x value; y: from the axis minimum (or 0) to the top bar plus 10 %.
        mXMin = xMinE - 0.5f;
        mXTotal = xMaxE - xMinE + 1f;
        mXVisible = mXTotal / mViewPortHandler.getScaleX();
        if (mVisibleXRangeMaximum > 0 && mXVisible > mVisibleXRangeMaximum) {
            mXVisible = mVisibleXRangeMaximum;
        }
        mOffsetX = Math.max(0f, Math.min(mOffsetX, mXTotal - mXVisible));
        float yMin = mAxisLeft.isEnabled() || !mAxisRight.isEnabled()
                ? axisMin(mAxisLeft, yMinE) : axisMin(mAxisRight, yMinE);
        int yLabels = (mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight).getLabelCount();
        float yInterval = niceInterval((Math.max(yMaxE, yMin) * 1.1f - yMin) / (yLabels - 1));
        float yMax = yMin + yInterval * (yLabels - 1);

        // x labels of the visible range, thinned to the axis label count.
        float visMin = mXMin + mOffsetX;
        float visMax = visMin + mXVisible;
        float step = Math.max(mXAxis.getGranularity(), 0.001f);
        int n = (int) Math.floor(mXVisible / step) + 1;
        if (n > mXAxis.getLabelCount()) {
            step *= (float) Math.ceil((double) n / mXAxis.getLabelCount());
        }
        List<Float> xValues = new ArrayList<>();
        for (float v = (float) Math.ceil(visMin / step) * step; v <= visMax; v += step) {
            xValues.add(v);
        }
        List<String> xLabels = new ArrayList<>();
        mLabelPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        float maxLabelWidth = 0f;
        for (float v : xValues) {
            String label = mXAxis.getFormattedLabel(v);
            xLabels.add(label);
            maxLabelWidth = Math.max(maxLabelWidth, mLabelPaint.measureText(label));
        }
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float xLabelBand = !mXAxis.isEnabled() ? 0f
                : (float) (maxLabelWidth * Math.abs(Math.sin(angle)) + textHeight * Math.abs(Math.cos(angle))) + 4 * mDensity;

        float gap = 8 * mDensity;
        float left = getPaddingLeft() + gap + yAxisWidth(mAxisLeft, yMin, yInterval, yLabels);
        float right = getWidth() - getPaddingRight() - gap - yAxisWidth(mAxisRight, yMin, yInterval, yLabels);
        float top = getPaddingTop() + gap;
        float bottom = getHeight() - getPaddingBottom() - gap;
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (xOnTop) {
            top += xLabelBand;
        } else {
            bottom -= xLabelBand;
        }
        mContent.set(left, top, right, bottom);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        // y grid, axis lines and labels
        drawYAxis(canvas, mAxisLeft, true, yMin, yMax, yInterval, yLabels);
        drawYAxis(canvas, mAxisRight, false, yMin, yMax, yInterval, yLabels);

        // x grid, axis line and labels
        if (mXAxis.isEnabled()) {
            for (int i = 0; i < xValues.size(); i++) {
                float px = toPx(xValues.get(i));
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mLinePaint.setColor(mXAxis.getGridColor());
                    mLinePaint.setStrokeWidth(mDensity);
                    mLinePaint.setPathEffect(mXAxis.getGridDashPathEffect());
                    canvas.drawLine(px, mContent.top, px, mContent.bottom, mLinePaint);
                }
                float cy = xOnTop ? mContent.top - 2 * mDensity - (xLabelBand - 4 * mDensity) / 2
                        : mContent.bottom + 2 * mDensity + (xLabelBand - 4 * mDensity) / 2;
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), px, cy);
                canvas.drawText(xLabels.get(i), px, cy - (fm.ascent + fm.descent) / 2, mLabelPaint);
                canvas.restore();
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(Color.GRAY);
                mLinePaint.setStrokeWidth(mDensity);
                mLinePaint.setPathEffect(null);
                float y = xOnTop ? mContent.top : mContent.bottom;
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            }
        }

        // bars
        canvas.save();
        canvas.clipRect(mContent);
        float half = mData.getBarWidth() / 2f;
        float base = yMin > 0 ? yMin : Math.min(0f, yMax);
        mBarPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            int shown = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            List<GradientColor> gradients = set.getGradientColors();
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float y = base + (e.getY() - base) * mPhaseY;
                float pyBase = toPy(base, yMin, yMax);
                float pyTop = toPy(y, yMin, yMax);
                mBar.set(toPx(e.getX() - half), Math.min(pyBase, pyTop), toPx(e.getX() + half), Math.max(pyBase, pyTop));
                if (mBar.right < mContent.left || mBar.left > mContent.right) {
                    continue;
                }
                if (gradients != null && !gradients.isEmpty()) {
                    GradientColor g = gradients.get(i % gradients.size());
                    mBarPaint.setShader(new LinearGradient(0, mBar.top, 0, mBar.bottom,
                            g.getStartColor(), g.getEndColor(), Shader.TileMode.CLAMP));
                } else {
                    mBarPaint.setShader(null);
                    mBarPaint.setColor(set.getColor());
                }
                canvas.drawRect(mBar, mBarPaint);
            }
        }
        mBarPaint.setShader(null);
        canvas.restore();
    }

    private float axisMin(YAxis axis, float yMinE) {
        return axis.isAxisMinCustom() ? axis.getAxisMinimum() : Math.min(0f, yMinE);
    }

    /** A round step (1, 2, 2.5 or 5 times a power of ten) not below raw. */
    private static float niceInterval(float raw) {
        if (raw <= 0 || Float.isNaN(raw) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        double nice = r <= 1 ? 1 : r <= 2 ? 2 : r <= 2.5 ? 2.5 : r <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private float yAxisWidth(YAxis axis, float yMin, float yInterval, int labels) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        mLabelPaint.setTextSize(axis.getTextSize() * mDensity);
        float w = 0f;
        for (int i = 0; i < labels; i++) {
            w = Math.max(w, mLabelPaint.measureText(axis.getFormattedLabel(yMin + i * yInterval)));
        }
        return w + 4 * mDensity;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide, float yMin, float yMax, float yInterval, int labels) {
        if (!axis.isEnabled()) {
            return;
        }
        mLabelPaint.setTextSize(axis.getTextSize() * mDensity);
        mLabelPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float lx = leftSide ? mContent.left - 4 * mDensity : mContent.right + 4 * mDensity;
        for (int i = 0; i < labels; i++) {
            float v = yMin + i * yInterval;
            float py = toPy(v, yMin, yMax);
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                mLinePaint.setStrokeWidth(mDensity);
                mLinePaint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(mContent.left, py, mContent.right, py, mLinePaint);
            }
            canvas.drawText(axis.getFormattedLabel(v), lx, py - (fm.ascent + fm.descent) / 2, mLabelPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            mLinePaint.setStrokeWidth(mDensity);
            mLinePaint.setPathEffect(null);
            float x = leftSide ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        }
    }

    private float toPx(float x) {
        return mContent.left + (x - mXMin - mOffsetX) / mXVisible * mContent.width();
    }

    private float toPy(float y, float yMin, float yMax) {
        return mContent.bottom - (y - yMin) / (yMax - yMin) * mContent.height();
    }
}
