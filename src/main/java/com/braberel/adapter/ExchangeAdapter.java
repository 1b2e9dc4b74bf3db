/*
 * Fills each points-mall row from an ExchangeProduct and picks its state label from the clock, the
 * stock and the user's score. The list comes in through the constructor. setScore may arrive later
 * and redraws every row, because the label depends on the score. getView reuses convertView when
 * it is given one and sets every field again, so a recycled row never keeps an earlier product's
 * text or state.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ExchangeProduct;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * The points-mall rows: picture, name, required score, and whether it can be exchanged now with
 * the user's score.
 */
public class ExchangeAdapter extends BaseAdapter {
    private Context context;
    private List<ExchangeProduct> list;
    /**
     * The user's score as a string. While it is null the score check is skipped, so an open
     * product with stock shows as exchangeable.
     */
    private String score;

    public ExchangeAdapter(Context context, List<ExchangeProduct> list) {
        this.context = context;
        this.list = list;
    }

    public void setScore(String score) {
        this.score = score;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exchange_item, parent, false);
        }
        ExchangeProduct item = list.get(position);
        ((UamaImageView) convertView.findViewById(R.id.exchange_img)).setImage(item.getPicurl());
        ((TextView) convertView.findViewById(R.id.exchange_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.exchange_score)).setText(item.getRequiredScore() + context.getString(R.string.intergral));
        // Product times are in seconds, so the milliseconds are divided by 1000. The checks run in
        // order: ended (now at or past availableTo, or no stock left) wins over not started, which
        // wins over score. Example: from 100, to 200, now 150, stock 3, required 500 and score
        // "300" give score_not_enough.
        long now = System.currentTimeMillis() / 1000;
        int state;
        if (now >= item.getAvailableTo() || item.getRemainingNumber() <= 0) {
            state = R.string.exchange_end;
        } else if (now < item.getAvailableFrom()) {
            state = R.string.exchang_no_start;
        } else if (score != null && StringUtils.StringToInt(score) < item.getRequiredScore()) {
            state = R.string.score_not_enough;
        } else {
            state = R.string.exchange_now;
        }
        ((TextView) convertView.findViewById(R.id.exchange_state)).setText(state);
        return convertView;
    }
}
