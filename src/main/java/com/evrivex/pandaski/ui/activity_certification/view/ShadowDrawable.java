package com.evrivex.pandaski.ui.activity_certification.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A card background: a white rounded rectangle with a soft grey shadow around it. The shadow is
 * drawn inside the view's bounds, so the view's content should keep a margin of about the shadow
 * width from its edges.
 */
public class ShadowDrawable extends Drawable {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float radius;
    private final float shadow;

    private ShadowDrawable(float radius, float shadow) {
        this.radius = radius;
        this.shadow = shadow;
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadow, 0, shadow / 3, Color.parseColor("#33000000"));
        cardPaint.setColor(Color.WHITE);
    }

    /**
     * Gives the view this background. The view is switched to software drawing, which the blurred
     * shadow needs.
     */
    public static void setShadowDrawable(Context context, View view) {
        float density = context.getResources().getDisplayMetrics().density;
        ShadowDrawable drawable = new ShadowDrawable(8 * density, 6 * density);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        card.set(bounds.left + shadow, bounds.top + shadow, bounds.right - shadow, bounds.bottom - shadow);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(card, radius, radius, shadowPaint);
        canvas.drawRoundRect(card, radius, radius, cardPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        cardPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
        cardPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
