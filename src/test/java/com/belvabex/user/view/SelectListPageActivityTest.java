/*
 * Robolectric test of a single-choice list page that receives a title, three strings and a
 * selected index through its intent. Clicking a row must end the page with result code 1991,
 * returning the picked text and its index; feeding that index back into a new page must mark only
 * that row.
 */
package com.belvabex.user.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectListPageActivityTest {

    /**
     * Builds the page with the given selected index; -1 is passed when the first page opens.
     */
    private static SelectListPageActivity open(int selected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectListPageActivity.class);
        intent.putExtra("title", "身份");
        intent.putStringArrayListExtra("dataList", new ArrayList<>(Arrays.asList("业主", "家属", "租客")));
        intent.putExtra(SelectListPageActivity.SELECT_INDEX, selected);
        return Robolectric.buildActivity(SelectListPageActivity.class, intent).setup().get();
    }

    /**
     * Measures and lays out the list, so the row at the position exists before it is looked up.
     */
    private static View row(SelectListPageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.select_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void aPickedRowIsReturnedAndMarkedWhenFedBack() {
        SelectListPageActivity activity = open(-1);
        row(activity, 1).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        // Row 1 is "家属", so the result carries that text under "identity".
        assertEquals(1991, shadowOf(activity).getResultCode());
        assertEquals("家属", result.getStringExtra("identity"));

        // The returned SELECT_INDEX, 1 here, marks row 1 and leaves row 2 unmarked.
        SelectListPageActivity again = open(result.getIntExtra(SelectListPageActivity.SELECT_INDEX, -1));
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.iv_select_list_selected).getVisibility());
        assertEquals(View.GONE, row(again, 2).findViewById(R.id.iv_select_list_selected).getVisibility());
    }
}
