/*
 * Connects the borrow screen's view fields to views in its layout by id, and clears them again.
 * The constructor runs the parent binding first, then looks up and casts each field, so a missing
 * or wrongly typed view fails here rather than later. unbind clears this class's fields before the
 * parent's, and throws if called a second time.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultBorrowActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private QRCodeResultBorrowActivity target;

    public QRCodeResultBorrowActivity_ViewBinding(QRCodeResultBorrowActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeResultBorrowActivity_ViewBinding(QRCodeResultBorrowActivity target, View source) {
        super(target, source);
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.inTime = Utils.findRequiredViewAsType(source, R.id.in_time, "field 'inTime'", TextView.class);
        target.outTime = Utils.findRequiredViewAsType(source, R.id.out_time, "field 'outTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QRCodeResultBorrowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.type = null;
        target.status = null;
        target.time = null;
        target.img = null;
        target.inTime = null;
        target.outTime = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
