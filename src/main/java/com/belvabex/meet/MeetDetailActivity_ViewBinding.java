/*
 * Wires MeetDetailActivity's annotated fields and the submit click to views in its layout, and
 * clears them again on unbind. The one-argument constructor binds against the window's decor view.
 * Every lookup is required, so a missing or wrongly typed view fails at bind time with an
 * exception naming the field. unbind may run only once.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;

public class MeetDetailActivity_ViewBinding implements Unbinder {
  private MeetDetailActivity target;

  /**
   * Keeps the submit view so that unbind can remove its click listener.
   */
  private View view2131300161;

  @UiThread
  public MeetDetailActivity_ViewBinding(MeetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetDetailActivity_ViewBinding(final MeetDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the txSubmit field and the onViewClicked handler, so both depend on
    // the same view id.
    view = Utils.findRequiredView(source, R.id.tx_submit, "field 'txSubmit' and method 'onViewClicked'");
    target.txSubmit = Utils.castView(view, R.id.tx_submit, "field 'txSubmit'", TextView.class);
    view2131300161 = view;
    // The debouncing listener drops taps in quick succession, so rapid taps call onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The banner is cast to the raw ConvenientBanner class. Its String type argument is not
    // checked at runtime.
    target.convenientBannerMain = Utils.findRequiredViewAsType(source, R.id.convenientBanner_main, "field 'convenientBannerMain'", ConvenientBanner.class);
    target.txRoomName = Utils.findRequiredViewAsType(source, R.id.tx_room_name, "field 'txRoomName'", TextView.class);
    target.txInPeople = Utils.findRequiredViewAsType(source, R.id.tx_in_people, "field 'txInPeople'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", TextView.class);
    target.meetFacilityGrid = Utils.findRequiredViewAsType(source, R.id.meet_facility_grid, "field 'meetFacilityGrid'", NoScrollGridView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.txPagerChange = Utils.findRequiredViewAsType(source, R.id.tx_pager_change, "field 'txPagerChange'", TextView.class);
    target.txNoneService = Utils.findRequiredViewAsType(source, R.id.tx_none_service, "field 'txNoneService'", TextView.class);
    target.txNoneFacility = Utils.findRequiredViewAsType(source, R.id.tx_none_facility, "field 'txNoneFacility'", TextView.class);
    target.mMeetServiceDetail = Utils.findRequiredViewAsType(source, R.id.meet_service_detail, "field 'mMeetServiceDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetDetailActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txSubmit = null;
    target.convenientBannerMain = null;
    target.txRoomName = null;
    target.txInPeople = null;
    target.mAddressView = null;
    target.meetFacilityGrid = null;
    target.mRecyclerView = null;
    target.txPagerChange = null;
    target.txNoneService = null;
    target.txNoneFacility = null;
    target.mMeetServiceDetail = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131300161.setOnClickListener(null);
    view2131300161 = null;
  }
}
