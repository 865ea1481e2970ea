/*
 * Splits its padded height into one equal cell per entry of LETTERS and draws each letter centred
 * in its cell. onTouchEvent maps the touch Y to a cell with the same division and stores it in
 * choose. It notifies the listener only when the cell changes. onDraw reads choose to highlight
 * that letter, and lifting or cancelling the touch clears it.
 */
package com.evrivex.pandaski.view.ptsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z (and "#") column at the side of an indexed list. Touching or sliding over it reports
 * each letter reached, once, to the listener.
 */
public class PtSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the letter under the finger, or -1 while untouched so that no letter
     * is highlighted.
     */
    private int choose = -1;

    public PtSideBar(Context context) {
        this(context, null);
    }

    public PtSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: 540 px of padded height gives 27 cells of 20 px each.
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF2D8CF0") : Color.parseColor("#FF666666"));
            paint.setFakeBoldText(i == choose);
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2;
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the same cell arithmetic as onDraw: with 540 px and Y 100 past the top padding, 100
        // × 27 / 540 = 5, which is "F". Math.max(1, …) avoids dividing by zero before layout.
        int index = (int) ((event.getY() - getPaddingTop()) * LETTERS.length / Math.max(1, height));
        // Clamps drags above or below the bar to "A" or "#".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the highlight without telling the listener.
                choose = -1;
                invalidate();
                return true;
            // Returning true for every action keeps the whole gesture coming to this view.
            default:
                return true;
        }
    }
}
