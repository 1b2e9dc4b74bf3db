/*
 * Ties a MeetRoomListActivity to its layout. The constructor finds each required view under a root
 * view, stores it in the activity's fields, and adds debounced click listeners that forward to the
 * activity's onViewClicked or onViewClick. The clickable views are also kept in this object's own
 * fields, so unbind can later remove their listeners. The constructor runs first; unbind may then
 * run once, and a second call throws.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.braberel.R;

public class MeetRoomListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private MeetRoomListActivity target;

  /**
   * Each of these holds one clickable view found in the constructor and is kept only so unbind can
   * remove its listener.
   */
  private View view2131298421;

  private View view2131296848;

  private View view2131296877;

  private View view2131297292;

  private View view2131298840;

  public MeetRoomListActivity_ViewBinding(MeetRoomListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MeetRoomListActivity_ViewBinding(final MeetRoomListActivity target, View source) {
    this.target = target;

    View view;
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.place_view, "field 'mPlaceView'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.mConditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'mConditionLayout'", LinearLayout.class);
    // place_layout is both a field and a click target. It is found once as a plain View, cast to
    // RelativeLayout for the field, and reused for the listener; a view of another type makes the
    // cast throw.
    view = Utils.findRequiredView(source, R.id.place_layout, "field 'mPlaceLayout' and method 'onViewClicked'");
    target.mPlaceLayout = Utils.castView(view, R.id.place_layout, "field 'mPlaceLayout'", RelativeLayout.class);
    view2131298421 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier click is
    // still being handled, so rapid taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgPlacePop = Utils.findRequiredViewAsType(source, R.id.img_place_pop, "field 'mImgPlacePop'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    target.tx_hint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'tx_hint'", TextView.class);
    target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.mImgCountPop = Utils.findRequiredViewAsType(source, R.id.img_count_pop, "field 'mImgCountPop'", ImageView.class);
    target.mImgDatePop = Utils.findRequiredViewAsType(source, R.id.img_date_pop, "field 'mImgDatePop'", ImageView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'mCountView'", TextView.class);
    // count_layout and date_layout set no field and go to the same onViewClicked as place_layout,
    // so that handler must tell them apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.count_layout, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'onViewClicked'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and right_relative call onViewClick, a different handler from the one used
    // by the condition rows.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_relative, "method 'onViewClick'");
    view2131298840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetRoomListActivity target = this.target;
    // The first call sets this.target to null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaceView = null;
    target.recycleView = null;
    target.mConditionLayout = null;
    target.mPlaceLayout = null;
    target.mImgPlacePop = null;
    target.swipeRefreshLayout = null;
    target.loadView = null;
    target.tx_hint = null;
    target.view_red = null;
    target.textTitle = null;
    target.mImgCountPop = null;
    target.mImgDatePop = null;
    target.mDateView = null;
    target.mCountView = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that point back at the activity.
    view2131298421.setOnClickListener(null);
    view2131298421 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131298840.setOnClickListener(null);
    view2131298840 = null;
  }
}
