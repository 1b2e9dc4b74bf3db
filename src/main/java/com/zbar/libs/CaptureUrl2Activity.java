package com.zbar.libs;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a scanned device (type 1) or green-plant (type 2) code (extra code).
 */
public class CaptureUrl2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        setContentView(textView);
        textView.setText(getIntent().getStringExtra("code"));
    }
}
