/*
 * Pages a list of fragments through FragmentStatePagerAdapter. That adapter can destroy off-screen
 * fragments while saving their state, and it calls getItem again when the page comes back. Titles
 * are optional, and a null titles array yields null page titles. finishUpdate wraps the base
 * method so that a NullPointerException from it is logged instead of thrown.
 */
package com.evrivex.pandaski.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.evrivex.pandaski.util.LogUtil;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array gives a null title for every page instead of failing on the index.
        if (mTitles == null) return  null;
        return mTitles[position];
    }
    /**
     * If the base method throws a NullPointerException, the rest of its work for that pass is
     * skipped and only the log line records it.
     */
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            LogUtil.error("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
