package com.braberel.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;

import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.activity.business.ProductConfirmStoreView;
import com.belvabex.common.utils.ConvertUtils;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
    private static final String EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    public static boolean isEmail(String email) {
        return email != null && email.matches(EMAIL);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getNowDate() {
        return getStrByLong(System.currentTimeMillis());
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd".
     */
    public static String getStrByLong(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 0 when the text is empty or not a whole number.
     */
    public static int getIntByStr(String str) {
        return ConvertUtils.getIntByString(str);
    }

    /**
     * 0 when the text is empty or not a number.
     */
    public static double getDoubleByString(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isInt(String str) {
        return str != null && str.matches("-?\\d+");
    }

    public static int dpToPx(Context context, float dp) {
        return ConvertUtils.dip2px(context, dp);
    }

    /**
     * The order of one product for the confirm page: one store holding the product bought once
     * (or the chosen specification's count), at the group price for a group buy, else at the
     * specification's or the product's price; the store needs a service time when the product
     * does (onsiteIsOpenTime), and it starts with the first delivery type that the product offers.
     * The isGive flag is carried by the caller's extras.
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(boolean isGroupBuy, ProductDetailInfo info, String remark, boolean isGive, SkuItem sku) {
        info.setGroupBuy(isGroupBuy);
        info.setBuyCount(sku == null ? 1 : sku.getCount());
        if (sku != null) {
            info.setSkuProperties(sku.getSkuProperties());
        }
        info.setProductPayPrice(isGroupBuy ? String.valueOf(info.getDiscountPrice()) : sku != null ? sku.getPrice() : info.getProductPrice());
        ArrayList<ProductDetailInfo> products = new ArrayList<>();
        products.add(info);
        OrderListInfo order = new OrderListInfo();
        order.setStoreId(info.getStoreId());
        order.setStoreName(info.getStoreName());
        order.setBusId(info.getBusId());
        order.setOnsiteIsOpenTime(info.getOnsiteIsOpenTime());
        List<String> types = ProductConfirmStoreView.getDeliveryTypes(info);
        if (!types.isEmpty()) {
            ProductConfirmStoreView.setDeliveryType(order, info, types.get(0));
        }
        order.setRemark(remark);
        order.setProductList(products);
        ArrayList<OrderListInfo> orders = new ArrayList<>();
        orders.add(order);
        return orders;
    }

    /**
     * The list's sortType parameter: 1 comprehensive, 2 by sales, 3 by price.
     */
    public static String getSortType(TypeSortView.Type type) {
        return String.valueOf(type.ordinal() + 1);
    }

    /**
     * An unread count for a badge: "99+" above 99.
     */
    public static String parseNoticeCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * Whether the camera can be opened (it is released again at once).
     */
    public static boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            isCanUse = false;
        }
        if (camera != null) {
            camera.release();
        }
        return isCanUse;
    }

    /**
     * The invoice line of an order: its number once issued (status "1"), else that it is pending.
     */
    public static String getRealInvoiceInfo(String invoiceStatus, String invoiceNumber) {
        return "1".equals(invoiceStatus) ? "已开票 " + (invoiceNumber == null ? "" : invoiceNumber) : "开票中";
    }

    /**
     * Invoice kind text: type "1" personal, "2" company (material "1" electronic, else paper),
     * "3" VAT special.
     */
    public static String getInvoiceType(Context context, String type, String material) {
        boolean electronic = "1".equalsIgnoreCase(material);
        if ("1".equals(type)) {
            return context.getString(electronic ? R.string.invoice_type_personal_e : R.string.invoice_type_personal_p);
        } else if ("2".equals(type)) {
            return context.getString(electronic ? R.string.invoice_type_company_e : R.string.invoice_type_company_p);
        } else if ("3".equals(type)) {
            return context.getString(R.string.invoice_type_special);
        }
        return "";
    }

    /**
     * The last day of a rent of the given months from the start date ("yyyy-MM-dd"): 2020-08-17 and 1
     * month end on 2020-09-16.
     */
    public static String setEndTime(int months, String startTime) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(startTime));
        } catch (ParseException e) {
            return startTime;
        }
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return getStrByLong(calendar.getTimeInMillis());
    }

    /**
     * The bill kind an analytics event names: the bill's type and special type.
     */
    public static String getBillType(int type, int specialType) {
        return type + "_" + specialType;
    }

    private static final long REFRESH_INTERVAL = 10 * 60 * 1000;

    /**
     * Notes when the screen of this class last loaded its data.
     */
    public static void setRefresh(Activity activity, Class<?> cls) {
        PreferenceUtils.setSettingLong(activity, "refresh_" + cls.getName(), System.currentTimeMillis());
    }

    /**
     * True when the screen of this class never loaded its data or did so more than ten minutes ago.
     */
    public static boolean isRefresh(Activity activity, Class<?> cls) {
        return System.currentTimeMillis() - PreferenceUtils.getPrefLong(activity, "refresh_" + cls.getName(), 0) > REFRESH_INTERVAL;
    }

    /**
     * A pass code of more than 7 characters shown in groups: "20260002" gives "202-600-02".
     */
    public static String getTrimPassCode(String passCode) {
        if (passCode == null)
            return "";
        StringBuffer builder = new StringBuffer(passCode);
        if (passCode.length() > 7) {
            builder.insert(3, "-");
            builder.insert(7, "-");
        }
        return builder.toString();
    }

    /**
     * The community name before the first "_", or else before the first "-": "A-B_C" gives "A-B".
     */
    public static String getPassCom(String pass) {
        if (pass.contains("_"))
            return pass.split("_")[0];
        else if (pass.contains("-"))
            return pass.split("-")[0];
        else
            return pass;
    }
}
