/*
 * Shows a swipeable guide of four LoginImageFragment pages, built from numbers 1 to 4, in the
 * layout's ViewPager, starting on the first page.
 */
package com.braberel.activity.login;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.fragment.LoginImageFragment;

import java.util.ArrayList;

public class GuidanceActivity extends BaseActivity{

    @Override
    protected void setupViews() {
        ViewPager vp = findViewById(R.id.viewpager);
        ArrayList<Fragment> list = new ArrayList<>();
        // Page numbers start at 1, so the pager's position 0 holds page 1.
        for (int i = 1; i <= 4; i++) {
            list.add(LoginImageFragment.newInstance(i));
        }
        vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), list));
        vp.setCurrentItem(0);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_guidance;
    }
}
