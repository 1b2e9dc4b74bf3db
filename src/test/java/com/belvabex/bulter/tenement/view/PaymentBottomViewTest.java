/*
 * Checks that the payment bar follows the bottom data held by its provider. With null data the pay
 * button is disabled and the count label shows zero. With data carrying a count of "2" the button
 * is enabled and the label shows 2. Both listeners are set after the bar is constructed and added
 * to the activity, and the final clicks show that each still reaches its handler.
 */
package com.belvabex.bulter.tenement.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.bean.BottomPayViewData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentBottomViewTest {

    @Test
    public void theBarFollowsTheSelectionAndReachesListenersSetAfterItIsBuilt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaymentBottomView bar = new PaymentBottomView(activity);
        activity.setContentView(bar);
        List<String> clicks = new ArrayList<>();
        bar.setClickPayListener(v -> clicks.add("pay"));
        bar.setClickChooseListener(v -> clicks.add("all"));
        TextView goPay = bar.findViewById(R.id.tx_goPay);

        // Null is the case with nothing selected, and the label then falls back to a count of 0.
        bar.getProvider().getBottomData().setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(goPay.isEnabled());
        assertEquals("已选0项", ((TextView) bar.findViewById(R.id.tx_chooseChild)).getText().toString());

        // The last argument, "2", is the count the label shows; the other two arguments are a flag
        // and an amount.
        bar.getProvider().getBottomData().setValue(new BottomPayViewData(true, "12.50", "2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(goPay.isEnabled());
        assertEquals("已选2项", ((TextView) bar.findViewById(R.id.tx_chooseChild)).getText().toString());

        goPay.performClick();
        bar.findViewById(R.id.img_check).performClick();
        // The list order shows the pay click reached its handler before the click on img_check
        // reached the select-all handler.
        assertEquals(List.of("pay", "all"), clicks);
    }
}
