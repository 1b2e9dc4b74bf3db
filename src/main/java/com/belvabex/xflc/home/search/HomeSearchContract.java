/*
 * Pairs the home search screen with its presenter. The screen asks Presenter for hot words, for a
 * results page, or to reflect a comment or praise change, and the presenter answers through View.
 * Topic results come either as a first page through setIsRefresh or as a further page through
 * setLoadMore, and setSearchNothing marks a search with no result of any kind.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;

import java.util.List;

/**
 * Contract between the home search screen and its presenter.
 */
public interface HomeSearchContract {

    interface View {
        void setHotSearch(List<String> hotWordList);

        /**
         * Any of the three lists may be null; isHasMoreInfomation says whether more articles exist
         * past the first page, and timeStamp comes from the services-and-goods response.
         */
        void setServerAndGoods(List<IconBean> servers, List<ProductDetailInfo> productList, List<RuleBean> infomationList, boolean isHasMoreInfomation, String timeStamp);

        void setIsRefresh(boolean isLoadSuccess, List<NeighbourDetailBean> neighbourDetailBeans);

        /**
         * HomeSearchPresenter sends false with an empty list when a later page fails.
         */
        void setLoadMore(boolean isLoadSuccess, List<NeighbourDetailBean> neighbourDetailBeans);

        void setSearchNothing();

        void updataComment(List<NeighbourDetailBean> neighbourList);

        void updataPrise(List<NeighbourDetailBean> neighbourList);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Reflects the last successful topics page; the screen reads it to decide whether to offer
         * loading more.
         */
        protected abstract boolean getIsHasMore();

        protected abstract void getSearchResultList(Context context, boolean isRefresh, String keyword);

        protected abstract void getHotSearchList();

        protected abstract void updataComment(CommentEvent event);

        protected abstract void updataPrise(NeighbourListActionEvent event);

        /**
         * position is an index into the presenter's own topic list.
         */
        protected abstract void updataPriseAdd(int position);

        protected abstract void updataPriseCancel(int position);
    }
}
