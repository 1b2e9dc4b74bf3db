package com.belvabex.home;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.mid.provider.ISettingProvider;
import java.lang.Object;
import java.lang.Override;

/**
 * ARouter's injector for MainActivity's @Autowired fields, in the form ARouter's compiler writes.
 */
public class MainActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    MainActivity substitute = (MainActivity)target;
    substitute.mSettingProvider = ARouter.getInstance().navigation(ISettingProvider.class);
  }
}
