/*
 * Shows a paged list of order invoices, either the user's own or an organization's, chosen by the
 * boolean "orgInvoice" extra; organization mode also reads an "orgId" extra and sends it with each
 * request. The pull-to-refresh view and the list's load-more listener both end in getInvoiceData.
 * That method picks the personal or organization endpoint, requests page curPage with 20 rows, and
 * merges the result into infos, the list the adapter renders. A successful page advances curPage
 * through loadComplete, while onRefresh resets it to 1 so the next success replaces the list
 * instead of appending to it.
 */
package com.belvabex.xflc.order.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.api.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineInvoiceActivity extends BaseActivity implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener{
    private RefreshRecyclerView recyclerView;
    private RecycleCommonAdapter adapter;
    /**
     * Rows rendered by the adapter. The field is reassigned once in initialized before the adapter
     * is built, and after that the list is only cleared and appended to in place.
     */
    private List<LifeOrderInvoice> infos = new ArrayList<>();
    private LoadView emptyView;
    private UamaRefreshView uamaRefreshView;
    private ApiService apiService;
    /**
     * One-based page number of the next request; the value 1 means the next successful response
     * replaces the list.
     */
    private int curPage = 1;
    private boolean isOrgInvoice;
    private String orgId;
    @Override
    protected void initialized() {
        // Must run first, because isOrgInvoice decides the title bar below and the endpoint used
        // by getInvoiceData.
        getIntentInfo();
        initService();

        if(!isOrgInvoice) {
            // Personal mode gets a right-hand title action that opens the invoice rule page in the
            // shared web activity, passing its title and a protocol URL built by
            // StringUtils.getProtocolUrl.
            StyleUtil.customStyleWithRightText(this, getString(R.string.mine_my_invoice), getString(R.string.invoice_rule), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.invoice_rule));
                    bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.INVOICE_PEOTOCOL, null));
                    ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
                }
            });
        } else {
            // Only organization mode needs orgId; it is passed to getMyOrgInvoiceList on every
            // page request.
            orgId = getIntent().getExtras().getString("orgId");
            StyleUtil.customStyleWithRightText(this, getString(R.string.org_ticket), "", null);
        }
        initRefresh();
        // The adapter below is constructed on this instance, so the clear and addAll calls in the
        // response callbacks change exactly what the list displays.
        infos = new ArrayList<>();
        findViews();

        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(mContext));

        adapter = new RecycleCommonAdapter<LifeOrderInvoice>(mContext, infos, R.layout.item_my_invoice) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final LifeOrderInvoice item, int position) {
                holder.setText(R.id.tv_order_no, item.getSerialNumber());
                holder.setText(R.id.tv_invoice_title, item.getInvoiceTitle());
                TextView tvDownload = (TextView) holder.getView(R.id.tv_download);
                LinearLayout orderDetailLayout = (LinearLayout) holder.getView(R.id.layout_order_detail);
                //判断ui
                tvDownload.setVisibility("1".equals(item.getInvoiceStatus()) && !"2".equalsIgnoreCase(item.getInvoiceMaterial()) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_invoice_money, "¥ " + item.getInvoiceMoney());
                holder.setText(R.id.tv_invoice_type, Utils.getInvoiceType(mContext, item.getInvoiceType(), item.getInvoiceMaterial()));
                // Type "3" hides the download link whatever the rule above decided. That rule
                // shows the link only when status is "1" and material is anything but "2",
                // compared ignoring case. Types "1" and "2" keep the earlier result.
                switch (item.getInvoiceType()) {
                    case "1":
                    case "2":
                        break;
                    case "3":
                        tvDownload.setVisibility(View.GONE);
                        break;
                }
                holder.setText(R.id.tv_invoice_time, item.getIntime());
                holder.setText(R.id.tv_invoice_status, LifeOrderInvoice.getOrderInvoiceStatus(mContext, item.getInvoiceStatus()));
                holder.setTextColor(mContext, R.id.tv_invoice_status, LifeOrderInvoice.getOrderInvoiceStatusColor(item.getInvoiceStatus()));
                tvDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a PDF URL the tap does nothing; otherwise the URL is handed to
                        // whatever app handles ACTION_VIEW for it.
                        if (TextUtils.isEmpty(item.getInvoicePdfUrl())) {
                            return;
                        }
                        Uri uri = Uri.parse(item.getInvoicePdfUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                orderDetailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Business type selects the detail screen. Types "5" and "6" pass the
                        // order id under "OrderId", type "7" opens an H5 page with
                        // getOrderDetailH5Url as "subUrl", and any other value passes the id under
                        // lowercase "orderId".
                        if (item.getBusinessType().equals("5")) {
                            bundle.putString("OrderId", item.getOrderId());
                            ArouterUtils.startActivity("/uama_main/MeetOrderDetailActivity", bundle);
                        } else if (item.getBusinessType().equals("6")) {
                            bundle.putString("OrderId", item.getOrderId());
                            ArouterUtils.startActivity("/uama_main/ParkOrderDetailActivity", bundle);
                        } else if (item.getBusinessType().equals("7")) {
                            bundle.putString("subUrl", item.getOrderDetailH5Url());
                            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                        } else {
                            bundle.putString("orderId", item.getOrderId());
                            ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
                        }
                    }
                });
                // A tap on the row itself opens the invoice amount screen keyed by orderInvoiceId.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderInvoiceId", item.getOrderInvoiceId());
                        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                    }
                });

            }
        };

        recyclerView.setAdapter(adapter);
        // Load-more requests from the list come back into onLoadMore on this activity.
        recyclerView.setLoadDataListener(this);

  }

  private void getIntentInfo(){
      Bundle bundle = getIntent().getExtras();
      // Defaults to personal invoices when the extra is absent.
      isOrgInvoice = bundle.getBoolean("orgInvoice", false);
  }

    private void findViews() {
        recyclerView = findViewById(R.id.scroll);
        emptyView = findViewById(R.id.empty_view);
    }

    private void initRefresh(){
        uamaRefreshView = findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        // Starts a refresh on the refresh view, whose listener registered just above is this
        // activity's onRefresh.
        uamaRefreshView.autoRefreshData();

    }
    private void initService(){
        apiService = RetrofitManager.createService(ApiService.class);
    }

    /**
     * Both branches handle responses the same way except for the empty-state call; 20 is the page
     * size sent with curPage.
     */
    private void getInvoiceData(){
        if(!isOrgInvoice){
            AdvancedRetrofitHelper.enqueue(this, apiService.getMyOrderInvoiceList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<LifeOrderInvoice>>(){
                @Override
                public void onSuccess(Call<SimplePagedListResp<LifeOrderInvoice>> call, SimplePagedListResp<LifeOrderInvoice> data) {
                    super.onSuccess(call, data);
                    // Called first in every outcome, so the pull indicator stops even when the
                    // body is unusable.
                    uamaRefreshView.refreshComplete();
                    // A response without data or page info leaves the list and curPage untouched
                    // and only ends the load-more state, so the next load-more asks for the same
                    // page again.
                    if(data.getData()==null ||data.getData().getPageResult()==null){
                        recyclerView.loadMoreComplete();
                        return;
                    }
                    // The server's hasMore flag decides whether reaching the end of the list may
                    // trigger another onLoadMore.
                    recyclerView.setCanLoadMore(data.getData().getPageResult().isHasMore());

                    // Page 1 means a refresh, so old rows are removed before the new ones are
                    // added. For example, after pages 1 and 2 are loaded curPage is 3; onRefresh
                    // sets it to 1, this success clears both pages and adds the new page 1, and
                    // loadComplete makes curPage 2.
                    if (curPage == 1) {
                        infos.clear();
                    }
                    infos.addAll(data.getData().getResultList());
                    // The empty state is judged on the whole accumulated list, not on this page
                    // alone.
                    if (CollectionUtils.hasData(infos)) {
                        emptyView.loadComplete();
                    } else {
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, mContext.getResources().getString(R.string.no_data_tips));
                    }
                    loadComplete();
                }

                @Override
                public void onError(Call<SimplePagedListResp<LifeOrderInvoice>> call, BaseResp baseResp) {
                    // Errors leave curPage unchanged, so the next refresh or load-more requests
                    // the same page.
                    super.onError(call, baseResp);
                    uamaRefreshView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            });
        }else{
            AdvancedRetrofitHelper.enqueue(this, apiService.getMyOrgInvoiceList(orgId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<LifeOrderInvoice>>(){
                @Override
                public void onSuccess(Call<SimplePagedListResp<LifeOrderInvoice>> call, SimplePagedListResp<LifeOrderInvoice> data) {
                    super.onSuccess(call, data);
                    uamaRefreshView.refreshComplete();
                    if(data.getData()==null ||data.getData().getPageResult()==null){
                        recyclerView.loadMoreComplete();
                        return;
                    }
                    recyclerView.setCanLoadMore(data.getData().getPageResult().isHasMore());

                    if (curPage == 1) {
                        infos.clear();
                    }
                    infos.addAll(data.getData().getResultList());
                    if (CollectionUtils.hasData(infos)) {
                        emptyView.loadComplete();
                    } else {
                        // Organization mode shows the empty state through loadCompleteNoDataAttr
                        // instead of the image and tip used for personal invoices.
                        emptyView.loadCompleteNoDataAttr();
                    }
                    loadComplete();
                }

                @Override
                public void onError(Call<SimplePagedListResp<LifeOrderInvoice>> call, BaseResp baseResp) {
                    super.onError(call, baseResp);
                    uamaRefreshView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            });
        }
    }


    /**
     * Runs only after a successful page was merged. It moves curPage on to the next page, redraws
     * the list and ends the load-more state.
     */
    private void loadComplete() {
        curPage++;
        recyclerView.notifyData();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mine_invoice;
    }

    @Override
    public void onLoadMore() {
        getInvoiceData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes getInvoiceData fetch the first page, and makes its success callback
        // replace the list.
        curPage = 1;
        getInvoiceData();
    }
}
