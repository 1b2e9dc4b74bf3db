/*
 * Last registration screen, which reads all its state from the current intent. show() fills the
 * community, house and organisation rows from the extras. When the community row starts the
 * project picker, the picker's result comes back through onNewIntent, which swaps the intent and
 * calls show() again. submit() validates name and community, builds the request parameters and
 * hands them to RegisterResultFragment. The screen stays on EventBus from initialized() to
 * onDestroy() so autoLogin receives the event.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Completes a registration: shows the community, house and family ("FamilyOrganizationName") or
 * company ("Organization") that the pickers chose, or registers with the organisation QR code
 * ("msgCode") the scanner read; asks the name and confirms through RegisterResultFragment, whose
 * AutoLoginEvent opens the main screen. Opened with only "userId", the community row starts the
 * pickers, which come back here.
 */
public class RegisterCompleteActivity extends BaseActivity {
    private EditText editName;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_complete_activity;
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, getString(R.string.user_register_complete));
        editName = findViewById(R.id.edit_name);
        findViewById(R.id.tx_project).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The user id comes from PreferenceUtils, where registration stored it.
            bundle.putString("userId", PreferenceUtils.getLoginUserId());
            bundle.putBoolean("isComplete", true);
            bundle.putBoolean("NOT_ORG", true);
            bundle.putBoolean("REGISTER", true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
        });
        findViewById(R.id.tx_submit).setOnClickListener(v -> submit());
        show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // house(), company(), submit() and autoLogin() all read getIntent(), so without setIntent
        // the picker's new choices would be ignored.
        setIntent(intent);
        show();
    }

    private HouseInfo house() {
        HouseInfo house = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
        // Falls back to a new HouseInfo when no house was chosen, so callers read its address and
        // id without a null check.
        return house == null ? new HouseInfo() : house;
    }

    private Organization company() {
        return (Organization) getIntent().getSerializableExtra("Organization");
    }

    private void show() {
        ((TextView) findViewById(R.id.tx_project)).setText(getIntent().getStringExtra("communityName"));
        ((TextView) findViewById(R.id.tx_house)).setText(house().getHouseAddress());
        ((TextView) findViewById(R.id.tx_org)).setText(company() != null ? company().getOrgName() : getIntent().getStringExtra("FamilyOrganizationName"));
    }

    private void submit() {
        String name = RegisterActivity.text(editName);
        boolean isQrCode = getIntent().hasExtra("msgCode");
        String communityId = StringUtils.newString(getIntent().getStringExtra("communityId"));
        // The community is required only without a QR code; the empty name is reported first, so
        // with both missing the toast asks for the name.
        if (name.isEmpty() || !isQrCode && communityId.isEmpty()) {
            ToastUtil.show(this, name.isEmpty() ? R.string.user_input_name : R.string.user_choose_project);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobileNum", PreferenceUtils.getUserLoginPhone());
        params.put("userName", name);
        // The label already shown in the organisation row is what the fragment receives.
        String org = ((TextView) findViewById(R.id.tx_org)).getText().toString();
        if (isQrCode) {
            params.put("qrCode", getIntent().getStringExtra("msgCode"));
        } else {
            params.put("communityId", communityId);
            params.put("houseId", house().getHouseId());
            // A company chosen in the picker takes precedence over the family organisation id.
            params.put("orgId", company() != null ? company().getId() : StringUtils.newString(getIntent().getStringExtra("FamilyOrganizationId")));
            // With no organisation name, the label becomes the community name joined directly to
            // the house address, with no separator.
            if (org.isEmpty()) org = StringUtils.newString(getIntent().getStringExtra("communityName")) + house().getHouseAddress();
        }
        // isComplete is false unless the current intent carries it.
        RegisterResultFragment.newInstance(params, name, org, isQrCode, getIntent().getBooleanExtra("isComplete", false))
                .show(getSupportFragmentManager(), "registerResult");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(AutoLoginEvent event) {
        // The community is stored only if one was chosen; a QR registration may carry none.
        String communityId = getIntent().getStringExtra("communityId");
        if (!TextUtils.isEmpty(communityId)) {
            PreferenceUtils.setCommunityId(communityId);
            PreferenceUtils.setCommunityName(getIntent().getStringExtra("communityName"));
        }
        // The flags clear the whole task, so back from the main screen cannot reach the
        // registration screens.
        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initialized(), so the bus keeps no reference to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
