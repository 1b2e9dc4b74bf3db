/*
 * Shows a paged list of inspection records in a pull-to-refresh list, fetching 20 records per page
 * through FitmentService. Pull-to-refresh resets curPage to 1, while load-more keeps it, and both
 * run the same request. The success callback clears the list only for page 1, advances curPage and
 * appends the results. The adapter holds the same infos list, so loadComplete shows each change
 * with notifyData and also ends the load-more and refresh indicators on success, empty data and
 * error alike.
 */
package com.belvabex.xflc.inspect;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.InspectLogAdapter;
import com.braberel.domain.InspectBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 巡检列表
 */
public class InspectActivity extends BaseActivity implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {

    private RefreshRecyclerView refreshRecyclerView;
    private UamaRefreshView uamaRefreshView;
    /**
     * Next page to request, 1-based. It advances only after a response with non-null data, so an
     * error or null data retries the same page.
     */
    private int curPage = 1;
    /**
     * The adapter holds this same list, so it must be changed in place and not reassigned, or the
     * list on screen stops following it.
     */
    private List<InspectBean> infos = new ArrayList<>();

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.patrol_housekeeper));
        uamaRefreshView = (UamaRefreshView) findViewById(com.belvabex.base.R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        refreshRecyclerView = (RefreshRecyclerView) findViewById(com.belvabex.base.R.id.recycle_view);
        RefreshLinearLayoutManager linearLayoutManager = new RefreshLinearLayoutManager(getContext());
        refreshRecyclerView.setLayoutManager(linearLayoutManager);
        refreshRecyclerView.setLoadDataListener(this);
        refreshRecyclerView.setAdapter(new InspectLogAdapter(mContext, infos));
        // Fires onRefresh, so the first fetch is page 1.
        uamaRefreshView.autoRefreshData();
    }

    private void requestFitmentLog() {
        FitmentService service = RetrofitManager.createService(FitmentService.class);
        AdvancedRetrofitHelper.enqueue(this,
                service.getInspectLogList(curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<InspectBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<InspectBean>> call, SimplePagedListResp<InspectBean> resp) {
                        // With no data, only the indicators are ended; the page count and the list
                        // are left unchanged.
                        if (resp.getData() == null) {
                            loadComplete();
                            return;
                        }
                        // The list is cleared here and not in onRefresh, so the old rows stay
                        // visible until the new first page arrives.
                        if (curPage == 1) {
                            infos.clear();
                        }
                        curPage++;
                        // When hasMore is false, load-more is switched off. Example: page 1
                        // returns 20 rows with hasMore true, so curPage becomes 2 and the next
                        // load-more asks for rows 21 to 40.
                        refreshRecyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                        if (CollectionUtils.hasData(resp.getData().getResultList())) {
                            infos.addAll(resp.getData().getResultList());
                        }
                        loadComplete();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<InspectBean>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        loadComplete();
                    }
                });
    }

    /**
     * Every response path must reach this, or the refresh and load-more spinners keep running.
     */
    private void loadComplete(){
        refreshRecyclerView.notifyData();
        refreshRecyclerView.loadMoreComplete();
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        requestFitmentLog();
    }

    @Override
    public void onLoadMore() {
        requestFitmentLog();
    }

    @Override
    protected void setupViews() {
        
    }
    @Override
    protected int getLayoutId() {
        return R.layout.butler_inspect;
    }
}
