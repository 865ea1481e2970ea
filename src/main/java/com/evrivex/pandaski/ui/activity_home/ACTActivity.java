/*
 * Shows a two-page activities screen. A ViewPager holds a recommended fragment and an ended
 * fragment, and a TabLayout is linked to it. getContentViewId names the layout, and initDetail
 * builds the pages and the tab styling. initTitleView sets the header text and a back button. The
 * selected tab gets dark text in one style, and unselected tabs get grey text in another style,
 * both drawn through a custom tab view.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyACTPagerAdapter;
import com.evrivex.pandaski.base.BaseAct;

import java.util.ArrayList;

/**
 * @Description: 首页模块---活动
 */
public class ACTActivity extends BaseAct {

    TabLayout tabtitle;
    ViewPager viewpager;

    /**
     * The switch in onTabSelected repeats these two strings by position, so the order must stay in
     * step with it and with the fragment order.
     */
    private final String[] mTitles = {"推荐", "已结束"};
    private MyACTPagerAdapter myACTPagerAdapter;
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initDetail() {
        mFragments  = new ArrayList<>();
        mFragments.add(ACT_Fragment_One.getInstance());
        mFragments.add(ACT_Fragment_Two.getInstance());


        // A limit of 2 keeps the other page alive when switching tabs, so neither page is torn
        // down when the user moves between them.
        viewpager.setOffscreenPageLimit(2);
        myACTPagerAdapter = new MyACTPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(myACTPagerAdapter);


        // setupWithViewPager builds the tabs from the pager adapter; the listener is added
        // afterwards, so it only styles tabs on later selection changes.
        tabtitle.setupWithViewPager(viewpager);
        tabtitle.setSelected(true);
        tabtitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab gets its custom view the first time either callback runs for it, so tabs
                // keep the default look until then.
                if ((null == tab.getCustomView())) {
                    tab.setCustomView(R.layout.activity_act_title_text);
                }
                // The custom layout must contain a TextView with id android.R.id.text1; without
                // it, findViewById returns null and the next line throws.
                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setTextAppearance(baseAct,R.style.TabLayoutTextSize);
                // The title is set again by position because the custom view replaces the tab's
                // default title text.
                switch (tab.getPosition()) {
                    case 0:
                        tv.setText("推荐");
                        break;
                    case 1:
                        tv.setText("已结束");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if ((null == tab.getCustomView())) {
                    tab.setCustomView(R.layout.activity_act_title_text);
                }
                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextColor(Color.parseColor("#999999"));
                // Unselected tabs use a second text style and a grey colour, which sets them apart
                // from the selected tab.
                tv.setTextAppearance(baseAct,R.style.TabLayoutTextSize_two);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    protected void initTitleView() {
        setTvTextTitle("活动");
        getIvLeftImage().setVisibility(View.VISIBLE);
        // The left header image is shown and acts as a back button.
        getIvLeftImage().setOnClickListener(view -> onBackPressed());

    }
}
