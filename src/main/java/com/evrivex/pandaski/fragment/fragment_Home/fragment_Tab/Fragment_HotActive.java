/*
 * Fills a three-view "hot activity" block from the first item of an activity list. initHotActive
 * shows either a video player or a still image, depending on that item's is_mp4 flag, and shows
 * the title text only when the item has one. setVideoPlayer is reached only in the video case. It
 * sets up the player with the item's video address, uses the item's picture as the cover and hides
 * the player's own title and back button.
 */
package com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.bean.homebean.HomeActiveBean;
import com.evrivex.pandaski.util.GlideImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class Fragment_HotActive {
    private Activity mActivity;
    private GlideImageLoader imageLoader;

    public Fragment_HotActive(Activity mActivity, GlideImageLoader imageLoader) {
        this.mActivity = mActivity;
        this.imageLoader = imageLoader;
    }

    /**
     * activeView must hold an ImageView, a StandardGSYVideoPlayer and a TextView, in that order,
     * or the casts fail. activeBeans must be non-empty, because only get(0) is read and an empty
     * list throws.
     */
    public void initHotActive(List<HomeActiveBean> activeBeans, View[] activeView) {
        ImageView image_hotactive = (ImageView) activeView[0];
        StandardGSYVideoPlayer gsyVideoPlayer = (StandardGSYVideoPlayer) activeView[1];
        TextView text_hotactive = (TextView) activeView[2];

        // Only is_mp4 equal to 1 means video. Any other value, such as 0 or 2, takes the image
        // branch.
        if (activeBeans.get(0).is_mp4 == 1) {//是视频
            gsyVideoPlayer.setVisibility(View.VISIBLE);
            image_hotactive.setVisibility(View.GONE);
            setVideoPlayer(activeBeans, gsyVideoPlayer);
        } else {
            gsyVideoPlayer.setVisibility(View.GONE);
            image_hotactive.setVisibility(View.VISIBLE);
            imageLoader.displayImage(mActivity, activeBeans.get(0).pic, image_hotactive);
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing title hides the text view.
        if (!TextUtils.isEmpty(activeBeans.get(0).title)) {
            text_hotactive.setVisibility(View.VISIBLE);
            text_hotactive.setText(activeBeans.get(0).title);
        } else {
            text_hotactive.setVisibility(View.GONE);
        }
    }

    private void setVideoPlayer(List<HomeActiveBean> activeBeans, StandardGSYVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.setUp(activeBeans.get(0).video_url, true, "");
        //增加封面
        ImageView imageView = new ImageView(mActivity);
        // The cover is a fresh ImageView made in code, since the player takes a view as its
        // thumbnail. CENTER_CROP fills the player's area and crops the picture's overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage(mActivity, activeBeans.get(0).pic, imageView);
        gsyVideoPlayer.setThumbImageView(imageView);
        //隐藏title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(v -> {
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            gsyVideoPlayer.startWindowFullscreen(mActivity, true, true);
        });
        //是否可以滑动界面改变进度，声音等
        gsyVideoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        gsyVideoPlayer.getBackButton().setOnClickListener(v -> mActivity.onBackPressed());
    }
}
