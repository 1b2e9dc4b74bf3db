/*
 * Serves the main screen's tab pages from the list it is given; the page count is the list size,
 * and each position returns the fragment at that same index.
 */
package com.belvabex.xflc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the main screen's tabs, in the order of the list.
 */
public class MainActivityFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MainActivityFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to size minus 1; the list is held by reference, so changing it
        // later changes the pages.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
