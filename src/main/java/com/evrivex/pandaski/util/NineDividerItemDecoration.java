package com.evrivex.pandaski.util;

import android.content.Context;

/**
 * Grid lines for the nine-cell icon grid (spanCount columns).
 */
public class NineDividerItemDecoration extends DividerItemDecoration {

    public NineDividerItemDecoration(Context context, int spanCount) {
        super(context, spanCount);
    }
}
