/*
 * Builds a tabbed pager with one page per tag. initTagCore creates a Fragment_TagCore_Accessories
 * for each tag index, passing along the whole tag list and the caller's source label. It puts the
 * pages and the tag names into a MyFragmentPagerAdapter and then links a TabLayout to the
 * ViewPager. setTabTitle restyles a tab's text when it is selected (dark color) or unselected
 * (light color). It fills in a custom title view the first time a tab changes state.
 */
package com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyFragmentPagerAdapter;
import com.evrivex.pandaski.bean.homebean.HomeTagBean;
import com.evrivex.pandaski.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class Fragment_TagCore {
    private Context mContext;

    public Fragment_TagCore(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * An empty tagBeans list gives an adapter with no pages and no titles. Page i and title i both
     * come from tagBeans.get(i), so the tabs keep the list's order.
     */
    public void initTagCore(List<HomeTagBean> tagBeans,FragmentManager mSupportFragmentManager, ViewPager ticketViewPager,
                            TabLayout tabLayout,String Fragment_From) {
        LogUtil.error("Fragment_From from == "+Fragment_From);
        ArrayList<Fragment> fragmentList = new ArrayList<>();//ViewPager的数据源
        String[] arr_title = new String[tagBeans.size()];
        for (int i=0;i<tagBeans.size();i++){
            arr_title[i] = tagBeans.get(i).name;
            // Each page gets the full list plus its own index. The page fragment itself picks out
            // tag i, and its index also chooses which response field it reads.
            Fragment fragment = Fragment_TagCore_Accessories.getInstance(tagBeans,i,Fragment_From);
            fragmentList.add(fragment);
        }
        //ViewPager的adapter
        MyFragmentPagerAdapter fragmentAdapter = new MyFragmentPagerAdapter(mSupportFragmentManager,fragmentList,arr_title);
        ticketViewPager.setAdapter(fragmentAdapter);
        // Pages within 3 of the current one stay alive. With four tags, none is torn down while
        // swiping.
        ticketViewPager.setOffscreenPageLimit(3);//预加载页面数
        //绑定
        setTabTitle(ticketViewPager, tabLayout);
    }

    private void setTabTitle(ViewPager ticketViewPager, TabLayout tabLayout) {
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(ticketViewPager);
        //监听TabLayout上的选项卡
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 如果tab的自定义视图为空
                if (tab.getCustomView() == null) {
                    // Both callbacks check for the custom view, because either one may be the
                    // first to meet a given tab.
                    tab.setCustomView(R.layout.activity_act_title_text);//动态加载视图
                }
                // The custom layout must hold a TextView with android.R.id.text1, or findViewById
                // returns null.
                TextView title = tab.getCustomView().findViewById(android.R.id.text1);//加载TextView ID(当前的)
                // 设置选中文字样式
                title.setTextColor(Color.parseColor("#333333"));
                // setTextAppearance runs after the color is set, so a textColor in the style would
                // replace the color just applied.
                title.setTextAppearance(mContext, R.style.TabLayoutTextSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.activity_act_title_text);
                }
                TextView title = tab.getCustomView().findViewById(android.R.id.text1);
                title.setTextColor(Color.parseColor("#999999"));
                title.setTextAppearance(mContext, R.style.TabLayoutTextSize_two);
            }

            // Tapping the tab that is already selected changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
