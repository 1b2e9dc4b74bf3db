/*
 * Shows a paged list of notices of one type, taken from the "noticeType" and "title" intent
 * extras, and hands loading and clearing to the injected presenter. The presenter answers through
 * the contract view methods setData, addData, showNoData, setCanLoadMore and cleanNotice. Tapping
 * a row marks it read on screen, tells the server unless skipType is "1", logs an analytics event,
 * then routes by the row's skip-data JSON. Page id 40000 opens the web view, page id 30011 first
 * checks a QR-code status, and other ids go to the generic page router. The activity listens on
 * EventBus from initialized until onDestroy for sign events that flip a row to signed.
 */
package com.belvabex.xflc.message.notice.type;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.belvabex.common.utils.StringUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.base.WebViewTemplateActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.event.RefreshHomeEvent;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListItem;
import com.belvabex.xflc.message.bus.ClearProjectMessageEvent;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own contract view; mPresenter, set up through the base class after initInject,
 * handles all list and clear requests.
 */
public class NoticeTypeListActivity extends SimpleBigTitleActivity<NoticeTypeContract.View, NoticeTypePresenter> implements NoticeTypeContract.View {
    @BindView(R.id.notice_type_rv)
    RefreshRecyclerView refreshRecyclerView;

    @BindView(R.id.um_refresh_view)
    UamaRefreshView umRefreshView;

    @BindView(R.id.no_data_view)
    LoadView noDataView;

    /**
     * Read once from the intent, defaulting to 0, and sent as a string to every presenter request;
     * the value 6 changes what exit and cleanNotice do.
     */
    private int noticeType;
    private String title;
    /**
     * Backing list shared with the adapter by reference, so it is only ever changed in place
     * (clear, addAll, setSignStatus) and then redrawn with notifyData.
     */
    private List<NoticeListItem> noticeInfoList;

    @Override
    protected void initInject() {
        // Must run before the presenter is used, because it supplies the presenter's
        // MessageApiService.
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_activity_notice_list;
    }

