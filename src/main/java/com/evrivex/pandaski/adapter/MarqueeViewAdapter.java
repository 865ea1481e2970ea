/*
 * Fills a scrolling headline marquee from HomeHeadLineBean items. Each slot shows the headline
 * text behind a tag chosen by the item's type, and tapping it opens WebActivity. onCreateView
 * inflates a slot and onBindView writes one item into it. A single tag list is reused across binds
 * and rebuilt each time.
 */
package com.evrivex.pandaski.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.homebean.HomeHeadLineBean;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.view.TagTextView;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<HomeHeadLineBean> {
    private Context mContext;
    private List<HomeHeadLineBean> data;
    /**
     * Scratch list of tag labels, shared by every bind; it is cleared before each use so it holds
     * one tag.
     */
    private List<String> tagList = new ArrayList<>();

    public MarqueeViewAdapter(List<HomeHeadLineBean> data, Context mContext) {
        super(data);
        this.data = data;
        this.mContext = mContext;
    }


    @Override
    public View onCreateView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {
        TagTextView tvMarqueeView = view.findViewById(R.id.tvMarqueeView);
        String type = data.get(position).type;
        // Type "1" gets the equipment tag and type "2" the news tag. Any other type sets no text,
        // so the slot keeps whatever it last showed. The two cases pass different values as the
        // last argument to setContentAndTag.
        switch (type) {
            case "1":
                //装备
                if (tagList != null && tagList.size() > 0) {
                    tagList.clear();
                }
                tagList.add("装备");
                // Two leading spaces are put before the headline name in the text handed to the
                // tag view.
                tvMarqueeView.setContentAndTag("  " + data.get(position).headname, tagList, false);
                break;
            case "2":
                //资讯
                if (tagList != null && tagList.size() > 0) {
                    tagList.clear();
                }
                tagList.add("资讯");
                tvMarqueeView.setContentAndTag("  " + data.get(position).headname, tagList, true);
                break;
            default:
        }

        // The listener captures position and reads the item at that index when tapped, not when
        // bound.
        view.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, WebActivity.class);
            bundle.putString("title", "熊猫头条");
            bundle.putString("headid", data.get(position).id);
            // With a non-empty url, the bundle's title, headline id and url go to WebActivity.
            // With an empty or null url only a toast is shown and no activity starts.
            if (TextUtils.isEmpty(data.get(position).url)) {
                Toast.makeText(mContext, "哎呀！不好意思，链接丢失了。(┬＿┬)", Toast.LENGTH_SHORT).show();
            } else {
                bundle.putString("url", data.get(position).url);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
