/*
 * Builds a spannable where each tag string carries its own ReplacementSpan, so the text view lays
 * the tag out at the width the span reports and lets the span paint it. getSize and draw both
 * shrink the shared paint to 80% for the tag. Both put the paint back before returning, so the
 * plain content keeps its size and colour.
 */
package com.evrivex.pandaski.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import java.util.List;

/**
 * A text view that shows small rounded tags in front of its text, e.g. "[资讯] headline".
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows every tag, in list order, followed by content.
     *
     * @param highlight picks one of the two tag colours: true blue, false orange
     */
    public void setContentAndTag(String content, List<String> tags, boolean highlight) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int color = highlight ? Color.parseColor("#FF2D8CF0") : Color.parseColor("#FFFF8A00");
        if (tags != null) {
            for (String tag : tags) {
                // Each tag gets its own span over its own range: tags "资讯", "热" and content "x"
                // give "资讯热x" with spans on [0,2) and [2,3), and nothing is inserted between them.
                int start = builder.length();
                builder.append(tag);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of a tag out of its span.
                builder.setSpan(new TagSpan(color, getResources().getDisplayMetrics().density), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        builder.append(content);
        setText(builder);
    }

    /**
     * Draws its text smaller, in the tag colour, inside a rounded outline of the same colour.
     */
    private static class TagSpan extends ReplacementSpan {
        private final int color;
        private final float density;

        TagSpan(int color, float density) {
            this.color = color;
            this.density = density;
        }

        private float textSize(Paint paint) {
            return paint.getTextSize() * 0.8f;
        }

        /**
         * The reserved width is the tag measured at 80% plus 8 dp, so 20 px of text at density 2
         * reserves 36 px. fm is filled after the size is restored, which gives the line the height
         * of full-size text.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float old = paint.getTextSize();
            paint.setTextSize(textSize(paint));
            float width = paint.measureText(text, start, end);
            paint.setTextSize(old);
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(width + 8 * density);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float oldSize = paint.getTextSize();
            int oldColor = paint.getColor();
            Paint.Style oldStyle = paint.getStyle();

            // Metrics are read before shrinking, so the outline runs from the full-size ascent to
            // the descent, 1 dp in from each.
            Paint.FontMetrics fm = paint.getFontMetrics();
            paint.setTextSize(textSize(paint));
            float width = paint.measureText(text, start, end);
            // The outline runs from 1 dp to width + 7 dp, inside the width + 8 dp that getSize
            // reserved.
            RectF rect = new RectF(x + density, y + fm.ascent + density, x + width + 7 * density, y + fm.descent - density);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            canvas.drawRoundRect(rect, 3 * density, 3 * density, paint);

            paint.setStyle(Paint.Style.FILL);
            Paint.FontMetrics small = paint.getFontMetrics();
            float baseline = rect.centerY() - (small.ascent + small.descent) / 2;
            // Text starts 4 dp in, leaving 3 dp between it and the outline on each side.
            canvas.drawText(text, start, end, x + 4 * density, baseline, paint);

            paint.setTextSize(oldSize);
            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
        }
    }
}
