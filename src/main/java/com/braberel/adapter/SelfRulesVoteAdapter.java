/*
 * Lists NeighbourInfo entries as rows that show a topic title and an end-time text. Each row's
 * holder is bound once through Butter Knife and then reused from the view tag. The date's color
 * and icon depend on whether the end-time text equals the neighbour_vote_finished string resource.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.StringUtils;

import java.util.List;

public class SelfRulesVoteAdapter extends BaseAdapter {

    private List<NeighbourInfo> ruleBeans;
    private LayoutInflater inflater;
    private Context context;

    public SelfRulesVoteAdapter(List<NeighbourInfo> ruleBeans, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.ruleBeans = ruleBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never asked for a position.
        return ruleBeans != null ? ruleBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ruleBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is bound once, when a row is first inflated, and stored as the tag so
            // that recycled rows reuse it.
            convertView = inflater.inflate(R.layout.self_rule_vote_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NeighbourInfo ruleBean = ruleBeans.get(position);
        holder.tvTitle.setText(StringUtils.newString(ruleBean.getTopicTitle()));
        holder.tvDate.setText(StringUtils.newString(ruleBean.getEntime()));
        // Compares against the localized string resource, so a finished vote gets gray text and
        // the grey icon. Any other value, null included, gets red text and the green icon. Both
        // branches set the color and the icon, because a recycled row still carries the last row's
        // style.
        if (context.getString(R.string.neighbour_vote_finished).equals(ruleBean.getEntime())) {
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
            holder.tvDate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.neighbours_time_icon_grey, 0, 0, 0);
        } else {
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.common_color_red));
            holder.tvDate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.neighbours_time_icon_green, 0, 0, 0);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
