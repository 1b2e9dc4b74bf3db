/*
 * Declares the two sides of the service directory screen. View holds the display callbacks the
 * presenter drives: empty or filled app grid, section list and selection, edit or normal mode,
 * opening a service. Presenter holds the actions the activity forwards: loading, the edit toggle,
 * taps on either grid or a section, and section paging.
 */
package com.belvabex.xflc.home.server;

import android.content.Context;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public interface AllServerContract {

    interface View{


       void setMyAppEmptyView();

       void setMyAppVisible();

       void setMyAppView(List<IconBean> myApps);

       /**
        * selectIndex is the position in types to highlight.
        */
       void setServerType(List<String> types,int selectIndex);

       void setServerList(List<IconBean> iconBeans,List<IconBean> myApps,String sectionImg);

       void setViewEditeStatus();

       void setViewNomal();

       void jumpServer(IconBean iconBean);

       void changeMyApps(List<IconBean> myApps);

       boolean hide();

       void show();
    }


    abstract class Presenter extends BasePresenter<View> {




        protected abstract void getServerList();

        /**
         * Returns the current mode constant, TYPE_COMPLETE or TYPE_EDIT.
         */
        protected abstract int getStatus();

        protected abstract void editButtonClick(Context context, List<IconBean> myApps);

        protected abstract void myAppItemClick(int position);

        protected abstract void allServerItemClick(int position);

        protected abstract void serverTypeItemClick(int position);

        protected abstract void onPageIndexAdd();

        protected abstract void onPageIndexMinus();
    }
}
