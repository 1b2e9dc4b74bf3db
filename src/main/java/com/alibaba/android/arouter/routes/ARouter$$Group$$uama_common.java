/*
 * Registers three shared Activity routes under uama_common: an image-crop screen and two web
 * screens. loadInto only writes to the map it is given, overwriting any entry already stored under
 * the same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.common.activity.ImageCropActivity;
import com.belvabex.common.activity.UnifiedWebActivity;
import com.belvabex.common.base.WebViewTemplateActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter group uama_common, in the form of the generated groups.
 */
public class ARouter$$Group$$uama_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_common/ImageCropActivity", RouteMeta.build(RouteType.ACTIVITY, ImageCropActivity.class, "/uama_common/imagecropactivity", "uama_common", null, -1, Integer.MIN_VALUE));
    // UnifiedWebActivity and WebViewTemplateActivity come from different packages, activity and
    // base, but share this group, so both are found through the same group load.
    atlas.put("/uama_common/UnifiedWebActivity", RouteMeta.build(RouteType.ACTIVITY, UnifiedWebActivity.class, "/uama_common/unifiedwebactivity", "uama_common", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_common/WebViewTemplateActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewTemplateActivity.class, "/uama_common/webviewtemplateactivity", "uama_common", null, -1, Integer.MIN_VALUE));
  }
}
