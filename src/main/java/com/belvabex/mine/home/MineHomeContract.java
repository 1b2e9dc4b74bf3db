/*
 * Pairs the view callbacks the home screen implements with the presenter type that drives them.
 * The presenter extends BasePresenter over this View, and MineHomePresenter reaches the view
 * through getView().
 */
package com.belvabex.mine.home;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;

/**
 * The "mine" home (styles 1/2) and its presenter.
 */
public interface MineHomeContract {
    interface View {
        void showInfo(MineHomeInfo mineHomeInfo);

        void updateNumber(MineUpdateNum mineUpdateNum);

        void showLoading();

        void hideLoading();

        void showMessage(String errMsg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getOrderCount();

        public abstract void getUserInfo();
    }
}
