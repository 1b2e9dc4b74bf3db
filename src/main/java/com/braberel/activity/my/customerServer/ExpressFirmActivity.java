/*
 * Builds its screen in code, with no layout file: a text field above an OK button in a vertical
 * LinearLayout.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user name the express firm of a waybill; returns it as ems_name with result 1992.
 */
public class ExpressFirmActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("ems_name", name.getText().toString());
            // 1992 is a custom result code, not RESULT_OK, so the caller must match 1992. An empty
            // field still returns an empty name, and leaving with back gives RESULT_CANCELED with
            // no data.
            setResult(1992, data);
            finish();
        });
        layout.addView(name);
        layout.addView(ok);
        setContentView(layout);
    }
}
