/*
 * Draws one dot per page into a given LinearLayout and, acting as a ViewPager page-change
 * listener, highlights the dot of the selected page. On each selection it also posts a
 * MessageEvent on the default EventBus, with one message for page 0 and another for any other
 * page. Scroll callbacks are left empty, so only selection changes have any effect.
 */
package com.evrivex.pandaski.skitrack.track_view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PageIndicator implements ViewPager.OnPageChangeListener {
    //页卡数量,默认2张
    private int mPageCount = 2;
    //选中状态图片id
    private int img_select;
    //未选中状态图片id
    private int img_unSelect;
    //圆点指示器集合
    private List<ImageView> mImgList = new ArrayList<ImageView>();
    /**
     * A single event instance is reused and overwritten for every post instead of being created
     * per selection.
     */
    private MessageEvent messageEvent = new MessageEvent();

    /**
     * 构造方法
     *
     * @param context      上下文
     * @param ll_point     圆点指示器父布局
     * @param mPageCount   页卡数量
     */
    public PageIndicator(Context context, LinearLayout ll_point, int mPageCount) {
        // This replaces the field default of 2 and sets both how many dots are made and how
        // positions wrap in onPageSelected.
        this.mPageCount = mPageCount;
        this.img_select = R.mipmap.indicator_now;
        this.img_unSelect = R.mipmap.indicator_normal;
        // Clearing the container first keeps its children matched one-to-one with mImgList when an
        // indicator is built again on the same layout.
        ll_point.removeAllViews();
        // 添加指示器圆点
        for (int i = 0; i < mPageCount; i++) {
            ImageView imgView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 10;
            params.rightMargin = 10;
            // Dots are a fixed 25 by 25 pixels with 10-pixel gaps on each side, with no density
            // scaling.
            params.height = 25;
            params.width = 25;

            // The first dot starts highlighted until the first selection event arrives.
            if (i == 0) {
                imgView.setBackgroundResource(img_select);
            } else {
                imgView.setBackgroundResource(img_unSelect);
            }
            mImgList.add(imgView);
            ll_point.addView(imgView, params);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < mPageCount; i++) {
            // The position is taken modulo the page count, so with 3 pages, position 4 highlights
            // dot 1. With a count of 0 the loop never runs.
            if (position % mPageCount == i) {
                mImgList.get(i).setBackgroundResource(img_select);
            } else {
                mImgList.get(i).setBackgroundResource(img_unSelect);
            }
        }

        // Only position 0 gets the first message; any other position, including 3 with 3 pages,
        // which wraps to dot 0, gets the second.
        if (position == 0) {
            messageEvent.setMessage("默认页卡");
        } else {
            messageEvent.setMessage("自定义页卡");
        }
        EventBus.getDefault().post(messageEvent);
    }
}
