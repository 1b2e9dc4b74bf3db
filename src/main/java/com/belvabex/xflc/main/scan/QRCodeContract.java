/*
 * Pairs the QR screen's presenter with its view. The presenter builds the code, loads the caption
 * and info, and opens or releases a connection. The view shows the bitmap, toggles enlargement,
 * beeps and vibrates, reports the scan result and shows progress.
 */
package com.belvabex.xflc.main.scan;

import android.graphics.Bitmap;

import com.belvabex.common.base.BasePresenter;

public interface QRCodeContract {

    abstract class Presenter extends BasePresenter<QRCodeContract.View> {
        abstract void buildUpQRCode();
        abstract void loadContent();
        abstract void loadQRCodeInfo();
        abstract void establishLongConnection();
        abstract void releaseConnection();
    }

    interface View {
        void refreshQRCode(Bitmap bitmap);
        void bigger();
        void playBeepSoundAndVibrate();
        void scanSuccess(String url);
        void scanFailed();
        void updateContent(String content);
        void showProgress();
    }


}
