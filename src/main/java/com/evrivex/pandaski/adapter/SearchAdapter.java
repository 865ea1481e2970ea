/*
 * Shows an array of strings in a RecyclerView through BaseRecyclerAdapter, one
 * activity_search_tab1_item row per entry. onCreate inflates a row into a SearchHolder, and onBind
 * writes the string at RealPosition into it. The text comes from the array held here, not from
 * onBind's Object parameter.
 */
package com.evrivex.pandaski.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.util.LogUtil;

public class SearchAdapter extends BaseRecyclerAdapter {
    private String[] data;

    public SearchAdapter(String[] data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_search_tab1_item, parent, false);
        // The holder caches its text views, so binds avoid repeated findViewById lookups.
        return new SearchHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, Object data) {
        LogUtil.error("item 没有值 == " + this.data.length);
        ((SearchHolder) holder).tvContent.setText(this.data[RealPosition]);


    }

    class SearchHolder extends BaseRecyclerAdapter.Holder {
        TextView tvContent, tvTag;

        public SearchHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTag = itemView.findViewById(R.id.tvTag);
        }
    }
}
