/*
 * Registers the single route of the uama_lift group: /uama_lift/MyBillDetailActivity opens
 * MyBillDetailActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.wealth.MyBillDetailActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter group uama_lift, in the form of the generated groups.
 */
public class ARouter$$Group$$uama_lift implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // MyBillDetailActivity shares its package with MyBillActivity, which is routed under
    // uama_mine_app instead, so the two bill screens are reached through different groups.
    atlas.put("/uama_lift/MyBillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillDetailActivity.class, "/uama_lift/mybilldetailactivity", "uama_lift", null, -1, Integer.MIN_VALUE));
  }
}
