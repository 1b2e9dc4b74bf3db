/*
 * Adds a clear icon as the right compound drawable of an EditText and keeps it in step with the
 * text, the focus and a show flag. Text changes, focus changes and isShowClearButton all go
 * through updateClearButton, which rebuilds the right drawable and keeps the other three.
 * onTouchEvent treats a finger lifted over the icon's strip as a tap on it and empties the field.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.belvabex.common.R;

/**
 * An EditText with a clear button at its right end. The button shows while the field has focus
 * and holds text; tapping it empties the field.
 */
public class EditTextWithDel extends AppCompatEditText {
    private final Drawable delDrawable;
    /**
     * When false, the icon never shows, whatever the text or focus.
     */
    private boolean showClearButton = true;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delDrawable = ContextCompat.getDrawable(context, R.drawable.views_edit_del);
        // setCompoundDrawables uses the drawable's bounds as they are, so they have to be set here
        // or the icon has no size.
        delDrawable.setBounds(0, 0, delDrawable.getIntrinsicWidth(), delDrawable.getIntrinsicHeight());
        // Sets the first state now that the drawable exists; earlier calls made during super
        // construction returned early.
        updateClearButton();
    }

    public void isShowClearButton(boolean show) {
        showClearButton = show;
        updateClearButton();
    }

    private void updateClearButton() {
        // Called from the super constructor via onTextChanged before the drawable exists.
        if (delDrawable == null) {
            return;
        }
        Editable text = getText();
        boolean visible = showClearButton && hasFocus() && text != null && text.length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? delDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up event counts, and only while the icon is shown. The hit strip runs
        // from the icon's left edge to the view's right edge at any height. Example: width 600,
        // right padding 30 and icon 48 clear the field for x from 522.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - delDrawable.getIntrinsicWidth()) {
            // setText goes through onTextChanged, which hides the icon again. Returning true
            // consumes the touch.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
