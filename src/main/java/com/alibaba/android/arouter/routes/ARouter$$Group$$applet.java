/*
 * Registers six Activity routes under the applet group. loadInto puts one RouteMeta per path into
 * the map the router passes in, keyed by the mixed-case path that callers navigate to. Each entry
 * only ties a path to a class; nothing here starts an Activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.applet.borrow.BorrowToolsQrActivity;
import com.belvabex.applet.face.FacePassageActivity;
import com.belvabex.applet.face.FacePassageFailActivity;
import com.belvabex.applet.face.FacePassageMidActivity;
import com.belvabex.applet.face.FacePassagePassActivity;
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
    // RouteMeta.build takes the route type, the target class, a lowercased copy of the path, the
    // group name, a null parameter-type map, priority -1 and Integer.MIN_VALUE as the extra value;
    // the map key keeps the original case.
    atlas.put("/applet/BorrowToolsQrActivity", RouteMeta.build(RouteType.ACTIVITY, BorrowToolsQrActivity.class, "/applet/borrowtoolsqractivity", "applet", null, -1, Integer.MIN_VALUE));
    atlas.put("/applet/FacePassageActivity", RouteMeta.build(RouteType.ACTIVITY, FacePassageActivity.class, "/applet/facepassageactivity", "applet", null, -1, Integer.MIN_VALUE));
    atlas.put("/applet/FacePassageFailActivity", RouteMeta.build(RouteType.ACTIVITY, FacePassageFailActivity.class, "/applet/facepassagefailactivity", "applet", null, -1, Integer.MIN_VALUE));
    atlas.put("/applet/FacePassageMidActivity", RouteMeta.build(RouteType.ACTIVITY, FacePassageMidActivity.class, "/applet/facepassagemidactivity", "applet", null, -1, Integer.MIN_VALUE));
    atlas.put("/applet/FacePassagePassActivity", RouteMeta.build(RouteType.ACTIVITY, FacePassagePassActivity.class, "/applet/facepassagepassactivity", "applet", null, -1, Integer.MIN_VALUE));
    // A put under a key that already exists replaces that entry, so each path must stay unique
    // within the map.
    atlas.put("/applet/OneKeyStewardActivity", RouteMeta.build(RouteType.ACTIVITY, OneKeyStewardActivity.class, "/applet/onekeystewardactivity", "applet", null, -1, Integer.MIN_VALUE));
  }
}
