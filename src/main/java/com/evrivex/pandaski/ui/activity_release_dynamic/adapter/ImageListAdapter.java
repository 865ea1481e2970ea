/*
 * Adapter that loads images from imageBean paths with Glide and lets the user pick up to four in
 * tap order. Selected items are appended to strings. Each bind shows either the unselected icon or
 * a badge whose number is the item's 1-based index in strings, found by matching stored positions.
 * A tap toggles the item, records its position, refreshes every row and rewrites the caller's
 * tvNum counter. getImageData returns this live selection list.
 */
package com.evrivex.pandaski.ui.activity_release_dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.adapter.CustomBaseAdapter;
import com.evrivex.pandaski.ui.activity_release_dynamic.bean.imageBean;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends CustomBaseAdapter<imageBean, ImageListAdapter.ImageListViewHolder> {

    private Context mContext;


    /**
     * Selection in tap order, capped at four by the click handler; index plus one is the badge
     * number.
     */
    private List<imageBean> strings = new ArrayList<>();
    /**
     * Counter view supplied by the caller and rewritten after every tap.
     */
    private TextView tvNum;

    public ImageListAdapter(Context context, int rawId, List<imageBean> list,TextView tvNum) {
        super(rawId, list);
        this.tvNum = tvNum;
        this.mContext = context;
        LogUtil.e("sss","sssss == "+list.size());
    }

    @Override
    public ImageListViewHolder onCreateCustomViewHolder(View view) {
        return new ImageListViewHolder(view);
    }

    @Override
    public void onBindCustomViewHolder(ImageListViewHolder holder, final imageBean item, int position) {
        Glide.with(mContext).load(item.getPath()).into(holder.iv);

        if (item.isSelcet()) {
            holder.ivSelect.setVisibility(View.GONE);
            holder.tvSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.tvSelect.setVisibility(View.GONE);
        }

        // Linear search: if positions 7 then 2 were picked, binding position 2 finds it at index 1
        // and shows "2".
        if (strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).getPosition() == position) {
                    holder.tvSelect.setText((i + 1) + "");
                }
            }
        }

        holder.Layout.setOnClickListener(view -> {
            // With four already chosen, tapping an unselected item takes the else branch: it stays
            // unselected and remove finds nothing to drop.
            if (strings.size() < 4 && item.isSelcet() == false) {
                item.setSelcet(true);
                strings.add(item);
            } else {
                item.setSelcet(false);
                strings.remove(item);
            }
            // Position is saved on every tap so later binds can match the item to its badge.
            item.setPosition(position);
            // A full refresh is needed because adding or removing one item shifts the badge
            // numbers of the others.
            notifyDataSetChanged();
            tvNum.setText("确定（" + strings.size() +" / 4）");
        });

    }

    public List<imageBean> getImageData() {
        return strings;
    }

    /**
     * Looks up the row's views once, at creation, so binding does no searches.
     */
    class ImageListViewHolder extends CustomBaseAdapter.CustomBaseHolder {
        RelativeLayout Layout;
        ImageView iv;
        ImageView ivSelect;
        TextView tvSelect;

        ImageListViewHolder(View view) {
            super(view);
            Layout = view.findViewById(R.id.Layout);
            iv = view.findViewById(R.id.iv);
            ivSelect = view.findViewById(R.id.ivSelect);
            tvSelect = view.findViewById(R.id.tvSelect);
        }
    }
}
