package com.belvabex.xflc.main.scan;

import android.os.Bundle;

import com.belvabex.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the scan result screens: the close button finishes the page, and opening a result
 * closes the QR code screen and any earlier result page behind it.
 */
public abstract class QRCodeBaseResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new QRCodeEvent.QRCodeResultPage());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultPageCallback(QRCodeEvent.QRCodeResultPage qrCodeResultPage) {
        finish();
    }

    public abstract void showView();

    public void finishPage() {
        finish();
    }
}
