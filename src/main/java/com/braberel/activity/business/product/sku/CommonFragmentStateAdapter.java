/*
 * Serves a fixed list of fragments as pager pages, with titles taken from a parallel array. The
 * page count is the size of the fragment list.
 */
package com.braberel.activity.business.product.sku;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their titles.
 */
public class CommonFragmentStateAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    /**
     * Keeps the caller's list and array; titles needs at least as many entries as fragments.
     */
    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance the list holds.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position without a matching title throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
