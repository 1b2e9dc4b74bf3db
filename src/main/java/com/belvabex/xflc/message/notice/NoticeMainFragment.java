/*
 * Shows the notice types and their unread counts. initInject gets a NoticePresenter from
 * DaggerMessageComponent. initialized then wires up the list, pull-to-refresh and row clicks
 * before the first request, and onResume requests again. The presenter answers through the
 * NoticeContract.View callbacks, which fill dataList and switch between the list and the empty
 * view. When the user is logged out, refresh skips the presenter and shows the empty view at once.
 */
package com.belvabex.xflc.message.notice;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;
import com.belvabex.xflc.message.bus.ClearProjectMessageEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeMainFragment extends MBaseFragment<NoticeContract.View, NoticePresenter> implements NoticeContract.View {
    @BindView(com.belvabex.base.R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_view)
    UamaRefreshView refreshView;
    @BindView(R.id.no_data_view)
    LoadView noDataView;

    /**
     * The same list instance is handed to the adapter. showData refills it with clear and addAll,
     * and setAllRead edits its items in place.
     */
    private List<NoticeTypeInfo> dataList = new ArrayList<>();
    NoticeListAdapter adapter = new NoticeListAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment_notice_main;
    }

    @Override
    protected void initInject() {
        // Builds a component with a default module each time. It must have set mPresenter before
        // refresh uses it.
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.common_divide_line));
        recycleView.setAdapter(adapter);

        // Pull-to-refresh reloads with false and posts ClearProjectMessageEvent on the default
        // EventBus for any other subscribers.
        refreshView.addOnRefreshListener(() -> {
                refresh(false);
                EventBus.getDefault().post(new ClearProjectMessageEvent());
        });

        // A row click opens the type list through the ARouter path with noticeType and title
        // extras. It also logs the same title as an analytics event.
        adapter.setOnRecyclerViewItemClickListener((view, i) -> {
            NoticeTypeInfo info = adapter.getItem(i);
            Bundle bundle = new Bundle();
            bundle.putInt("noticeType", info.getNoticeType());
            bundle.putString("title", NoticeConstant.getTypeValue(info.getNoticeType()));
            ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity", bundle);

            HashMap<String, String> map = new HashMap<>();
            map.put("noticeType", NoticeConstant.getTypeValue(info.getNoticeType()));
            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_message_notice_type_click", map);
        });

        // The first load passes true, while onResume passes false.
        refresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh(false);
    }

    /**
     * Marks every cached row as read locally and redraws; no request is made.
     */
    public void setAllRead() {
        if (dataList != null) {
            for (NoticeTypeInfo item : dataList) {
                item.setNoticeNum(0);
            }
            adapter.setNewData(dataList);
        }
    }

    public void refresh(boolean isShowRefresh) {
        // When logged out, it shows the empty view and stops the refresh indicator, so the spinner
        // does not keep spinning without a request.
        if(RolesUtil.isLogin()){
            mPresenter.requestList(isShowRefresh);
        }else{
            showNoData();
            refreshView.refreshComplete();
        }
    }

    @Override
    public void showData(List<NoticeTypeInfo> list) {
        // A null or empty list returns early and keeps the previous rows and visibility. The empty
        // state therefore comes only from showNoData.
        if (list == null || list.size() < 1) {
            return;
        }

        dataList.clear();
        dataList.addAll(list);
        adapter.setNewData(dataList);

        noDataView.setVisibility(View.GONE);
        recycleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        // Shows the no-message image in the empty view.
        noDataView.loadCompleteNoData(R.mipmap.no_message_view);
        recycleView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(mContext, message);
    }
}
