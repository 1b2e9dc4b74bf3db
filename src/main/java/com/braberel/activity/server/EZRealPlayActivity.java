package com.braberel.activity.server;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;

/**
 * Video intercom with the door unit a push named (extras accessToken, deviceSerial, msgData,
 * isVideoTalk and the EZVIZ camera/device infos). The EZVIZ player is not served here, so the
 * screen names the device it would play.
 */
public class EZRealPlayActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.push_lock_activity;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getIntent().getStringExtra("deviceSerial"));
    }

    @Override
    protected void initialized() {
    }
}
