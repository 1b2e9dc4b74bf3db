/*
 * Registers seven Activity routes under uama_user, covering login, registration and choosing a
 * company, family, house or role. Every class comes from one view package, and each entry is keyed
 * by its mixed-case path, with a lowercased copy passed as the route path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;
import com.belvabex.user.view.ChooseCompanySearchActivity;
import com.belvabex.user.view.ChooseFamilyActivity;
import com.belvabex.user.view.ChooseHouseSearchActivity;
import com.belvabex.user.view.ChooseRoleActivity;
import com.belvabex.user.view.LoginActivity;
import com.belvabex.user.view.RegisterActivity;
import com.belvabex.user.view.RegisterCompleteActivity;

/**
 * ARouter group uama_user, in the form of the generated groups.
 */
public class ARouter$$Group$$uama_user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The four Choose routes differ only by the word after Choose; a caller must pass the exact
    // key, case included, since map lookups match strings exactly.
    atlas.put("/uama_user/ChooseCompanySearchActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCompanySearchActivity.class, "/uama_user/choosecompanysearchactivity", "uama_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_user/ChooseFamilyActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseFamilyActivity.class, "/uama_user/choosefamilyactivity", "uama_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_user/ChooseHouseSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseHouseSearchActivity.class, "/uama_user/choosehousesearchactivity", "uama_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_user/ChooseRoleActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseRoleActivity.class, "/uama_user/chooseroleactivity", "uama_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_user/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/uama_user/registeractivity", "uama_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_user/RegisterCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterCompleteActivity.class, "/uama_user/registercompleteactivity", "uama_user", null, -1, Integer.MIN_VALUE));
    // LoginActivity is put last, after the registration routes; with distinct keys, the order of
    // puts does not change which class a path resolves to.
    atlas.put("/uama_user/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/uama_user/loginactivity", "uama_user", null, -1, Integer.MIN_VALUE));
  }
}
