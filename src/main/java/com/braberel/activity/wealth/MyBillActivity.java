package com.braberel.activity.wealth;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.fragment.MyBillFragment;
import com.braberel.utils.StyleUtil;

/**
 * My bills: the bill list of every type, or of one organisation when the org account home hands
 * in its orgId.
 */
public class MyBillActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.my_bill_activity;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_bill));
    }

    @Override
    protected void initialized() {
        // Type 0 asks for bills of every type.
        if (getSupportFragmentManager().findFragmentById(R.id.bill_content) == null) getSupportFragmentManager().beginTransaction()
                .add(R.id.bill_content, MyBillFragment.newInstance(0, getIntent().getStringExtra("orgId")))
                .commit();
    }
}
