/*
 * Opens the party organisation intro by route with an org id and, in the first test, a serialised
 * PartyOrgInfo. It waits for the introduction to load and checks the title and content, then
 * follows the member-info link to a screen built from that info. The second test leaves the info
 * out to show that the member screen still opens with an empty name. It reuses
 * PartyDuesActivityTest.open and waitFor.
 */
package com.belvabex.mine.party;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.mine.bean.PartyOrgInfo;
import com.braberel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartyIntroActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheOrganisationIntroAndOpensMyMemberInfo() throws Exception {
        // PartyOrgInfo is passed as a Serializable extra; its org name becomes the intro title,
        // and its user fields fill the member screen.
        PartyOrgInfo info = new PartyOrgInfo();
        info.setPartyOrgId("po1");
        info.setPartyOrgName("阳光小区党支部");
        info.setUserName("张三");
        info.setSex("男");
        info.setPartyTime("2010-07-01");
        info.setPartyDutyStr("书记");
        info.setMemberTypeStr("正式党员");
        Bundle extras = new Bundle();
        extras.putString("orgId", "po1");
        extras.putSerializable("mPartyOrgInfo", info);
        PartyIntroActivity intro = PartyDuesActivityTest.open("/uama_mine/PartyIntroActivity", extras, PartyIntroActivity.class);
        // Both conditions are awaited, the introduction request having been recorded and the
        // content layout being shown, before the views are read.
        PartyDuesActivityTest.waitFor(() -> server.last("partyOrg/getOrgIntroduce") != null
                && intro.findViewById(R.id.mContentLayout).getVisibility() == View.VISIBLE);
        assertEquals("阳光小区党支部", ((TextView) intro.findViewById(R.id.title_view)).getText().toString());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.mContentLayout).getVisibility());
        // With content loaded, the empty-content layout is hidden and the content layout is shown.
        assertEquals(View.GONE, intro.findViewById(R.id.mNullContentLayout).getVisibility());

        intro.findViewById(R.id.mine_info).performClick();
        // The member-info link starts its screen through the router, and that intent is built into
        // a real activity here.
        PartyMemberInfoActivity member = org.robolectric.Robolectric.buildActivity(PartyMemberInfoActivity.class,
                com.braberel.RouterTestSupport.nextStarted()).setup().get();
        assertEquals("张三", ((TextView) member.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("书记", ((TextView) member.findViewById(R.id.duty_tv)).getText().toString());
    }

    @Test
    public void opensWithoutTheOrganisationInfoThatIsNotLoadedYet() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("orgId", "po1");
        PartyIntroActivity intro = PartyDuesActivityTest.open("/uama_mine/PartyIntroActivity", extras, PartyIntroActivity.class);
        PartyDuesActivityTest.waitFor(() -> intro.findViewById(R.id.mContentLayout).getVisibility() == View.VISIBLE);

        intro.findViewById(R.id.mine_info).performClick();
        PartyMemberInfoActivity member = org.robolectric.Robolectric.buildActivity(PartyMemberInfoActivity.class,
                com.braberel.RouterTestSupport.nextStarted()).setup().get();
        // Without the info extra the member screen opens anyway and shows an empty name.
        assertEquals("", ((TextView) member.findViewById(R.id.name_tv)).getText().toString());
    }
}
