/*
 * Opens a full-screen dialog with a ViewPager over strings handed to UamaImageView.setImage, and a
 * white "n/count" label at the bottom centre. The adapter creates a UamaImageView for each page it
 * is asked for and removes it when the pager releases it. A click on any image dismisses the
 * dialog. A page-change listener keeps the label in step, and the constructor sets the first page
 * and its label itself.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A full-screen preview of pictures: swipe between them, tap one to close. The "position/count"
 * line shows unless showIndex is false.
 */
public class ImagePreviewPopup extends Dialog {

    public ImagePreviewPopup(Context context, List<String> images, int position) {
        this(context, images, position, true);
    }

    public ImagePreviewPopup(Context context, final List<String> images, int position, boolean showIndex) {
        // This theme gives a black, full-screen window with no title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        final TextView index = new TextView(context);
        index.setTextColor(Color.WHITE);
        index.setVisibility(showIndex ? View.VISIBLE : View.GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is the image view itself, so keys are compared by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                UamaImageView imageView = new UamaImageView(container.getContext());
                imageView.setImage(images.get(i));
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                index.setText((i + 1) + "/" + images.size());
            }
        });
        // ViewPager clamps a position outside 0..size-1, but the label below would still show the
        // number as passed.
        pager.setCurrentItem(position);
        // Writes the label for the starting page here rather than leaving it to the listener. For
        // example, position 2 of 5 shows "3/5".
        index.setText((position + 1) + "/" + images.size());
        root.addView(pager);
        // The label is added after the pager, so it draws on top of the images.
        root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        setContentView(root);
    }
}
