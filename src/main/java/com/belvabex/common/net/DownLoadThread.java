/*
 * Downloads a URL to a local file on a background thread while a progress dialog is shown, then
 * reports the result through a shared Handler. The constructor stores the Context in a static
 * field and starts the download straight away, so creating an instance is the whole call. The
 * worker thread only sends DOWN_SUCCESS or DOWN_FAIL; the handler cancels the dialog and, on
 * success, shows a toast. Because context and handler are static, the toast uses whichever Context
 * the most recent constructor stored.
 */
package com.belvabex.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadThread {

    /**
     * Created once in the static initializer and shared by every download, so results from
     * concurrent downloads all go to this one handler.
     */
    protected static final Handler handler;
    public static Context context;
    public static final int START_DOWN = 1;
    public static final int DOWNING = 2;
    public static final int DOWN_SUCCESS = 3;
    public static final int DOWN_FAIL = 4;
    static {
        handler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case START_DOWN: {

                        break;
                    }
                    case DOWNING: {

                        break;
                    }
                    // Exceptions from the toast are caught here, so a problem with the stored
                    // context cannot escape handleMessage once the dialog has been cancelled.
                    case DOWN_SUCCESS: {
                        try {
                            ProgressDialogUtils.cancelProgress();
                            ToastUtil.showLong(context, context.getString(R.string.common_download_success_tip) + Constants.INVOICES_BILL_FILE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case DOWN_FAIL: {
                        ProgressDialogUtils.cancelProgress();
                        break;
                    }
                }
            }
        };
    }


    /**
     * Stores the context before starting the worker, so the handler already sees this Context when
     * the result arrives.
     */
    public DownLoadThread(Context mContext, final String uri, final String path){
        context = mContext;
        downloadApk(mContext, uri, path);
    }


    private void downloadApk(final Context mContext, final String uri, final String path){
        // Shown on the caller's thread before the worker starts; only a DOWN_SUCCESS or DOWN_FAIL
        // message cancels it.
        ProgressDialogUtils.showProgress(mContext, mContext.getString(R.string.common_downloading));
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    conn = (HttpURLConnection) new URL(uri).openConnection();
                    // Requests an uncompressed body, so the bytes counted below can be compared
                    // with the Content-Length the server reports.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    // A connection not made within 5000 ms throws, and the catch turns that into
                    // DOWN_FAIL.
                    conn.setConnectTimeout(5000);
                    conn.connect();
                    int contentLength = conn.getContentLength();
                    in = conn.getInputStream();
                    out = new FileOutputStream(path);
                    BufferedInputStream bin = new BufferedInputStream(in);
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    int dows = 0;
                    // Copies up to 1024 bytes at a time and keeps a running total. For a reported
                    // length of 2048, two full reads give dows = 2048 and success; if the stream
                    // ends after 1500 bytes, dows is 1500 and DOWN_FAIL is sent.
                    while ((len= bin.read(bytes)) != -1){
                        out.write(bytes,0,len);
                        dows += len;
                    }
                    in.close();
                    out.close();
                    // Success is sent when the total equals the reported length, or when the
                    // server gives no length (getContentLength returns -1); otherwise DOWN_FAIL.
                    if (contentLength < 0 || dows == contentLength){
                        handler.sendEmptyMessage(DOWN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DOWN_FAIL);
                    }
                } catch (Exception e) {
                    // Any exception, such as a malformed URL, a timeout or a path that cannot be
                    // opened, sends DOWN_FAIL, so the dialog is still cancelled.
                    handler.sendEmptyMessage(DOWN_FAIL);
                } finally {
                    // Runs on every path, closing any streams left open by an early exception
                    // without throwing, and then disconnects.
                    CloseUtils.closeIOQuietly(in, out);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
