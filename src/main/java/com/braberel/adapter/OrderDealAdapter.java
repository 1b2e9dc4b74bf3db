/*
 * Shows the line items of one server order as list rows, one row per MyOrderInfo, using data read
 * from a ServerOrderInfo when the adapter is built. Each row shows the item's name, price with
 * unit, quantity, SKU properties, image and service-status text. Tapping the row opens the product
 * detail screen, and tapping the after-sale button opens the return-goods screen for a result. The
 * button's visibility is worked out per row from the order status, the item's service status and
 * the order-wide after-sales flag. The context must be a MyOrderDetailActivity, because both click
 * handlers cast it to that type.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.my.customerServer.ReturnGoodsActivity;
import com.braberel.domain.MyOrderInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.MyOrderDetailActivity;

import java.util.List;

public class OrderDealAdapter extends BaseAdapter {

    /**
     * The list reference, order status, order id and after-sales flag are all read from orderInfo
     * once, in the constructor; the int and String copies do not follow later changes to
     * orderInfo.
     */
    private List<MyOrderInfo> subList;
    private LayoutInflater inflater;
    private int orderStatus = 0;
    private Context context;
    private String serverOrderId;
    ServerOrderInfo orderInfo;
    int isAfterSales;

    public OrderDealAdapter(Context context, ServerOrderInfo orderInfo) {
        inflater = LayoutInflater.from(context);
        this.orderInfo = orderInfo;
        subList = orderInfo.getOrderItem();
        this.orderStatus = orderInfo.getOrderStatus();
        this.context = context;
        this.serverOrderId = orderInfo.getOrderId();
        this.isAfterSales = orderInfo.getIsAfterSales();
    }

    /**
     * A null item list counts as zero rows, so an order with no items shows an empty list instead
     * of failing.
     */
    public int getCount() {
        return subList == null ? 0 : subList.size();
    }

    /**
     * Returns null only when the list itself is null; a position outside the list still throws
     * from List.get.
     */
    public Object getItem(int position) {
        return subList == null ? null : subList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The ViewHolder kept in the row's tag lets a recycled convertView skip findViewById. Both
     * listeners are set again on every call, so a reused row never keeps the closure of the item
     * it showed before.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_order_product_item, null);
            holder.order_item_name = (TextView) convertView
                    .findViewById(R.id.order_item_name);
            holder.order_item_price = (TextView) convertView
                    .findViewById(R.id.order_item_price);
            holder.order_item_count = (TextView) convertView
                    .findViewById(R.id.order_item_count);
            holder.tv_wait_deal = (TextView) convertView.findViewById(R.id.tv_wait_deal);
            holder.sdView_product_img = (UamaImageView) convertView.findViewById(R.id.sdView_product_img);
            holder.btnApplyAfterSale = (Button) convertView.findViewById(R.id.btn_apply_after_sale);
            holder.order_item_sku = (TextView) convertView.findViewById(R.id.order_item_sku);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips the field binding, but the listeners below still capture it, and the
        // row click checks for null itself.
        final MyOrderInfo specInfo = subList.get(position);
        if (specInfo != null) {
            holder.order_item_name.setText(specInfo.getItemName());
            holder.order_item_price.setText(specInfo.getItemPrice() + specInfo.getItemUnit());
            // The quantity gets an "x" prefix, so an item count of 3 shows as "x3".
            holder.order_item_count.setText("x" + specInfo.getItemNum());
            holder.order_item_sku.setText(specInfo.getSkuProperties());
            holder.sdView_product_img.setImageURI(Uri.parse(specInfo.getItemPic()));
        }
        // Sends the item and the order id to ReturnGoodsActivity with request code 40, so the
        // result comes back to the host activity's onActivityResult. Because MyOrderInfo is passed
        // as an extra, it has to be Parcelable or Serializable.
        holder.btnApplyAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReturnGoodsActivity.class);
                intent.putExtra("goodsInfo", specInfo);
                intent.putExtra("serverOrderId", serverOrderId);
                ((MyOrderDetailActivity) context).startActivityForResult(intent, 40);
            }
        });
        // Opens SkuProductDetailActivity with the order id and the item id, then passes the event
        // name to LotuseeAndUmengUtils.onEvent; a null item makes the tap do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specInfo == null) {
                    return;
                }
                Intent intent = new Intent(context, SkuProductDetailActivity.class);
                intent.putExtra("orderId", serverOrderId);
                intent.putExtra("productId", specInfo.getItemId());
                ((MyOrderDetailActivity) context).startActivity(intent);
                LotuseeAndUmengUtils.onEvent(context, "OrderDetail_CommoditySnapshot_Click");
            }
        });
        // The button is shown only when the order status is 3 or 4, the service status is 0, 6 or
        // 7, and isAfterSales is 0. Every other case sets GONE, which matters because a recycled
        // row may still be VISIBLE. For example, status 4 with service status 6 and flag 0 shows
        // the button; the same row with flag 1, or with service status 2, hides it.
        if ((orderStatus == 3 || orderStatus == 4) && specInfo != null) {
            if (specInfo.getServiceStatus() == 0) {
                if (isAfterSales == 0) {
                    holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
                } else {
                    holder.btnApplyAfterSale.setVisibility(View.GONE);
                }
            } else if (specInfo.getServiceStatus() == 1) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
            } else if (specInfo.getServiceStatus() == 2) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
            } else if (specInfo.getServiceStatus() == 3) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
            } else if (specInfo.getServiceStatus() == 4) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
            } else if (specInfo.getServiceStatus() == 5) {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
            } else if (specInfo.getServiceStatus() == 6) {
                if (isAfterSales == 0) {
                    holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
                } else {
                    holder.btnApplyAfterSale.setVisibility(View.GONE);
                }
            } else if (specInfo.getServiceStatus() == 7) {
                if (isAfterSales == 0) {
                    holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
                } else {
                    holder.btnApplyAfterSale.setVisibility(View.GONE);
                }
            } else {
                holder.btnApplyAfterSale.setVisibility(View.GONE);
            }
        } else {
            holder.btnApplyAfterSale.setVisibility(View.GONE);
        }
        // Clearing to "" for a null item removes status text left over from a recycled row.
        holder.tv_wait_deal.setText(specInfo == null ? "" : specInfo.getServiceStatusName());
        return convertView;
    }

    /**
     * Holds the child views of one inflated row; it is created once per row and stored as that
     * row's tag.
     */
    class ViewHolder {
        TextView order_item_name;
        TextView order_item_price;
        TextView order_item_count;
        TextView tv_wait_deal;
        UamaImageView sdView_product_img;
        Button btnApplyAfterSale;
        TextView order_item_sku;
    }

}
