/*
 * Shows and edits one store's delivery rows in the order confirm list. setData fills the rows from
 * an OrderListInfo each time the list binds. Clicks open a delivery menu, a time picker fed by the
 * server, or the store's pick-up addresses. Delivery and insurance changes are written into the
 * item, reported to the optional listener, and redrawn through the adapter. Time and address
 * choices go back to ProductConfirmActivity, through createBundle and a posted
 * ProductSelfAddressEvent. The static helpers work out which delivery types a product offers and
 * the freight each type gives.
 */
package com.braberel.activity.business;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.common.view.MessageDialog;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A store's delivery part of the order: how the goods come, chosen among the delivery types its
 * (first) product offers ("1" delivery, "2" on-site service, "3" pick-up, each with its freight), the
 * service time where the submit asks for one, the pick-up address from the store's list, and the
 * shipping insurance, which the user may tick when the store offers it.
 */
public class ProductConfirmStoreView extends LinearLayout {
    private final TextView txDelivery;
    private final TextView txTime;
    private final TextView txAddress;
    private final CheckBox cbInsurance;
    /**
     * Optional; each change is reported only when it is set.
     */
    private OnDataChangeListener listener;
    /**
     * Notified after changes so the list binds this row again with the new item values.
     */
    private ListCommonAdapter adapter;

