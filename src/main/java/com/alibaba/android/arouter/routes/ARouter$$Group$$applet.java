package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.applet.steward.OneKeyStewardActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter group applet, in the form of the generated groups.
 */
public class ARouter$$Group$$applet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/applet/OneKeyStewardActivity", RouteMeta.build(RouteType.ACTIVITY, OneKeyStewardActivity.class, "/applet/onekeystewardactivity", "applet", null, -1, Integer.MIN_VALUE));
  }
}
