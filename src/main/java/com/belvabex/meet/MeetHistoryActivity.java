/*
 * Shows reservation records in a tab layout backed by a view pager. init builds one
 * MeetHistoryFragment from getInstance(true), pairs it with one title, and hands both lists to
 * CustomFragmentPagerAdapter. The tabs are then linked to the pager in fixed, fill mode. Activity
 * results are forwarded to that fragment by hand.
 */
package com.belvabex.meet;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.braberel.R;
import com.belvabex.life.home.CustomFragmentPagerAdapter;
import com.belvabex.meet.base.TownActivity;

import java.util.ArrayList;
import java.util.List;

import uama.eagle.eye.util.StyleUtil;

public class MeetHistoryActivity extends TownActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private MeetHistoryFragment meetHistoryFragment1;
    private MeetHistoryFragment meetHistoryFragment2;
    /**
     * Pages for the pager, kept in the same index order as the title list built in init.
     */
    private List<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_history;
    }

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.reservation_record));
        meetHistoryFragment1 = MeetHistoryFragment.getInstance(true);
        fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        fragmentList.add(meetHistoryFragment1);
        titleList.add(getString(R.string.neighbour_has_finish));
        // titleList and fragmentList are matched by index, so the single title labels the single
        // fragment.
        viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), titleList, fragmentList));
        // setupWithViewPager must come after the adapter is set, because it creates the tabs from
        // the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is called explicitly here, so results for requests it started reach it
        // through this activity.
        meetHistoryFragment1.onActivityResult(requestCode, resultCode, data);
    }
}