    public ProductConfirmStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated into this view, so the fields below are found among its children.
        LayoutInflater.from(context).inflate(R.layout.product_confirm_store_view, this, true);
        txDelivery = findViewById(R.id.tx_store_delivery);
        txTime = findViewById(R.id.tx_store_time);
        txAddress = findViewById(R.id.tx_store_address);
        cbInsurance = findViewById(R.id.cb_store_insurance);
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ListCommonAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Called on every bind, so every listener is set or cleared again for this item and position.
     */
    public void setData(final Context context, boolean isOrder, final OrderListInfo item, final String storeId, final int position) {
        String type = item.getSelectDeliveryType();
        // The delivery choice is hidden when isOrder is true.
        txDelivery.setVisibility(isOrder ? View.GONE : View.VISIBLE);
        if ("3".equals(type)) {
            txDelivery.setText(R.string.store_delivery_pick_up);
        } else {
            // Every type but "3" shows the freight, which is 0 for "2" when setDeliveryType set
            // it.
            txDelivery.setText(context.getString(R.string.store_delivery_freight, ProductUtils.getPriceString(item.getRealFreightMoney())));
        }
        txDelivery.setOnClickListener(v -> chooseDelivery(context, item));
        // The submit asks for a time in these cases (ProductConfirmActivity.clickListener).
        boolean needTime = "3".equals(type) || ((isOrder || "2".equals(type)) && item.getOnsiteIsOpenTime() == 1);
        String time = item.getOrderTime();
        // A time already chosen stays visible even when the current type needs none.
        txTime.setVisibility(needTime || !TextUtils.isEmpty(time) ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(time)) {
            txTime.setText(R.string.business_chose_server_time);
        } else {
            // A null date shows only the time; otherwise the row reads "date time".
            txTime.setText((item.getOrderDate() == null ? "" : item.getOrderDate() + " ") + time);
        }
        // The click is cleared when no time is needed, so a reused row does not keep the old
        // handler.
        txTime.setOnClickListener(needTime ? v -> chooseTime(context, item, position) : null);
        // The address row only shows for pick-up.
        txAddress.setVisibility("3".equals(type) ? View.VISIBLE : View.GONE);
        txAddress.setText(TextUtils.isEmpty(item.getPickUpAddress()) ? context.getString(R.string.business_chose_pick_address) : item.getPickUpAddress());
        txAddress.setOnClickListener(v -> chooseAddress(context, storeId, position));
        // The old listener is removed first, so setChecked during binding does not report a change
        // or trigger another redraw.
        cbInsurance.setOnCheckedChangeListener(null);
        cbInsurance.setVisibility(item.getInsuranceProductInfo() == null ? View.GONE : View.VISIBLE);
        cbInsurance.setChecked(item.isBuyInsurance());
        cbInsurance.setOnCheckedChangeListener((button, checked) -> {
            item.setBuyInsurance(checked);
            if (listener != null) {
                listener.onChangeInsurance(checked);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The types ("1" to "3") named in the product's deliveryType, in that order.
     */
    public static List<String> getDeliveryTypes(ProductDetailInfo product) {
        List<String> types = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Each digit is tested with contains, so "31" and "13" both give ["1","3"] in that
            // fixed order.
            if (StringUtils.newString(product.getDeliveryType()).contains(String.valueOf(i))) {
                types.add(String.valueOf(i));
            }
        }
        return types;
    }

    /**
     * The type sets the store's freight: the product's freight for "1", its on-site service fee for "2", none for "3".
     */
    public static void setDeliveryType(OrderListInfo item, ProductDetailInfo product, String type) {
        item.setSelectDeliveryType(type);
        // For example, type "2" with service expense "15.5" sets 15.5, and type "3" sets 0.
        item.setRealFreightMoney("1".equals(type) ? product.getFreightMoney()
                : "2".equals(type) ? StringUtils.stringToDouble(product.getOnsiteServiceExpense()) : 0);
    }

    /**
     * Offers the types named in the first product's deliveryType.
     */
    private void chooseDelivery(Context context, final OrderListInfo item) {
        // Only the first product decides the types, so the product list must not be empty.
        final ProductDetailInfo product = item.getProductList().get(0);
        String[] names = context.getResources().getStringArray(R.array.store_delivery_types);
        final List<String> types = getDeliveryTypes(product);
        List<String> offered = new ArrayList<>();
        for (String type : types) {
            // The names array is indexed by type minus one, so it needs three entries for type "3"
            // to resolve.
            offered.add(names[Integer.parseInt(type) - 1]);
        }
        // A product naming no types opens no menu.
        if (types.isEmpty()) {
            return;
        }
        MessageDialog.showBottomMenu(context, offered.toArray(new String[0]), which -> {
            // which is taken as one-based: 1 picks types[0].
            String type = types.get(which - 1);
            setDeliveryType(item, product, type);
            if (listener != null) {
                listener.onChangeLogistics(type);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The picked date and time go to the page as its row selectItem, through createBundle(date, time, "0").
     */
    private void chooseTime(final Context context, OrderListInfo item, final int position) {
        // Service times are asked for with the store row's subCommunityId.
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(ButlerService.class).queryTime(item.getSubCommunityId()),
                new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> response) {
                        QueryTimeResp times = response.getData();
                        // If any of the three lists is empty, a toast shows and no picker opens.
                        if (times == null || times.getDays().isEmpty() || times.getTimeZero().isEmpty() || times.getTimeNormal().isEmpty()) {
                            ToastUtil.show(context, R.string.butler_serve_time_error);
                            return;
                        }
                        DateTimePickerDialog dialog = new DateTimePickerDialog(context, times.getDays(), times.getTimeZero(), times.getTimeNormal());
                        dialog.setOnDateTimeSetListener((d, date, time) -> {
                            // The view must sit in a ProductConfirmActivity, since the context is
                            // cast to it.
                            ProductConfirmActivity page = (ProductConfirmActivity) context;
                            page.selectItem = position;
                            page.createBundle(date, time, "0");
                        });
                        dialog.show();
                    }
                });
    }

    private void chooseAddress(final Context context, String storeId, final int position) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).getStoreAddress(storeId),
                new SimpleRetrofitCallback<SimpleListResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> response) {
                        // The view does not set the address itself; it posts the row position and
                        // the chosen address.
                        final List<String> addresses = response.getData();
                        new AlertDialog.Builder(context)
                                .setItems(addresses.toArray(new String[0]), (dialog, which) ->
                                        EventBus.getDefault().post(new ProductSelfAddressEvent(position, addresses.get(which))))
                                .show();
                    }
                });
    }

    /**
     * Lets the page react to delivery and insurance changes made in this view.
     */
    public interface OnDataChangeListener {
        void onChangeLogistics(String method);

        void onChangeInsurance(boolean insured);
    }
}
