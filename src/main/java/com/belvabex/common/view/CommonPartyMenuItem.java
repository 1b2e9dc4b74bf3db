package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The menu row of the party organisation on the mine page.
 */
public class CommonPartyMenuItem extends CommonMenuItem {

    public CommonPartyMenuItem(Context context) {
        super(context);
    }

    public CommonPartyMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
