/*
 * Hosts the favourites screen: a TabLayout over a ViewPager with two fragment pages, the
 * wrong-answer list and a second list. The tab titles come from the strings array, in the same
 * order as the fragments. ViewInit uses the tab and pager fields directly, so the matching view
 * binding must have filled them before it runs.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyFragmentPagerAdapter;
import com.evrivex.pandaski.base.BaseAct;

import java.util.ArrayList;

public class SkiLessonUserFavoriteActivity extends BaseAct {

    TabLayout tablayout;
    ViewPager viewPager;

    /**
     * Passed to the pager adapter together with mFragments. Index 0 labels the first fragment
     * added in ViewInit and index 1 the second.
     */
    String[] strings = new String[]{"我的错题", "我的收藏"};
    ArrayList<Fragment> mFragments = new ArrayList<>();
    MyFragmentPagerAdapter myACTPagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_skilesson_user_favorite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("我的收藏");
        getTvTextTitle().setTextColor(getResources().getColor(R.color.black));
        getCustomToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setIvLeftImage(R.mipmap.nav_icon_back_black);
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void initDetail() {
        ViewInit();
    }

    private void ViewInit() {
        // 使用适配器将ViewPager与Fragment绑定在一起
        mFragments.add(SkiLessonUserFavoriteFragment_Left.getInstance(null));
        mFragments.add(SkiLessonUserFavoriteFragment_Right.getInstance(null));
        myACTPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, strings);
        viewPager.setAdapter(myACTPagerAdapter);
        // 将TabLayout与ViewPager绑定在一起
        tablayout.setupWithViewPager(viewPager);
        // An offscreen limit of 3 is larger than the two pages need, so neither fragment is torn
        // down when swiping away, and each keeps its views and list state.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
