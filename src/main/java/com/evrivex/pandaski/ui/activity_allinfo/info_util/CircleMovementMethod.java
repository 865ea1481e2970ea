package com.evrivex.pandaski.ui.activity_allinfo.info_util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes the clickable spans of a comment line work and shows the press: a pressed span gets a
 * background colour, a press elsewhere on the line colours the whole text view. A span's onClick
 * runs when the finger lifts on the span it went down on. The text view's own click and long-click
 * handlers still run as usual.
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int textViewPressedColor;
    private final int spanPressedColor;

    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedHighlight;
    private boolean textViewPressed;
    private Drawable savedBackground;

    /**
     * @param textViewPressedColor background of the whole line while pressed outside a span
     * @param spanPressedColor     background of a span while pressed
     */
    public CircleMovementMethod(int textViewPressedColor, int spanPressedColor) {
        this.textViewPressedColor = textViewPressedColor;
        this.spanPressedColor = spanPressedColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = spanAt(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedHighlight = new BackgroundColorSpan(spanPressedColor);
                    buffer.setSpan(pressedHighlight, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    savedBackground = widget.getBackground();
                    widget.setBackground(new ColorDrawable(textViewPressedColor));
                    textViewPressed = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedSpan != null && spanAt(widget, buffer, event) != pressedSpan) {
                    release(widget, buffer);
                }
                return true;
            case MotionEvent.ACTION_UP:
                ClickableSpan clicked = pressedSpan != null && spanAt(widget, buffer, event) == pressedSpan ? pressedSpan : null;
                release(widget, buffer);
                if (clicked != null) {
                    clicked.onClick(widget);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(widget, buffer);
                return true;
            default:
                return super.onTouchEvent(widget, buffer, event);
        }
    }

    private void release(TextView widget, Spannable buffer) {
        if (pressedHighlight != null) {
            buffer.removeSpan(pressedHighlight);
            pressedHighlight = null;
        }
        pressedSpan = null;
        if (textViewPressed) {
            widget.setBackground(savedBackground);
            savedBackground = null;
            textViewPressed = false;
        }
    }

    /**
     * The clickable span under the touch, or null when the touch is beside the text or on a part
     * without a span.
     */
    private ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
