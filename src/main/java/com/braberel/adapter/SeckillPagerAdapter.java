/*
 * Gives a ViewPager one SeckillAndGroupBuyFragment per SeckillTabBean, each built from its tab and
 * the shared productId. FragmentStatePagerAdapter can destroy off-screen pages and restore them
 * later, so instantiateItem and destroyItem keep a SparseArray of the pages that are currently
 * alive. getFragment returns null for any position that is not live at the moment.
 */
package com.braberel.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.braberel.activity.home.SeckillAndGroupBuyFragment;
import com.braberel.domain.SeckillTabBean;

import java.util.List;

public class SeckillPagerAdapter extends FragmentStatePagerAdapter {
    private List<SeckillTabBean> tabs;
    private String productId = "";
    SparseArray<SeckillAndGroupBuyFragment> fragments = new SparseArray<>();

    public SeckillPagerAdapter(FragmentManager fm, List<SeckillTabBean> tabs, String productId) {
        super(fm);
        this.tabs = tabs;
        this.productId = productId;
    }

    @Override
    public Fragment getItem(int position) {
        return SeckillAndGroupBuyFragment.newInstance(tabs.get(position), productId);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem can return a fragment restored from saved state rather than a new
        // one from getItem, so the map records whatever instance it returns.
        SeckillAndGroupBuyFragment fragment = (SeckillAndGroupBuyFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry makes getFragment return null for a destroyed page instead of a stale
        // fragment.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public SeckillAndGroupBuyFragment getFragment(int position) {
        return fragments.get(position);
    }
}
