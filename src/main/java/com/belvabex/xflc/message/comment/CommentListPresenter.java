/*
 * Loads the comment list page by page and drives the view. A pull to refresh asks for page 1 and
 * shows a loading indicator; a load-more asks for the page after the last one that succeeded.
 */
package com.belvabex.xflc.message.comment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.CommentListItem;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Pages through notice/getNoticeCommentList, 20 at a time.
 */
public class CommentListPresenter extends CommentListContract.Presenter {
    private static final int PAGE_SIZE = 20;
    private MessageApiService apiService;
    /** The last page loaded. */
    private int page = 1;

    @Inject
    public CommentListPresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void requestList(boolean pullToRefresh) {
        if (pullToRefresh) {
            getView().showLoading();
        }
        // Example: after pages 1 and 2 have loaded, page is 2, so a load-more asks for 3; a
        // refresh always asks for 1.
        int curPage = pullToRefresh ? 1 : page + 1;
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getCommentList(curPage, PAGE_SIZE), new SimpleRetrofitCallback<SimplePagedListResp<CommentListItem>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<CommentListItem>> call, SimplePagedListResp<CommentListItem> response) {
                if (response.getData() == null) {
                    return;
                }
                // page moves only after a successful response with data, so a failed load-more
                // leaves it unchanged and the next attempt asks for the same page again.
                page = curPage;
                // If there is no pageResult, load-more is turned off.
                getView().setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                // Page 1 either replaces the list or shows the empty state; later pages only
                // append.
                if (curPage == 1) {
                    if (response.getData().getResultList() == null || response.getData().getResultList().isEmpty()) {
                        getView().showNoData();
                    } else {
                        getView().setData(response.getData().getResultList());
                    }
                } else {
                    getView().addData(response.getData().getResultList());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<CommentListItem>> call, String errorCode, String errorMsg) {
                getView().showMessage(errorMsg);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<CommentListItem>> call) {
                getView().hideLoading();
            }
        });
    }

    @Override
    public void getNeighbourDetail(String neighbourId) {
        getView().goNeighbourDetail(neighbourId);
    }
}
