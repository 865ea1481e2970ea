/*
 * An activity on BaseAct whose setup hooks are empty and whose content view id is 0.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import com.evrivex.pandaski.base.BaseAct;

public class trackKeepLiveActivity extends BaseAct {
    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initDetail() {

    }

}
