/*
 * The notice setting as a string; SettingActivity reads "1" as on.
 */
package com.belvabex.setting.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class UserNoticeSetBean extends BaseResp {
    private String data;

    public String getData() {
        return data;
    }
}
