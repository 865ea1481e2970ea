// Stand-in for XMarqueeView's adapter (not served): makes and binds the view of each marquee item.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {

    private final List<T> datas;

    public XMarqueeViewAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    /** parent is the row holding view inside the marquee. */
    public abstract void onBindView(View parent, View view, int position);
}
