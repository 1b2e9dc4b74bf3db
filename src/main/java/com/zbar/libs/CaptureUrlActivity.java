/*
 * Builds its only view in code: a web view that loads the URL from the starting intent. A plain
 * WebViewClient keeps followed links inside the view.
 */
package com.zbar.libs;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens a scanned link (extra webUrl) in a web view.
 */
public class CaptureUrlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
