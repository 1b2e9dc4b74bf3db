package com.belvabex.mid.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The settings module's service: the screenshot guard started by MainActivity.
 */
public interface ISettingProvider extends IProvider {
    Class getScreenshotService();
}
