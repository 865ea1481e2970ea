/*
 * Builds a fixed three-tab pager of dynamic-feed categories, lets the user pull to rebuild it, and
 * offers a button to post. onCreate turns the paired id and display-name arrays into HomeTagBean
 * objects once. initData wires the refresh layout and creates the Fragment_TagCore that builds the
 * tabs, and each refresh hands the same bean list back to it. Login state decides whether the post
 * button opens ReleaseDynamicActivity or the login flow.
 */
package com.evrivex.pandaski.fragment.fragment_Dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.homebean.HomeTagBean;
import com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab.Fragment_TagCore;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.ui.activity_home.ReleaseDynamicActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.view.refresh.HomePageRefreshLayout;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class Fragment_Dynamic extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * The loop in onCreate reads this array and mTitles_Name at each index of this array, so a
     * shorter name array throws ArrayIndexOutOfBoundsException and extra names are ignored.
     */
    String mTitles[] = new String[]{"recommend", "attention", "myself"};
    String mTitles_Name[] = new String[]{"推荐", "关注", "我的"};
    @BindView(R.id.swipeRefreshLayout)
    HomePageRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tabtitle)
    TabLayout tabtitle;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    Fragment_TagCore tagCore;
    /**
     * Filled only in onCreate and never cleared, so every refresh rebuilds the tabs from the same
     * three beans.
     */
    List<HomeTagBean> homeTagBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < mTitles.length; i++) {
            HomeTagBean bean = new HomeTagBean();
            bean.id = mTitles[i];
            bean.name = mTitles_Name[i];
            homeTagBeans.add(bean);
        }
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The listener uses tagCore, which is assigned a few lines later; both steps run in this
        // method before any refresh gesture can be handled.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initTag();
        });
        tagCore = new Fragment_TagCore(mActivity);
        initTag();
    }

    private void initTag() {
        // The fixed label string is passed to Fragment_TagCore unchanged; the spinner is switched
        // off once the call returns, whether the rebuild came from a pull or from initData.
        tagCore.initTagCore(homeTagBeans, getChildFragmentManager(),
                viewPager, tabtitle, "动态");
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to the Tencent SDK with a fresh ShareUtil listener so QQ share
        // outcomes reach it; the superclass handler is not called.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUtil().qqShareListener);
    }


    @OnClick(R.id.ivRelease)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRelease:
                // Only a logged-in user reaches ReleaseDynamicActivity, given the fragment's
                // inherited bundle; anyone else is sent to gotoLogin.
                if (BaseApplication.isUserLogin()) {
                    ActivityUtils.startActivityForBundleData(mActivity, ReleaseDynamicActivity.class, bundle);
                } else gotoLogin();
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout offsets are 0 when fully expanded and negative while collapsing, so the
        // refresh gesture is enabled only at 0; for example -1 disables it.
        if (verticalOffset > -1) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }
}
