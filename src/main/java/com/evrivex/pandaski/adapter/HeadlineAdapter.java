/*
 * Headline list adapter that chooses a row layout per item: items with suffix "1" go to the first
 * delegate and items with "2" go to the second.
 */
package com.evrivex.pandaski.adapter;

import android.app.Activity;

import com.evrivex.pandaski.bean.headlinnbean.HeadLineList;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class HeadlineAdapter extends MultiItemTypeAdapter<HeadLineList> {
    public HeadlineAdapter(Activity mActivity, List<HeadLineList> datas) {
        super(mActivity, datas);
        addItemViewDelegate(new HeadlineTypeOneData(mActivity));
        addItemViewDelegate(new HeadlineTypeTwoData(mActivity));
    }
}
