/*
 * Draws an animated ring gauge: a pale full track, a shadowed progress arc that starts at the
 * bottom and sweeps clockwise, and a small dot marking the arc's start. onMeasure derives the
 * radius and the arc rectangle from the smaller side. setProgress clamps the value, picks one of
 * two colour sets and gradients, and starts an animator that ramps percent up from 0 and redraws
 * on each frame. onDraw reuses circlePaint for the track and both arcs, and resets its width,
 * colour and shader before each layer.
 */
package com.evrivex.pandaski.ui.activity_certification.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evrivex.pandaski.R;

public class PercentCircleView extends View {

    private Paint circlePaint = new Paint();

    private Paint circlePaint_2 = new Paint();

    private Paint circlePaint_3 = new Paint();

    private int textBlueColor;
    /**
     * Field initialisers run after the View constructor, so getContext() is already usable here.
     */
    private int textBlueColor_2 = ContextCompat.getColor(getContext(), R.color.black_40);

    private int textGrayColor;

    /**
     * view的半径
     */
    private float viewRadius = 0;

    /**
     * 圆环的宽度
     */
    private float circleSize = dip2px(10);

    /**
     * 最大半径
     */
    private float maxRadius = 0;

    /**
     * 弧度圆环的宽度
     */
    private float strokeWidth = dip2px(0.2f);

    /**
     * 百分比进度
     */
    private float percent = 0;

    /**
     * 圆环的矩形
     */
    private RectF rectF = null;

    private Rect textRect = new Rect();

    private ValueAnimator mAnimator;

    /**
     * No positions are given, so the four stops sit at 0, 1/3, 2/3 and 1 along the gradient line.
     * The first three are equal, so the colour changes only over the last third.
     */
    private int[] blue = {Color.argb(255, 19, 173, 247), Color.argb(255, 19, 173, 247),
            Color.argb(255, 19, 173, 247), Color.argb(255, 31, 140, 240)};
    private int[] green = {Color.argb(255, 83, 209, 141), Color.argb(255, 83, 209, 141),
            Color.argb(255, 83, 209, 141), Color.argb(255, 83, 209, 178)};

    LinearGradient linearGradient;

    public PercentCircleView(Context context) {
        this(context, null);
    }

    public PercentCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(textBlueColor);
        circlePaint.setTextSize(sp2px(0));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setFakeBoldText(false);
        circlePaint.getTextBounds("8", 0, 1, textRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /*
         * 计算圆环矩形
         */
        viewRadius = Math.min(getMeasuredWidth(), getMeasuredHeight()) * 1.0f / 2;
        // Worked example: a 200x300 px view at density 2 gives viewRadius 100, strokeWidth 0.4 and
        // circleSize 20. That makes maxRadius 99.6 and rectF span 10 to 189.6 on both axes.
        maxRadius = viewRadius - strokeWidth;
        rectF = new RectF(circleSize / 2, circleSize / 2, 2 * viewRadius - circleSize / 2 - strokeWidth, 2 * viewRadius - circleSize / 2 - strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*
         * 画圆环
         */
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(dip2px(10));
        circlePaint.setColor(textGrayColor);
        // With the same numbers, the track is centred at 100.2 with radius 89.6, and its 20 px
        // stroke straddles that radius.
        canvas.drawCircle(viewRadius + strokeWidth / 2, viewRadius + strokeWidth / 2, (maxRadius - circleSize / 2), circlePaint);

        /**
         * 画弧度阴影
         */
        circlePaint.setColor(textBlueColor_2);
        circlePaint.setStrokeWidth(dip2px(7));
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        // Angle 90 is the bottom of the circle and positive sweeps run clockwise. Percent 25 gives
        // a 90-degree sweep that ends at the left side.
        canvas.drawArc(rectF, 90, percent * 1.0f / 100 * 360, false, circlePaint);

        /**
         * 画弧度
         */
        circlePaint.setColor(textBlueColor);
        // The shader overrides the paint colour. It is cleared again after this arc is drawn.
        circlePaint.setShader(linearGradient);
        circlePaint.setStrokeWidth(dip2px(6));
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(rectF, 90, percent * 1.0f / 100 * 360, false, circlePaint);
        circlePaint.setShader(null);

        /**
         * 画圆点
         */
        circlePaint_2.setStyle(Paint.Style.FILL);
        circlePaint_2.setStrokeWidth(dip2px(9));
        circlePaint_2.setColor(textBlueColor);
        // The dot's centre and radii are raw pixels, not dp, and place it near the bottom where
        // the arcs start. The white radius-6 disc drawn over the radius-9 disc leaves a coloured
        // ring.
        canvas.drawCircle(viewRadius - 1, viewRadius * 2 - 16, 9, circlePaint_2);

        circlePaint_3.setStrokeWidth(dip2px(6));
        circlePaint_3.setStyle(Paint.Style.FILL);
        circlePaint_3.setColor(ContextCompat.getColor(getContext(), R.color.white));
        canvas.drawCircle(viewRadius - 1, viewRadius * 2 - 16, 6, circlePaint_3);
    }

    private float dip2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getContext().getResources().getDisplayMetrics());
    }

    public void setProgress(float percent, boolean isLift) {
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0, before the colours
        // are chosen and the animation starts.
        this.percent = percent;

        if (this.percent < 0) {
            this.percent = 0;
        }
        if (this.percent > 100) {
            this.percent = 100;
        }

        if (isLift){
            textGrayColor = ContextCompat.getColor(getContext(), R.color.ski_lesson_home_lift_40);
            textBlueColor = ContextCompat.getColor(getContext(), R.color.ski_lesson_home_lift);
            // The gradient runs vertically from y 50 to y 300 in pixels, whatever the view's size.
            // CLAMP keeps the end colours beyond that span.
            linearGradient = new LinearGradient(150, 50, 150, 300, blue, null, Shader.TileMode.CLAMP);
        } else {
            textGrayColor = ContextCompat.getColor(getContext(), R.color.ski_lesson_home_right_40);
            textBlueColor = ContextCompat.getColor(getContext(), R.color.ski_lesson_home_right);
            linearGradient = new LinearGradient(150, 50, 150, 300, green, null, Shader.TileMode.CLAMP);
        }

        startAnimator(this.percent);
    }

    private void startAnimator(float percent) {
        // Each call starts a new animation from 0 to the target over 1000 ms. The listener
        // overwrites percent on every frame, and postInvalidate triggers onDraw.
        mAnimator = ValueAnimator.ofFloat(0, percent);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(animation -> {
            PercentCircleView.this.percent = (Float) animation.getAnimatedValue();
            postInvalidate();
        });
        mAnimator.start();
    }
}
