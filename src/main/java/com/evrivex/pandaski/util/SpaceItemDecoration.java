package com.evrivex.pandaski.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty space (in pixels) after every item of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeFirst;
    private final boolean horizontal;

    /**
     * @param space        gap in pixels after each item
     * @param includeFirst also put the gap before the first item
     * @param horizontal   the list runs horizontally, so the gap goes to the right
     */
    public SpaceItemDecoration(int space, boolean includeFirst, boolean horizontal) {
        this.space = space;
        this.includeFirst = includeFirst;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean first = parent.getChildAdapterPosition(view) == 0;
        int before = (includeFirst && first) ? space : 0;
        if (horizontal) {
            outRect.set(before, 0, space, 0);
        } else {
            outRect.set(0, before, 0, space);
        }
    }
}
