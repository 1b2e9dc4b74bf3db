/*
 * Binds FacePassageMidActivity's title bar field to the view with id title_bar and clears it on
 * unbind. The one-argument constructor searches the window's decor view. Because unbind nulls the
 * target, a second call throws IllegalStateException.
 */
package com.belvabex.applet.face;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.applet.R;
import com.belvabex.common.view.TitleBar;

public class FacePassageMidActivity_ViewBinding implements Unbinder {
    private FacePassageMidActivity target;

    public FacePassageMidActivity_ViewBinding(FacePassageMidActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FacePassageMidActivity_ViewBinding(FacePassageMidActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        FacePassageMidActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
    }
}
