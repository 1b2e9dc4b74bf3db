package com.belvabex.common.entity;

/**
 * An H5 page's permission level (_app_permission: -1 not logged in, 0 not following) or the tab to
 * go back to (_app_back_tab_home).
 */
public class H5PermissionEntity {
    private int level;
    private int index;

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }
}
