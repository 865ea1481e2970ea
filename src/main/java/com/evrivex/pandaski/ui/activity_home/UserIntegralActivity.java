/*
 * Shows the user's points balance, passed in by the caller, above two tabbed lists of point
 * records: income first, spending second. initDetail reads the balance from the inherited bundle.
 * It then builds the two list fragments and attaches them to a ViewPager whose tabs take their
 * titles from mTitles in the same order. initTitleView adds a back arrow and a right-hand text
 * link that opens the points rules page in a web activity.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyACTPagerAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.ui.activity_web.WebActivity_v2;

import java.util.ArrayList;

/**
 * 我的 -- 个人中心 -- 积分收入/支出
 */
public class UserIntegralActivity extends BaseAct {
    TextView tvPkiMoney;
    TabLayout tabtitle;
    ViewPager viewpager;

    /**
     * Titles are matched to mFragments by index. The first tab holds the income list, which
     * requests type 1, and the second holds the spending list, which requests type 2.
     */
    private final String[] mTitles = {
            "熊币收入", "熊币支出"
    };
    private ArrayList<Fragment> mFragments;
    private MyACTPagerAdapter myACTPagerAdapter;

    private String integral;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_integral;
    }

    @Override
    protected void initDetail()
    {
        // A missing or empty balance leaves the layout's own text in tvPkiMoney untouched.
        integral = bundle.getString("integral");
        if (!TextUtils.isEmpty(integral)) {
            tvPkiMoney.setText(integral);
        }
        mFragments = new ArrayList<>();
        mFragments.add(UserIntegral_Fragment_One.getInstance());
        mFragments.add(UserIntegral_Fragment_Two.getInstance());

        // With a limit of 2, both fragments stay alive. Switching tabs therefore does not rebuild
        // an already loaded list.
        viewpager.setOffscreenPageLimit(2);
        //tablayout加导航栏
        myACTPagerAdapter = new MyACTPagerAdapter(getSupportFragmentManager(),mFragments,mTitles);
        viewpager.setAdapter(myACTPagerAdapter);
        tabtitle.setupWithViewPager(viewpager);
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("我的积分");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getTvRightText().setTextSize(12);
        getTvRightText().setText("积分规则");
        getTvRightText().setVisibility(View.VISIBLE);
        getTvRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the bundle that carried the balance, adding title and url to it before
                // passing it on to the web activity.
                bundle.putString("title","积分规则");
                bundle.putString("url","https://www.snowapp.example/v13/h5/page6");
                StartActivity(WebActivity_v2.class,bundle);
            }
        });
    }
}
