/*
 * The view only renders: the presenter chooses between showData and showNoData and sends request
 * errors to showMessage.
 */
package com.belvabex.xflc.message.notice;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import java.util.List;

/**
 * The notice categories and their presenter.
 */
public interface NoticeContract {
    interface View {
        void showData(List<NoticeTypeInfo> list);

        void showNoData();

        void showLoading();

        void hideLoading();

        void showMessage(String message);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * When isShowRefresh is true, the loading indicator is shown before the request starts.
         */
        public abstract void requestList(boolean isShowRefresh);
    }
}
