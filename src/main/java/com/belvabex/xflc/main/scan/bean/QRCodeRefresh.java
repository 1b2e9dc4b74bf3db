package com.belvabex.xflc.main.scan.bean;

/**
 * Body of a refresh push: refresh 1 asks for a beep before the code is rebuilt.
 */
public class QRCodeRefresh {
    private int refresh;

    public int getRefresh() {
        return refresh;
    }
}
