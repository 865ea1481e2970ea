/*
 * Pages a list of fragments with titles through FragmentPagerAdapter, which keeps created
 * fragments in the fragment manager, so getItem is needed only the first time a page is built.
 * getPageTitle indexes the titles array directly, so it needs at least as many entries as the
 * fragment list.
 */
package com.evrivex.pandaski.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyACTPagerAdapter extends FragmentPagerAdapter {
    /**
     * This initial empty list is replaced by the constructor argument.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles;

    public MyACTPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles=titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
     return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
