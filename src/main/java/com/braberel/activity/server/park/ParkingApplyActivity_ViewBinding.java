/*
 * Wires ParkingApplyActivity to its layout. It looks up sixteen view fields by id and sends taps
 * on ten views to the activity's single onViewClicked, which receives the tapped view. Five of the
 * tapped views are also kept as fields. Each tapped view is remembered in a view_ field so unbind
 * can take its listener off. unbind also clears the activity's fields so the activity no longer
 * holds its views. Binding happens once in the constructor, and unbind may run once.
 */
package com.braberel.activity.server.park;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;

/**
 * Binds ParkingApplyActivity's views and its onViewClicked handler (written in the form of the
 * generated bindings beside it).
 */
public class ParkingApplyActivity_ViewBinding implements Unbinder {
  private ParkingApplyActivity target;

  /**
   * Each view_ field holds a view only so that unbind can detach its click listener; nothing else
   * here reads it.
   */
  private View view_tv_next;

  private View view_tv_parking_no;

  private View view_tv_parking_area;

  private View view_iv_info;

  private View view_tv_car_parking_address;

  private View view_relative_start_time;

  private View view_btn_parking_decrease;

  private View view_btn_parking_plus;

  private View view_park_protocol;

  private View view_park_protocol_pr;

  public ParkingApplyActivity_ViewBinding(ParkingApplyActivity target) {
    // With no root given, the whole window is searched, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ParkingApplyActivity_ViewBinding(final ParkingApplyActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view in turn. Each listener calls through target,
    // not through this local.
    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.linear_car_apply = Utils.findRequiredViewAsType(source, R.id.linear_car_apply, "field 'linear_car_apply'", LinearLayout.class);
    target.parkCarNumberView = Utils.findRequiredViewAsType(source, R.id.parkCarNumberView, "field 'parkCarNumberView'", ParkCarNumberView.class);
    target.parkCarNumberAddView = Utils.findRequiredViewAsType(source, R.id.parkCarNumberAddView, "field 'parkCarNumberAddView'", ParkCarNumberAddView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.tx_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    target.tvMonthHint = Utils.findRequiredViewAsType(source, R.id.tv_month_hint, "field 'tvMonthHint'", TextView.class);
    target.tvParkingFirstMoney = Utils.findRequiredViewAsType(source, R.id.tv_parking_first_money, "field 'tvParkingFirstMoney'", TextView.class);
    target.tvParkingCount = Utils.findRequiredViewAsType(source, R.id.tv_parking_count, "field 'tvParkingCount'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    // tv_next only takes clicks. Its view is kept for unbind but is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view_tv_next = view;
    // DebouncingOnClickListener drops further taps until the main thread runs a reset that it
    // posts. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is found once and then cast for the field, so the same view serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_parking_no, "field 'tvParkingUnderground' and method 'onViewClicked'");
    // The id tv_parking_no fills tvParkingUnderground, and tv_parking_area fills tvParkingGround.
    target.tvParkingUnderground = Utils.castView(view, R.id.tv_parking_no, "field 'tvParkingUnderground'", TextView.class);
    view_tv_parking_no = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking_area, "field 'tvParkingGround' and method 'onViewClicked'");
    target.tvParkingGround = Utils.castView(view, R.id.tv_parking_area, "field 'tvParkingGround'", TextView.class);
    view_tv_parking_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_info, like the decrease, plus and park_protocol views, gets only a listener and no field.
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onViewClicked'");
    view_iv_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_parking_address, "field 'tvCarParkingAddress' and method 'onViewClicked'");
    target.tvCarParkingAddress = Utils.castView(view, R.id.tv_car_parking_address, "field 'tvCarParkingAddress'", TextView.class);
    view_tv_car_parking_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_start_time, "field 'relative_start_time' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout and fails, naming the field, if it is not.
    target.relative_start_time = Utils.castView(view, R.id.relative_start_time, "field 'relative_start_time'", LinearLayout.class);
    view_relative_start_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All ten listeners call the same onViewClicked, so the activity can tell these buttons apart
    // only by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_parking_decrease, "method 'onViewClicked'");
    view_btn_parking_decrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parking_plus, "method 'onViewClicked'");
    view_btn_parking_plus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.park_protocol, "method 'onViewClicked'");
    view_park_protocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // park_protocol_pr is both a field and a click view, so unbind clears it in both of its
    // halves.
    view = Utils.findRequiredView(source, R.id.park_protocol_pr, "field 'park_protocol_pr' and method 'onViewClicked'");
    target.park_protocol_pr = Utils.castView(view, R.id.park_protocol_pr, "field 'park_protocol_pr'", TextView.class);
    view_park_protocol_pr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParkingApplyActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.mLoadView = null;
    target.mLoadLayout = null;
    target.linear_car_apply = null;
    target.parkCarNumberView = null;
    target.parkCarNumberAddView = null;
    target.relative_start_time = null;
    target.park_protocol_pr = null;
    target.tvParkingUnderground = null;
    target.tvParkingGround = null;
    target.tvCarParkingAddress = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.tvMonthHint = null;
    target.tvParkingFirstMoney = null;
    target.tvParkingCount = null;
    target.tvSelectType = null;

    // Each listener holds target, so the listeners are removed; otherwise a view held elsewhere
    // would keep the activity reachable.
    view_tv_next.setOnClickListener(null);
    view_tv_next = null;
    view_tv_parking_no.setOnClickListener(null);
    view_tv_parking_no = null;
    view_tv_parking_area.setOnClickListener(null);
    view_tv_parking_area = null;
    view_iv_info.setOnClickListener(null);
    view_iv_info = null;
    view_tv_car_parking_address.setOnClickListener(null);
    view_tv_car_parking_address = null;
    view_relative_start_time.setOnClickListener(null);
    view_relative_start_time = null;
    view_btn_parking_decrease.setOnClickListener(null);
    view_btn_parking_decrease = null;
    view_btn_parking_plus.setOnClickListener(null);
    view_btn_parking_plus = null;
    view_park_protocol.setOnClickListener(null);
    view_park_protocol = null;
    view_park_protocol_pr.setOnClickListener(null);
    view_park_protocol_pr = null;
  }
}
