package com.braberel.activity.business;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;

/**
 * The store page, opened from a product with the store's id ("subCommunityId"). Only its title
 * is written here: the store's own screen is not in the project.
 */
public class OnlineShoppingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.online_shopping;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.store_title));
    }
}
