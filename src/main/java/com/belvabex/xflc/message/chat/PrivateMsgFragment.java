package com.belvabex.xflc.message.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.domain.MessageInfo;
import com.braberel.fragment.BaseFragment;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.xflc.message.adapter.PrivateMessageAdapter;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bus.ClearProjectMessageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 私信
 */

public class PrivateMsgFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private LoadView noDataView;
    private UamaRefreshView uamaRefreshView;
    /**
     * The adapter is created with the fragment, so it survives view recreation and keeps its old
     * items.
     */
    PrivateMessageAdapter mAdapter = new PrivateMessageAdapter();
    /**
     * One-based index of the next page to request. It is reset on refresh and advanced after each
     * successful response.
     */
    int curPage = 1;

    MsgItemClickListener listen;
    private View rootView;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied from the container.
        rootView = inflater.inflate(R.layout.private_msg_fragment, null);
        noDataView = rootView.findViewById(R.id.no_data_view);
        uamaRefreshView = rootView.findViewById(R.id.msg_refresh);
        // A pull-to-refresh reloads from page 1 and also posts ClearProjectMessageEvent so
        // subscribers can reset the message count.
        uamaRefreshView.setOnRefreshListener(() -> {loadData(true);
        EventBus.getDefault().post(new ClearProjectMessageEvent());});
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // If the address-review toast is shown, the click stops here, before the unread count
            // is cleared.
            if (AppUtils.isShowAddressExamineToast(mActivity)) {
                return;
            }
            MessageInfo item = mAdapter.getItem(position);
            // The unread badge is zeroed locally and the row redrawn before navigating. The server
            // is not called for this.
            item.setNum(0);
            mAdapter.notifyItemChanged(position);
            // Chat opens only when both the login check and the identity check pass. Otherwise the
            // click just clears the badge and logs.
            if (RolesUtil.loginInterceptor()) {
                if (RolesUtil.hasIdentity(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgInfo", item);
                    ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                }
            }
            // The analytics event is sent whether or not the chat screen was opened.
            HashMap<String, String> param = new HashMap<>();
            param.put("userId", item.getUserId());
            LotuseeAndUmengUtils.onV40MapEvent(mActivity, "main_message_private_msg_item_click", param);
        });
        mRecyclerView = rootView.findViewById(R.id.listview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The load-more page size of 20 matches the pageSize that loadData sends.
        mAdapter.openLoadMore(20, true);
        mAdapter.setOnLoadMoreListener(() -> loadData(false));
        loadData(true);
        return rootView;
    }

    public void loadData(boolean isRefresh) {
        // A logged-out user gets no request. The refresh spinner is stopped and the empty view is
        // shown.
        if(!RolesUtil.isLogin()){
            uamaRefreshView.refreshComplete();
            showNoData(false);
            return;
        }
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> param = new HashMap<>();
        param.put("curPage", String.valueOf(curPage));
        param.put("pageSize", "20");
        // AdvancedRetrofitHelper is given the fragment itself, which ties the request to this
        // fragment as its owner.
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(MessageApiService.class).getUserPrivateMessage(param),
                new SimpleRetrofitCallback<SimplePagedListResp<MessageInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<MessageInfo>> call, SimplePagedListResp<MessageInfo> response) {
                        // curPage advances on every success, even when the list is null. For
                        // example, a refresh requests page 1, then sets curPage to 2, so the next
                        // load-more asks for page 2.
                        curPage++;
                        if (response != null && response.getData() != null && response.getData().getResultList() != null) {
                            List<MessageInfo> list = response.getData().getResultList();
                            if (isRefresh) {
                                // A refresh replaces all items but does not pass a has-more flag.
                                // Only the load-more branch sets that flag.
                                mAdapter.setNewData(list);
                            } else {
                                // A missing pageResult is treated as no further pages.
                                boolean canLoadMore = response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore();
                                mAdapter.notifyDataChangedAfterLoadMore(list, canLoadMore);
                            }
                        }
                        // Visibility is decided by the adapter's total item count, not by the size
                        // of this page.
                        showNoData(mAdapter.getItemCount() > 0);
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<MessageInfo>> call) {
                        // onEnd stops the refresh spinner once the request finishes.
                        uamaRefreshView.refreshComplete();
                    }
                });
    }

    private void showNoData(boolean isHasData) {
        noDataView.setVisibility(isHasData ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(isHasData ? View.VISIBLE : View.GONE);
        // Both loadCompleteNoData calls run on every call, setting the text and then the image of
        // the empty view.
        noDataView.loadCompleteNoData(getString(R.string.no_privatemsg));
        noDataView.loadCompleteNoData(R.mipmap.no_message_view);
    }

    public interface MsgItemClickListener{
        void msgItemClick(int position);
    }

    /**
     * Any earlier listener is dropped before the new one is stored, so at most one is held.
     */
    public void regiestListener(MsgItemClickListener listen){
        removeListener();
        this.listen = listen;
    }

    public void removeListener() {
        if(this.listen!=null){
            this.listen = null;
        }
    }
}
