package com.belvabex.common.view.paykeyboard;

/**
 * Called when all six digits of the pay password are in.
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
