/*
 * A press-and-hold stop button: it draws a button bitmap and, while pressed, a white arc that a
 * 2-second linear animator sweeps from 0 to 360 degrees over a red ring. Touch down starts the
 * sweep and reports (false, false) to the listener. Release after a full sweep reports (true,
 * true), an earlier release cancels the sweep and reports (true, false), and both reset the arc.
 */
package com.evrivex.pandaski.skitrack.track_view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evrivex.pandaski.R;

public class StopView extends View {
    /**
     * True while pressed; it makes onDraw paint the full red ring behind the progress arc.
     */
    Boolean showcolor = false;
    private Paint mPaint;
    private RectF mRectF;
    private Context mContext;
    /**
     * Current sweep angle in degrees, from 0 to 360, set by the animator.
     */
    private int value = 0;
    Bitmap bitmap;
    int w;
    int h;
    /**
     * Shared across presses; each DOWN replaces its update listener so listeners do not pile up.
     */
    ValueAnimator animator = ValueAnimator.ofInt(0, 360);

    public StopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.btn_end);
        w = bitmap.getWidth();
        h = bitmap.getHeight();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FFFFFF"));

        // 画按钮图片
        canvas.drawBitmap(bitmap, getWidth()/2-w/2,0, null);

        mPaint.setAntiAlias(true);

        // 画动画框 - 倒计时
        // 设置画笔宽度
        mPaint.setStrokeWidth(4);
        // 设置画笔风格-空心
        mPaint.setStyle(Paint.Style.STROKE);
        // The arc box is 0.8 of the bitmap size, centered on the view's horizontal middle and the
        // bitmap's vertical middle: with w = h = 100 and width 300 it is left 110, top 10, right
        // 190, bottom 90.
        mRectF.left = (int) (getWidth()/2 - w/2.5);
        mRectF.top = (int) (h/2 - h/2.5);
        mRectF.right = (int) (getWidth()/2 + w/2.5);
        mRectF.bottom = (int) (h/2 + h/2.5);

//        画背景
        if(showcolor){
            mPaint.setColor(Color.parseColor("#DE3B3B"));
            // Starting at -90 makes both arcs begin at the top and sweep clockwise.
            canvas.drawArc(mRectF, -90, 360, false, mPaint);
        }

        mPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawArc(mRectF, -90, value, false, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e("onMeasure"," View on measure...");
        // The height is fixed to the bitmap height so the button and ring fit exactly.
        setMeasuredDimension(widthMeasureSpec,h);
    }


    public interface AnimalEndoncLickListener{
        void AnimalEndoncLick(boolean isend, boolean isComplete);
    }

    private AnimalEndoncLickListener listener;

    public void SetListener(AnimalEndoncLickListener events){
        this.listener = events;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            // 按下
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.btn_end);
            showcolor = true;

            animator.removeAllUpdateListeners();
            animator.addUpdateListener(animation -> {
                int tempValue = (Integer) animation.getAnimatedValue();
                value = tempValue;
                invalidate();
            });

            animator.setDuration(2000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            listener.AnimalEndoncLick(Boolean.FALSE,Boolean.FALSE);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 松开
            Log.d("Stopview", "up");
            // value equals 360 only when the animator reached its end value, meaning the button
            // was held for the full 2000 ms.
            if (value == 360){
                if (listener != null){
                    listener.AnimalEndoncLick(Boolean.TRUE,Boolean.TRUE);
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.btn_end);
                    showcolor = false;
                    value = 0;
                    invalidate();
                }
            }else {
                animator.cancel();
                listener.AnimalEndoncLick(Boolean.TRUE,Boolean.FALSE);
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.btn_end);
                value = 0;
                showcolor = false;
                invalidate();
            }
        }
        // Consuming every event keeps MOVE and UP arriving after DOWN.
        return true;
    }

}
