/*
 * Describes the per-type notice list screen and a presenter base that keeps the paging counter for
 * subclasses. Subclasses ask getPage for the page to request, then move the counter with
 * refreshTransaction or nextTransaction; getPage itself never changes it.
 */
package com.belvabex.xflc.message.notice.type;

import com.braberel.domain.PageResultBean;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;

/**
 * The notice list of one type and its presenter, which pages through it PAGE_SIZE at a time.
 */
public interface NoticeTypeContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showErrorMessage(String errorMsg);

        void setCanLoadMore(boolean canLoadMore);

        void setData(List<NoticeListItem> data);

        void addData(List<NoticeListItem> data);

        void showNoData();

        void cleanNotice();

        void handleNoticeDetail(NoticeDetail detail);
    }

    abstract class Presenter extends BasePresenter<View> {
        protected static final int PAGE_SIZE = 20;

        /** The last page loaded. */
        private int page = 1;

        protected int getPage(boolean firstLoad) {
            // Example: with page at 3, getPage(false) gives 4 and getPage(true) gives 1.
            return firstLoad ? 1 : page + 1;
        }

        protected void refreshTransaction() {
            // Resets the counter to 1, so the next getPage(false) asks for page 2.
            page = 1;
        }

        protected void nextTransaction() {
            // Advances the counter by one; calling it once per loaded page keeps getPage(false)
            // pointing at the next page.
            page++;
        }

        protected abstract void requestList(String noticeType, boolean firstLoad, boolean isSignList);

        protected abstract void handleData(List<NoticeListItem> data, PageResultBean pageInfo);

        protected abstract void requestCleanNotice(String noticeType);

        protected abstract void requestNoticeDetail(String notifyId, String recordId);

        protected abstract void addNoticeRedCount(String noticeId, int sendType);
    }
}
