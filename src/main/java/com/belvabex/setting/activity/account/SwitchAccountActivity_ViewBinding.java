/*
 * Connects SwitchAccountActivity's annotated fields and click handlers to views found under a
 * given root, by default the activity's decor view. Three clickable views get debouncing listeners
 * that forward to switchEditState, back and addAccount_. They are also kept in fields so unbind
 * can detach those listeners. unbind clears every bound field on the activity and every listener,
 * and a second call throws.
 */
package com.belvabex.setting.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.UamaImageView;
import com.belvabex.setting.R;

public class SwitchAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SwitchAccountActivity target;

    /**
     * Held only so unbind can remove the click listeners it set.
     */
    private View view7f0b0112;
    private View view7f0b0074;
    private View view7f0b0057;

    public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SwitchAccountActivity_ViewBinding(final SwitchAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent
        // under the root, so the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.edit_tv, "field 'mEditTv' and method 'switchEditState'");
        target.mEditTv = Utils.castView(view, R.id.edit_tv, "field 'mEditTv'", TextView.class);
        view7f0b0112 = view;
        // DebouncingOnClickListener drops a click arriving right after another, so a quick double
        // tap doesn't toggle edit mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchEditState();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'back'");
        target.mBackView = Utils.castView(view, R.id.back, "field 'mBackView'", ImageView.class);
        view7f0b0074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mNotEditHintLayout = Utils.findRequiredViewAsType(source, R.id.not_edit_hint, "field 'mNotEditHintLayout'", TextView.class);
        target.mEditHintLayout = Utils.findRequiredViewAsType(source, R.id.edit_hint, "field 'mEditHintLayout'", LinearLayout.class);
        target.mNoAccountLayout = Utils.findRequiredViewAsType(source, R.id.no_account_layout, "field 'mNoAccountLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCurrentName = Utils.findRequiredViewAsType(source, R.id.current_name, "field 'mCurrentName'", TextView.class);
        target.mCurrentHead = Utils.findRequiredViewAsType(source, R.id.current_head, "field 'mCurrentHead'", UamaImageView.class);
        // This view is bound only for its click handler, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.add_account_layout1, "method 'addAccount_'");
        view7f0b0057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAccount_();
            }
        });
    }

    @Override
    public void unbind() {
        SwitchAccountActivity target = this.target;
        // Guards against a second unbind, after which the target and the view fields are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTv = null;
        target.mBackView = null;
        target.mNotEditHintLayout = null;
        target.mEditHintLayout = null;
        target.mNoAccountLayout = null;
        target.mRecyclerView = null;
        target.mCurrentName = null;
        target.mCurrentHead = null;

        // Removing the listeners stops these views from holding references back to the activity
        // after unbinding.
        view7f0b0112.setOnClickListener(null);
        view7f0b0112 = null;
        view7f0b0074.setOnClickListener(null);
        view7f0b0074 = null;
        view7f0b0057.setOnClickListener(null);
        view7f0b0057 = null;
    }
}
