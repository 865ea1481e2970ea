/*
 * Shows the certification screen using the activity_skilesson_certifi layout and hides the shared
 * bottom menu when created; the title and detail hooks that BaseAct requires are left empty.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;

public class SkiLessonCertifiActivity extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_skilesson_certifi;
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initDetail() {

    }
}
