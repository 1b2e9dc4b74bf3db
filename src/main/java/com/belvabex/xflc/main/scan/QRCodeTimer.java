package com.belvabex.xflc.main.scan;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its callback once, a minute after start(); cancel() stops a pending run.
 */
public class QRCodeTimer {
    private static final long PERIOD = 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable callback;

    public QRCodeTimer(Runnable callback) {
        this.callback = callback;
    }

    public void start() {
        handler.postDelayed(callback, PERIOD);
    }

    public void cancel() {
        handler.removeCallbacks(callback);
    }
}
