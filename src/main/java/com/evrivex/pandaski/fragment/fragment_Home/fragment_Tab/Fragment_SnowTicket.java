/*
 * Sets up the ski-ticket list: initSnowTicket builds a SnowTicketAdapter over the given tickets
 * and attaches it to the RecyclerView. notifyData later asks that adapter to redraw, so
 * initSnowTicket has to run first.
 */
package com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.homebean.HomeTicketBean;
import com.evrivex.pandaski.fragment.fragment_Home.fragment_adapter.SnowTicketAdapter;
import com.evrivex.pandaski.util.LogUtil;

import java.util.List;

public class Fragment_SnowTicket {
    private Activity mActivity;
    private Bundle mBundle;
    private SnowTicketAdapter snowTicketAdapter;

    public Fragment_SnowTicket(Activity mActivity, Bundle bundle) {
        this.mActivity = mActivity;
        this.mBundle = bundle;
    }

    public void initSnowTicket(RecyclerView rvTicketList, List<HomeTicketBean> ticketBeans) {
        snowTicketAdapter = new SnowTicketAdapter(mActivity, R.layout.fragment_home_snow_ticket_item, ticketBeans);
        rvTicketList.setAdapter(snowTicketAdapter);
    }

    /**
     * Called before initSnowTicket, this only logs an error and redraws nothing.
     */
    public void notifyData() {
        if (snowTicketAdapter != null) {
            snowTicketAdapter.notifyDataSetChanged();
        } else {
            LogUtil.error("adapter is null");
        }
    }
}
