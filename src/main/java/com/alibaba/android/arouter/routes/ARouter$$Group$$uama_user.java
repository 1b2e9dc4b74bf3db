package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;
import com.belvabex.user.view.ChooseCompanySearchActivity;
import com.belvabex.user.view.ChooseFamilyActivity;
import com.belvabex.user.view.LoginActivity;

/**
 * ARouter group uama_user, in the form of the generated groups.
 */
public class ARouter$$Group$$uama_user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_user/ChooseCompanySearchActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCompanySearchActivity.class, "/uama_user/choosecompanysearchactivity", "uama_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_user/ChooseFamilyActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseFamilyActivity.class, "/uama_user/choosefamilyactivity", "uama_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_user/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/uama_user/loginactivity", "uama_user", null, -1, Integer.MIN_VALUE));
  }
}
