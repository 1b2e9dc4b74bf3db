/*
 * Runs the home search screen's requests and keeps its own copy of the loaded topics. A refresh
 * chains three calls, each started only from the previous one's onSuccess, so if the goods search
 * or the article search fails, the later requests are never sent. curPage and isHasMore change
 * only when a topics page succeeds. Comment and praise events change the cached topics and then
 * hand the whole list to the view.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * A new search asks for services and goods, then articles, then the first page of topics; only
 * the topics page on. Nothing found in all of them shows the no-result view.
 */
public class HomeSearchPresenter extends HomeSearchContract.Presenter {
    /**
     * Used for both articles and topics; articles are only ever fetched as page 1.
     */
    private static final int PAGE_SIZE = 20;

    private final MainFramentService apiService;
    /**
     * Kept in step with what the view shows, so events can find a topic by id.
     */
    private final List<NeighbourDetailBean> topics = new ArrayList<>();
    /**
     * Starts at 1 and is set only after a topics page succeeds. After pages 1 and 2 load it is 2,
     * so load more asks for 3; a failed page leaves it unchanged, so a retry asks for the same
     * page.
     */
    private int curPage = 1;
    /**
     * False whenever the response lacks data or a page result.
     */
    private boolean isHasMore;

    @Inject
    public HomeSearchPresenter() {
        apiService = RetrofitManager.createService(MainFramentService.class);
    }

    @Override
    protected boolean getIsHasMore() {
        return isHasMore;
    }

    @Override
    protected void getHotSearchList() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getHotSearchList(), new SimpleRetrofitCallback<SimpleListResp>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Call<SimpleListResp> call, SimpleListResp resp) {
                getView().setHotSearch(resp.getData());
            }
        });
    }

    @Override
    protected void getSearchResultList(Context context, boolean isRefresh, String keyword) {
        if (!isRefresh) {
            // A load more skips services, goods and articles, and passes nothingElse false, so an
            // empty later page never shows the no-result view.
            getTopics(curPage + 1, keyword, false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        AdvancedRetrofitHelper.enqueue(this, apiService.searchGoodsAndServer(params), new SimpleRetrofitCallback<SimpleResp<ServerAndGoodsResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ServerAndGoodsResp>> call, SimpleResp<ServerAndGoodsResp> resp) {
                ServerAndGoodsResp data = resp.getData();
                // With no data all three values are null, and getKnowledge treats that like an
                // empty result.
                getKnowledge(keyword, data == null ? null : data.getServerList(), data == null ? null : data.getProductList(), data == null ? null : data.getTimeStamp());
            }
        });
    }

    private void getKnowledge(String keyword, List<IconBean> servers, List<ProductDetailInfo> goods, String timeStamp) {
        AdvancedRetrofitHelper.enqueue(this, apiService.searchKnowledge(keyword, 1, PAGE_SIZE), new SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<RuleBean>> call, SimplePagedListResp<RuleBean> resp) {
                List<RuleBean> rules = resp.getData() == null ? null : resp.getData().getResultList();
                // The has-more flag refers to articles and is only passed to the view; it does not
                // touch isHasMore.
                boolean hasMore = resp.getData() != null && resp.getData().getPageResult() != null && resp.getData().getPageResult().isHasMore();
                // When all three lists count as ListUtils.isNull, the header is not updated and
                // the topics request carries nothingElse true.
                if (ListUtils.isNull(servers) && ListUtils.isNull(goods) && ListUtils.isNull(rules)) {
                    getTopics(1, keyword, true);
                    return;
                }
                // The header is filled before the topics request is sent, so the services, goods
                // and articles appear without waiting for topics.
                getView().setServerAndGoods(servers, goods, rules, hasMore, timeStamp);
                getTopics(1, keyword, false);
            }
        });
    }

    /**
     * Page 1 replaces the topics, a later page is appended. nothingElse: no service, goods or
     * article was found, so no topic either means no result at all.
     */
    private void getTopics(int page, String keyword, boolean nothingElse) {
        AdvancedRetrofitHelper.enqueue(this, apiService.searchTopicResultList(page, PAGE_SIZE, keyword), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> resp) {
                // A missing list becomes empty, so page 1 still clears old topics.
                List<NeighbourDetailBean> list = resp.getData() == null || resp.getData().getResultList() == null ? new ArrayList<>() : resp.getData().getResultList();
                isHasMore = resp.getData() != null && resp.getData().getPageResult() != null && resp.getData().getPageResult().isHasMore();
                // Recorded before the view is called, so getIsHasMore and the next load more
                // already see this page.
                curPage = page;
                if (page == 1) {
                    topics.clear();
                    topics.addAll(list);
                    // topics is already cleared here, so later events find nothing from the
                    // previous search.
                    if (nothingElse && list.isEmpty()) {
                        getView().setSearchNothing();
                    } else {
                        getView().setIsRefresh(true, list);
                    }
                } else {
                    topics.addAll(list);
                    getView().setLoadMore(true, list);
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, BaseResp errorResp) {
                // A failed first page sends nothing to the view; a failed later page sends false
                // with an empty list so the view can stop loading.
                if (page != 1) {
                    getView().setLoadMore(false, new ArrayList<>());
                }
            }
        });
    }

    @Override
    protected void updataComment(CommentEvent event) {
        for (NeighbourDetailBean bean : topics) {
            if (TextUtils.equals(bean.getNeighborId(), event.neighboursId)) {
                // Only the first topic with a matching id gets plus one; an unknown id changes
                // nothing and the view is not called.
                bean.setCommentCount(bean.getCommentCount() + 1);
                getView().updataComment(topics);
                return;
            }
        }
    }

    @Override
    protected void updataPrise(NeighbourListActionEvent event) {
        for (int i = 0; i < topics.size(); i++) {
            // A match counts only if its praise state differs from the event, so a repeated event
            // changes nothing. Count 5 unpraised with praised=true becomes 6 praised; the same
            // event again is skipped.
            if (TextUtils.equals(topics.get(i).getNeighborId(), event.neighboursId) && topics.get(i).isPraise() != event.praised) {
                if (event.praised) updataPriseAdd(i);
                else updataPriseCancel(i);
                return;
            }
        }
    }

    @Override
    protected void updataPriseAdd(int position) {
        // position must be a valid index into topics; it is not checked here.
        NeighbourDetailBean bean = topics.get(position);
        bean.setPraise(true);
        bean.setPraiseCount(bean.getPraiseCount() + 1);
        getView().updataPrise(topics);
    }

    @Override
    protected void updataPriseCancel(int position) {
        NeighbourDetailBean bean = topics.get(position);
        bean.setPraise(false);
        bean.setPraiseCount(bean.getPraiseCount() - 1);
        getView().updataPrise(topics);
    }
}
