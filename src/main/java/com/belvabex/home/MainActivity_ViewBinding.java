/*
 * Binds MainActivity's annotated view fields from a root view and routes clicks on five views to
 * MainActivity.onClick through ButterKnife's debouncing listener. The third tab's text view is
 * bound as a field only, while its container cl_tab_third and the scene image are bound only for
 * clicks. Every view given a listener is kept in a field so unbind can detach it.
 */
package com.belvabex.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UnScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tabFirstTxtView;

  private View tabSecondTxtView;

  private View clTabThirdView;

  private View ivSceneView;

  private View tabFourthTxtView;

  /**
   * Uses the activity window's decor view as the root that the ids are looked up in.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail when an id is missing from the layout or has the wrong type,
    // and the quoted description names the field or method in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_content, "field 'mViewPager'", UnScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_first_txt, "field 'tabFirstTxt' and method 'onClick'");
    target.tabFirstTxt = Utils.castView(view, R.id.tab_first_txt, "field 'tabFirstTxt'", TextView.class);
    tabFirstTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_second_txt, "field 'tabSecondTxt' and method 'onClick'");
    target.tabSecondTxt = Utils.castView(view, R.id.tab_second_txt, "field 'tabSecondTxt'", TextView.class);
    tabSecondTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener here: clicks on the third tab are taken from cl_tab_third below.
    target.tabThirdTxt = Utils.findRequiredViewAsType(source, R.id.tab_third_txt, "field 'tabThirdTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_fourth_txt, "field 'tabFourthTxt' and method 'onClick'");
    target.tabFourthTxt = Utils.castView(view, R.id.tab_fourth_txt, "field 'tabFourthTxt'", TextView.class);
    tabFourthTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redTip = Utils.findRequiredView(source, R.id.red_tip, "field 'redTip'");
    view = Utils.findRequiredView(source, R.id.cl_tab_third, "method 'onClick'");
    clTabThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scene, "method 'onClick'");
    ivSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Can run only once: a second call throws because target is already null. It then clears the
    // activity's view fields and detaches each listener so the views no longer call into the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabFirstTxt = null;
    target.tabSecondTxt = null;
    target.tabThirdTxt = null;
    target.tabFourthTxt = null;
    target.redTip = null;

    tabFirstTxtView.setOnClickListener(null);
    tabFirstTxtView = null;
    tabSecondTxtView.setOnClickListener(null);
    tabSecondTxtView = null;
    tabFourthTxtView.setOnClickListener(null);
    tabFourthTxtView = null;
    clTabThirdView.setOnClickListener(null);
    clTabThirdView = null;
    ivSceneView.setOnClickListener(null);
    ivSceneView = null;
  }
}
