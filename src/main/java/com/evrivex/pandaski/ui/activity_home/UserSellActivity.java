/*
 * Shows the signed-in user's avatar and name, read from stored preferences, above two tabbed lists
 * of the user's posts: selling and buying. initDetail loads the avatar as a circular image and
 * sets the name. It then builds the two list fragments and attaches them to a ViewPager whose tabs
 * take their titles from mTitles by index. initTitleView adds a back arrow that closes the screen.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyACTPagerAdapter;
import com.evrivex.pandaski.base.BaseAct;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 我的 -- 发布管理
 */
public class UserSellActivity extends BaseAct {
    CircleImageView iv_User_pic;
    TextView tvName;
    TabLayout tabtitle;
    ViewPager viewpager;

    /**
     * Titles are matched by index to mFragments: the first tab is the selling list and the second
     * the buying list.
     */
    private final String[] mTitles = {
            "出售", "求购"
    };
    private ArrayList<Fragment> mFragments;
    private MyACTPagerAdapter myACTPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_usersell;
    }

    @Override
    protected void initDetail()
    {
        // Missing preference keys yield "", so the name text is set blank rather than left at the
        // layout's default.
        String head_pic = sharedPreferencesHelper.getString("head_pic", "");
        String nickname = sharedPreferencesHelper.getString("user_name", "");
        imageLoader.displayCircleImage(baseAct, head_pic, iv_User_pic);
        tvName.setText(nickname);

        mFragments = new ArrayList<>();
        mFragments.add(UserSell_Fragment_one.getInstance());
        mFragments.add(UserSell_Fragment_Two.getInstance());

        // A limit of 2 keeps both fragments alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
        //tablayout加导航栏
        myACTPagerAdapter = new MyACTPagerAdapter(getSupportFragmentManager(),mFragments,mTitles);
        viewpager.setAdapter(myACTPagerAdapter);
        tabtitle.setupWithViewPager(viewpager);
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("出售/求购");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(v -> onBackPressed());
    }
}
