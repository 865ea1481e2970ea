package com.evrivex.pandaski.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws its background and content clipped to rounded corners. The clip is
 * made on the canvas, so a copy drawn with draw(Canvas) into a bitmap has the same corners. The
 * corners are square until setAllDiagonal gives a radius.
 */
public class MyRoundLayout extends FrameLayout {
    private float radius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public MyRoundLayout(Context context) {
        super(context);
    }

    public MyRoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the radius of all four corners, in dp.
     */
    public void setAllDiagonal(float diagonalDp) {
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, diagonalDp, getResources().getDisplayMetrics());
        // A layout without a background skips draw(); the clip is made there, so it must run.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius <= 0) {
            super.draw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
