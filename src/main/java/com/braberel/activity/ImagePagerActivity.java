/*
 * Shows a full-screen swipeable gallery of image URLs passed as a string array extra, opening at a
 * given index. The pager gets an adapter that builds one UamaImageView per page, and tapping any
 * image closes the screen.
 */
package com.braberel.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvabex.common.view.UamaImageView;

/**
 * Shows the pictures of extra "com.braberel.universalimageloader.IMAGES" full screen, from
 * IMAGE_POSITION on.
 */
public class ImagePagerActivity extends AppCompatActivity {
    public static final String IMAGES = "com.braberel.universalimageloader.IMAGES";
    public static final String IMAGE_POSITION = "com.braberel.universalimageloader.IMAGE_POSITION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IMAGES extra must be present, because getCount reads its length.
        final String[] urls = getIntent().getStringArrayExtra(IMAGES);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                UamaImageView image = new UamaImageView(container.getContext());
                image.setImage(urls[position]);
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed from the container, so only nearby pages stay
                // in memory.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // Set after the adapter exists. ViewPager clamps the index, so position 5 with three URLs
        // opens the third image.
        pager.setCurrentItem(getIntent().getIntExtra(IMAGE_POSITION, 0));
    }
}
