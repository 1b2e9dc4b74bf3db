/*
 * Response body saying whether one-click login is switched on, carried as a string flag.
 */
package com.belvabex.user.entity;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class AppCanLoginOneClickResp extends BaseResp {

    /**
     * 是否开启一键登录 0是未开启 1是开启
     */
    private String isOneClickOpen;

    public String getIsOneClickOpen() {
        return isOneClickOpen;
    }

    public void setIsOneClickOpen(String isOneClickOpen) {
        this.isOneClickOpen = isOneClickOpen;
    }

    /**
     * Only the exact string "1" means on; null, empty, "0" or any other text gives false.
     */
    public boolean isOpen(){
        if(TextUtils.isEmpty(isOneClickOpen)){
            return false;
        }
        return "1".equals(isOneClickOpen);
    }
}
