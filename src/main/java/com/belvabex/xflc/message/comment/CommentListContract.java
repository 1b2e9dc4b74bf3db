/*
 * Defines what the comment list screen must show and what its presenter offers: paged loading and
 * opening a neighbour detail.
 */
package com.belvabex.xflc.message.comment;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.xflc.message.bean.CommentListItem;

import java.util.List;

/**
 * The comments and replies list and its presenter.
 */
public interface CommentListContract {
    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showNoData();

        void setCanLoadMore(boolean canLoadMore);

        /**
         * In CommentListPresenter, setData replaces the list with page 1 and addData appends later
         * pages.
         */
        void setData(List<CommentListItem> data);

        void addData(List<CommentListItem> data);

        void goNeighbourDetail(String id);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestList(boolean pullToRefresh);

        public abstract void getNeighbourDetail(String neighbourId);
    }
}
