/*
 * Shows a paged list of comment notifications, backed by a CommentListPresenter that Dagger
 * injects. refresh asks the presenter for data, and the presenter answers through setData,
 * addData, setCanLoadMore, showNoData and goNeighbourDetail. One ArrayList is shared with the
 * adapter, so these methods change it in place and then call notifyData. The fragment subscribes
 * to EventBus while its view exists, and reloads when a UserBlockedEvent arrives.
 */
package com.belvabex.xflc.message.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.xflc.message.bean.CommentListItem;
import com.belvabex.xflc.message.bus.ClearProjectMessageEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论列表Fragment
 */
public class CommentListFragment extends MBaseFragment<CommentListContract.View, CommentListPresenter> implements CommentListContract.View {

    /**
     * These fields are filled by CommentListFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(com.belvabex.base.R.id.recycle_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.refresh_view)
    UamaRefreshView refreshView;

    /**
     * This list instance is given to the adapter in initialized. It must be changed in place,
     * never reassigned, or the adapter would keep the old list.
     */
    private List<CommentListItem> commentList;
    CommentItemClickListener itemClickListener;

    public void setCommentItemClickListener(CommentItemClickListener listen) {
        this.itemClickListener = listen;
    }

    public void removeCommentItemListener(){
        if(itemClickListener!=null){
            itemClickListener = null;
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister call in onDestroyView, so events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a UserBlockedEvent the list is refreshed, and it runs on the main thread because it
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        refreshView.autoRefresh();
    }

    @Override
    protected void initInject() {
        // The Dagger component is built without modules and injects the presenter into this
        // fragment.
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // The list must exist before the adapter is built, because the adapter takes this
        // reference.
        commentList = new ArrayList<>();
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));

        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<CommentListItem>(getContext(), commentList, R.layout.message_item_comment_list) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final CommentListItem item, int position) {
                // The row is tagged with its item so the row click listener can read it back from
                // the view.
                holder.itemView.setTag(item);
                UamaImageView iconImageView = (UamaImageView) holder.getView(R.id.msg_icon);
                UamaImageView replyImageView = (UamaImageView) holder.getView(R.id.msg_reply_img);
                iconImageView.setImage(item.getHeadPicName());
                // The topic image is shown only when its path is non-null and non-empty, and
                // hidden otherwise.
                if (item.getTopicPicture() != null && item.getTopicPicture().length() > 0) {
                    replyImageView.setImage(item.getTopicPicture());
                    replyImageView.setVisibility(View.VISIBLE);
                } else {
                    replyImageView.setVisibility(View.GONE);
                }
                holder.setText(R.id.msg_name, item.getUserName());
                holder.setText(R.id.msg_time, item.getUpdateTime());
                holder.setText(R.id.msg_content, item.getMsgContent());
                holder.setText(R.id.msg_reply, item.getMsgTheme());
                ImageView pointImg = (ImageView) holder.getView(R.id.msg_red_piont);
                // Any isRead value other than 1 counts as unread and shows the red dot.
                if (item.getIsRead() != 1) {
                    pointImg.setVisibility(View.VISIBLE);
                } else {
                    pointImg.setVisibility(View.GONE);
                }

                TextView replyBtn = (TextView) holder.getView(R.id.btn_reply);
                replyBtn.setTag(item);
                replyBtn.setOnClickListener(v -> {
                    // Fast double taps are ignored before any state changes.
                    if (Tool.isFastDoubleClick())
                        return;
                    if (AppUtils.isShowAddressExamineToast(mActivity)) {
                        return;
                    }
                    CommentListItem item1 = (CommentListItem) v.getTag();
                    if (item1 == null)
                        return;
                    // The item is marked read locally and the whole list is redrawn before the
                    // comment screen opens.
                    item1.setIsRead(1);
                    refreshRecyclerView.notifyData();

                    Bundle bundle = new Bundle();
                    bundle.putString("ToUserName", item1.getUserName());
                    bundle.putString("MessageId", item1.getMsgId());
                    bundle.putInt("CommentType", item1.getMessageType());
                    bundle.putString("NeighbourId", item1.getNeighborId());
                    ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);

                    HashMap<String, String> param = new HashMap<>();
                    param.put("msgId", item1.getMsgId());
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_message_comment_reply_click", param);
                });

                holder.itemView.setOnClickListener(v -> {
                    CommentListItem item1 = (CommentListItem) v.getTag();
                    if (item1 == null)
                        return;
                    item1.setIsRead(1);
                    refreshRecyclerView.notifyData();
                    // Type 1 goes through the presenter to fetch the neighbour detail. Type 2
                    // opens the activity detail, and type 5 opens the H5 activity page with the
                    // detail URL. Any other type only marks the item read and logs the event.
                    if (item1.getMessageType() == 1) {
                        mPresenter.getNeighbourDetail(item1.getNeighborId());
                    } else if (item1.getMessageType() == 2) {
                        ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", "ActivityId", item1.getNeighborId());
                    } else if (item1.getMessageType() == 5) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ActivityId", item1.getNeighborId());
                        bundle.putString("URL", H5UrlConstant.ActivityDetail);
                        ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                    }

                    HashMap<String, String> param = new HashMap<>();
                    param.put("neighborId", item1.getNeighborId());
                    param.put("toUser", item1.getToUser());
                    param.put("msgId", item1.getMsgId());
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_message_comment_item_click", param);
                });
            }
        });
        // Scrolling to the end loads the next page, because pullToRefresh is false.
        refreshRecyclerView.setLoadDataListener(() -> refresh(false));
        refreshView.setOnRefreshListener(() ->{
         refresh(true);
        EventBus.getDefault().post(new ClearProjectMessageEvent());});
        // lazyLoad runs after the adapter and listeners are set, so the first load has somewhere
        // to show its results.
        lazyLoad();
    }

    /**
     * Without a login or a presenter, no request is made and the empty view is shown instead.
     * refreshView may be null here.
     */
    public void refresh(boolean pullToRefresh) {
        if (RolesUtil.isLogin() && mPresenter != null) {
            mPresenter.requestList(pullToRefresh);
        } else {
            if (refreshView != null) {
                refreshView.refreshComplete();
            }
            showNoData();
        }
    }

    /**
     * Loads only when the list is empty, so calling this again after data has arrived does
     * nothing.
     */
    public void lazyLoad() {
        if (!CollectionUtils.hasData(commentList)) {
            refresh(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment_comment_list;
    }

    @Override
    public void showLoading() {
        if (refreshView != null)
            refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (refreshView != null)
            refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(mContext, msg);
    }

    /**
     * Marks every loaded item read locally and redraws the list. The server is not called.
     */
    public void setAllRead() {
        for (CommentListItem item : commentList) {
            item.setIsRead(1);
        }
        refreshRecyclerView.notifyData();
    }

    @Override
    public void showNoData() {
        // Hiding the list here is undone only by setData, which shows it again.
        noDataView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(getString(R.string.message_no_comment_tip));
        noDataView.loadCompleteNoData(R.mipmap.no_message_view);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        refreshRecyclerView.setCanLoadMore(canLoadMore);
    }

    @Override
    public void setData(List<CommentListItem> data) {
        // A null list is ignored, so the current items and visibility stay as they were.
        if (data != null) {
            commentList.clear();
            commentList.addAll(data);
            refreshRecyclerView.notifyData();
            noDataView.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * New items are appended to the shared list, and the load-more footer is reset.
     */
    @Override
    public void addData(List<CommentListItem> data) {
        if (data != null) {
            commentList.addAll(data);
            refreshRecyclerView.notifyData();
            refreshRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void goNeighbourDetail(String id) {
        // An empty or null id opens nothing.
        if (!TextUtils.isEmpty(id))
            ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", "ID", id);
    }

    public interface CommentItemClickListener{
        void commentItemClick();
    }
}
