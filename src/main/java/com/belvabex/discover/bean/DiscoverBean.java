package com.belvabex.discover.bean;

import com.belvabex.common.entity.MyActivityInfo;

/**
 * The discover page's head: the recommended activity (may be null) and whether the neighbour
 * circle is shown.
 */
public class DiscoverBean {
    private MyActivityInfo socialActivityInfo;
    private boolean isShow;

    public MyActivityInfo getSocialActivityInfo() {
        return socialActivityInfo;
    }

    public boolean isShow() {
        return isShow;
    }
}
