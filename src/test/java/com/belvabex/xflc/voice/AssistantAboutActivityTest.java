/*
 * Checks the voice assistant's help page with a stored user whose nickname is set. The page title
 * must greet that nickname, the hint must mention community services, and the back button must
 * finish the activity. The activity is built directly rather than routed, and the stored user is
 * cleared at the end.
 */
package com.belvabex.xflc.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistantAboutActivityTest {
    @Test
    public void helpPageNamesTheUserAndGoesBack() {
        UserInfo user = new UserInfo();
        user.setNickname("小张");
        DataConstants.setUserInfoHistory(user);

        // (ARouter's navigation needs its interceptor service, not registered under Robolectric yet)
        Activity page = Robolectric.buildActivity(AssistantAboutActivity.class).setup().get();
        // The title is the stored nickname followed by a fixed greeting after a full-width comma.
        assertEquals("小张，我是你的语音助手", ((TextView) page.findViewById(R.id.tv_about_title)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tx_hint_top)).getText().toString().contains("社区服务"));
        page.findViewById(R.id.img_back).performClick();
        assertTrue(page.isFinishing());
        DataConstants.setUserInfoHistory(null);
    }
}
