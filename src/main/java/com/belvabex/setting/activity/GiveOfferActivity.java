/*
 * Lists the user's past feedback entries, fetched with type "1". Pull-to-refresh fetches them
 * again. Tapping an entry opens the detail screen through its route, passing the entry's sugId and
 * request code 10. An empty result and a failed request both show the same no-data message.
 */
package com.belvabex.setting.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.setting.R;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.adapter.MineSettingFeedbackAdapter;
import com.belvabex.setting.bean.FeedbackInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 反馈列表
 */

public class GiveOfferActivity extends BaseActivity {

    /**
     * Shared by the click handler and the load callback. A successful load replaces it with the
     * new data, so tap positions match the rows the adapter shows.
     */
    List<FeedbackInfo> infoList;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    @BindView(R.id.load_view)
    LoadView mLoadView;
    private MineSettingFeedbackAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_feedback_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, getString(R.string.mine_setting_feedback_history));

        infoList = new ArrayList<>();

        mAdapter = new MineSettingFeedbackAdapter(mContext, infoList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The first load starts before the refresh listener is attached. Later loads come from
        // pull-to-refresh.
        loadData();

        mRefreshView.setOnRefreshListener(() -> loadData());

        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped position is used as an index into infoList to get the entry's sugId.
            bundle.putString("sugId", infoList.get(position).getSugId());
            ArouterUtils.startActivityForResult("/setting/GiveOfferInfoActivity", bundle, this, 10);
        });
    }

    private void loadData() {
        // The refreshing indicator is shown whether the load came from startup or from a pull.
        mRefreshView.autoRefresh();
        SettingService loginService = RetrofitManager.createService(SettingService.class);
        // Each call builds a new service instance and asks for advice entries of type "1".
        Call<SimpleListResp<FeedbackInfo>> adviceCall = loginService.getAdviceList("1");
        AdvancedRetrofitHelper.enqueue(this, adviceCall, new SimpleRetrofitCallback<SimpleListResp<FeedbackInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<FeedbackInfo>> call, SimpleListResp<FeedbackInfo> response) {
                super.onSuccess(call, response);
                mRefreshView.setRefreshing(false);
                // A null response, null data or an empty list all lead to the no-data view, and
                // infoList keeps its earlier value.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    infoList = response.getData();
                    mAdapter.setNewData(infoList);
                    mLoadView.loadComplete();
                } else {
                    // The no-offer text is a format string, and the app's nick name is placed into
                    // it.
                    String info = String.format(getResources().getString(R.string.no_offer), getResources().getString(R.string.app_nick_name));
                    mLoadView.loadCompleteNoData(R.mipmap.no_data_view, info);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<FeedbackInfo>> call, String errCode, String errDes) {
                super.onError(call, errCode, errDes);
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }
                if (mLoadView != null) {
                    // An error shows the same empty message and image as an empty result.
                    String info = String.format(getResources().getString(R.string.no_offer), getResources().getString(R.string.app_nick_name));
                    mLoadView.loadCompleteNoData(R.mipmap.no_data_view, info);
                }
            }
        });
    }
}
