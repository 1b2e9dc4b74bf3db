/*
 * Shows the user's blocked users in a paged list and lets the user unblock one after a confirm
 * dialog. refresh always requests page 1 and replaces the rows. loadMore requests the page after
 * curPage and appends the rows. Both calls take curPage and the can-load-more flag from the page
 * info the server returns. After an unblock succeeds, the list reloads from page 1. The API
 * service is created lazily by whichever network method runs first.
 */
package com.belvabex.setting.activity;

import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.setting.R;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.adapter.BlockListAdapter;
import com.belvabex.setting.bean.BlockUserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BlockListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView refreshView;
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadView loadView;

    /**
     * The last page number the server reported. It stays 0 until a response carries page info.
     */
    private int curPage = 0;
    private BlockListAdapter adapter;
    private SettingService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_block_list;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.block_list);
        // Pull-to-refresh reloads the list starting from page 1.
        refreshView.addOnRefreshListener(()-> refresh());
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        adapter = new BlockListAdapter(this);
        adapter.setListener((BlockUserBean bean)-> {
            MessageDialog.showDoubleConfirmDialog(this, getString(R.string.unblock), getString(R.string.unblock_alert_message), 
                    getString(R.string.common_confirm), getString(R.string.common_cancel), (i)->{
                        // doUnblock runs only when the dialog callback passes 1. Any other value
                        // does nothing.
                        if(i==1) {
                            doUnblock(bean);
                        }
                    });
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadDataListener(() -> loadMore());
        // The loading state is shown before the first request. The response callbacks replace it.
        loadView.loading();
        refresh();
    }

    private void doUnblock(BlockUserBean bean) {
        // A missing bean or an empty target user id returns quietly, with no progress dialog and
        // no request.
        if(bean==null) {
            return;
        }
        if(TextUtils.isEmpty(bean.getToUserId())) {
            return;
        }
        if(apiService==null) {
            apiService = RetrofitManager.createService(SettingService.class );
        }
        // The progress dialog is cancelled in both callbacks, so it closes on success and on
        // error.
        ProgressDialogUtils.showProgress(this);
        Call<BaseResp> call = apiService.unblockUser(bean.getToUserId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ProgressDialogUtils.cancelProgress();
                ToastUtil.show(mContext, R.string.unblock_success);
                // After a successful unblock, the refresh indicator is shown and page 1 is fetched
                // again, so the removed user disappears from the list.
                refreshView.autoRefresh();
                refresh();
            }

            @Override
            public void onError(Call<BaseResp> call, BaseResp response) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void refresh() {
        if(apiService==null) {
            apiService = RetrofitManager.createService(SettingService.class );
        }
        Call<SimplePagedListResp<BlockUserBean>> call = apiService.getBlockUserList(buildParams(true));
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<BlockUserBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BlockUserBean>> call, SimplePagedListResp<BlockUserBean> response) {
                refreshView.refreshComplete();
                PagedBean<BlockUserBean> pagedBean = response.getData();
                if(pagedBean==null) {
                    return;
                }
                PageResult page = pagedBean.getPageResult();
                // With no page info, curPage and the load-more flag keep their earlier values.
                if(page!=null) {
                    curPage = page.getCurPage();
                    recyclerView.setCanLoadMore(page.isHasMore());
                }
                List<BlockUserBean> beanList = pagedBean.getResultList();
                if(beanList==null) {
                    beanList = new ArrayList<>();
                }
                // The rows are replaced, not appended, because this call always asks for page 1.
                adapter.setNewData(beanList);
                // An empty first page shows the no-data view. Any other result shows the list.
                if(beanList.isEmpty()) {
                    loadView.loadCompleteNoDataAttr();
                }else {
                    loadView.loadComplete();
                }
                recyclerView.notifyData();
            }

            @Override
            public void onError(Call<SimplePagedListResp<BlockUserBean>> call, BaseResp baseResp) {
                refreshView.refreshComplete();
                // On error, the loading view is dismissed and the rows shown before stay in place.
                loadView.loadComplete();
            }
        });
    }

    private void loadMore() {
        if(apiService==null) {
            apiService = RetrofitManager.createService(SettingService.class );
        }
        Call<SimplePagedListResp<BlockUserBean>> call = apiService.getBlockUserList(buildParams(false));
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<BlockUserBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BlockUserBean>> call, SimplePagedListResp<BlockUserBean> response) {
                recyclerView.loadMoreComplete();
                PagedBean<BlockUserBean> pagedBean = response.getData();
                if(pagedBean==null) {
                    return;
                }
                PageResult page = pagedBean.getPageResult();
                if(page!=null) {
                    curPage = page.getCurPage();
                    recyclerView.setCanLoadMore(page.isHasMore());
                }
                List<BlockUserBean> beanList = pagedBean.getResultList();
                if(beanList==null) {
                    beanList = new ArrayList<>();
                }
                // The new rows are appended after the ones already shown.
                adapter.addData(beanList);
                recyclerView.notifyData();
            }

            @Override
            public void onError(Call<SimplePagedListResp<BlockUserBean>> call, BaseResp baseResp) {
                // On error, curPage does not change, so the next scroll asks for the same page
                // again.
                recyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Example: after the server reports curPage 2, buildParams(false) gives curPage "3" and
     * buildParams(true) gives "1". Both use pageSize "20".
     */
    private Map<String, String> buildParams(boolean isWithNewPage) {
        Map<String, String> params = new HashMap<>();
        if(isWithNewPage) {
            params.put("curPage", "1");
        }else {
            params.put("curPage", String.valueOf(curPage+1));
        }
        params.put("pageSize", "20");
        return params;
    }

}
