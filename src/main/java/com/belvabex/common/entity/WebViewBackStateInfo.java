package com.belvabex.common.entity;

/**
 * The page's answer to _h5_goback_cb: state true when the page handles back itself.
 */
public class WebViewBackStateInfo {
    private boolean state;
    private boolean firstPage;

    public boolean isState() {
        return state;
    }

    public boolean isFirstPage() {
        return firstPage;
    }
}
