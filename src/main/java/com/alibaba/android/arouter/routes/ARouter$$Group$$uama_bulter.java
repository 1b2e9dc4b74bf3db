/*
 * Maps four uama_bulter paths to Activities from two separate packages: one payment screen and
 * three screens whose names share ThingsGoneOut. Every entry is an ACTIVITY route with no
 * parameter types, priority -1 and Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.bulter.tenement.PaymentMainActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutQrActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutRecordActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter group uama_bulter, in the form of the generated groups.
 */
public class ARouter$$Group$$uama_bulter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group segment of the key, uama_bulter, is repeated as the group argument, so renaming
    // the group means changing every key and every group argument in this method.
    atlas.put("/uama_bulter/PaymentMainActivity", RouteMeta.build(RouteType.ACTIVITY, PaymentMainActivity.class, "/uama_bulter/paymentmainactivity", "uama_bulter", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_bulter/ThingsGoneOutActivity", RouteMeta.build(RouteType.ACTIVITY, ThingsGoneOutActivity.class, "/uama_bulter/thingsgoneoutactivity", "uama_bulter", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_bulter/ThingsGoneOutQrActivity", RouteMeta.build(RouteType.ACTIVITY, ThingsGoneOutQrActivity.class, "/uama_bulter/thingsgoneoutqractivity", "uama_bulter", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_bulter/ThingsGoneOutRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ThingsGoneOutRecordActivity.class, "/uama_bulter/thingsgoneoutrecordactivity", "uama_bulter", null, -1, Integer.MIN_VALUE));
  }
}
