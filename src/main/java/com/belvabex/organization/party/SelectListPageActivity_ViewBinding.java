/*
 * Butter Knife binding that fills SelectListPageActivity's selectList and activityTitle fields
 * from a view tree and clears them on unbind. The one-argument constructor uses the window's decor
 * view as that root. findRequiredViewAsType fails at once if a view is absent or has the wrong
 * type.
 */
package com.belvabex.organization.party;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.organization.R;

public class SelectListPageActivity_ViewBinding implements Unbinder {
    private SelectListPageActivity target;

    public SelectListPageActivity_ViewBinding(SelectListPageActivity selectListPageActivity) {
        this(selectListPageActivity, selectListPageActivity.getWindow().getDecorView());
    }

    public SelectListPageActivity_ViewBinding(SelectListPageActivity selectListPageActivity, View view) {
        this.target = selectListPageActivity;
        selectListPageActivity.selectList = Utils.findRequiredViewAsType(view, R.id.select_list, "field 'selectList'", RecyclerView.class);
        selectListPageActivity.activityTitle = Utils.findRequiredViewAsType(view, R.id.activityTitle, "field 'activityTitle'", TitleBar.class);
    }

    @Override
    public void unbind() {
        SelectListPageActivity selectListPageActivity = this.target;
        if (selectListPageActivity != null) {
            this.target = null;
            selectListPageActivity.selectList = null;
            selectListPageActivity.activityTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
