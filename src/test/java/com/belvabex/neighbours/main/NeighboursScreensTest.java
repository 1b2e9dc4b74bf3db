/*
 * Opens two neighbour routes through PartyDuesActivityTest.open and checks that each one starts
 * its container activity with the expected fragment in R.id.container; the party route must also
 * show its title extra in the TitleBar. No stub backend is started.
 */
package com.belvabex.neighbours.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.party.PartyDuesActivityTest;
import com.belvabex.neighbours.main.party.PartyActivity;
import com.belvabex.neighbours.main.party.PartyActivityFragment;
import com.braberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeighboursScreensTest {
    @Test
    public void theNeighbourRoutesOpenTheirContainerScreens() throws Exception {
        NeighboursActivity home = PartyDuesActivityTest.open("/uama_neighbour/NeighboursActivity", new Bundle(), NeighboursActivity.class);
        // The fragment is found right after setup, so the container activity adds it while it is
        // created.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NeighboursMainFragment);

        Bundle extras = new Bundle();
        extras.putString("title", "党建活动");
        PartyActivity party = PartyDuesActivityTest.open("/uama_neighbour/PartyActivity", extras, PartyActivity.class);
        // The title is read from TitleBar's titleTv field, which shows the "title" extra passed
        // in.
        assertEquals("党建活动", ((TitleBar) party.findViewById(R.id.activityTitle)).titleTv.getText().toString());
        assertTrue(party.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PartyActivityFragment);
    }
}
