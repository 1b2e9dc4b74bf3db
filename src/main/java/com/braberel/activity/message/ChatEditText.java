/*
 * An input field that adds nothing to AppCompatEditText. The two constructors allow creating it
 * from code and inflating it from XML.
 */
package com.braberel.activity.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The input line of the private chat.
 */
public class ChatEditText extends AppCompatEditText {
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