    @Override
    protected void initialized() {
        // Registered before the first request so no sign event is missed; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        LMLog.d("initialized------------");
        noticeType = getIntent().getIntExtra("noticeType", 0);
        title = getIntent().getStringExtra("title");

        mBigTitleContainer.setBigTitle(title);
        // The right-hand "clean" text asks for confirmation before anything is removed; see
        // clickCleanNotice.
        mTitleBar.customStyleWithRightText(NoticeTypeListActivity.this, "", getString(R.string.message_clean), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCleanNotice();
                LotuseeAndUmengUtils.onV40Event(mContext, "main_notice_category_clear_click");
            }
        });
        // Created before the adapter because the adapter keeps this exact list instance.
        noticeInfoList = new ArrayList<>();
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<NoticeListItem>(this, noticeInfoList, R.layout.message_item_list_notice) {
            @Override
            public void convert(RecycleCommonViewHolder holder, NoticeListItem entity, int position) {
                // The bound item is stored on the row view so the click listener uses the item the
                // row shows at click time, not the one from an earlier bind.
                holder.itemView.setTag(entity);
                holder.setText(R.id.push_time_tv, entity.getLatestTime());
                holder.setText(R.id.notice_title_tv, entity.getNoticeTitle());
                holder.setText(R.id.notice_desc_tv, entity.getNoticeSummary());
                // The image shows only for a non-empty URL; otherwise it is set to GONE so a
                // recycled row does not keep an earlier image.
                if (entity.getImgUrl() != null && entity.getImgUrl().length() > 0) {
                    holder.setUamaImageWithResize(R.id.notice_img, entity.getImgUrl());
                    holder.getView(R.id.notice_img).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.notice_img).setVisibility(View.GONE);
                }
                // The red dot shows only when isRead is "0", compared ignoring case.
                holder.setViewVisible(R.id.red_point, "0".equalsIgnoreCase(entity.getIsRead()));

                TextView txSignStatus = (TextView) holder.getView(R.id.tx_sign_status);
                // A signStatus of "1" shows a red unsigned badge and "2" a gray signed badge; any
                // other value, null included, hides the badge.
                if ("1".equalsIgnoreCase(entity.getSignStatus())) {
                    txSignStatus.setVisibility(View.VISIBLE);
                    txSignStatus.setText(getString(R.string.un_sign));
                    txSignStatus.setBackground(ContextCompat.getDrawable(NoticeTypeListActivity.this, R.drawable.bg_shape_red));
                    txSignStatus.setTextColor(getResources().getColor(R.color.white));
                } else if ("2".equalsIgnoreCase(entity.getSignStatus())) {
                    txSignStatus.setVisibility(View.VISIBLE);
                    txSignStatus.setText(getString(R.string.has_sign));
                    txSignStatus.setBackground(ContextCompat.getDrawable(NoticeTypeListActivity.this, R.drawable.bg_shape_gray));
                    txSignStatus.setTextColor(getResources().getColor(R.color.font_color_deep_gray));
                } else {
                    txSignStatus.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(v -> {
                    NoticeListItem noticeInfo = (NoticeListItem) v.getTag();
                    // The item is marked read locally and redrawn first, so the dot clears at once
                    // whatever the network result.
                    noticeInfo.setIsRead("1");
                    refreshRecyclerView.notifyData();
                    if (noticeInfo != null) {
                        // For rows whose skipType is not "1", a detail request is sent with
                        // sendType parsed from its string; its response is not used.
                        if (!"1".equalsIgnoreCase(noticeInfo.getSkipType())) {
                            setReaded(noticeInfo.getNoticeId(), Utils.getIntByStr(noticeInfo.getSendType()));
                        }
                        // Analytics values go through newString helpers before the map is built.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("noticeId", StringUtil.newString(noticeInfo.getNoticeId()));
                        map.put("noticeName", StringUtils.newString(noticeInfo.getNoticeTitle()));
                        map.put("mobileName", StringUtils.newString(DeviceUtils.getDeviceName()));
                        map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                        map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                        LotuseeAndUmengUtils.onV40MapEvent(NoticeTypeListActivity.this, "main_notice_detail_click", map);
                        // All skip-data routing sits in this try block, so malformed JSON or a
                        // missing page id is only logged and the tap does nothing past read
                        // marking.
                        try {
                            Gson gson = new Gson();
                            CommonJumpBean commonJumpBean = gson.fromJson(noticeInfo.getSkipData(), CommonJumpBean.class);
                            // The page id is compared as the string "40000", so for example
                            // "40000" matches but " 40000" does not.
                            if (commonJumpBean.getPageId().equals(String.valueOf(40000))) {
                                String baseUrl = commonJumpBean.getUrl();
                                String url = OperateRouterUtils.genUrl(mContext, commonJumpBean.getIsJoint(), baseUrl, commonJumpBean);
                                // When the extra object carries a noticeId, three query parameters
                                // are appended with "&"; for example "u?x=1" becomes
                                // "u?x=1&noticeId=N&sendType=S&signType=G".
                                if (null != commonJumpBean.getExtraObject() && !TextUtils.isEmpty(commonJumpBean.getExtraObject().getNoticeId())
                                        && !TextUtils.isEmpty(String.valueOf(commonJumpBean.getExtraObject().getSendType()))) {
                                    url = url + "&noticeId=" + commonJumpBean.getExtraObject().getNoticeId() +
                                            "&sendType=" + commonJumpBean.getExtraObject().getSendType() +
                                            "&signType=" + commonJumpBean.getExtraObject().getSign();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putInt("COMMON_WEBVIEW_TAG", 1);
                                ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                            } else if (!filter(noticeInfo.getSkipData())) {
                                OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, noticeInfo.getSkipData());
                            }
                        } catch (Exception e) {
                            LMLog.e(e.getMessage());
                        }
                    }
                });
            }
        });
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes firstload false, so the presenter fetches the following page
                // and shows no pull spinner.
                mPresenter.requestList(noticeType + "", false, false);
            }
        });
        umRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for the first page again, which replaces the list through
                // setData.
                mPresenter.requestList(noticeType + "", true, false);
            }
        });
        // Initial load of the first page.
        mPresenter.requestList(noticeType + "", true, false);
        // The title-bar back button goes through exit, just like the hardware back key.
        mTitleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    /**
     * Called by EventBus with a sign event; the noticeId is turned into a string and matched
     * ignoring case, and only the first match is set to "2" before the loop stops. If nothing
     * matches, the list is left as it is.
     */
    @Subscribe
    public void onDataChangeEvent(WebViewTemplateActivity.NoticeSignEntity noticeSignEntity) {
        for (int i = 0; i < noticeInfoList.size(); i++) {
            if (("" + noticeSignEntity.noticeId).equalsIgnoreCase(noticeInfoList.get(i).getNoticeId())) {
                noticeInfoList.get(i).setSignStatus("2");
                refreshRecyclerView.notifyData();
                break;
            }
        }
    }

    /**
     * Sends the notice detail request for noticeId and sendType with an empty record id; every
     * callback only calls super, so the result is dropped.
     */
    private void setReaded(final String noticeId, int sendType) {
        AdvancedRetrofitHelper.enqueue(NoticeTypeListActivity.this, RetrofitManager.createService(MessageApiService.class).getNoticeDetail(noticeId, "", sendType), new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call<SimpleResp<NoticeDetail>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeDetail>> call) {
                super.onEnd(call);
            }
        });
    }

    @Override
    public String getBigTitle() {
        return title;
    }

    @Override
    public void showLoading() {
        // Loading is shown with the pull-refresh spinner; the presenter calls this only for first
        // loads and clear requests.
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Called from the presenter's onEnd after both success and error, so it also ends any
        // load-more state.
        umRefreshView.setRefreshing(false);
        refreshRecyclerView.loadMoreComplete();
    }

    private void exit() {
        // Only notice type 6 posts a home refresh on leaving.
        if (noticeType == 6) {
           EventBus.getDefault().post(new RefreshHomeEvent());
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key goes through exit so type 6 still posts its refresh event; all other
            // keys get default handling.
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;
            default:
                return super.onKeyDown(keyCode, event);

        }
    }

    private void clickCleanNotice() {
        // With no items, a toast is shown and no dialog or request is made.
        if (noticeInfoList == null || noticeInfoList.size() < 1) {
            ToastUtil.show(mContext, R.string.message_no_notice_clean);
            return;
        }
        new UMAlertDialog.UMBuilder(NoticeTypeListActivity.this)
                .setNegativeButtonStr(R.string.no)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing starts only on the positive button; the negative button just
                        // closes the dialog.
                        if (mPresenter != null) {
                            mPresenter.requestCleanNotice(noticeType + "");
                        }
                    }
                })
                .setMessage(R.string.message_sure_clean_all_notice)
                .setTitle(R.string.message_sure_clean_all_notice_title)
                .show();

    }

    @Override
    public void setData(List<NoticeListItem> data) {
        // The unread-count update is posted for every first-page result before the null check, so
        // it fires even when data is null.
        EventBus.getDefault().post(new UpdateNumEvent());
        if (data != null) {
            // Replaces the list contents instead of appending, and brings the list back into view
            // if showNoData had hidden it.
            noticeInfoList.clear();
            noticeInfoList.addAll(data);
            refreshRecyclerView.notifyData();
            noDataView.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addData(List<NoticeListItem> data) {
        if (data != null) {
            // Appends a later page after the current rows; null pages are ignored.
            noticeInfoList.addAll(data);
            refreshRecyclerView.notifyData();
            refreshRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void showNoData() {
        // Swaps the list for the empty view; the presenter calls this when the first page is
        // empty.
        noDataView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(R.mipmap.no_message_view);
    }

    @Override
    public void setCanLoadMore(boolean hasMore) {
        // Turns load-more on or off using the page info's hasMore flag.
        refreshRecyclerView.setCanLoadMore(hasMore);
    }

    @Override
    public void cleanNotice() {
        // The success toast is skipped for type 6; the clear event is posted and the first page
        // reloaded for every type, and an empty reload ends in showNoData.
        if(noticeType !=6){
            ToastUtil.show(mContext, R.string.message_tip_clean_success);
        }

        EventBus.getDefault().post(new ClearProjectMessageEvent());

        mPresenter.requestList(noticeType + "", true, false);
    }

    @Override
    public void handleNoticeDetail(NoticeDetail detail) {
        // A null detail is ignored.
        if (detail == null) {
            return;
        }
        if ("1".equals(detail.getSkipType())) {//skipType 为1时，app内跳转
            // The screen title and the detail object are passed to the in-app detail page.
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putSerializable("noticeDetail", detail);
            ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bundle);
        } else if (!TextUtils.isEmpty(detail.getSkipData())) {
            if (!filter(detail.getSkipData())) {
                OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, detail.getSkipData());
            }
        }

    }

    /**
     * Parses the skip JSON and converts its page id to an int; for 30011 it starts the QR query
     * with the detail id and the original JSON and returns true, so the caller does not navigate.
     * Any other id returns false.
     */
    private boolean filter(final String sourceJson) {
        LMLog.i("sourceJson:" + sourceJson);
        Gson gson = new Gson();
        CommonJumpBean commonJumpBean = gson.fromJson(sourceJson, CommonJumpBean.class);
        int intByString = ConvertUtils.getIntByString(commonJumpBean.getPageId());
        String url = commonJumpBean.getUrl();
        String detailId = commonJumpBean.getDetailId();
        if (intByString == 30011) {
            queryActivityQR(detailId, sourceJson);
            return true;
        }
        return false;
    }

    /**
     * Posts the common parameters plus activeUserId set to detailId; status 100 opens the original
     * skip data, any other status shows the server's msg, and a request failure does nothing.
     */
    private void queryActivityQR(String detailId, final String skiData) {
        RequestParams requestParams = V36CommonParamsUtils.getV36CommonParams(this);
        requestParams.put("activeUserId", detailId);
        HttpUtilsV36.post(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"), requestParams, new HttpUtilsV36.CallBackV36() {
            @Override
            public void requestSuccess(JSONObject jsonObject, String info) {
                int status = JSONHelper.getInt(jsonObject, "status");
                String msg = JSONHelper.getString(jsonObject, "msg");
                if (status == 100) {
                    OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, skiData);
                } else {
                    ToastUtil.show(mContext, msg);
                }
            }

            @Override
            public void requestFailure(String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here to pair with the register call in initialized.
        EventBus.getDefault().unregister(this);
        Map<String, String> params = new HashMap<>();
        params.put("noticeType", title);
    }
}
