/*
 * Checks SearchProductView's search history on a view built from the application context and an
 * empty attribute set. Twelve terms are kept, then one of them is kept again, and the shown
 * history must start with the repeated term and still fill its tenth slot.
 */
package com.braberel.activity.business;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.braberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchProductViewTest {

    /** The history keeps the newest term first, each term once, and shows at most ten. */
    @Test
    public void historyKeepsTenNewestTermsOnce() {
        SearchProductView view = new SearchProductView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        for (int i = 0; i < 12; i++) {
            view.keepHistory("水" + i);
        }
        // Re-adding 水5 moves it to the front rather than adding a copy, giving 水5, 水11, 水10, 水9,
        // 水8, 水7, 水6, 水4, 水3, 水2; 水1 and 水0 fall past the ten shown, so slot 9 holds 水2.
        view.keepHistory("水5");
        // The history views are read only after setHistoryContent has run.
        view.setHistoryContent();
        assertEquals("水5", ((TextView) view.findViewById(R.id.tv_history0)).getText().toString());
        assertEquals("水11", ((TextView) view.findViewById(R.id.tv_history1)).getText().toString());
        assertEquals("水2", ((TextView) view.findViewById(R.id.tv_history9)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_history9).getVisibility());
    }
}
