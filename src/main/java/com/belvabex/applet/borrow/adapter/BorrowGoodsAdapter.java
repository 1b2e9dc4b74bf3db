/*
 * Adapter for a plain list view that shows one row per borrowed item of an order: name, lent
 * quantity, picture and, when lendStatus is 1, how many are still unreturned. The status is fixed
 * at construction for the whole list, and rows are recycled through a ViewHolder stored in each
 * row view's tag.
 */
package com.belvabex.applet.borrow.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.ToolsBean;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class BorrowGoodsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    //数据源
    private List<ToolsBean> goodsList;
    /**
     * Order-level status; only the value 1 enables the unreturned-count label.
     */
    int lendStatus;

    public BorrowGoodsAdapter(Context context, List<ToolsBean> goodsList, int lendStatus) {
        this.inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
        this.context = context;
        this.lendStatus = lendStatus;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList == null ? null : goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its child views looked up once; recycled rows get the same
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.butler_borrow_record_good_item, null);
            viewHolder.order_item_name = (TextView) convertView.findViewById(R.id.order_item_name);
            viewHolder.order_item_count = (TextView) convertView.findViewById(R.id.order_item_count);
            viewHolder.tv_not_receicer = (TextView) convertView.findViewById(R.id.tv_not_receicer);
            viewHolder.sdView_product_img = (UamaImageView) convertView.findViewById(R.id.sdView_product_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ToolsBean orderItem = goodsList.get(position);
        viewHolder.order_item_name.setText(newString(orderItem.getGoodsName()));
        viewHolder.order_item_count.setText("x" + orderItem.getLendNum());
        // The label is cleared in every other case because a recycled row may still show a count
        // from an earlier item, e.g. noReturnNum 2 on status 1 shows the unreturned text with 2,
        // noReturnNum 0 shows nothing.
        if (lendStatus == 1 && orderItem.getNoReturnNum() >0){
            viewHolder.tv_not_receicer.setText("未还" + orderItem.getNoReturnNum());
        }else {
            viewHolder.tv_not_receicer.setText("");
        }

        viewHolder.sdView_product_img.setImageURI(Uri.parse(orderItem.getGoodsPicture()));
        return convertView;
    }

    /**
     * Maps null to an empty string so a missing name shows as blank text.
     */
    public static String newString(String str) {
        return str == null ? "" : str;
    }

    class ViewHolder {
        TextView order_item_name;
        TextView order_item_count;
        TextView tv_not_receicer;
        UamaImageView sdView_product_img;
    }
}
