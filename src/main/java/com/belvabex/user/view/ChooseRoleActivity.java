package com.belvabex.user.view;

import android.content.Intent;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity;
import com.belvabex.user.R;

/**
 * Registration in a community that has organisations of both kinds: 企业 registers a company,
 * 家庭 picks the house of a family, as OrgSearchActivity does where a community has one kind. The
 * extras ("communityId", "communityName", "isRegisterOrg", ...) go on to the house picker.
 */
public class ChooseRoleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.user_choose_role_activity;
    }

    @Override
    protected void initialized() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, getString(R.string.user_choose_role));
        findViewById(R.id.tx_company).setOnClickListener(v -> ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity"));
        findViewById(R.id.tx_family).setOnClickListener(v -> startActivity(new Intent(this, OrgChooseHouseSingleActivity.class).putExtras(getIntent())));
    }
}
