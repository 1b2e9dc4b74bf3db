package com.braberel.activity.wealth;

import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;

/**
 * A bill's detail, opened from the bill list with extras billId and type.
 */
public class MyBillDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.my_bill_detail;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_bill_detail));
    }

    @Override
    protected void initialized() {
        ((TextView) findViewById(R.id.bill_id)).setText(getIntent().getStringExtra("billId"));
    }
}
