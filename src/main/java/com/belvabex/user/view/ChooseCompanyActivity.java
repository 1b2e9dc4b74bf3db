/*
 * Shows the organizations of one community, loaded once at start with no keyword, and lets the
 * user pick one. A pick either goes back to the caller as the activity result, when the "choose"
 * extra is true, or goes forward to the registration-complete screen with the incoming extras. A
 * pick can also come from the search screen. Tapping the search bar registers this activity on
 * EventBus before opening search, and the search screen posts a ChooseOrgEvent that arrives in
 * setData. Both setData and onDestroy unregister it again. The skip button posts an AutoLoginEvent
 * that carries the "isComplete" extra.
 */
package com.belvabex.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ChooseCompanyActivity extends NormalBigTitleActivity {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.load_view)
    LoadView mLoadView;
    /**
     * Raw-typed adapter whose rows are Organization objects, so a clicked item must be cast back
     * to Organization.
     */
    BaseQuickAdapter mAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_register_choose_company;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.choose_company);
    }

    @Override
    protected void initialized() {
        mBigTitleContainer.setSteepIn();
        mTitleBar.setHasBack(true);
        mTitleBar.rightTv.setText(R.string.jump_over);
        mTitleBar.rightTv.setVisibility(View.VISIBLE);
        // Skip posts AutoLoginEvent with the "isComplete" extra, which is false when absent. This
        // screen neither finishes nor navigates here; any reaction is left to AutoLoginEvent
        // subscribers.
        mTitleBar.rightTv.setOnClickListener(view -> EventBus.getDefault().post(new AutoLoginEvent(getIntent().getBooleanExtra("isComplete", false))));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows only the organization name in tx_screen.
        mAdapter = new BaseQuickAdapter<Organization>(R.layout.user_item_screen_type, new ArrayList<Organization>()) {
            @Override
            protected void convert(BaseViewHolder helper, Organization item) {
                helper.setText(R.id.tx_screen, item.getOrgName());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // A direct click wraps the item in the same event type the search screen posts, so both
        // ways of choosing run through one handler, setData.
        mAdapter.setOnRecyclerViewItemClickListener((view, i) ->
                setData(new ChooseOrgEvent((Organization) mAdapter.getItem(i)))
        );
        loadData();
    }

    // Called directly on item click, or via EventBus when a company is picked on the search screen
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(ChooseOrgEvent event) {
        // Result mode sets RESULT_OK with the organization and finishes. Otherwise this screen
        // starts the next one and stays on the back stack.
        if (getIntent().getBooleanExtra("choose", false)) {
            Intent intent = new Intent();
            intent.putExtra("Organization", event.getInfo());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Reusing the incoming extras carries communityId, isComplete and any other caller
            // values forward, with the choice added under "Organization".
            Bundle bundle = getIntent().getExtras();
            bundle.putSerializable("Organization", event.getInfo());
            bundle.putBoolean("BACK_CHOOSE_PROJECT", true);
            ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
        }
        // Unregistering after a choice stops later ChooseOrgEvents from being handled again. The
        // check is needed because a direct click may happen without clickSearchBtn ever having
        // registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives AutoLoginEvent while registered, but its body is empty, so the event changes
     * nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(AutoLoginEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where search was opened but nothing was chosen, so the activity is still
        // registered when it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Queries the community's organizations with a null keyword and "1" as the third argument. The
     * search screen uses the same endpoint with its typed key.
     */
    private void loadData() {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(UserService.class).searchOrgInfoListByCommunity(getIntent().getStringExtra("communityId"), null, "1"),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> response) {
                        super.onSuccess(call, response);
                        // A null response, null data or a list of size 0 all take the else branch.
                        // The list is cleared and the load view shows the no-content image and
                        // text.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            mAdapter.setNewData(response.getData());
                            mLoadView.loadComplete();
                        } else {
                            mAdapter.setNewData(new ArrayList<>());
                            mLoadView.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.no_content));
                        }
                    }
                });
    }

    @OnClick(R2.id.search_layout)
    public void clickSearchBtn() {
        // Registration must come before the search screen opens, or the ChooseOrgEvent it posts on
        // selection would not reach setData. EventBus throws if the same subscriber is registered
        // twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Passes this screen's own extras on, so the search screen gets the same communityId,
        // communityName and isComplete.
        ArouterUtils.startActivity("/uama_user/ChooseCompanySearchActivity", getIntent().getExtras());
    }
}
