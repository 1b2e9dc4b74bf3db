package com.belvabex.xflc.main.scan;

import android.os.Bundle;

import com.belvabex.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the scan result screens: the close button finishes the page, and opening a result
 * closes the QR code screen behind it.
 */
public abstract class QRCodeBaseResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new QRCodeEvent.QRCodeResultPage());
    }

    public abstract void showView();

    public void finishPage() {
        finish();
    }
}
