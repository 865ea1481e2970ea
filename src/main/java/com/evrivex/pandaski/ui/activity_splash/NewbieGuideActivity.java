/*
 * Shows a first-launch screen with a looping remote video behind buttons that lead to login,
 * registration or straight to the home screen. initDetail points the video view at the remote
 * address and takes a still frame from the same address for ivImg as a cover. The cover is hidden
 * once the prepared player reports an info event. onResume shows the cover again and restarts
 * playback, and completion restarts it too, so the video loops. Every button, and onDestroy,
 * writes "user_is_one" as "1", which SplashActivity reads to skip this screen on later launches.
 */
package com.evrivex.pandaski.ui.activity_splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.evrivex.pandaski.ui.login.RegisterActivity;
import com.evrivex.pandaski.util.FinishActivityManager;
import com.evrivex.pandaski.view.CustomVideoView;

import java.io.IOException;
import java.util.HashMap;

public class NewbieGuideActivity extends BaseAct {


    /**
     * Both view fields are assigned by NewbieGuideActivity_ViewBinding and set back to null by its
     * unbind.
     */
    ImageView ivImg;
    CustomVideoView video_view;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_bie_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {

        // Passing null attaches no media controller, so no playback controls are shown over the
        // video.
        video_view.setMediaController(null);
        // Any exception from parsing or setting the URI is swallowed, and the view is left without
        // a source.
        try {
            Uri uri = Uri.parse("https://media.example/v13/video/register.mp4");
            video_view.setVideoURI(uri);
        } catch (Exception e) {
        }

        // The same remote video is opened a second time here just to grab a frame for the cover.
        // When that returns null, the bundled background image is used instead.
        Bitmap bitmap = getNetVideoBitmap("https://media.example/v13/video/register.mp4");
        if (null != bitmap) {
            ivImg.setImageBitmap(bitmap);
        } else {
            ivImg.setImageResource(R.mipmap.bg_skiing_history);
        }

        // The info listener is installed only after the player is prepared. Any info event hides
        // the cover, but only MEDIA_INFO_VIDEO_RENDERING_START clears the view's background
        // colour. Returning true marks the event as handled.
        video_view.setOnPreparedListener(mp -> mp.setOnInfoListener((mp1, what, extra) -> {
            ivImg.setVisibility(View.GONE);
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                video_view.setBackgroundColor(0);
            }
            return true;
        }));
        // Restarting on completion makes the video loop for as long as the screen is shown.
        video_view.setOnCompletionListener(mp -> video_view.start());

    }

    /**
     * Reached through the binding class for the three buttons. Login and register open on top of
     * this screen with an upward slide and leave it in place, so back returns here. tvGoLook opens
     * MainActivity with a fade and finishes this screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                Intent intent;
                intent = new Intent();
                intent.setClass(baseAct, LoginActivity.class);
                baseAct.startActivity(intent);
                // overridePendingTransition must follow startActivity to apply to that transition.
                overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                sharedPreferencesHelper.putString("user_is_one", "1");

                break;
            case R.id.btn_cancel:
                intent = new Intent();
                intent.setClass(baseAct, RegisterActivity.class);
                intent.putExtra("form", "第一次启动");
                baseAct.startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                sharedPreferencesHelper.putString("user_is_one", "1");

                break;
            case R.id.tvGoLook:
                //直接进入首页
                startActivity(new Intent(baseAct, MainActivity.class), bundle);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                sharedPreferencesHelper.putString("user_is_one", "1");

                break;
        }
    }

    /**
     * 获取指定视频的第一帧
     *
     * @param targetFileStr 目标视频地址
     */
    public Bitmap getNetVideoBitmap(String targetFileStr) {
        // Any RuntimeException, including a bad or unreachable address, yields null. The
        // finally block releases the retriever on every path.
        MediaMetadataRetriever fmmr = new MediaMetadataRetriever();
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            fmmr.setDataSource(targetFileStr, headers);
            /* 获得视频第一帧的Bitmap对象 */
            return fmmr.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The catch is required because release declares IOException, and it keeps the finally
            // block from throwing.
            try { fmmr.release(); } catch (IOException ignored) { }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cover is shown again on each resume and stays over the video until the info listener
        // hides it.
        ivImg.setVisibility(View.VISIBLE);

        // The null check covers a view that is not yet bound or already unbound.
        if (video_view != null) {
            video_view.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen by any route, including back, also marks the first launch as done,
        // even if no button was pressed.
        sharedPreferencesHelper.putString("user_is_one", "1");
    }
}
