/*
 * Runs the home search screen: hot search words show until a query runs, then a header of service,
 * information and goods results sits above a paged list of neighbour posts. A query starts from
 * the keyboard's search action or Enter, from a tapped hot word, or again after a user block
 * event. Each stores its text in searchContent and asks the presenter for a fresh list, and
 * scrolling to the end asks for the next page of that text. The presenter answers through the View
 * callbacks, which fill the header, replace or extend neighbourList and hide or show the hot-word
 * view.
 */
package com.belvabex.xflc.home.search;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.activity.business.SearchProductView;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RecyclerViewStateUtils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.LoadingFooter;
import com.braberel.view.recyclerview.RecyclerViewUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.last.NeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页搜索详情页
 */

public class HomeSearchActivity extends MBaseActivity<HomeSearchContract.View, HomeSearchPresenter> implements HomeSearchContract.View, View.OnClickListener, NeighboursPraiseInterface {

    TextView tvCancelSearch;

    RecyclerView mRecyclerView;

    ImageView likeImageView;

    EditTextWithDel etSearchComm;
    //搜索热词
    SearchProductView searchProductView;

    SearchResultHeader searchResultHeader;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    NeighboursLastAdapter mDataAdapter;
    private ArrayList<NeighbourDetailBean> neighbourList = new ArrayList<>();
    /**
     * Holds the last submitted query. It is reused for paging and for reruns after a user block,
     * and stays empty until the first search.
     */
    private String searchContent = "";

    @Override
    protected void initInject() {
        DaggerHomeSearchComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // Registered here and unregistered in onDestroy, so the Subscribe handlers below receive
        // events only while this screen exists.
        EventBus.getDefault().register(this);
        tvCancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.result_list);
        likeImageView = (ImageView) findViewById(R.id.like_anim_view);
        searchProductView = (SearchProductView) findViewById(R.id.search_product_view);

        //初始化搜索头部View
        searchResultHeader = new SearchResultHeader(this);

