/*
 * Cuts any digits beyond the second after the first dot whenever an edited text changes.
 */
package com.belvabex.mine.party.service

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a money input to two decimal places.
 */
class MoneyTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val dot = s.indexOf(".")
        // For "12.345": dot 2, 6-2-1=3 digits follow, so indices 5 onward go, leaving "12.34".
        if (dot >= 0 && s.length - dot - 1 > 2) {
            s.delete(dot + 3, s.length)
        }
    }
}
