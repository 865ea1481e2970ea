/*
 * Callback for item clicks, receiving the clicked view and its HomeAlldynamicBean.
 */
package com.evrivex.pandaski.fragment.Utils;

import android.view.View;

import com.evrivex.pandaski.bean.homebean.HomeAlldynamicBean;

public interface ItemOnClickListener {
    void onClick(View v, HomeAlldynamicBean fid);
}
