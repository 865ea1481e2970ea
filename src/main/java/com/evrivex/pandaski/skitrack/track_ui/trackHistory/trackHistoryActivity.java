/*
 * Shows ski-track history in four tabbed fragments and lets the user pick a ski season from the
 * title. onCreate requests the season list. On success the first season becomes the title text,
 * the whole list is kept in strings for the title popup, and an EventBus MessageEvent carries that
 * season to subscribers. Tapping the title opens a popup over the same list and posts an event
 * with the same message tag for the picked item. The view fields are assigned by
 * trackHistoryActivity_ViewBinding, which also sends title, back and settings clicks to
 * onViewClicked.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyFragmentPagerAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryBean;
import com.evrivex.pandaski.skitrack.track_view.CustomPopupWindow;
import com.evrivex.pandaski.util.LogToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class trackHistoryActivity extends BaseAct {

    /**
     * These view fields are filled by trackHistoryActivity_ViewBinding and set back to null by its
     * unbind.
     */
    RelativeLayout track_home_history;
    TextView tvTitleContent;
    ImageView iv_back;
    ImageView ivSetting;
    TabLayout tabtitle;
    ViewPager viewpager;

    /**
     * Holds the current title popup so the item listener can dismiss it; each title tap replaces
     * it with a new one.
     */
    private CustomPopupWindow customPopupWindow;
    private MyFragmentPagerAdapter myACTPagerAdapter;



    /**
     * Tab的标签
     */
    private final String[] mTitles = {"总", "月", "周", "日"};
    /**
     * ViewPager的填充对象
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Season names from the last successful season request. It starts empty, so a title tap before
     * the reply arrives gives the popup an empty array.
     */
    private Object[] strings = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局延伸到状态栏下方
        baseAct.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The request is asynchronous, so the title text and the first season event appear only
        // when the reply is handled.
        getSnowseasonData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_track_history;
    }

    @Override
    protected void initDetail() {

        // The order of adds sets the tab order, because the adapter pairs fragments with mTitles
        // by index.
        mFragments = new ArrayList();
        mFragments.add(trackHistoryFragmentOne.getInstance());
        mFragments.add(trackHistoryFragmentTwo.getInstance());
        mFragments.add(trackHistoryFragmentThree.getInstance());
        mFragments.add(trackHistoryFragmentFour.getInstance());
        // With four pages and a limit of three, every other page is within range of the current
        // one, so all four fragments are kept while switching tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(myACTPagerAdapter);

        myACTPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                mFragments,mTitles);

        // Ties the tabs to the pager so selecting a tab and swiping stay in step.
        tabtitle.setupWithViewPager(viewpager);

        viewpager.setAdapter(myACTPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initTitleView() {
        hidetitle();
        iv_back.setImageResource(R.mipmap.icon_back_white);

    }


    /**
     * Receives clicks from the binding class for the title, back and settings views and chooses
     * the action by view id.
     */
    public void onViewClicked(View view) {
        Drawable drawable;
        switch (view.getId()) {
            case R.id.tvTitleContent:
                // Builds a new popup on each tap from the current contents of strings.
                customPopupWindow = new CustomPopupWindow(baseAct, R.layout.activity_track_history_popupwindow_title, ivSetting,strings,true,tvTitleContent);
                customPopupWindow.showShadow();
                // The casts hold because each item comes from the season list, whose elements are
                // also passed directly as title text and event content. The title is updated, the
                // popup closes, and the pick is posted to subscribers.
                customPopupWindow.setOnItemClickListener(o -> {
                    tvTitleContent.setText((CharSequence) o);
                    customPopupWindow.dismissShadow();
                    com.evrivex.pandaski.eventbus.MessageEvent event = new com.evrivex.pandaski.eventbus.MessageEvent();
                    event.setMessage("滑雪统计年份选择");
                    event.setContent((String) o);
                    EventBus.getDefault().post(event);
                });
                // After the popup opens, shows the expand arrow on the right side of the title.
                drawable = getResources().getDrawable(R.mipmap.btn_expand);
                tvTitleContent.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ivSetting:
                // The settings popup is given no items and no title view, and it is not kept in a
                // field.
                new CustomPopupWindow(baseAct, R.layout.activity_track_history_popupwindow, ivSetting,null,false,null).showShadow();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }





    /**
     * A reply counts as a success only with a body, non-null data, and a status equal to
     * RetrofitManager.CODE. Any other reply shows a toast.
     */
    private void getSnowseasonData() {
        RetrofitManager.getInstance().createReq(BlogService.class).getSnowseason().enqueue(new RetrofitCallback<TrackHistoryBean>(baseAct) {

            @Override
            public void onRes(Call<WrapperRspEntity<TrackHistoryBean>> call, Response<WrapperRspEntity<TrackHistoryBean>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    // A missing or empty season list changes nothing, and strings keeps its
                    // earlier value.
                    if (response.body().getData().getSkiSeasonlist() != null && response.body().getData().getSkiSeasonlist().size() > 0) {
                        strings = response.body().getData().getSkiSeasonlist().toArray();
                        // The first season is the default. For example, a list [A, B] sets the
                        // title to A and posts A.
                        tvTitleContent.setText(response.body().getData().getSkiSeasonlist().get(0));

                        com.evrivex.pandaski.eventbus.MessageEvent event = new com.evrivex.pandaski.eventbus.MessageEvent();
                        event.setMessage("滑雪统计年份选择");
                        event.setContent(response.body().getData().getSkiSeasonlist().get(0));
                        EventBus.getDefault().post(event);
                    }
                } else {
                    // Toasts the server message, or passes null when there is no body.
                    LogToast.showToastShort(baseAct, response.body() != null ? response.body().getMsg() : null);
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<TrackHistoryBean>> call, Throwable t) {
            }
        });
    }


}
