/*
 * Checks two separate computations of a one-store order total that must agree:
 * PayAccountView.setData, which shows the total and the discount row, and
 * ProductConfirmBean.buildBean, which produces the submitted order price, money type and red
 * packet id. Both are fed by store(). Online pay subtracts the red packet from goods plus freight
 * and floors the result at 0; offline pay keeps the full price, hides the discount row and sends
 * no packet, and each pay style maps to its own money type.
 */
package com.braberel.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.R;
import com.braberel.activity.business.PayAccountView;
import com.braberel.activity.business.paytype.PayTypeChecked;
import com.braberel.domain.ProductConfirmBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Order totals: goods + freight − red packet, floored at 0; the pay style picks the money type. */
@RunWith(RobolectricTestRunner.class)
public class OrderTotalsTest {

    /**
     * One store with one product line: goods cost is price times count, delivery type is fixed at
     * "1" and the packet id is always "r1".
     */
    private static ArrayList<OrderListInfo> store(String price, int count, double freight, String packet) {
        ProductDetailInfo product = new ProductDetailInfo();
        product.setProductId("p1");
        product.setProductPayPrice(price);
        product.setBuyCount(count);
        ArrayList<ProductDetailInfo> products = new ArrayList<>();
        products.add(product);
        OrderListInfo info = new OrderListInfo();
        info.setStoreId("s1");
        info.setProductList(products);
        info.setRealFreightMoney(freight);
        info.setSelectDeliveryType("1");
        info.setRedPacketId("r1");
        info.setRedPacketMoney(packet);
        ArrayList<OrderListInfo> list = new ArrayList<>();
        list.add(info);
        return list;
    }

    private static PayAccountView bar() {
        return new PayAccountView(Robolectric.buildActivity(android.app.Activity.class).setup().get(), null);
    }

    @Test
    public void onlinePayDeductsThePacketFromGoodsAndFreight() {
        PayAccountView view = bar();
        // Online pay (true): 12.50 × 2 = 25 goods, plus 5 freight = 30, minus the 10 packet = 20.
        view.setData(store("12.50", 2, 5, "10"), true, null, false);
        assertEquals(20.0, view.getTotalMoney(), 0.001);
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_favorable).getVisibility());
        assertEquals("共2件", ((TextView) view.findViewById(R.id.tv_counts)).getText().toString());

        // Pay style 1 in PayTypeChecked maps to money type 9.
        ArrayList<ProductConfirmBean> beans = ProductConfirmBean.buildBean(store("12.50", 2, 5, "10"), null, new PayTypeChecked(0, 1), "0");
        assertEquals(9, beans.get(0).getMoneyType());
        assertEquals("20", trim(beans.get(0).getOrderPrice()));
        assertEquals("r1", beans.get(0).getRedPacketId());
    }

    @Test
    public void aPacketAboveTheOrderLeavesNothingToPay() {
        PayAccountView view = bar();
        // 3 × 1 + 0 freight = 3, minus the 50 packet gives −47, which is floored to 0.
        view.setData(store("3", 1, 0, "50"), true, null, false);
        assertEquals(0.0, view.getTotalMoney(), 0.001);
        assertEquals("0", trim(ProductConfirmBean.buildBean(store("3", 1, 0, "50"), null, new PayTypeChecked(0, 1), "0").get(0).getOrderPrice()));
    }

    @Test
    public void offlinePayKeepsTheFullPriceAndSendsNoPacket() {
        PayAccountView view = bar();
        // Offline pay (false) ignores the packet: 25 + 5 = 30, and the discount row is hidden.
        view.setData(store("12.50", 2, 5, "10"), false, null, false);
        assertEquals(30.0, view.getTotalMoney(), 0.001);
        assertEquals(View.GONE, view.findViewById(R.id.layout_favorable).getVisibility());
        // Style 2 gives money type 0 with no packet id, and style 3 gives 15.
        ProductConfirmBean bean = ProductConfirmBean.buildBean(store("12.50", 2, 5, "10"), null, new PayTypeChecked(0, 2), "0").get(0);
        assertEquals(0, bean.getMoneyType());
        assertEquals("30", trim(bean.getOrderPrice()));
        assertEquals(null, bean.getRedPacketId());
        assertEquals(15, ProductConfirmBean.getMoneyType(new PayTypeChecked(0, 3)));
    }

    /**
     * Normalises money strings such as "20.00" or "20.0" to "20", so the checks do not depend on
     * the scale the bean formats with; a non-numeric string throws NumberFormatException.
     */
    private static String trim(String money) {
        return new java.math.BigDecimal(money).stripTrailingZeros().toPlainString();
    }
}
