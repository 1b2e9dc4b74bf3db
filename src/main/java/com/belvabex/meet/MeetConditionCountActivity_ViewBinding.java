/*
 * Connects MeetConditionCountActivity's title and list fields to views found by ID and sends
 * clicks on the back image to back(). The one-argument constructor searches the activity window's
 * decor view. unbind clears the fields and the click listener, and throws if it is called a second
 * time.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetConditionCountActivity_ViewBinding implements Unbinder {
    private MeetConditionCountActivity target;

    private View view2131297292;

    public MeetConditionCountActivity_ViewBinding(MeetConditionCountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetConditionCountActivity_ViewBinding(final MeetConditionCountActivity target, View source) {
        this.target = target;

        View view;
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The back image has no field on the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MeetConditionCountActivity target = this.target;
        // The target is cleared just after this check, so a repeated unbind is reported instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.textTitle = null;
        target.mRecyclerView = null;

        // Removing the listener stops the stored view from calling back() after unbinding.
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
    }
}
