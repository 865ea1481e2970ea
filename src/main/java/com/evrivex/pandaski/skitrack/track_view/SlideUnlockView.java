/*
 * A slide-to-unlock bar built from three layers: a rounded background, a hint text, and a knob
 * bitmap that follows the finger horizontally. A Handler loop shifts the hint text's gradient
 * shader every 50 ms to give a moving shine. onMeasure derives all geometry from the measured size
 * and starts the shine loop. onTouchEvent drags the knob, fades the text, and on release passes
 * the drag distance and velocity to startAnimator, which either springs the knob back to 0 or runs
 * it to the end and then calls the UnlockListener with true. The shine loop pauses while the
 * finger is down and restarts on spring-back, on reattach and in reset().
 */
package com.evrivex.pandaski.skitrack.track_view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.util.LogUtil;

public class SlideUnlockView extends View {
    // 当前手指按下的X方向的坐标
    private float mStartX;
    // 当前手指按下的Y方向的坐标
    private float mStartY;
    // 当前手指滑动的最新X方向的坐标，大小在0到mSlidableLength之间。
    private float mLastX;
    // 触发解锁的有效松手速度
    private float mEffectiveVelocity = 1000;
    // 滑动块的半径
    private int mR;
    // 可滑动的长度
    private int mSlidableLength;
    /**
     * Drag distance beyond which a release unlocks; it is 20 px short of mSlidableLength, so the
     * knob need not reach the very end.
     */
    private int mEffectiveLength;
    // 背景画笔
    private Paint mBgPaint;
    // 滑块画笔
    private Paint mSliPaint;
    // 文字画笔
    private Paint mPaint;
    // 解锁文字距左边的距离
    private int mTextLeft;
    // 滑动块的位置
    private Rect mSliderRect;
    // 边距
    private float margin;
    // View 的高度
    private int height;
    // View 得宽度
    private int width;
    // 该变量标识移动距离
    private float mMoveX;
    // 解锁提示文字
    private String mText;
    // 用来记录文字或背景的偏移
    private Matrix mMatrix;
    // 渐变颜色
    private int[] mGradientColors;
    /**
     * Shader for the hint text; it is built from the view's width, so it exists only after
     * onMeasure unless the Handler creates its own fallback first.
     */
    private LinearGradient mGradient;
    private LinearGradient bgGradient;
    private LinearGradient sliGradient;
    // 渐变偏移位置
    private int mGradientIndex;
    /**
     * Message id, delay in ms between shine frames, and pixels the gradient moves per frame: 10 px
     * every 50 ms is 200 px per second.
     */
    private static final int MSG_REDRAW = 1;
    private static final int DRAW_INTERVAL = 50;
    private static final int STEP_LENGTH = 10;
    private UnlockListener mUnlockListener;

    public void setUnlockListener(UnlockListener listener) {
        this.mUnlockListener = listener;
    }

