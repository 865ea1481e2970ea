/*
 * Draws a fixed-length digit entry as a row of rounded boxes in place of the usual EditText look,
 * while the typed digits stay in the normal text. The constructor caps input at LENGTH digits,
 * hides the cursor and background, and sets up two paints. onDraw then divides the padded width
 * into LENGTH equal boxes and centres the i-th character in box i.
 */
package com.evrivex.pandaski.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Entry for a six-digit SMS code, drawn as six boxes with one digit in each. The box for the next
 * digit is outlined in the accent colour. It is still an EditText: getText() holds the digits.
 */
public class PwdEditText extends AppCompatEditText {
    /**
     * Sets both the input cap and the number of boxes drawn, so changing it changes both together.
     */
    private static final int LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float gap;
    private final float corner;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        gap = 8 * density;
        corner = 4 * density;
        // With at most LENGTH characters, a full code leaves no box at index text.length(), so no
        // box gets the accent outline.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Colour and size are read once here, from whatever style the super constructor applied.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        // Each box is inset by half the stroke width so the outline, which is centred on the box
        // edge, stays inside the padded area.
        float half = boxPaint.getStrokeWidth() / 2;
        // Example: width 300 px, no padding and density 2 give a gap of 16 px and boxWidth (300 −
        // 80) / 6 ≈ 36.7 px.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (LENGTH - 1)) / LENGTH;
        float top = getPaddingTop() + half;
        float bottom = getHeight() - getPaddingBottom() - half;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline by half of ascent plus descent so the glyphs sit centred between top
        // and bottom.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < LENGTH; i++) {
            float left = getPaddingLeft() + i * (boxWidth + gap);
            box.set(left + half, top, left + boxWidth - half, bottom);
            boxPaint.setColor(i == text.length() && isFocused() ? Color.parseColor("#FF2D8CF0") : Color.parseColor("#FFCCCCCC"));
            canvas.drawRoundRect(box, corner, corner, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, box.centerX(), baseline, textPaint);
            }
        }
    }
}
