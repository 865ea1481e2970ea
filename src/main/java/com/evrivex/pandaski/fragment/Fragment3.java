/*
 * A fragment that supplies its tab layout resource and does nothing in initData.
 */
package com.evrivex.pandaski.fragment;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;

public class Fragment3 extends BaseFragment {



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_3;
    }


    @Override
    protected void initData() {


    }

}
