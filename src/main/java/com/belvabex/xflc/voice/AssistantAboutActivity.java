/*
 * Shows the voice assistant's about page: the title is formatted with the current user's nickname,
 * two hint texts are formatted with the app nickname string, and the back image closes the screen.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.belvabex.common.constant.DataConstants;

/**
 * 语音助手说明页
 */
public class AssistantAboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.butler_voice_assistant_about_activity;
    }

    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void setupViews() {
    }

    /**
     * All texts are set here at start, so they reflect the user's nickname as it is when the page
     * opens.
     */
    @Override
    protected void initialized() {
        ((TextView) findViewById(R.id.tv_about_title)).setText(getString(R.string.voice_assistant_about_title, DataConstants.getCurrentUser().getNickname()));
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tx_hint_top)).setText(getString(R.string.voice_assistant_content1, getString(R.string.app_nick_name)));
        ((TextView) findViewById(R.id.tx_hint_two)).setText(getString(R.string.voice_assistant_content2, getString(R.string.app_nick_name)));
    }
}
