/*
 * Feeds SloginListBean items to an XMarqueeView, inflating one marqueeview_v2_item per slot and
 * writing the item's name into its text view. The same list is given to the base adapter and kept
 * here so onBindView can look items up by position.
 */
package com.evrivex.pandaski.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.SloginListBean;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class MarqueeV2ViewAdapter extends XMarqueeViewAdapter<SloginListBean> {
    private Context mContext;
    private List<SloginListBean> data;

    public MarqueeV2ViewAdapter(List<SloginListBean> data, Context mContext) {
        super(data);
        this.data = data;
        this.mContext = mContext;
    }


    @Override
    public View onCreateView(XMarqueeView parent) {
        // The view is inflated with a null root, so no parent layout params are applied at
        // inflation time.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_v2_item, null);
    }

    @Override
    public void onBindView(View parent, View view, int position) {
        TextView tvMarqueeView = view.findViewById(R.id.tvMarqueeView);
        // The position is used directly as an index into the kept list.
        tvMarqueeView.setText(data.get(position).name);
    }
}
