/*
 * Home feed adapter: items whose is_panda is 0 go to HomeBodyTypeOneData, which also receives the
 * type string, and the second delegate receives only the activity.
 */
package com.evrivex.pandaski.adapter;

import android.app.Activity;

import com.evrivex.pandaski.bean.homebean.HomeAlldynamicBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class HomeBodyAdapter extends MultiItemTypeAdapter<HomeAlldynamicBean> {
    public HomeBodyAdapter(Activity mActivity, List<HomeAlldynamicBean> datas, String type) {
        super(mActivity, datas);
        addItemViewDelegate(new HomeBodyTypeOneData(mActivity,type));
        addItemViewDelegate(new HomeBodyTypeTwoData(mActivity));
    }
}
