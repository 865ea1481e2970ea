/*
 * Package-private class whose constructor takes a banner, a Glide image loader and topic detail
 * data.
 */
package com.evrivex.pandaski.ui.activity_dynamic_info;

import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailBean;
import com.evrivex.pandaski.util.GlideImageLoader;
import com.youth.banner.Banner;

class Dynamiclnfo_Banner {
    Dynamiclnfo_Banner(Banner mBanner, GlideImageLoader gideImageLoader, DynamicDetailBean data) {
    }

}
