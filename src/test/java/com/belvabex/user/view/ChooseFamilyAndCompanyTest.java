/*
 * Covers two organization pickers against a BackendStub. The family test passes a HouseInfo
 * through a router Bundle and reads the listed family. The company test starts
 * ChooseCompanyActivity with a direct intent and opens search from it. It then submits a keyword
 * through the editor action and checks the highlighted hit and the result handed back. row lays
 * out a list so that a bound item view can be read at a given position.
 */
package com.belvabex.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.utils.ArouterUtils;
import com.braberel.RouterTestSupport;
import com.belvabex.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ChooseFamilyAndCompanyTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theFamiliesOfTheChosenHouseAreListed() throws Exception {
        // Only houseId is set on the HouseInfo passed in.
        HouseInfo house = new HouseInfo();
        house.setHouseId("h1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("houseInfo", house);
        ArouterUtils.startActivity("/uama_user/ChooseFamilyActivity", bundle);
        ChooseFamilyActivity activity = Robolectric.buildActivity(ChooseFamilyActivity.class,
                RouterTestSupport.nextStarted()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);

        // Families are queried with tagId 2; the company list below uses tagId 1.
        assertEquals("2", server.last("orgInfo/getHomeOrgList").param("tagId"));
        View family = row(list, 0);
        assertEquals("阳光小区1幢101家庭", ((TextView) family.findViewById(R.id.name)).getText().toString());
        // The phone is masked to its first three and last four digits.
        assertEquals("138****0001", ((TextView) family.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void aCompanyFoundBySearchIsHighlightedAndReturnedToThePicker() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChooseCompanyActivity.class)
                .putExtra("communityId", "c1").putExtra("communityName", "阳光小区").putExtra("choose", true);
        ChooseCompanyActivity picker = Robolectric.buildActivity(ChooseCompanyActivity.class, start).setup().get();
        RecyclerView companies = picker.findViewById(R.id.recycler_view);
        await(() -> companies.getAdapter().getItemCount() == 2);
        assertEquals("1", server.last("orgInfo/searchOrgInfoListByCommunity").param("tagId"));

        picker.findViewById(R.id.search_layout).performClick();
        ChooseCompanySearchActivity search = Robolectric.buildActivity(ChooseCompanySearchActivity.class,
                RouterTestSupport.nextStarted()).setup().get();
        assertEquals("阳光小区", ((TextView) search.findViewById(R.id.tx_project_name)).getText().toString());
        EditText key = search.findViewById(R.id.et_search_comm);
        key.setText("物业");
        // onEditorAction with IME_ACTION_SEARCH imitates the keyboard's search key, and that is
        // what submits the keyword.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = search.findViewById(R.id.recycler_view);
        await(() -> hits.getAdapter().getItemCount() == 1);
        // The keyword goes to the same endpoint the company list uses.
        assertEquals("物业", server.last("orgInfo/searchOrgInfoListByCommunity").param("keyword"));

        View hit = row(hits, 0);
        Spanned name = (Spanned) ((TextView) hit.findViewById(R.id.name)).getText();
        // Takes the first ForegroundColorSpan. Its start and end must cover exactly the keyword.
        ForegroundColorSpan mark = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals("物业", name.subSequence(name.getSpanStart(mark), name.getSpanEnd(mark)).toString());

        // A single click on the hit is expected to finish both the search screen and the picker
        // behind it.
        hit.performClick();
        assertTrue(search.isFinishing());
        assertTrue(picker.isFinishing());
        // The picker's result is RESULT_OK with the chosen Organization as a Serializable extra,
        // whose id identifies the hit.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("o4", ((Organization) shadowOf(picker).getResultIntent().getSerializableExtra("Organization")).getId());
    }
}