        // The adapter gets neighbourList here. Every later update changes that list in place with
        // clear and addAll, then calls notifyDataSetChanged.
        mDataAdapter = new NeighboursLastAdapter(this, neighbourList);
        //设置RecycleView滑动监听
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // While the footer still shows Loading, a page request is in flight, so a second
                // scroll to the end must not send another.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    Log.d("@PageLoader", "the state is Loading, just wait..");
                    return;
                }
                // Whether more pages exist is read from the presenter, which tracks it across the
                // responses it has handled.
                if (mPresenter.getIsHasMore()) {
                    //获取到可以加载更多,设置View状态
                    RecyclerViewStateUtils.setFooterViewState(HomeSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                    mDataAdapter.UpdateKey(searchContent);
                    // Passing false asks for the next page of the current query rather than a
                    // fresh first page.
                    mPresenter.getSearchResultList(HomeSearchActivity.this, false, searchContent);
                } else {
                    //设置尾部
                    RecyclerViewStateUtils.setFooterViewState(HomeSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);
                }
            }

            @Override
            public void scrollYLength(int length) {
                super.scrollYLength(length);

            }

            @Override
            public void currentVisiblePosition(int lastPosition) {
                super.currentVisiblePosition(lastPosition);

            }
        });

        etSearchComm = (EditTextWithDel) findViewById(R.id.et_search_comm);
        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the key down of an Enter key starts a search. Its key up is consumed too.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { // 修改回车键功能
                    // The text is trimmed, so input made only of spaces counts as empty and gets
                    // the toast instead of a search.
                    String s = etSearchComm.getText().toString().trim();

                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.show(mContext, R.string.please_input_search_content);
                    } else {
                        searchContent = s;
                        // The trimmed text is written back and the cursor moved to its end, so the
                        // box shows exactly the query that was sent.
                        etSearchComm.setText(searchContent);
                        etSearchComm.setSelection(etSearchComm.getText().length());
                        //获取列表数据
                        mDataAdapter.UpdateKey(searchContent);
                        // Passing true asks for a fresh first page, unlike the paging call in the
                        // scroll listener.
                        mPresenter.getSearchResultList(HomeSearchActivity.this, true, searchContent);
                        //搜索的时候收起键盘
                        DeviceUtils.closeKeyBoard(etSearchComm, HomeSearchActivity.this);
                        //搜索结果点击统计
                        HashMap<String, String> map = new HashMap<>();
                        map.put("searchText", searchContent);
                        LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_search_result_click", map);
                    }

                    // The search action is consumed even when the text was empty.
                    return true;
                }
                // Any other editor action is left to the default handling.
                return false;
            }
        });
        searchProductView.setOnTextClickListener(new SearchProductView.OnClickListener() {
            @Override
            public void onClick(String searchProduct) {

                // A hot-word tap runs the same search path as the keyboard, without the trim,
                // empty check or analytics event.
                DeviceUtils.closeKeyBoard(etSearchComm, AppUtils.getAppContext());
                searchContent = searchProduct;
                etSearchComm.setText(searchContent);
                etSearchComm.setSelection(etSearchComm.getText().length());
                //获取列表数据
                mDataAdapter.UpdateKey(searchContent);
                mPresenter.getSearchResultList(HomeSearchActivity.this, true, searchContent);
            }

            @Override
            public void onTouchEvent() {
                DeviceUtils.closeKeyBoard(etSearchComm, AppUtils.getAppContext());
            }
        });
        mDataAdapter.setNeighboursPraiseInterface(this);
        // The data adapter is wrapped so that the results header and the loading footer can sit
        // around the list.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //获取热词
        mPresenter.getHotSearchList();
        // Returning false hides the keyboard on touch while still letting the list scroll.
        mRecyclerView.setOnTouchListener((v, event) -> {
            DeviceUtils.closeKeyBoard(etSearchComm, mContext);
            return false;
        });
    }

    /**
     * 权限变更后将对应条目的用户状态置为"0"并刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent neighbourPermissionEvent) {
        // A negative position skips the update. Otherwise that item's user status is set to "0"
        // and the list is redrawn.
        if (neighbourPermissionEvent.position >= 0 && neighbourList != null) {
            neighbourList.get(neighbourPermissionEvent.position).setUserStatus("0");
            mDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHotSearch(List<String> hotWordList) {
        //设置热词
        searchProductView.showHotSearchList(hotWordList);
    }

    @Override
    public void setServerAndGoods(List<IconBean> servers, List<ProductDetailInfo> productList, List<RuleBean> infomationList, boolean isHasMoreInfomation, String timeStamp) {
        //设置服务结果
        searchResultHeader.setServerResult(this, servers, timeStamp);
        // Each header section is filled from the same response and receives its timeStamp.
        searchResultHeader.setInfomationList(HomeSearchActivity.this, infomationList, isHasMoreInfomation, timeStamp);
        //设置商品结果
        searchResultHeader.setGoodsResult(this, productList, timeStamp);

        //设置头部
        RecyclerViewUtils.setHeaderView(mRecyclerView, searchResultHeader);
        //设置热词布局不显示
        searchProductView.setVisibility(View.GONE);
        //刷新之后添加搜索历史
        searchProductView.keepHistory(searchContent);

    }

    @Override
    public void setIsRefresh(boolean isLoadSuccess, List<NeighbourDetailBean> neighbourDetailBeans) {
        // A fresh result replaces the whole list. The topic title is rebuilt from the new items
        // and the header attached again.
        neighbourList.clear();
        neighbourList.addAll(neighbourDetailBeans);
        mDataAdapter.notifyDataSetChanged();
        searchResultHeader.setTopicTitle(this, neighbourDetailBeans);
        //设置头部
        RecyclerViewUtils.setHeaderView(mRecyclerView, searchResultHeader);
        //设置热词布局不显示
        searchProductView.setVisibility(View.GONE);
    }

    @Override
    public void setLoadMore(boolean isLoadSuccess, List<NeighbourDetailBean> neighbourDetailBeans) {
        // A page of results is appended to the existing items.
        neighbourList.addAll(neighbourDetailBeans);
        mDataAdapter.notifyDataSetChanged();
        // Moving the footer out of Loading lets the next scroll to the end pass the in-flight
        // check and request again.
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd, getString(R.string.loading_more_bottom));

    }

    @Override
    public void setSearchNothing() {
        //没有搜索结果
        searchProductView.setNoDateUI();
        // The hot-word view comes back in its no-result state.
        searchProductView.setVisibility(View.VISIBLE);

    }

    @Override
    public void updataComment(List<NeighbourDetailBean> neighbourList) {
        this.mDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void updataPrise(List<NeighbourDetailBean> neighbourList) {
        // The presenter's updated list replaces the shown items, and the header topic title is
        // rebuilt from them.
        this.neighbourList.clear();
        this.neighbourList.addAll(neighbourList);
        this.mDataAdapter.notifyDataSetChanged();
        searchResultHeader.setTopicTitle(this, this.neighbourList);
        //设置头部
        RecyclerViewUtils.setHeaderView(mRecyclerView, searchResultHeader);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_search:
                //取消
                LotuseeAndUmengUtils.onV40Event(mContext, "main_search_cancel_search_click");
                // Cancel only leaves the screen after the analytics event is sent.
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        // Comment events without a post id are ignored.
        if (!TextUtils.isEmpty(event.neighboursId)) {
            mPresenter.updataComment(event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings({"unused", "unchecked"})
    public void onDataSynEvent(NeighbourListActionEvent event) {
        // Every list action event is forwarded to the presenter.
        mPresenter.updataPrise(event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void neighboursPraise(String topicId, int position) {
        // The praise request is sent for topicId, and the list changes only in its success
        // callback.
        NeighbourDetailUtils.praise(mContext, topicId, "0", new SuccessListener() {
            @Override
            public void success() {
                // The like animation plays only while the view exists, and the presenter updates
                // the item at position either way.
                if (likeImageView != null)
                    LikeAnimationUtils.bindAnimation(likeImageView);
                mPresenter.updataPriseAdd(position);
            }
        });

    }

    @Override
    public void neighboursCancelPraise(String topicId, int position) {
        NeighbourDetailUtils.cancelPraise(mContext, topicId, new SuccessListener() {
            @Override
            public void success() {

                // A cancelled praise updates the item at position only after the server call
                // succeeds.
                mPresenter.updataPriseCancel(position);

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        // The search is not rerun when the user has not searched yet.
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }
        // The current query is rerun as a fresh first page.
        mPresenter.getSearchResultList(this, true, searchContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_activity;
    }
}
