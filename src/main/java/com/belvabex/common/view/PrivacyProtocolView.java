/*
 * Builds a horizontal row of a check box and a line of text in which the two bracketed titles are
 * tappable links. Tapping either link starts the detail screen through ArouterUtils, with a "url"
 * extra that names the page. The constructor appends plain text and links in reading order, and
 * appendLink records where each title starts so that its span covers exactly that title.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.ArouterUtils;

/**
 * A check box with the line "我已阅读并同意《用户协议》和《隐私政策》". Each title opens its page in
 * PrivacyPolicyDetailActivity.
 */
public class PrivacyProtocolView extends LinearLayout {
    /**
     * Kept as a field so that isChecked can report the box's state after construction.
     */
    private final CheckBox checkBox;

    public PrivacyProtocolView(Context context) {
        this(context, null);
    }

    public PrivacyProtocolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyProtocolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        checkBox = new CheckBox(context);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(context);
        SpannableStringBuilder text = new SpannableStringBuilder("我已阅读并同意");
        appendLink(text, "《用户协议》", false);
        text.append("和");
        appendLink(text, "《隐私政策》", true);
        textView.setText(text);
        // Without LinkMovementMethod the ClickableSpans are still drawn, but taps on them never
        // reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static void appendLink(SpannableStringBuilder text, String title, final boolean privacy) {
        // Taken before the append, so the span runs from the title's first character to the new
        // end; after the 7-character prefix, the first title spans 7 to 13.
        int start = text.length();
        text.append(title);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as "和", outside the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                // The flag picks the page: true (the second title) sends UrlConstants.PRIVACY, and
                // false sends UrlConstants.PROTOCOL.
                bundle.putString("url", privacy ? UrlConstants.PRIVACY : UrlConstants.PROTOCOL);
                ArouterUtils.startActivity("/uama_main/PrivacyPolicyDetailActivity", bundle);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