    /**
     * Self-rescheduling redraw loop on the thread that created the view; each MSG_REDRAW moves the
     * text gradient and posts the next one, so every sender removes pending messages first to keep
     * a single chain alive.
     */
    private Handler mHandler = new Handler() { // handle the message
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REDRAW) {
                if (mMatrix == null) {
                    mMatrix = new Matrix();
                }
                // Gradient Move
                mMatrix.setTranslate(mGradientIndex, 0);
                // Reached only when a frame runs before onMeasure has built the gradient; this
                // fallback uses darker colors than onMeasure's.
                if (mGradient == null) {
                    LogUtil.error("mGradient空");
                    mGradientColors = new int[]{
                            Color.argb(0xff, 0x0D, 0x18, 0x21),
                            Color.argb(0xff, 0x0D, 0x18, 0x21),
                            Color.argb(0xff, 0xff, 0xff, 0xff)};
                    mGradient = new LinearGradient(0, 0, width / 2, 0,
                            mGradientColors, new float[]{0, 0.7f, 1f},  // 设置位置信息
                            Shader.TileMode.MIRROR);
                }
                // The gradient repeats mirrored every width/2 px, so translating it by a growing
                // mGradientIndex slides the white band across the text.
                mGradient.setLocalMatrix(mMatrix);
                invalidate();
                mGradientIndex += STEP_LENGTH;
                if (mGradientIndex >= Integer.MAX_VALUE) {
                    mGradientIndex = 0;
                }
                mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DRAW_INTERVAL);
            }
        }
    };
    private VelocityTracker mVelocityTracker;
    private int mMaxVelocity;
    private ValueAnimator mValueAnimator;
    private Interpolator mInterpolator;

    public interface UnlockListener {
        void onUnlock(boolean isUnlockd);
    }

    /***
     * 初始化画笔及相关变量
     */
    private void initPaints() {
        mMaxVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        mInterpolator = new AccelerateDecelerateInterpolator();
        // Being clickable makes super.onTouchEvent return true for DOWN, so this view keeps
        // receiving MOVE and UP.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // onMeasure overwrites mSlidableLength and mTextLeft once the real size is known.
        mSlidableLength = 200;
        mText = "滑动解锁";
        mTextSize = 48;
        mTextLeft = 50;
        mMoveX = 0;
        mGradientIndex = 0;

        mSliPaint = new Paint();
        mSliPaint.setAntiAlias(true);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);

        mPaint = new Paint();
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private int mTextSize;
    private float mDensity;

    public SlideUnlockView(Context context) {
        this(context, null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SlideUnlockView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mDensity = getResources().getDisplayMetrics().density;
        initPaints();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Recreated on each measure; the Handler then reuses it for every frame.
        mMatrix = new Matrix();
        this.width = width;
        this.height = height;
        mTextLeft = (int) (height * 1.5);
        // With height 100 and width 600: margin = 100/20 = 5 (integer division before widening),
        // mR = 90/2 - 5 = 40, mSlidableLength = 600 - 80 - 20 = 500, mEffectiveLength = 480,
        // mTextLeft = 150, and the knob rect is (5, 5, 90, 90).
        margin = height / 20;

        // 滑块的半径 = (控件的高度 - 上下边框的距离) / 2 - 边距
        mR = (int) (((height - 2 * margin) / 2) - margin);

        // 可滑动的长度 =  整个控件的宽度 - 滑块的宽度 - 两边的边距
        mSlidableLength = (int) (width - (2 * mR) - 4 * margin);

        // 有效的滑动距离 = 可滑动的长度 - 向右的偏移
        int offset = 20;
        mEffectiveLength = mSlidableLength - offset;

        mSliderRect = new Rect((int) margin, (int) margin, (int) (2 * mR + 2 * margin),
                (int) (2 * mR + 2 * margin));

        mGradientColors = new int[]{
                Color.argb(0xff, 0x5B, 0x5B, 0x5B),
                Color.argb(0xff, 0x5B, 0x5B, 0x5B),
                Color.argb(0xff, 0xff, 0xff, 0xff)};
        mGradient = new LinearGradient(0, 0, width / 2, 0,
                mGradientColors, new float[]{0, 0.7f, 1f},  // 设置位置信息
                Shader.TileMode.MIRROR); // 设置平铺模式

        bgGradient = new LinearGradient(0, 0, 0, (float) (height / 2.0),
                Color.argb(80, 0x77, 0x77, 0x77), Color.argb(200, 0x11, 0x11, 0x11),
                Shader.TileMode.CLAMP);

        sliGradient = new LinearGradient(0, 0, 0, (float) (height / 2.0),
                Color.argb(80, 0xbb, 0xbb, 0xbb),
                Color.argb(200, 0x77, 0x77, 0x77), Shader.TileMode.CLAMP);

        mBgPaint.setColor(Color.parseColor("#50516D84"));

        // Drop any pending frame first so repeated measure passes do not start parallel redraw
        // chains.
        mHandler.removeMessages(MSG_REDRAW);
        mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DRAW_INTERVAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制解锁背景
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, (float) ((height - 2 * margin) / 2.0),      // 圆角像素
                (float) ((height - 2 * margin) / 2.0), mBgPaint);

        // 绘制滑过后的文字
        mPaint.setShader(mGradient);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float top = fontMetrics.top;    //为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;  //为基线到字体下边框的距离
        // top is negative and bottom positive, so subtracting their mean centers the glyphs
        // vertically: height 100, top -50 and bottom 13 give 50 + 25 - 6.5, cast to 68.
        int baseLineY = (int) (height / 2 - top / 2 - bottom / 2);
        canvas.drawText(mText, mTextLeft, baseLineY, mPaint);

        // 绘制滑块
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.btn_unlock);
        // mMoveX stays between 0 and mSlidableLength, so the knob travels from 2*margin up to the
        // right end of the track.
        canvas.drawBitmap(bitmap, mMoveX + 2 * margin, height / 10, mSliPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restart only once onMeasure has run; before that, onMeasure starts the loop itself.
        if (mGradient != null) {
            mHandler.removeMessages(MSG_REDRAW);
            mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DRAW_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(MSG_REDRAW);
        super.onDetachedFromWindow();
    }

    /**
     * Returns the knob to the start, restores full text opacity and resumes the shine after 200
     * ms; the unlock path never restarts the loop, so this is how it comes back.
     */
    public void reset() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mMoveX = 0;
        mPaint.setAlpha(0xff);
        mHandler.removeMessages(MSG_REDRAW);
        mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DRAW_INTERVAL * 4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.error(event.getAction() + "");
        // DOWN always enters this branch; later events are handled only when the recorded DOWN
        // point lay inside mSliderRect, the knob's rest position, so a drag must begin on the
        // knob.
        if (event.getAction() == MotionEvent.ACTION_DOWN || mSliderRect.contains((int) mStartX, (int) mStartY)) {
            acquireVelocityTrackerAndAddMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:  // 手指按下一刹那，将触碰位置记录为起始位置
                    mStartX = event.getX();
                    mStartY = event.getY();
                    mLastX = mStartX;
                    mHandler.removeMessages(MSG_REDRAW);
                    LogUtil.error("按下");
                    break;
                case MotionEvent.ACTION_MOVE:  // 手指移动时判断要不要触发图片的移动
                    // 用坐标计算距离值
                    LogUtil.error("移动");
                    mLastX = event.getX();
                    if (mLastX > mStartX) {
                        // The fade grows with drag distance in dp: at density 2, a 40 px drag
                        // gives 255 - 40*3/2 = 195, and from 85 dp onward the text is fully
                        // transparent.
                        int textAlphaValue = (int) (255 - (mLastX - mStartX) * 3 / mDensity);
                        if (textAlphaValue > 1) {
                            mPaint.setAlpha(textAlphaValue);
                        } else {
                            mPaint.setAlpha(0);
                        }
                        // Clamp so the knob never passes mSlidableLength; a drag to the left of
                        // the start pins it at 0.
                        if (mLastX - mStartX > mSlidableLength) {
                            mLastX = mSlidableLength + mStartX;
                            mMoveX = mSlidableLength;
                        } else {
                            mMoveX = (int) (mLastX - mStartX);
                        }
                    } else {
                        mLastX = mStartX;
                        mMoveX = 0;
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    LogUtil.error("抬起或超出");
                    // Velocity is in pixels per second, capped at the system's maximum fling
                    // velocity.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    float xVelocity = mVelocityTracker.getXVelocity(); //得到向右速率
                    LogUtil.error("速度" + xVelocity);
                    // Unlock on a drag past mEffectiveLength or on a rightward fling faster than
                    // 2000 px/s, since half the velocity must exceed mEffectiveVelocity; otherwise
                    // the knob springs back and the shine restarts.
                    if (mLastX - mStartX > mEffectiveLength || xVelocity / 2 > mEffectiveVelocity) {
                        startAnimator(mLastX - mStartX, mSlidableLength, xVelocity, true);
                    } else {
                        startAnimator(mLastX - mStartX, 0, xVelocity, false);
                        mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DRAW_INTERVAL);
                    }
                    releaseVelocityTracker();
                    break;
                default:
                    break;
            }
        } else {
            // 未按在滑块上，松开后恢复文字渐变动画
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DRAW_INTERVAL);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Animates mMoveX from the current drag offset to toX at the release speed, raised to at least
     * mEffectiveVelocity so slow or leftward releases still take bounded time: from 100 to 500 at
     * 800 px/s, 1000 px/s is used, giving 400 ms. The update listener reapplies the same fade
     * formula as ACTION_MOVE.
     */
    private void startAnimator(float fromValue, final float toX, float v, final boolean isRightSlide) {
        float velocity = v;
        if (v < mEffectiveVelocity) {
            velocity = mEffectiveVelocity;
        }
        int duration = (int) (Math.abs(toX - fromValue) * 1000 / velocity);
        mValueAnimator = ValueAnimator.ofFloat(fromValue, toX);
        mValueAnimator.addUpdateListener(animation -> {
            mMoveX = (float) animation.getAnimatedValue();
            int textAlphaValue = (int) (255 - mMoveX * 3 / mDensity);
            if (textAlphaValue > 1) {
                mPaint.setAlpha(textAlphaValue);
            } else {
                mPaint.setAlpha(0);
            }
            invalidate();
        });
        mValueAnimator.setDuration(duration);
        mValueAnimator.setInterpolator(mInterpolator);
        if (isRightSlide) {
            // Only the rightward run gets a listener, so springing back never calls onUnlock.
            mValueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {
                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    LogUtil.error("解锁");

                    if (mUnlockListener != null) {
                        mUnlockListener.onUnlock(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                }
            });
        }
        mValueAnimator.start();
    }

    /**
     * The tracker is created lazily and fed every handled event; releaseVelocityTracker recycles
     * it on UP or CANCEL so the next gesture starts fresh.
     */
    private void acquireVelocityTrackerAndAddMovement(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
