package com.belvabex.common.interfaces;

/**
 * What a web page tells its screen: a tapped operation, its title, when to show the close button,
 * and its load progress.
 */
public interface OperaterClickListener {
    void onOperateClick(String param);

    void setTitle(String title);

    void setCloseVisible();

    void processChanged(int progress);
}
