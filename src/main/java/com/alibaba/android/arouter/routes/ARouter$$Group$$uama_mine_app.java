/*
 * Registers four Activity routes under uama_mine_app, drawn from three packages: two user-center
 * exchange screens, an invite screen from a setting package and the bill list. Each put stores one
 * RouteMeta keyed by the mixed-case path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.activity.my.usercenter.ScoreExchangeActivity;
import com.braberel.activity.setting.InviteActivity;
import com.braberel.activity.wealth.MyBillActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter group uama_mine_app, in the form of the generated groups.
 */
public class ARouter$$Group$$uama_mine_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_mine_app/MyLabelExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, MyLabelExchangeActivity.class, "/uama_mine_app/mylabelexchangeactivity", "uama_mine_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_mine_app/ScoreExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreExchangeActivity.class, "/uama_mine_app/scoreexchangeactivity", "uama_mine_app", null, -1, Integer.MIN_VALUE));
    // InviteActivity sits in an activity.setting package yet is routed in this group, so its path
    // starts with /uama_mine_app rather than /setting.
    atlas.put("/uama_mine_app/InviteActivity", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/uama_mine_app/inviteactivity", "uama_mine_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_mine_app/MyBillActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillActivity.class, "/uama_mine_app/mybillactivity", "uama_mine_app", null, -1, Integer.MIN_VALUE));
  }
}
