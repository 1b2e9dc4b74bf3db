/*
 * Links listDate of MeetCalendarActivity to R.id.list_date and clears that link again on unbind.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

/**
 * Binds the date list of the calendar.
 */
public class MeetCalendarActivity_ViewBinding implements Unbinder {
    private MeetCalendarActivity target;

    public MeetCalendarActivity_ViewBinding(MeetCalendarActivity target) {
        // Searches the whole window, so it must run after setContentView; TownActivity binds right
        // after that call.
        this(target, target.getWindow().getDecorView());
    }

    public MeetCalendarActivity_ViewBinding(MeetCalendarActivity target, View source) {
        this.target = target;

        target.listDate = Utils.findRequiredViewAsType(source, R.id.list_date, "field 'listDate'", ListView.class);
    }

    @Override
    public void unbind() {
        MeetCalendarActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listDate = null;
    }
}
