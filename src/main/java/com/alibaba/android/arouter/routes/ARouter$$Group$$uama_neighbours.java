/*
 * Registers one route, /uama_neighbours/ApplyJoinActivity, which opens ApplyJoinActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.neighbour.ApplyJoinActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter group uama_neighbours, in the form of the generated groups.
 */
public class ARouter$$Group$$uama_neighbours implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Built with the same trailing arguments as the other Activity routes: null parameter types,
    // priority -1 and Integer.MIN_VALUE as extra, with the path argument being the key lowercased.
    atlas.put("/uama_neighbours/ApplyJoinActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyJoinActivity.class, "/uama_neighbours/applyjoinactivity", "uama_neighbours", null, -1, Integer.MIN_VALUE));
  }
}
