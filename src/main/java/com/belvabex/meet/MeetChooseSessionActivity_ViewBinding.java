/*
 * Connects MeetChooseSessionActivity's bound fields to views found by ID in a source view and
 * sends clicks from its four clickable views to onViewClicked; unbind undoes both. The
 * one-argument constructor uses the activity window's decor view as that source, so it needs the
 * content view to be set already. Each clickable view is also kept in its own field so unbind can
 * remove its listener later. Binding is single-use: after unbind the target is gone and a second
 * unbind throws.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.braberel.R;

public class MeetChooseSessionActivity_ViewBinding implements Unbinder {
    private MeetChooseSessionActivity target;

    private View view2131300190;
    private View view2131300169;
    private View view2131297148;
    private View view2131300086;

    public MeetChooseSessionActivity_ViewBinding(MeetChooseSessionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetChooseSessionActivity_ViewBinding(final MeetChooseSessionActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and appears in the error raised when
        // the layout lacks this ID.
        view = Utils.findRequiredView(source, R.id.tx_yesterday, "field 'txYesterday' and method 'onViewClicked'");
        target.txYesterday = Utils.castView(view, R.id.tx_yesterday, "field 'txYesterday'", TextView.class);
        view2131300190 = view;
        // A debouncing listener drops repeated clicks arriving in quick succession before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_tomorrow, "field 'txTomorrow' and method 'onViewClicked'");
        target.txTomorrow = Utils.castView(view, R.id.tx_tomorrow, "field 'txTomorrow'", TextView.class);
        view2131300169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txShowDay = Utils.findRequiredViewAsType(source, R.id.tx_show_day, "field 'txShowDay'", TextView.class);
        target.recycleSession = Utils.findRequiredViewAsType(source, R.id.recycle_session, "field 'recycleSession'", RecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
        // The day frame and the next-step button have no field on the activity; only their clicks
        // are wired.
        view = Utils.findRequiredView(source, R.id.frame_show_day, "method 'onViewClicked'");
        view2131297148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_next_step, "method 'onViewClicked'");
        view2131300086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeetChooseSessionActivity target = this.target;
        // Guards against a double unbind, since the target reference is cleared right after this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Dropping the view references keeps the activity from holding onto views after unbinding.
        target.txYesterday = null;
        target.txTomorrow = null;
        target.txShowDay = null;
        target.recycleSession = null;
        target.loadView = null;

        // Each stored view loses its listener so it no longer calls into the activity.
        view2131300190.setOnClickListener(null);
        view2131300190 = null;
        view2131300169.setOnClickListener(null);
        view2131300169 = null;
        view2131297148.setOnClickListener(null);
        view2131297148 = null;
        view2131300086.setOnClickListener(null);
        view2131300086 = null;
    }
}
