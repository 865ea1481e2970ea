/*
 * Wires SkiTopic_Fragment_Four's rvList and refreshLayout from the inflated view. The constructor
 * looks up each id and casts it, failing with the quoted field name if the view is missing or of
 * another type. unbind nulls both fields.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkiTopic_Fragment_Four_ViewBinding implements Unbinder {
    private SkiTopic_Fragment_Four target;

    @UiThread
    public SkiTopic_Fragment_Four_ViewBinding(SkiTopic_Fragment_Four target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SkiTopic_Fragment_Four target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
    }
}
