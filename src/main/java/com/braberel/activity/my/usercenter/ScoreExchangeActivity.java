/*
 * Shows the user's points balance above a paged list of products that can be bought with points.
 * setupViews wires the views and then loads page 1 of the products and the user info.
 * Pull-to-refresh starts again from page 1, and the list's load-more callback fetches the next
 * page. Both paths go through requestData, which advances curPage after each successful response
 * and fills the shared infos list that backs the adapter. A broadcast with action
 * "action.refreshScore" re-fetches the user info. updateInfo pushes the balance to the header, the
 * adapter and the activity's result.
 */
package com.braberel.activity.my.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ExchangeAdapter;
import com.braberel.domain.ExchangeProduct;
import com.braberel.domain.resp.IntegralProductListResp;
import com.braberel.net.service.HouseService;
import com.braberel.net.service.JService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.belvabex.base.R;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ScoreExchangeActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener, View.OnClickListener {
    LoadMoreListView listView;
    FrameLayout all_layout;
    LinearLayout layout;
    ExchangeAdapter adapter;
    UserInfo userInfo;
    TextView current_score;
    /**
     * Backing list handed to ExchangeAdapter in setupViews. requestData's success callback clears
     * or appends to it and then notifies the adapter, so the item click handler reads the same
     * rows the list shows.
     */
    List<ExchangeProduct> infos = new ArrayList<ExchangeProduct>();
    /**
     * Number of the next page to request. It starts at 1, is set back to 1 on first load and on
     * refresh, and is incremented only after a successful response.
     */
    int curPage = 1;

    TextView scoreDetailTv;
    UamaRefreshView refreshView;
    private TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.score_exchange;
    }

    @Override
    protected void initialized() {
        // The right-hand title text opens the common web page with the points-rules URL and its
        // title, and logs a click event.
        titleBar.customStyleWithRightText(this, "", getString(com.braberel.R.string.user_score_tip), v ->{
            Bundle b = new Bundle();
            b.putString("title", getString(com.braberel.R.string.user_score_tip));
            b.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.SCORE_TIP, null));
            ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", b);
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_score_introduce_click");
        });
    }

    @Override
    protected void setupViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        scoreDetailTv = findViewById(com.braberel.R.id.score_detail_tv);
        scoreDetailTv.setOnClickListener(this);

        current_score = (TextView) findViewById(com.braberel.R.id.current_score);
        all_layout = (FrameLayout) findViewById(com.braberel.R.id.all_layout);
        // The empty-state view is inflated once with no parent. requestData attaches it to
        // all_layout when there are no products and removes it otherwise.
        layout = (LinearLayout) LayoutInflater.from(ScoreExchangeActivity.this).inflate(com.braberel.R.layout.no_show, null);
        // refreshView must be looked up here, before initRequest sets its listener below.
        initRefresh();
        listView = (LoadMoreListView) findViewById(com.braberel.R.id.listview);
        adapter = new ExchangeAdapter(this, infos);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores taps on rows with a negative id and taps while the list is still empty.
            if (id < 0 || infos.size() == 0) return;
            ExchangeProduct info = infos.get(position);
            // Product windows are compared in seconds. A product opens only when availableFrom <=
            // now < availableTo and stock remains. For example, with from=100, to=200 and 3 left,
            // now=150 opens the detail page, while now=200 or 0 left does nothing.
            long nowtime = System.currentTimeMillis() / 1000;
            if (info.getAvailableTo() > nowtime && info.getRemainingNumber() > 0 && nowtime >= info.getAvailableFrom()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // If the user info has not arrived yet, the detail page receives a null score.
                bundle.putString("score", userInfo != null ? userInfo.getIntCnt() : null);
                bundle.putString("productId", info.getProductId());
                intent.putExtras(bundle);
                intent.setClass(ScoreExchangeActivity.this, ExchangeObjActivity.class);
                startActivity(intent);
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_product_click", "productId", info.getProductId(), "productName", info.getName());
            }
        });
        // Order matters here: the refresh listener is set first, then the page is reset to 1 so
        // the first response clears infos, then the product list and the user info are requested.
        initRequest();
        curPage = 1;
        requestData();
        requestUserInfo(true);
    }

    private void initRefresh() {
        refreshView = findViewById(com.braberel.R.id.um_refresh_view);
    }

    private void initRequest() {
        refreshView.setOnRefreshListener(() -> {
            // The list's paging state and curPage are both reset, so the next success callback
            // sees page 1 and replaces the list instead of appending to it.
            listView.resetPage();
            curPage = 1;
            requestData();
            // The boolean argument is not read by requestUserInfo.
            requestUserInfo(false);
        });
    }

    private void requestUserInfo(boolean isRefresh) {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(JService.class).queryInfo(),
                new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
                        // Stores the fetched user info and hands it to updateInfo, which ignores a
                        // null payload.
                        userInfo = response.getData();
                        updateInfo();
                    }

                    @Override
                    public void onError(Call<SimpleResp<UserInfo>> call, String errCode, String errMsg) {
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<UserInfo>> call) {
                    }
                });
    }

    /**
     * Requests the page held in curPage, with 20 items per page. onLoadMore calls this directly,
     * so the page that loads is whatever the last success left in curPage.
     */
    public void requestData() {
        Map<String, String> param = new HashMap<>();
        param.put("curPage", String.valueOf(curPage));
        param.put("pageSize", String.valueOf(20));
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(HouseService.class).getProductList(param),
                new SimpleRetrofitCallback<IntegralProductListResp>() {
                    @Override
                    public void onSuccess(Call<IntegralProductListResp> call, IntegralProductListResp response) {
                        // The server's hasMore flag decides whether the list will fire onLoadMore
                        // again.
                        listView.setCanLoadMore(response.getData().getPageResult().isHasMore());

                        // Page 1 replaces the current rows and later pages append. For example,
                        // refreshing with 40 rows shown and a 20-row first page leaves 20 rows.
                        if (curPage == 1) infos.clear();
                        List<ExchangeProduct> products = response.getData().getResultList();
                        for (int i = 0; i < products.size(); i++) {
                            ExchangeProduct item = products.get(i);
                            infos.add(item);
                        }
                        // If there are no products at all, the empty-state view with its no-data
                        // image and text is shown over all_layout on a white background.
                        if (infos.size() == 0) {
                            ViewUtils.addView(mContext, all_layout, layout, com.braberel.R.mipmap.no_data_view, com.braberel.R.string.no_exchange);
                            layout.setBackgroundColor(getResources().getColor(com.braberel.R.color.white_background));
                        } else {
                            ViewUtils.removeView(all_layout, layout);
                        }
                        loadComplete();// 加载完成
                        refreshView.refreshComplete();
                        // Incremented only on success. After an error the next load-more asks for
                        // the same page again.
                        curPage++;
                    }

                    @Override
                    public void onError(Call<IntegralProductListResp> call, String errCode, String errMsg) {
                        // On failure only the load-more and refresh spinners are stopped; infos
                        // and curPage stay as they were.
                        listView.onLoadMoreComplete();
                        refreshView.refreshComplete();
                    }

                    @Override
                    public void onEnd(Call<IntegralProductListResp> call) {
                    }
                });
    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only "action.refreshScore" triggers a reload, and the reload refreshes only the
            // points balance, not the product list.
            if (action != null && action.equals("action.refreshScore")) {
                requestUserInfo(true);
            }
        }
    };

    /**
     * Guards registBroad so the receiver is registered once, even though onResume runs many times.
     */
    private boolean receiverRegistered;

    private void registBroad() {
        if (receiverRegistered) return;
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshScore");
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registBroad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that registBroad registered on the first onResume.
        if (mRefreshBroadcastReceiver != null) {
            unregisterReceiver(mRefreshBroadcastReceiver);
        }
    }

    /**
     * Does nothing until user info exists. It then shows the points balance, gives it to the
     * adapter, and sets it as the "score" extra with RESULT_OK so the calling screen gets the
     * latest balance.
     */
    private void updateInfo() {
        if (userInfo == null) return;
        current_score.setText(userInfo.getIntCnt());
        adapter.setScore(userInfo.getIntCnt());
        Intent intent = new Intent();
        intent.putExtra("score", userInfo.getIntCnt());
        setResult(RESULT_OK, intent);
    }

    /**
     * Tells the list a page was added, redraws the adapter, then ends the load-more state.
     */
    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before the click is handled.
        if (Tool.isFastDoubleClick()) return;
        if (v.getId() == com.braberel.R.id.score_detail_tv) {
            ArouterUtils.startActivity("/uama_mine/MyScoreActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_score_detail_click");
        }
    }
}
