/*
 * Shows one reservation order's detail and handles cancel and pay for it, as hooks of
 * ServeOrderBaseDetailActivity. getOrderDetail fetches the order by the id from the intent and
 * keeps it in bean, which payOrder and onActivityResult then read, so payment needs the detail to
 * have loaded first. Results flow back to the history list in two ways: a MeetEvent.RefreshData
 * post after a cancel, and result code 107 after a successful payment or on back navigation once
 * isChangePayStatus is set. Payment runs through the checkout counter with code 1001 and is
 * handled the same way as on the list screen.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.DialogBuilder;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.ReservationPlaceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MeetOrderDetailActivity extends ServeOrderBaseDetailActivity {
    private String orderId;
    /**
     * Set after a successful cancelOrder; doActivityBack then reports 107 so the list reloads.
     */
    private boolean isChangePayStatus =false;
    /**
     * Last loaded order; null until the first detail request succeeds.
     */
    private ReservationPlaceBean bean;

    @Override
    protected void getOrderDetail() {
        showLoading();
        // The id is read from the intent only once and then reused by later reloads and by the
        // cancel and pay calls.
        if (TextUtils.isEmpty(orderId)) {
            orderId = getIntent().getStringExtra("OrderId");
        }
        AdvancedRetrofitHelper.enqueue(this,RetrofitManager.createService(ServiceService.class).getReservationDetail(orderId),new SimpleRetrofitCallback<SimpleResp<ReservationPlaceBean>>(){
            @Override
            public void onSuccess(Call<SimpleResp<ReservationPlaceBean>> call, SimpleResp<ReservationPlaceBean> response) {
                super.onSuccess(call, response);
                misLoading();
                if (response.getData()!=null && response.getData()!=null) {
                    ReservationPlaceBean serbean =response.getData();
                    // Stored before setUiData so the pay and result handling have the order's
                    // amount, pay category and pay types.
                    bean = serbean;
                    setUiData(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleResp<ReservationPlaceBean>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                misLoading();
                ToastUtil.show(mContext, errMessage);
            }
        });
    }

    @Override
    protected void doActivityBack() {
        // 107 is the code MeetHistoryFragment checks for request 191 to reload page 1; without a
        // change the result is left unset.
        if(isChangePayStatus){
            setResult(107);
        }
        finish();
    }

    @Override
    protected void setDetailData(final ReservationPlaceBean serveOrderDetailBean) {
        // Clears the frame first so a repeated detail load replaces the body view rather than
        // stacking another one.
        ViewGroup parent = frameServeDetail;
        parent.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.meet_order_detail_body, null);
        parent.addView(view);
        TextView txServiceName = (TextView) view.findViewById(R.id.tx_service_name);
        // An empty sub-name keeps whatever text the layout gives the view.
        if (!TextUtils.isEmpty(serveOrderDetailBean.getSubName())) {
            txServiceName.setText(serveOrderDetailBean.getSubName());
        }
        NoScrollListView listView = (NoScrollListView) view.findViewById(R.id.list_date);
        TextView remarkView = (TextView) view.findViewById(R.id.tx_remark);
        TextView otherServiceView = (TextView) view.findViewById(R.id.other_service_view);
        otherServiceView.setVisibility(View.VISIBLE);
        // The other-services line is shown only when there is content; with none it is hidden,
        // though its text is still set.
        if (!TextUtils.isEmpty(serveOrderDetailBean.getPlaceServerContent())) {
            otherServiceView.setText("其他服务：" + serveOrderDetailBean.getPlaceServerContent());
        } else {
            otherServiceView.setVisibility(View.GONE);
            otherServiceView.setText("其他服务：无");
        }
        List<MeetSessionItemBean> list = serveOrderDetailBean.getScheduleList();
        // The slots and the remark are filled only when the order has at least one slot; an empty
        // or missing list leaves both untouched.
        if (list != null && list.size() != 0) {
            listView.setAdapter(new ListCommonAdapter<MeetSessionItemBean>(MeetOrderDetailActivity.this, list, R.layout.item_meet_sure_order) {
                @Override
                public void convert(ListCommonViewHolder h, MeetSessionItemBean bean, int position) {
                    h.setText(R.id.tx_time, bean.getStrDateTime());
                    // Each row shows the slot's time and price, so a price of 100 renders as "¥
                    // 100", plus the place cover and address that all rows share.
                    h.setText(R.id.tx_pre_pay, String.format("¥ %s", bean.getSchedulePrice()));
                    FrescoUtil.loadNetUrl((SimpleDraweeView) h.getView(R.id.img_icon), serveOrderDetailBean.getPlaceCover());
                    ((TextView) h.getView(R.id.tx_room_name)).setText(serveOrderDetailBean.getAddress());
                }
            });
            remarkView.setText(String.format(getString(R.string.special_request1), serveOrderDetailBean.getRemark()));
        }
    }

    @Override
    protected void cancelOrder() {
        showLoading();
        // On success the pay-status flag is set, the list is told through EventBus to refresh, and
        // the screen closes; on error it stays open with a toast.
        AdvancedRetrofitHelper.enqueue(this,RetrofitManager.createService(ServiceService.class).cancelMeetOrder(orderId),new SimpleRetrofitCallback<SimpleResp>(){
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                isChangePayStatus =true;
                misLoading();
                EventBus.getDefault().post(new MeetEvent.RefreshData());
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                misLoading();
                ToastUtil.show(mContext, errMessage);
            }
        });
    }

    @Override
    protected void cancelTheOrder() {
        showLoading();
        AdvancedRetrofitHelper.enqueue(this,RetrofitManager.createService(ServiceService.class).cancelTheMeetOrder(orderId),new SimpleRetrofitCallback<SimpleResp>(){
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                misLoading();
                EventBus.getDefault().post(new MeetEvent.RefreshData());
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                misLoading();
                ToastUtil.show(mContext, errMessage);
            }
        });
    }

    @Override
    protected void payOrder() {
        // Reads bean, so it relies on getOrderDetail having succeeded; the order id and amount
        // reach the checkout counter as strings.
        int REQUEST_CODE = 1001;
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                CheckoutCounterActivity.Companion.createParamBundle(
                        orderId,
                        "reservation",
                        bean.getPayCategory(),
                        bean.getOrderMoney() + "",
                        (ArrayList) bean.getPayType(),
                        false, true), (Activity) mContext, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1001){
            switch (resultCode){
                case Activity.RESULT_OK://支付成功，跳转支付成功的界面
                    Bundle bundle = new Bundle();
                    bundle.putString(PaySucessActivity.REAL_PAY, bean.getOrderMoney()+"");
                    bundle.putBoolean("isReservationOrder", true);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    // 107 after payment makes the history list reload page 1 once this screen
                    // closes.
                    setResult(107);
                    finish();
                    break;
                case 3://异常返回，弹窗提示
                    // The dialog appears only when the checkout sent back data with the message.
                    if (null != data) {
                        showPayExceptionDialog(mContext, data.getStringExtra("errorMessage"));
                    }
                    break;
                case 1://全部返回到首页
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                    finish();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Same two exits as the list screen's dialog; the context must be an Activity, and either
     * button finishes it after starting the target screen.
     */
    public void showPayExceptionDialog(final Context context, String errorMessage) {
        DialogBuilder.showDialog(context, getString(R.string.tips),
                errorMessage, getString(R.string.business_back_main_page),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArouterUtils.startActivity("/uama_main/MainActivity");
                        ((Activity) context).finish();
                    }
                },
                getString(R.string.my_order), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArouterUtils.startActivity("/uama_main/MyOrderActivity",
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ((Activity) context).finish();
                    }
                }, false);
    }

}
