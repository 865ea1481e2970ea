/*
 * Hosts a tabbed screen of five topic-list fragments, with a title bar whose right button opens
 * the publish screen. The overrides supply the layout to the base activity, build the pager with
 * its adapter, link the tab strip to the pager, and configure the title bar buttons.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyACTPagerAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;

import java.util.ArrayList;

import butterknife.BindView;

public class SkiTopicActivity extends BaseAct {
    @BindView(R.id.tabtitle)
    TabLayout tabtitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels, matched by index to the fragment list built in initDetail; both must keep five
     * entries in the same order.
     */
    private final String[] mTitles = {"全部","单板技术","双板技术","雪场周边","其他"};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ski_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDetail() {

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SkiTopic_Fragment_One.getInstance());
        fragmentList.add(SkiTopic_Fragment_Two.getInstance());
        fragmentList.add(SkiTopic_Fragment_Three.getInstance());
        fragmentList.add(SkiTopic_Fragment_Four.getInstance());
        fragmentList.add(SkiTopic_Fragment_Five.getInstance());

        // With five pages, a limit of four keeps every other page alive, so switching tabs does
        // not destroy and rebuild any page's view.
        viewpager.setOffscreenPageLimit(4);
        MyACTPagerAdapter myACTPagerAdapter = new MyACTPagerAdapter(getSupportFragmentManager(),fragmentList,mTitles);
        viewpager.setAdapter(myACTPagerAdapter);
        // This runs after setAdapter so the tabs take their labels from the adapter's page titles,
        // which come from mTitles.
        tabtitle.setupWithViewPager(viewpager);
    }
    @Override
    protected void initTitleView() {
        setTvTextTitle("熊猫话题");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());
        getIvRightImage().setVisibility(View.VISIBLE);
        getIvRightImage().setImageResource(R.mipmap.nav_icon_add);
        // Publishing requires login: without it the user is sent to the login screen and the
        // publish screen is not opened.
        getIvRightImage().setOnClickListener(view -> {
            //判断用户是否登录
            if (!BaseApplication.isUserLogin()) {
                gotoLogin();
                return;
            }
            bundle.putString("title", "发布话题");
            bundle.putString("form", "发布话题");
            StartActivity(ReleaseDynamicActivity.class, bundle);
        });
    }
}
