/*
 * Connects the activity's recycler view to the layout and later releases it. The constructor finds
 * the required view under the given root and stores it on the target; by default that root is the
 * window's decor view.
 */
package com.belvabex.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class IdentifyChooseActivity_ViewBinding implements Unbinder {
    private IdentifyChooseActivity target;

    public IdentifyChooseActivity_ViewBinding(IdentifyChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IdentifyChooseActivity_ViewBinding(IdentifyChooseActivity target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IdentifyChooseActivity target = this.target;
        // Unbinding can happen only once: the target reference is cleared first, so a second call
        // throws instead of silently nulling views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
