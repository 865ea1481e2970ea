/*
 * Shows the user's ski ticket orders in five tabs, with one fragment per order state. initDetail
 * builds the fragment list in the same order as mTitles and hands both to MyACTPagerAdapter on the
 * ViewPager. It then links the TabLayout to that pager so tabs and pages switch together.
 * initTitleView makes the left header image act as a back button.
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

import java.util.ArrayList;

import butterknife.BindView;

public class UserSkiTicketActivity extends BaseAct{
    @BindView(R.id.tabtitle)
    TabLayout tabtitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab labels are matched by index to the fragments added in initDetail, so reordering one
     * without the other pairs labels with the wrong pages.
     */
    private final String[] mTitles = {
            "全部", "已购买", "未支付", "已使用", "已取消"
    };
    private ArrayList<Fragment> mFragments;
    private MyACTPagerAdapter myACTPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDetail() {
        mFragments = new ArrayList<>();
        mFragments.add(UserSkiTicket_Fragment_One.getInstance());
        mFragments.add(UserSkiTicket_Fragment_Two.getInstance());
        mFragments.add(UserSkiTicket_Fragment_Three.getInstance());
        mFragments.add(UserSkiTicket_Fragment_four.getInstance());
        mFragments.add(UserSkiTicket_Fragment_five.getInstance());
        // With five fragments the limit is 4, so every page next to the visible one stays retained
        // and is not rebuilt when the user swipes between tabs.
        viewpager.setOffscreenPageLimit(mFragments.size()-1);
        myACTPagerAdapter = new MyACTPagerAdapter(getSupportFragmentManager(),mFragments,mTitles);
        viewpager.setAdapter(myACTPagerAdapter);
        //将ViewPager与TabLayout 进行绑定
        tabtitle.setupWithViewPager(viewpager);
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("我的雪票");
        // The left header image is made visible and sent to onBackPressed, so it leaves the screen
        // the same way the system back key does.
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_ski_ticket;
    }

}
