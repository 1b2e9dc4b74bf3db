/*
 * Provides the settings module's ISettingProvider: init does nothing, and getScreenshotService
 * hands back the ScreenshotService class so other code can refer to it.
 */
package com.belvabex.setting;

import android.content.Context;

import com.belvabex.mid.provider.ISettingProvider;
import com.belvabex.setting.activity.ScreenshotService;

public class SettingProviderImpl implements ISettingProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public Class getScreenshotService() {
        return ScreenshotService.class;
    }
}
