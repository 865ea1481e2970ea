package com.evrivex.pandaski.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin lines between the cells of a grid with spanCount columns: a line right of every cell but
 * the last in its row, and a line under every cell.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int dividerSize;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        this.dividerSize = Math.max(1, DensityUtil.dpToPixel(context, 0.5f));
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean lastColumn = (position % spanCount) == spanCount - 1;
        outRect.set(0, 0, lastColumn ? 0 : dividerSize, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean lastColumn = (position % spanCount) == spanCount - 1;
            // Line under the cell.
            c.drawRect(child.getLeft(), child.getBottom(),
                    child.getRight() + (lastColumn ? 0 : dividerSize), child.getBottom() + dividerSize, paint);
            // Line right of the cell.
            if (!lastColumn) {
                c.drawRect(child.getRight(), child.getTop(),
                        child.getRight() + dividerSize, child.getBottom(), paint);
            }
        }
    }
}
