package com.evrivex.pandaski.skitrack.track_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the track screen's data panel, one per fragment in the given order. The fragments are
 * kept, since the activity feeds them data directly.
 */
public class trackHomeAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public trackHomeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
