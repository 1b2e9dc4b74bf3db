package com.belvabex.common.base;

import android.view.LayoutInflater;

import com.belvabex.common.view.BigTitleContainer;

/**
 * Fills a BigTitleContainer: the big title, then the page's layout below it.
 */
public class SimpleBigTitleHelper {

    public SimpleBigTitleHelper(BigTitleContainer container, String title, int layoutRes) {
        container.setBigTitle(title);
        LayoutInflater.from(container.getContext()).inflate(layoutRes, container, true);
    }
}
