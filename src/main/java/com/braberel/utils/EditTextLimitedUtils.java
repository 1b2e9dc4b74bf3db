/*
 * Caps an EditText's length and shows a tip when typing or pasting goes past the cap. setFilters
 * replaces any filters the field already had.
 */
package com.braberel.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.braberel.uamautil.common.ToastUtil;

public class EditTextLimitedUtils {

    /**
     * Keeps the text to maxLength characters; input past that is cut and the tip is shown.
     */
    public static void lengthFilter(final Context context, EditText editText, final int maxLength, final String tip) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null when the edit fits unchanged, and otherwise the part
                // it keeps, so a non-null result means input was cut or refused and the tip shows.
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null) {
                    ToastUtil.show(context, tip);
                }
                return result;
            }
        }});
    }
}
