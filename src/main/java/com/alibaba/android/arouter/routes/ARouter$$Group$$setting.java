/*
 * Fills the router's route map for the setting group with five Activity routes and one provider
 * route, each keyed by the path callers use. The provider entry points at SettingProviderImpl, and
 * a separate providers table registers the same class under its interface name, so it can be
 * reached either by path or by type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;
import com.belvabex.setting.SettingProviderImpl;
import com.belvabex.setting.activity.GiveOfferInfoActivity;
import com.belvabex.setting.activity.SettingActivity;
import com.belvabex.setting.activity.WriteOfferActivity;
import com.belvabex.setting.activity.account.SwitchAccountActivity;
import com.belvabex.setting.activity.logoff.CancelAccountPhoneActivity;

/**
 * ARouter group setting, in the form of the generated groups.
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/CancelAccountPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, CancelAccountPhoneActivity.class, "/setting/cancelaccountphoneactivity", "setting", null, -1, Integer.MIN_VALUE));
    // This entry is RouteType.PROVIDER rather than ACTIVITY, so a lookup yields a
    // SettingProviderImpl service instead of opening a screen; its lowercased path differs from
    // the mixed-case path in the providers table.
    atlas.put("/setting/SettingProviderImpl", RouteMeta.build(RouteType.PROVIDER, SettingProviderImpl.class, "/setting/settingproviderimpl", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/GiveOfferInfoActivity", RouteMeta.build(RouteType.ACTIVITY, GiveOfferInfoActivity.class, "/setting/giveofferinfoactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/settingactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/WriteOfferActivity", RouteMeta.build(RouteType.ACTIVITY, WriteOfferActivity.class, "/setting/writeofferactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/SwitchAccountActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchAccountActivity.class, "/setting/switchaccountactivity", "setting", null, -1, Integer.MIN_VALUE));
  }
}
