package com.belvabex.user.view;

import androidx.appcompat.app.AppCompatActivity;

public class FindPasswordFirstActivity extends AppCompatActivity {
}
