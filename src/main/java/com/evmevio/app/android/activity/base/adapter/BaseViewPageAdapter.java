/*
 * Serves a fixed array of fragments to a ViewPager, one page per array entry, with optional page
 * titles.
 */
package com.evmevio.app.android.activity.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class BaseViewPageAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;
    private String[] titles;

    public BaseViewPageAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public BaseViewPageAdapter(FragmentManager fm, Fragment[] frs, String[] strs) {
        super(fm);
        this.fragments = frs;
        this.titles = strs;
    }

    /**
     * Returns the stored instance itself; the page count is the array length.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    /**
     * Titles are set only by the three-argument constructor and must have an entry for each page
     * position.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
