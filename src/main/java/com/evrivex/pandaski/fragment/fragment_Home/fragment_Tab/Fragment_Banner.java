/*
 * Builds a home-screen image carousel from a list of banner records and makes any tap on it open a
 * fixed web page. initBanner takes the image address from each record, hands the addresses to the
 * loader, clips the carousel to rounded corners and installs the tap handler. The Bundle is stored
 * at construction but is not read by initBanner.
 */
package com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.evrivex.pandaski.bean.homebean.HomeBannerBean;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.GlideImageLoader;
import com.evrivex.pandaski.viewUtils.BannerLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Banner {
    private Activity mActivity;
    private Bundle mBundle;

    public Fragment_Banner(Activity mActivity, Bundle bundle) {
        this.mActivity = mActivity;
        this.mBundle = bundle;
    }

    /**
     * The order of bannerBeans sets the order of the images. An empty list gives the loader an
     * empty address list.
     */
    public void initBanner(Banner banner, GlideImageLoader imageLoader, List<HomeBannerBean> bannerBeans) {
        List<String> bannerList = new ArrayList<>();
        for (HomeBannerBean bean : bannerBeans) {
            bannerList.add(bean.image_url);
        }
        new BannerLoader().LoaderRes(banner, imageLoader, bannerList);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Corner radius 25 is in pixels. The outline is worked out from the view's current
                // size, so it follows later size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),25);
            }
        });
        // Without this flag the outline only shapes the shadow and the corners would not be cut.
        banner.setClipToOutline(true);
        // The clicked position is ignored: every slide opens WebActivity with empty form and title
        // extras and the same fixed url.
        banner.setOnBannerListener(position-> {//这里点击之后会触发页面跳转
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("form", "");
            intent.putExtra("title", "");
            intent.putExtra("url", "https://test.example/app/#/home");
            mActivity.startActivity(intent);
        });
    }
}
