/*
 * Checks that the session company dialog, given a session bean in its intent, shows the enterprise
 * name and the reservation time under a label, and that its close cross finishes the activity.
 */
package com.belvabex.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belvabex.meet.bean.MeetSessionItemBean;
import com.braberel.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeetSessionCompanyDialogActivityTest {

    @Test
    public void showsWhoHoldsTheSessionAndClosesOnTheCross() {
        // Gson builds the bean from JSON, so only the three fields named there are set and every
        // other field keeps its default.
        MeetSessionItemBean session = new Gson().fromJson(
                "{\"enterpriseName\":\"阳光科技\",\"sessionDurationTime\":\"09:00-10:00\",\"reserve\":true}", MeetSessionItemBean.class);
        // The bean goes in under the key "sessionBean"; the text assertions below pass only if the
        // activity reads its session from that key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetSessionCompanyDialogActivity.class)
                .putExtra("sessionBean", session);
        MeetSessionCompanyDialogActivity activity = Robolectric.buildActivity(MeetSessionCompanyDialogActivity.class, intent).setup().get();

        assertEquals("阳光科技", ((TextView) activity.findViewById(R.id.tx_company)).getText().toString());
        // The time view holds the raw range "09:00-10:00" after a fixed label, so the expected
        // text is that label followed by the range.
        assertEquals("预约时间：09:00-10:00", ((TextView) activity.findViewById(R.id.tx_session_time)).getText().toString());
        activity.findViewById(R.id.dialog_close).performClick();
        // isFinishing turns true as soon as finish() has been called, so no further lifecycle step
        // is needed to show that the cross closed the dialog.
        assertTrue(activity.isFinishing());
    }
}
