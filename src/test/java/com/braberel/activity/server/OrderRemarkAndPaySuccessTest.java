package com.braberel.activity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belvabex.common.utils.ArouterUtils;
import com.braberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderRemarkAndPaySuccessTest {

    @Test
    public void theRemarkComesBackEditedOnConfirm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRemarkActivity.class).putExtra("mark", "ring twice");
        OrderRemarkActivity activity = Robolectric.buildActivity(OrderRemarkActivity.class, intent).setup().get();
        EditText et = activity.findViewById(R.id.et_message);
        assertEquals("ring twice", et.getText().toString());

        et.setText("leave at the door");
        activity.findViewById(R.id.head_right_tv).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("leave at the door", shadow.getResultIntent().getStringExtra("mark"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paySuccessFromItsRouteShowsTheAmountAndGoesHome() {
        Bundle bundle = new Bundle();
        bundle.putString(PaySucessActivity.REAL_PAY, "12.50");
        ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaySucessActivity.class.getName(), started.getComponent().getClassName());

        PaySucessActivity activity = Robolectric.buildActivity(PaySucessActivity.class, started).setup().get();
        assertEquals("实付：¥12.50", ((TextView) activity.findViewById(R.id.tv_real_pay)).getText().toString());
        assertEquals("支付成功", ((TextView) activity.findViewById(R.id.head_title_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_card_number).getVisibility());

        activity.findViewById(R.id.tv_goto_index).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, home.getIntExtra("TAB_SELECT", 0));
        assertTrue(activity.isFinishing());
    }
}
