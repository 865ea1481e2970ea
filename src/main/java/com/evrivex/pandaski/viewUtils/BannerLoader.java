package com.evrivex.pandaski.viewUtils;

import com.evrivex.pandaski.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.List;

/**
 * Sets a banner up with images from URLs: Glide loading, 3 s per page, auto-play, then starts it.
 */
public class BannerLoader {

    public void LoaderRes(Banner banner, GlideImageLoader imageLoader, List<String> images) {
        banner.setImageLoader(imageLoader);
        banner.setImages(images);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.start(true);
    }
}
