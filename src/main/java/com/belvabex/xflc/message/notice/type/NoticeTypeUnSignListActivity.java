/*
 * Shows one notice type's notices as a pull-to-refresh, paged list, with a read dot and a
 * sign-status tag on each row. The type comes from the launching intent. The presenter fills the
 * list through setData for a fresh load and addData for each further page, and calls showNoData or
 * cleanNotice when there is nothing to show. Tapping a row marks it read locally, may request its
 * detail, logs an analytics event, and then opens either a web view (page id 40000) or a page
 * routed by OperateRouterUtils. Page id 30011 is routed only after a QR-info request succeeds.
 * Both the title-bar back button and the hardware back key leave through exit.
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Lists the notices of one type together with their sign status.
 **/
public class NoticeTypeUnSignListActivity extends SimpleBigTitleActivity<NoticeTypeContract.View, NoticeTypePresenter> implements
        NoticeTypeContract.View {
    /**
     * Read from the intent in initialized. It is sent as a string on every list request and on the
     * clean request, and the value 6 makes exit post a RefreshHomeEvent.
     */
    private int noticeType;
    /**
     * The adapter is built over this exact list instance, so setData, addData and cleanNotice
     * change it in place and must never assign a new list to the field.
     */
    private List<NoticeListItem> noticeInfoList;
    /**
     * Kept so handleNoticeDetail can pass the same heading to the detail screen.
     */
    private String title;
    @BindView(R.id.notice_type_rv)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.um_refresh_view)
    UamaRefreshView umRefreshView;
    @BindView(R.id.no_data_view)
    LoadView noDataView;

    @Override
    protected void initInject() {
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        LMLog.d("initialized------------");
        // Falls back to 0 when the extra is absent.
        noticeType = getIntent().getIntExtra("noticeType", 0);
        title = getString(R.string.un_sign_title);
        mBigTitleContainer.setBigTitle(R.string.un_sign_title);
        mTitleBar.customStyleWithLeft(this, "");
        noticeInfoList = new ArrayList<>();
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        // Row binder: each recycled row is fully reset here from its item, so every visibility
        // must be set in both branches.
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<NoticeListItem>(this, noticeInfoList, R.layout.message_item_list_notice) {
            @Override
            public void convert(RecycleCommonViewHolder holder, NoticeListItem item, int position) {
                // The click listener reads the item back from this tag. A recycled view therefore
                // always acts on the item it currently shows, not one captured earlier.
                holder.itemView.setTag(item);
                holder.setText(R.id.push_time_tv, item.getLatestTime());
                holder.setText(R.id.notice_title_tv, item.getNoticeTitle());
                holder.setText(R.id.notice_desc_tv, item.getNoticeSummary());
                // The image shows only for a non-null, non-empty URL. Otherwise it is hidden so a
                // recycled row does not keep the previous row's picture.
                if (item.getImgUrl() != null && item.getImgUrl().length() > 0) {
                    holder.setUamaImage(R.id.notice_img, item.getImgUrl());
                    holder.getView(R.id.notice_img).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.notice_img).setVisibility(View.GONE);
                }
                //判断是否是签收通知签收状态以显示不同颜色的tip
                TextView tv = (TextView) holder.getView(R.id.tx_sign_status);
                // The dot is visible only when isRead equals "0", ignoring case. Any other value,
                // including null, hides it.
                holder.setViewVisible(R.id.red_point, "0".equalsIgnoreCase(item.getIsRead()) ? true : false);
                // A sign status of "1" gives a red unsigned tag and "2" a gray signed tag. Any
                // other value, null included, hides the tag.
                if ("1".equalsIgnoreCase(item.getSignStatus())) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(getString(R.string.un_sign));
                    tv.setBackground(ContextCompat.getDrawable(NoticeTypeUnSignListActivity.this, R.drawable.bg_shape_red));
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else if ("2".equalsIgnoreCase(item.getSignStatus())) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(getString(R.string.has_sign));
                    tv.setBackground(ContextCompat.getDrawable(NoticeTypeUnSignListActivity.this, R.drawable.bg_shape_gray));
                    tv.setTextColor(getResources().getColor(R.color.font_color_deep_gray));
                } else {
                    tv.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posted on every tap, before the item is touched.
                        EventBus.getDefault().post(new ClearProjectMessageEvent());
                        NoticeListItem noticeListItem = (NoticeListItem) v.getTag();
                        // The item is marked read in memory and redrawn at once, so the dot
                        // disappears without waiting for any server reply.
                        noticeListItem.setIsRead("1");
                        refreshRecyclerView.notifyData();
                        if (noticeListItem != null) {
                            // The detail request is sent only when skip type is not "1". The send
                            // type string is turned into an int by Utils.getIntByStr first.
                            if (!"1".equalsIgnoreCase(noticeListItem.getSkipType())) {
                                setReaded(noticeListItem.getNoticeId(), Utils.getIntByStr(noticeListItem.getSendType()));
                            }
                            String fromWhere = noticeListItem.getNoticeTitle();
                            // Analytics fields for the click event. Each value is passed through
                            // newString before it goes into the map.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("noticeId", StringUtil.newString(noticeListItem.getNoticeId()));
                            params.put("noticeName", StringUtils.newString(fromWhere));
                            params.put("mobileName", StringUtils.newString(DeviceUtils.getDeviceName()));
                            params.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                            params.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                            LotuseeAndUmengUtils.onV40MapEvent(NoticeTypeUnSignListActivity.this, "main_notice_detail_click", params);
                            // Any exception from parsing skipData or building the route is only
                            // logged, and the tap then does nothing more. This covers malformed
                            // JSON and a missing page id, because getPageId().equals would throw.
                            try {
                                Gson gson = new Gson();
                                CommonJumpBean commonJumpBean = gson.fromJson(noticeListItem.getSkipData(), CommonJumpBean.class);
                                // Page id is compared as the string "40000". For example, a
                                // skipData whose pageId is "40000" takes this branch, while
                                // "30011" falls to the else branch.
                                if (commonJumpBean.getPageId().equals(String.valueOf(40000))) {
                                    String url = commonJumpBean.getUrl();
                                    String tempUrl = OperateRouterUtils.genUrl(mContext, commonJumpBean.getIsJoint(), url, commonJumpBean);
                                    // The noticeId, sendType and signType query parameters are
                                    // appended only when extraObject exists and its noticeId is
                                    // non-empty. They are added with '&', so genUrl's result is
                                    // taken to already carry a query string.
                                    if (commonJumpBean.getExtraObject() != null && !TextUtils.isEmpty(commonJumpBean.getExtraObject().getNoticeId())
                                            && !TextUtils.isEmpty(String.valueOf(commonJumpBean.getExtraObject().getSendType()))) {
                                        tempUrl += "&noticeId=" + commonJumpBean.getExtraObject().getNoticeId() + "&sendType=" + commonJumpBean.getExtraObject().getSendType() + "&signType=" + commonJumpBean.getExtraObject().getSign();
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", tempUrl);
                                    bundle.putInt("COMMON_WEBVIEW_TAG", 1);
                                    // Opens the shared web view template with the built URL and
                                    // COMMON_WEBVIEW_TAG set to 1.
                                    ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                                } else {
                                    // filter returns true for the cases it routes itself, so
                                    // routing here happens only when filter declines.
                                    if (!filter(noticeListItem.getSkipData())) {
                                        OperateRouterUtils.goOperatePage(NoticeTypeUnSignListActivity.this, noticeListItem.getSkipData());
                                    }
                                }
                            } catch (Exception e) {
                                LMLog.e(e.getMessage());
                            }
                        }
                    }
                });
            }
        });
        // Load-more passes false as the second argument, where pull-to-refresh and the first load
        // pass true.
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.requestList(noticeType + "", false, true);
            }
        });
        umRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestList(noticeType + "", true, true);
            }
        });

        // First page load, started once the adapter and listeners are in place so the results have
        // somewhere to land.
        mPresenter.requestList(noticeType + "", true, true);
        mTitleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
    }


    /**
     * Fetches the notice detail through Retrofit with an empty second argument and the given send
     * type. Every callback only defers to its superclass, so the response is never used on this
     * screen and handleNoticeDetail is not reached from here.
     */
    private void setReaded(String id, int sentType) {
        MessageApiService messageApiService = RetrofitManager.createService(MessageApiService.class);
        Call<SimpleResp<NoticeDetail>> call = messageApiService.getNoticeDetail(id, "", sentType);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call<SimpleResp<NoticeDetail>> call, String code, String msg) {
                super.onError(call, code, msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeDetail>> call) {
                super.onEnd(call);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_activity_notice_list;
    }

    @Override
    public String getBigTitle() {
        return title;
    }

    @Override
    public void showLoading() {
        // Called by the presenter around requests and drives the swipe spinner.
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Ends both the pull-to-refresh spinner and any pending load-more, whichever started the
        // request.
        umRefreshView.setRefreshing(false);
        refreshRecyclerView.loadMoreComplete();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page whenever the activity becomes visible again, for example on
        // returning from a detail screen. Read and sign states changed there then show up in the
        // list.
        umRefreshView.setRefreshing(true);
        mPresenter.requestList(noticeType + "", true, true);
    }


    private void exit() {
        // Only type 6 triggers the home refresh. Every type finishes the activity.
        if (noticeType == 6) {
            EventBus.getDefault().post(new RefreshHomeEvent());
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by exit and returns false without calling super, so finish inside exit
        // is what closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An empty or null list shows a toast and no dialog. Otherwise the clean request is sent only
     * after the user confirms with yes, and success comes back through cleanNotice.
     */
    private void clickCleanNotice() {
        if (noticeInfoList == null || noticeInfoList.size() < 1) {
            ToastUtil.show(mContext, R.string.message_no_notice_clean);
            return;
        }
        new UMAlertDialog.UMBuilder(this)
                .setNegativeButtonStr(R.string.no)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (mPresenter != null) {
                            mPresenter.requestCleanNotice(noticeType + "");
                        }
                    }
                })
                .setMessage(R.string.message_sure_clean_all_notice)
                .show();
    }

    @Override
    public void setData(List<NoticeListItem> data) {
        // Posted on every call, even when data is null.
        EventBus.getDefault().post(new UpdateNumEvent());
        // Null data leaves the list and views untouched. An empty non-null list clears the rows
        // but still shows the recycler, because only showNoData reveals the empty view.
        if (data != null) {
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
            // Appends the next page after the existing rows and ends the load-more footer state.
            noticeInfoList.addAll(data);
            refreshRecyclerView.notifyData();
            refreshRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.show(mContext, message);
    }

    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(R.mipmap.no_message_view);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        refreshRecyclerView.setCanLoadMore(canLoadMore);
    }

    @Override
    public void cleanNotice() {
        // Called after a successful clean. It clears local rows and switches to the empty view
        // without reloading from the server.
        ToastUtil.show(mContext, R.string.message_tip_clean_success);
        noticeInfoList.clear();
        refreshRecyclerView.notifyData();
        showNoData();
    }

    @Override
    public void handleNoticeDetail(NoticeDetail data) {
        // Skip type "1" opens the native detail screen with the title and the serialized detail.
        // Any other type routes through skipData only when it is non-empty, and filter is given
        // the first chance.
        if (data == null) {
            return;
        }
        if ("1".equals(data.getSkipType())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putSerializable("noticeDetail", data);
            ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bundle);
        } else if (!TextUtils.isEmpty(data.getSkipData())) {
            if (!filter(data.getSkipData())) {
                OperateRouterUtils.goOperatePage(this, data.getSkipData());
            }
        }
    }

    /**
     * Parses the skip JSON and returns true only for page id 30011. In that case it has already
     * started queryActivityQR with the detail id, and routing happens later in that callback. Any
     * other page id returns false and leaves routing to the caller. Parse exceptions are not
     * caught here.
     */
    private boolean filter(String sourceJson) {

        LMLog.i("sourceJson:" + sourceJson);
        Gson gson = new Gson();
        CommonJumpBean jumpBean = gson.fromJson(sourceJson, CommonJumpBean.class);
        // A non-numeric page id is converted by ConvertUtils.getIntByString rather than throwing
        // here.
        int pageId = ConvertUtils.getIntByString(jumpBean.getPageId());
        String pageUrl = jumpBean.getUrl();
        String detailId = jumpBean.getDetailId();
        if (pageId == 30011) {//活动直接跳详情获取
            queryActivityQR(detailId, sourceJson);
            return true;
        }
        return false;
    }

    /**
     * Posts the activity user id with the common V36 parameters. A status of 100 routes using the
     * original skip JSON, any other status toasts the server's msg, and a request failure does
     * nothing.
     */
    private void queryActivityQR(String activeUserId, String skiData) {
        RequestParams params = V36CommonParamsUtils.getV36CommonParams(this);
        params.put("activeUserId", activeUserId);
        HttpUtilsV36.post(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"), params,
                new HttpUtilsV36.CallBackV36() {

                    @Override
                    public void requestSuccess(JSONObject dataObj, String jsonStr) {
                        int ret = JSONHelper.getInt(dataObj, "status");
                        String msg = JSONHelper.getString(dataObj, "msg");
                        if (ret == 100) {
                            OperateRouterUtils.goOperatePage(NoticeTypeUnSignListActivity.this, skiData);
                        } else {
                            ToastUtil.show(mContext, msg);
                        }
                    }

                    @Override
                    public void requestFailure(String errorMsg) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HashMap<String, String> params = new HashMap<>();
        params.put("noticeType", title);
    }

}
