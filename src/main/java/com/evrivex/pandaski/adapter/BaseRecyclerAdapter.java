/*
 * Keeps its own copy of the items and hands them to subclasses. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to onCreate, and to onBind with the item
 * at that position. setDatas replaces the copy and redraws every row.
 */
package com.evrivex.pandaski.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: subclasses create the holders in onCreate and fill
 * them in onBind with the item at that position.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> mDatas = new ArrayList<>();

    /**
     * A null list empties the adapter. Because the items are copied into mDatas, later changes to
     * the caller's list show only after another setDatas call.
     */
    public void setDatas(List<?> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int RealPosition, Object data);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
