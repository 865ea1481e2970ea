/*
 * Builds the ticket tab, which hosts three child fragments in a ViewPager linked to a TabLayout.
 * As the app bar collapses, the toolbar and a search row fade and scale in. The search views open
 * the search screen. The filter button swaps its icon and posts an EventBus MessageEvent carrying
 * the current page index. A later event whose message equals the return-state string restores the
 * icon. The fragment registers on EventBus in onCreate and unregisters in onDestroy.
 */
package com.evrivex.pandaski.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyFragmentPagerAdapter;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.ui.activity_search.Search_Activity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.view.noscrollbehavior.NoScrollBehavior;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 票务
 */

public class Fragment4 extends BaseFragment {
    Toolbar toolbar;
    AppBarLayout appBar;
    LinearLayout llTitle;
    LinearLayout SearchView;//搜索框
    ImageView imv_search_delete;
    TabLayout tabtitle;
    ViewPager viewpager;
    LinearLayout llSearch;
    LinearLayout llShaiXuan;
    ImageView ivShaiXuan;
    private ArrayList<Fragment> mFragments;
    private MyFragmentPagerAdapter myACTPagerAdapter;
    /**
     * Titles line up by index with the three fragments added in initData.
     */
    private final String[] mTitles = {"推荐", "国内", "国外"};

    /**
     * Index of the selected page, kept current by onPageSelected and sent with the filter event.
     */
    private int position = 0;

    /**
     * Taken from the app bar's CoordinatorLayout params; the cast throws if another behavior is
     * attached there.
     */
    NoScrollBehavior myAppBarLayoutBehavoir;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; events arrive at MyMessageThread.
        EventBus.getDefault().register(this);
        // Lays content out under the status bar and asks for dark status bar icons.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void initData() {


        //********************************** ToolBar *******************************************

        myAppBarLayoutBehavoir = (NoScrollBehavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();

        // verticalOffset runs from 0 when expanded to minus the total scroll range when collapsed,
        // so progress runs from 0 to 1. Example: range 300 and offset -150 give progress 0.5,
        // alpha 127 and a visible search row at half width scale.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float progress = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
            //通过透明度变化实现渐现渐隐的效果
            int alpha = (int) (progress * 255);
            toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            toolbar.setAlpha(progress);

            // Below half progress the search row is hidden, but its scale still follows progress.
            if (progress < 0.5) {
                llSearch.setVisibility(View.INVISIBLE);
                llSearch.setScaleX(progress);
            } else {
                llSearch.setVisibility(View.VISIBLE);
                llSearch.setScaleX(progress);
            }

            if (progress == 0.0f) {
                myAppBarLayoutBehavoir.setNoScroll(false);
            } else if (progress == 1.0f) {
                myAppBarLayoutBehavoir.setNoScroll(false);
            } else {
                myAppBarLayoutBehavoir.setNoScroll(false);
            }

        });


        //**************************** ViewPager ********************************************

        //初始化数据
        mFragments = new ArrayList<>();
        mFragments.add(Fragment4_tab1.getInstance());
        mFragments.add(Fragment4_tab2.getInstance());
        mFragments.add(Fragment4_tab3.getInstance());
        //给ViewPager设置适配器
        viewpager.setOffscreenPageLimit(3); //设置预加载，initVp

        // The child fragment manager keeps the pages nested inside this fragment's lifecycle.
        myACTPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(myACTPagerAdapter);


        //for 添加 指示针下方划线
        tabtitle.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Qualified because the parameter hides the field of the same name.
                Fragment4.this.position =position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Fragment4_ViewBinding calls this for four views.
     */
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.SearchView:
            case R.id.llSearch:
            case R.id.edit_title_search:
                ActivityUtils.startActivity(mActivity, Search_Activity.class);
                break;
            case R.id.llShaiXuan:
                // The pressed icon stays until MyMessageThread receives the return-state message.
                ivShaiXuan.setImageResource(R.mipmap.icon_ticket_list_screen_pre);

                // Every MessageEvent subscriber receives this event, including this fragment's
                // MyMessageThread, which ignores it because its message does not match.
                MessageEvent messageEvent= new MessageEvent();
                messageEvent.setMessage("筛选条件");
                messageEvent.setPosition(position);
                EventBus.getDefault().post(messageEvent);
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN delivery keeps the icon change on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent event) {
        String message = event.getMessage();

        // Only this exact message is handled; any other MessageEvent is ignored.
        if ("筛选条件返回状态".equals(message)){
            ivShaiXuan.setImageResource(R.mipmap.icon_ticket_list_screen_nor);
        }
    }
}
