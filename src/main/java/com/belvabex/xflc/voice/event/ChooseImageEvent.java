package com.belvabex.xflc.voice.event;

import android.content.Intent;

/**
 * A successful activity result of the main screen, handed on to whoever asked for it.
 */
public class ChooseImageEvent {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public ChooseImageEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
