/*
 * Binds FocusBean news items into list rows showing a date column, a title and an optional image.
 * A row hides its date column when its day matches the previous item's day, so consecutive items
 * from one day share a header. The day and month text come from parsing intime with the yyyy-MM-dd
 * HH:mm:ss pattern. Tapping a row opens the page described by the item's skip data and records an
 * analytics event.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.OperateRouterUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class TabloidAdapter extends RecycleCommonAdapter<FocusBean> {
    /**
     * The same list is handed to the parent adapter, and convert reads position - 1 from it, so it
     * must match the displayed order.
     */
    private List<FocusBean> focusBeanList;
    private Context context;
    private Gson gson = new Gson();

    public TabloidAdapter(Context context, List<FocusBean> focusBeanList, int layoutId) {
        super(context, focusBeanList, layoutId);
        this.context = context;
        this.focusBeanList = focusBeanList;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final FocusBean item, int position) {
        // INVISIBLE keeps the header's space so titles stay aligned. When both dates fail to
        // parse, each is "", and endsWith("") is true, which hides the header.
        if (position > 0 && getDate(item.getIntime()).endsWith(getDate(focusBeanList.get(position - 1).getIntime()))) {
            holder.getView(R.id.ll_tabloid_time_group).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.ll_tabloid_time_group).setVisibility(View.VISIBLE);
        }
        // For today's items the month text is cleared, so no stale month is left from a recycled
        // view.
        if (item.isToday()) {
            holder.setText(R.id.tv_tabloid_item_day, context.getString(R.string.tabloid_today))
                    .setText(R.id.tv_tabloid_item_month, "");
        } else {
            holder.setText(R.id.tv_tabloid_item_day, getDateDay(item.getIntime()))
                    .setText(R.id.tv_tabloid_item_month, getDateMonth(item.getIntime()) + context.getString(R.string.tabloid_month));
        }

        holder.setText(R.id.tv_tabloid_item_content, item.getNewTitle())
                .setUamaImage(R.id.uiv_tabloid_item, item.getNewsUrl());

        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the image view.
        holder.setViewVisible(R.id.uiv_tabloid_item, !TextUtils.isEmpty(item.getNewsUrl()));

        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                OperateRouterUtils.goOperatePage(context, item.getSkipData());
                LotuseeAndUmengUtils.onV40MapEvent(context, "tabloid_list_detail_click", "tabloidId", item.getFocusDetailId(), "taloidName", item.getTitle());

            }
        });
    }

    /**
     * Parsing and reformatting normalizes the text to yyyy-MM-dd HH:mm:ss, so characters 8 to 9
     * are the day. Any parse failure returns "".
     */
    private String getDateDay(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sdf.format(sdf.parse(date));
            return date.substring(8, 10);
        } catch (Exception e) {
            Log.i("ailee", e.getMessage());
            return "";
        }
    }

    /**
     * Uses the same normalization as getDateDay, where characters 5 to 6 are the month.
     */
    private String getDateMonth(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sdf.format(sdf.parse(date));
            return date.substring(5, 7);
        } catch (Exception e) {
            Log.i("ailee", e.getMessage());
            return "";
        }
    }

    /**
     * SimpleDateFormat.parse(String) stops after the pattern and ignores any trailing text, so a
     * full timestamp reduces to its date part.
     */
    private String getDate(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date = sdf.format(sdf.parse(date));
            return date;
        } catch (Exception e) {
            Log.i("ailee", e.getMessage());
            return "";
        }
    }
}
