/*
 * Lists the family organizations of the house passed in the "houseInfo" extra and forwards the
 * choice to the registration-complete screen. Tapping a row adds that family's id and name to the
 * incoming extras. The add button, or a server list that is empty, adds empty strings for both
 * instead. Every path copies BACK_CHOOSE_PROJECT from the intent, true when absent, and starts the
 * next screen with NEW_TASK, CLEAR_TOP and SINGLE_TOP.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;

import retrofit2.Call;

public class ChooseFamilyActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Raw-typed adapter holding Organization rows filled by getHomeOrgList.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_choose_family;
    }

    @Override
    protected void initialized() {
        mTitleBar.setTitle("选择家庭");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Organization>(R.layout.user_choose_family_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Organization item) {
                // An 11-character mobile number goes through phoneNumDeal; any other length is
                // shown as is.
                if (item.getMobileNum().length() == 11) {
                    helper.setText(R.id.phone, StringUtils.phoneNumDeal(item.getMobileNum()));
                } else {
                    helper.setText(R.id.phone, item.getMobileNum());
                }
                helper.setText(R.id.name, item.getOrgName());
                UamaImageView imageView = helper.getView(R.id.img);
                // The head picture is set only when its name is non-null.
                if (item.getHeadPicName() != null) {
                    imageView.setImage(item.getHeadPicName());
                }
                // The listener is attached during each bind and captures this row's item, so the
                // ids sent always match the row that was tapped.
                helper.setOnClickListener(R.id.layout, (view) -> {
                    Bundle bundle = getIntent().getExtras();
                    // The flag is written into the bundle explicitly, taking the caller's value or
                    // true when the caller did not set one.
                    bundle.putBoolean("BACK_CHOOSE_PROJECT", getIntent().getBooleanExtra("BACK_CHOOSE_PROJECT", true));
                    bundle.putString("FamilyOrganizationId", item.getId());
                    bundle.putString("FamilyOrganizationName", item.getOrgName());
                    // This screen does not finish after starting the next one; CLEAR_TOP and
                    // SINGLE_TOP govern how an existing RegisterCompleteActivity is reused.
                    ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // The "houseInfo" extra must be present, because its house id is read without a null
        // check.
        HouseInfo houseInfo = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
        // Queries the house's family organizations with "2" as the second argument.
        getHomeOrgList(houseInfo.getHouseId());
    }

    private void getHomeOrgList(String houseId) {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(UserService.class).getHomeOrgList(houseId, "2"),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> response) {
                        super.onSuccess(call, response);
                        // A non-empty list is shown for picking. With zero families the user never
                        // sees an empty list: addFamily forwards with empty ids and this screen
                        // finishes.
                        if (response.getData() != null && response.getData().size() > 0) {
                            mAdapter.setNewData(response.getData());
                        } else {
                            // No family yet: go straight on without one
                            addFamily();
                            finish();
                        }
                    }
                }
        );
    }

    @OnClick(R2.id.add_family)
    public void addFamily() {
        Bundle bundle = getIntent().getExtras();
        bundle.putBoolean("BACK_CHOOSE_PROJECT", getIntent().getBooleanExtra("BACK_CHOOSE_PROJECT", true));
        bundle.putString("FamilyOrganizationId", "");
        bundle.putString("FamilyOrganizationName", "");
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }


}
