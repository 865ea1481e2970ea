/*
 * Lists UserSellList items by registering five row delegates on a MultiItemTypeAdapter, which
 * renders each item with the delegate whose isForViewType accepts it. Each delegate receives the
 * activity for image loading.
 */
package com.evrivex.pandaski.adapter;

import android.app.Activity;

import com.evrivex.pandaski.bean.userfansbean.UserSellList;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SnowGearAdapter extends MultiItemTypeAdapter<UserSellList> {
    public SnowGearAdapter(Activity context, List<UserSellList> datas) {

        super(context, datas);
        addItemViewDelegate(new SnowGearTypeZearData(context));
        addItemViewDelegate(new SnowGearTypeOneData(context));
        addItemViewDelegate(new SnowGearTypeTwoData(context));
        addItemViewDelegate(new SnowGearTypeThreeData(context));
        addItemViewDelegate(new SnowGearTypeFourData(context));

    }
}
