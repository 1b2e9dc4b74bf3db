/*
 * Drives the notice-type screen: it picks the notice or sign-notice list endpoint, pages results
 * using getPage and PAGE_SIZE from its base class, and clears or loads notice details through the
 * same API service. Each request reports back through getView(). onEnd always hides loading, so
 * the spinner stops after both success and error. handleData decides from the returned page number
 * whether the view replaces its rows, shows the empty state, or appends.
 */
package com.belvabex.xflc.message.notice.type;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.PageResultBean;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListBean;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NoticeTypePresenter extends NoticeTypeContract.Presenter {

    /**
     * Injected through the constructor and used for every request.
     */
    private MessageApiService apiService;

    @Inject
    public NoticeTypePresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestList(String noticeType, boolean firstload, boolean isSignList) {
        // Only first loads show the spinner; load-more relies on the list's own footer.
        if (firstload) {
            getView().showLoading();
        }
        Call<SimpleResp<NoticeListBean>> call;
        if (isSignList) {
            // The sign-list endpoint gets an extra false argument; both endpoints get the page
            // chosen by getPage(firstload).
            call =  apiService.getSignNoticeList(noticeType, getPage(firstload), PAGE_SIZE, false);
        } else {
            call =  apiService.getNoticeList(noticeType, getPage(firstload), PAGE_SIZE);
        }

        AdvancedRetrofitHelper.enqueue(getView(), call, new SimpleRetrofitCallback<SimpleResp<NoticeListBean>>() {

            @Override
            public void onSuccess(Call<SimpleResp<NoticeListBean>> call, SimpleResp<NoticeListBean> response) {
                // A null body skips handleData and the page transaction, leaving only the
                // hideLoading from onEnd.
                if (response.getData() != null) {
                    handleData(response.getData().getResultListX(), response.getData().getPageResult());
                    // refreshTransaction follows a first load and nextTransaction a later page,
                    // after the view has been updated.
                    if (firstload) {
                        refreshTransaction();
                    } else {
                        nextTransaction();
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<NoticeListBean>> call, String errorCode, String errorMsg) {
                getView().showErrorMessage(errorMsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeListBean>> call) {
                getView().hideLoading();
            }
        });
    }

    @Override
    protected void handleData(List<NoticeListItem> data, PageResultBean pageInfo) {
        if (pageInfo != null) {
            getView().setCanLoadMore(pageInfo.isHasMore());
            if (pageInfo.getCurPage() == 1) {
                if (data != null && data.size() >= 1) {
                    getView().setData(data);
                } else {
                    getView().showNoData();
                }
            } else {
                getView().addData(data);
            }
        }
    }

    @Override
    protected void requestCleanNotice(String noticeType) {
        getView().showLoading();
        AdvancedRetrofitHelper.enqueue(getView(), apiService.clearNotice(noticeType), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {

            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                if (response.getData() != null && response.getData()) {
                    getView().cleanNotice();
                }
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMsg) {
                getView().showErrorMessage(errorMsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                getView().hideLoading();
            }
        });
    }

    @Override
    protected void requestNoticeDetail(String notifyId, String recordId) {
        getView().showLoading();
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getNoticeDetail(notifyId, recordId, 0), new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {

            @Override
            public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> response) {
                super.onSuccess(call, response);
                getView().handleNoticeDetail(response.getData());
            }

            @Override
            public void onError(Call<SimpleResp<NoticeDetail>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                getView().showErrorMessage(errorMsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeDetail>> call) {
                super.onEnd(call);
                getView().hideLoading();
            }
        });
    }

    @Override
    protected void addNoticeRedCount(String noticeId, int sendType) {
        AdvancedRetrofitHelper.enqueue(getView(), apiService.addNoticeReadCount(noticeId, sendType), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);

            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }
}
