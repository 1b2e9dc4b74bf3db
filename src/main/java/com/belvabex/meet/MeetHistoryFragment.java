/*
 * Shows the user's paged list of reservation orders and lets them open an order's detail or pay
 * for it. onCreateView binds the views, registers with EventBus and builds a card adapter whose
 * rows each hold a nested, non-scrolling list of booked time slots. loadData fetches pages, and
 * the swipe refresh, load-more and event callbacks all funnel into it, with curPage tracking the
 * last page the server confirmed. Payment goes through the checkout counter with request code 1001
 * and detail through MeetOrderDetailActivity with code 191, and onActivityResult reacts to both.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.view.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.utils.DialogBuilder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.meet.base.TownBaseFragment;
import com.belvabex.meet.bean.MeetHistoryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MeetHistoryFragment extends TownBaseFragment {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Backing list shared by the adapter and the item click handler; the adapter holds it by
     * reference, so loadData changes it in place and then notifies rather than replacing it.
     */
    private List<MeetHistoryBean> meetHistories;
    /**
     * Last page number reported by the server, starting at 1; load-more requests curPage + 1, and
     * refresh resets it to 1 before requesting.
     */
    private int curPage = 1;
    /**
     * Set in goPay and read when the checkout result comes back, because the paid amount is needed
     * after the row that held it is gone; if several payments are started, the latest amount wins.
     */
    String getOrderMoney;//用于支付成功的跳转

    /**
     * Packs the flag into the fragment arguments under "canUse" so it survives the system
     * re-creating the fragment.
     */
    public static MeetHistoryFragment getInstance(boolean canUse) {
        MeetHistoryFragment fragment = new MeetHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canUse", canUse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meet_history_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView; EventBus refuses a second register of
        // the same subscriber, so the two calls must stay paired across view re-creation.
        EventBus.getDefault().register(this);
        meetHistories = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        baseQuickAdapter = new BaseQuickAdapter<MeetHistoryBean>(R.layout.meet_history_item2, meetHistories) {
            @Override
            protected void convert(BaseViewHolder helper, final MeetHistoryBean item) {
                // Rows are recycled, so the colors and the after-sale badge are first reset to the
                // settled state and only then overridden per status; otherwise a previous row's
                // pending color or badge would linger.
                final int settledColor = Color.parseColor("#aaaaaa");
                final int pendingColor = Color.parseColor("#ff6648");
                helper.setVisible(R.id.relative_pay, item.isNeedPay());
                helper.setOnClickListener(R.id.tx_pay, v -> {
                    goPay(item);
                });
                helper.setVisible(R.id.after_sale_view, false);
                helper.setTextColor(R.id.tx_empty_time, settledColor);
                helper.setTextColor(R.id.after_sale_txt, settledColor);
                // Status codes map to labels: 1 awaiting payment, 7 awaiting write-off and 4
                // awaiting acceptance use the pending color, while 2 completed and 3 or 5 closed
                // keep the settled color.
                if (item.getStatus() == 1) {
                    helper.setTextColor(R.id.tx_empty_time, pendingColor);
                    helper.setText(R.id.tx_empty_time, "待付款");
                } else if (item.getStatus() == 7) {
                    helper.setTextColor(R.id.tx_empty_time, pendingColor);
                    helper.setText(R.id.tx_empty_time, "待销账");
                } else if (item.getStatus() == 2) {
                    helper.setText(R.id.tx_empty_time, "已完成");
                } else if (item.getStatus() == 3 || item.getStatus() == 5) {
                    helper.setText(R.id.tx_empty_time, "已关闭");
                } else if (item.getStatus() == 4) {
                    helper.setTextColor(R.id.tx_empty_time, pendingColor);
                    helper.setText(R.id.tx_empty_time, "待接收");
                }
                // After-sale codes 1 (in progress), 2 (refund done) and 3 (closed) show the badge,
                // only code 1 in the pending color; any other code keeps it hidden.
                if (item.getAftersaleStatus() == 1) {
                    helper.setVisible(R.id.after_sale_view, true);
                    helper.setTextColor(R.id.after_sale_txt, pendingColor);
                    helper.setText(R.id.after_sale_txt, "售后中");
                } else if (item.getAftersaleStatus() == 2) {
                    helper.setVisible(R.id.after_sale_view, true);
                    helper.setText(R.id.after_sale_txt, "完成退款");
                } else if (item.getAftersaleStatus() == 3) {
                    helper.setVisible(R.id.after_sale_view, true);
                    helper.setText(R.id.after_sale_txt, "售后关闭");
                }
                UamaImageView completeImageView = (UamaImageView) helper.getView(R.id.image);
                // INVISIBLE rather than GONE keeps the image's space in the row whether or not a
                // picture exists.
                if (!TextUtils.isEmpty(item.getPicUrl())) {
                    completeImageView.setVisibility(View.VISIBLE);
                    completeImageView.setImage(item.getPicUrl());
                } else {
                    completeImageView.setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.tx_order_num, item.getOrderNum())
                        .setText(R.id.address_view, item.getAddress())
                        .setText(R.id.order_time_view, item.getReferTime())
                        .setText(R.id.room_view, item.getPlaceName());
                RecyclerView scheduleRecycler = (RecyclerView) helper.getView(com.belvabex.base.R.id.recycle_view);
                // The inner list never scrolls on its own, leaving vertical scrolling to the outer
                // order list; a new layout manager and adapter are attached on every bind because
                // the row may be recycled for another order.
                scheduleRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                scheduleRecycler.setAdapter(new BaseQuickAdapter<MeetHistoryBean.ScheduleListBean>(R.layout.
                        meet_history_item2_item, item.getScheduleList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final MeetHistoryBean.ScheduleListBean item1) {
                        helper.setText(R.id.tx_time, item1.getStrDateTime()).setText(R.id.tx_en_time, item1.getStrTimeStatus());
                        // Slot coloring: a closed order greys both texts; an open order that still
                        // needs payment hides the slot status; otherwise the status shows dark for
                        // timeStatus 1 and in the settled color for anything else.
                        if (item.isClose()) {
                            helper.setTextColor(R.id.tx_en_time, settledColor);
                            helper.setTextColor(R.id.tx_time, settledColor);
                        } else {
                            if (!item.isNeedPay()) {
                                if (item1.getTimeStatus() == 1) {
                                    helper.setTextColor(R.id.tx_en_time, Color.parseColor("#333333"));
                                } else {
                                    helper.setTextColor(R.id.tx_en_time, settledColor);
                                }
                                helper.setVisible(R.id.tx_en_time, true);
                            } else {
                                helper.setVisible(R.id.tx_en_time, false);
                            }
                        }
                    }
                });
            }
        };
        recycleView.setAdapter(baseQuickAdapter);
        // Turns on paging in the adapter; loadData turns it off again by reporting hasMore false,
        // a missing payload or an error.
        baseQuickAdapter.openLoadMore(20, true);
        baseQuickAdapter.setLoadingView(getLoadMoreBootView(mContext));
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(true);
            }
        });
        recycleView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(getContext(), 8.0F)));
        // The full-screen loading view is used only for this first load; later reloads show the
        // swipe spinner instead.
        loadView.loading();
        loadData(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes loadData(false) ask for page 1, and the success path then
                // clears the list before adding the results.
                curPage = 1;
                loadData(false);
            }
        });
        baseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes meetHistories directly, so the list and the adapter must
                // stay in the same order.
                goToDetail(meetHistories.get(position));
            }
        });
        return view;
    }

    /**
     * Opens the detail screen with code 191; that screen answers 107 after a successful payment or
     * a changed pay status, which onActivityResult turns into a page-1 reload.
     */
    private void goToDetail(MeetHistoryBean bean) {
        Intent intent = new Intent(getContext(), MeetOrderDetailActivity.class);
        intent.putExtra("OrderId", bean.getOrderId());
        intent.putExtra("bean", bean);
        startActivityForResult(intent, 191);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MeetEvent.RefreshData refreshData) {
        swipeRefresh.setRefreshing(true);
        curPage = 1;
        loadData(false);
    }

    /**
     * Opens the checkout counter for one order with code 1001, tagged as a reservation, then keeps
     * its amount for the payment-success screen.
     */
    private void goPay(MeetHistoryBean bean) {
        int REQUEST_CODE = 1001;
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                CheckoutCounterActivity.Companion.createParamBundle(
                        bean.getOrderId(),
                        "reservation",
                        bean.getPayCategory(),
                        bean.getOrderMoney() + "",
                        bean.getPayType(),
                        false, true), (Activity) mContext, REQUEST_CODE);
        getOrderMoney = bean.getOrderMoney() + "";
    }

    /**
     * Offers two ways out after a failed payment, the main page or the order list; either button
     * also finishes the activity behind the given context, which must be an Activity for the cast
     * to work.
     */
    public void showPayExceptionDialog(final Context context, String errorMessage) {
        DialogBuilder.showDialog(context, getString(R.string.tips),
                errorMessage,
                getString(R.string.business_back_main_page),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArouterUtils.startActivity("/uama_main/MainActivity");
                        ((Activity) context).finish();
                    }
                }, getString(R.string.my_order), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArouterUtils.startActivity("/uama_main/MyOrderActivity",
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ((Activity) context).finish();
                    }
                }, false);
    }

    private void loadData(final boolean isLoadMore) {
        // Example: with curPage 2, a load-more asks for page 3, while a refresh asks for page 2
        // unless the caller has reset curPage to 1 first.
        Map<String, String> map = MeetConstants.getPagerParams(isLoadMore ? curPage + 1 : curPage);
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ServiceService.class).getMeetHistory(map),
                new SimpleRetrofitCallback<SimplePagedListResp<MeetHistoryBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<MeetHistoryBean>> call, SimplePagedListResp<MeetHistoryBean> response) {
                        super.onSuccess(call, response);
                        loadView.loadComplete();
                        swipeRefresh.setRefreshing(false);
                        // All three parts must be present; otherwise the list is left as is and
                        // load-more is stopped.
                        if (response.getData() != null && response.getData().getPageResult() != null && response.getData().getResultList() != null) {
                            PageResult pageResult = response.getData().getPageResult();
                            // The page number comes from the response, not the request, so the
                            // next load-more continues from what was actually returned; old rows
                            // are cleared for page 1 only after the new ones arrive, so the list
                            // stays visible during a refresh.
                            curPage = pageResult.getCurPage();
                            if (curPage == 1) {
                                meetHistories.clear();
                            }
                            meetHistories.addAll(response.getData().getResultList());
                            baseQuickAdapter.notifyDataChangedAfterLoadMore(pageResult.isHasMore());
                            // An empty result on page 1 swaps in the no-record view.
                            if (meetHistories.size() == 0) {
                                loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                            }
                        } else {
                            baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<MeetHistoryBean>> call, String errCode, String errMessage) {
                        super.onError(call, errCode, errMessage);
                        loadView.loadComplete();
                        swipeRefresh.setRefreshing(false);
                        // On failure paging stops, and the no-record view appears only if nothing
                        // was loaded before; rows already shown stay on screen.
                        baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        if (meetHistories.size() == 0) {
                            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                        }
                        ToastUtil.show(mContext, errMessage);
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen came back with 107, so reload from page 1.
        if (requestCode == 191 && resultCode == 107) {
            curPage = 1;
            swipeRefresh.setRefreshing(true);
            loadData(false);
        }
        if (requestCode == 1001) {
            switch (resultCode) {
                // Uses the amount saved by goPay and closes the host activity, so the list is not
                // shown again after paying.
                case Activity.RESULT_OK://支付成功，跳转支付成功的界面
                    Bundle bundle = new Bundle();
                    bundle.putString(PaySucessActivity.REAL_PAY, getOrderMoney);
                    bundle.putBoolean("isReservationOrder", true);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    getActivity().finish();
                    break;
                case 3://异常返回，弹窗提示
                    // The dialog is shown only when the checkout returned data carrying the error
                    // message.
                    if (null != data) {
                        showPayExceptionDialog(mContext, data.getStringExtra("errorMessage"));
                    }
                    break;
                case 1://全部返回到首页
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView so the next view creation can register again.
        EventBus.getDefault().unregister(this);
    }


}
