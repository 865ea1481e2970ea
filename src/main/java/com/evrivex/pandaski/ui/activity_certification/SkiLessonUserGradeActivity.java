/*
 * Hosts a two-tab pager holding the exam-record and leaderboard fragments under the title 成绩排行.
 * initTitleView sets a white toolbar with a black title and a back arrow that calls onBackPressed.
 * ViewInit builds both fragments, hands them to the pager adapter with the tab titles in matching
 * order, and links the tabs to the pager.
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

/*
* 功能描述：成绩排行 成绩记录与排行榜
*/
public class SkiLessonUserGradeActivity extends BaseAct {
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
        setTvTextTitle("成绩排行");
        getTvTextTitle().setTextColor(getResources().getColor(R.color.black));
        getCustomToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setIvLeftImage(R.mipmap.nav_icon_back_black);
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(v -> {
            onBackPressed();
        });
    }


    @Override
    protected void initDetail() {

        ViewInit();

    }

    /**
     * Tab titles: index 0 pairs with the records fragment and index 1 with the leaderboard
     * fragment added in ViewInit.
     */
    String[] strings = {"考试记录", "排行榜"};
    ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Each call appends two more fragments to mFragments, so this is meant to run once.
     */
    private void ViewInit() {
        mFragments.add(SkiLessonUserGradeFragment_Left.getInstance());
        mFragments.add(SkiLessonUserGradeFragment_Right.getInstance());
        myACTPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, strings);

        viewPager.setAdapter(myACTPagerAdapter);
        tablayout.setupWithViewPager(viewPager);

        // A limit of 3 is above the two pages, so both fragments stay alive when switching tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    TabLayout tablayout;
    ViewPager viewPager;
}
