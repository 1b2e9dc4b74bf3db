/*
 * Registers SettingProviderImpl in the router's provider table under the fully qualified name of
 * the ISettingProvider interface, so code that asks for that interface type gets this
 * implementation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;
import com.belvabex.setting.SettingProviderImpl;

/**
 * ARouter providers of the setting module, in the form of the generated tables.
 */
public class ARouter$$Providers$$setting implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path here keeps the mixed case /setting/SettingProviderImpl, while the setting group
    // stores the lowercased form.
    providers.put("com.belvabex.mid.provider.ISettingProvider", RouteMeta.build(RouteType.PROVIDER, SettingProviderImpl.class, "/setting/SettingProviderImpl", "setting", null, -1, Integer.MIN_VALUE));
  }
}
