/*
 * A generic RecyclerView adapter base that holds one item list and one row layout id. Every row is
 * inflated from that layout and handed to the subclass's onCreateCustomViewHolder. Each item and
 * its position are then passed to onBindCustomViewHolder. Each holder registers itself as the
 * click and long-click listener of its row view. It forwards those events to the listeners set on
 * the adapter, looking the item up by the holder's current adapter position.
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CustomBaseAdapter<T, VH extends CustomBaseAdapter.CustomBaseHolder> extends RecyclerView.Adapter<VH> {


    private List<T> list;
    private int layoutId;
    private Context context;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    /**
     * Only list is set here, so layoutId keeps its int default of 0 and context stays null.
     */
    public CustomBaseAdapter(List<T> list) {
        this.list = list;
    }

    public CustomBaseAdapter(int layoutId, List<T> list) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public CustomBaseAdapter(Context context, int layoutId, List<T> list) {
        this.list = list;
        this.layoutId = layoutId;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layoutId, so viewType does not change which row view is
        // built. Passing false for attachToRoot lets RecyclerView add the view itself while the
        // parent's layout params still apply.
        switch (viewType) {
            case 0:
                return onCreateCustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            default:
                return onCreateCustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // The list reference is stored as given, so changes the caller makes to it show up here
        // once the adapter is notified.
        onBindCustomViewHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return null != list ? list.size() : 0;
    }


    public abstract void onBindCustomViewHolder(VH holder, final T bean, final int position);

    public abstract VH onCreateCustomViewHolder(View itemView);

    public interface OnItemClickListener<A> {
        void onItemClick(View view, A bean, final int postion);
    }

    public interface OnItemLongClickListener<A> {
        void onItemLongClick(View view, A bean);
    }


    /**
     * An inner, non-static class, so each holder reads the enclosing adapter's list and listener
     * fields directly.
     */
    public abstract class CustomBaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * In milliseconds, matching System.currentTimeMillis.
         */
        private static final int CLICK_EVENT_TIME = 600;
        private                                   long lastClickTime;

        public CustomBaseHolder(final View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            if (onItemClickListener == null) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            //防止多次点击打开多个页面
            if (currentTime - lastClickTime >= CLICK_EVENT_TIME) {
                onItemClickListener.onItemClick(view, list.get(getAdapterPosition()), getAdapterPosition());
            }
            // The time is updated even when a click is skipped. With the first click at 0 ms and
            // more at 400 and 800 ms, only the first fires, because each later gap is measured
            // from the previous tap (400 < 600).
            lastClickTime = currentTime;
        }

        @Override
        public boolean onLongClick(final View view) {
            if (onItemLongClickListener == null) {
                // Returning false leaves the press unconsumed, so lifting the finger can still
                // deliver onClick.
                return false;
            }
            onItemLongClickListener.onItemLongClick(view, list.get(getAdapterPosition()));
            // Returning true consumes the long press, so lifting the finger does not also
            // deliver onClick.
            return true;
        }
    }

}
