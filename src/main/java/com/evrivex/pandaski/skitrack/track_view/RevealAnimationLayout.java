package com.evrivex.pandaski.skitrack.track_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose content (background included) is revealed by an animation. startAnimal(Circle)
 * shows it through a circle that grows from the centre until it covers the whole frame, in
 * DURATION ms. Before the first start and after a reveal the frame draws normally.
 */
public class RevealAnimationLayout extends FrameLayout {

    public enum AnimaType {
        Circle
    }

    private static final long DURATION = 400;

    private final Path clipPath = new Path();
    /**
     * Share of the full radius currently shown, or -1 when not revealing.
     */
    private float fraction = -1;
    private ValueAnimator animator;

    public RevealAnimationLayout(Context context) {
        super(context);
    }

    public RevealAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimal(AnimaType type) {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        // Also runs on cancel, so a cut-short reveal never leaves the content clipped.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fraction = -1;
                invalidate();
            }
        });
        fraction = 0;
        invalidate();
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        if (fraction < 0) {
            super.draw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, (float) Math.hypot(cx, cy) * fraction, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
