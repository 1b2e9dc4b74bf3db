/*
 * Binds topic beans from a list owned by the caller into rows and routes taps on the like toggle
 * to a NeighboursPraiseInterface that the host sets. On each tap the row chooses like or unlike
 * from the bean's current flag and passes the topic id and row position, so the host can update
 * that item. The adapter never changes a bean itself, so the host has to update the data and
 * notify before a row shows a new state.
 */
package com.belvabex.neighbours.main.last;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;

import java.util.List;

/**
 * The topic rows: author, content and a like toggle with its count.
 */
public class NeighboursLastAdapter extends RecyclerView.Adapter<NeighboursLastAdapter.Holder> {
    private final Context context;
    /**
     * Kept by reference, not copied: the caller's changes appear after a notify call.
     */
    private final List<NeighbourDetailBean> list;
    private String key;
    private NeighboursPraiseInterface praiseInterface;

    public NeighboursLastAdapter(Context context, List<NeighbourDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    /** The search key the rows are shown for. */
    public void UpdateKey(String key) {
        this.key = key;
    }

    public void setNeighboursPraiseInterface(NeighboursPraiseInterface praiseInterface) {
        this.praiseInterface = praiseInterface;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.neighbours_last_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NeighbourDetailBean bean = list.get(position);
        holder.name.setText(StringUtils.newString(bean.getUserName()));
        holder.content.setText(StringUtils.newString(bean.getContent()));
        // Count and selected state both come from the bean, so a rebind after the host changes
        // them redraws the toggle.
        holder.praise.setText(String.valueOf(bean.getPraiseCount()));
        holder.praise.setSelected(bean.isPraise());
        // The lambda captures this bean and this position at bind time; if rows move without a
        // rebind, the position passed on no longer matches the row.
        holder.praise.setOnClickListener(v -> {
            // With no interface set, taps do nothing.
            if (praiseInterface == null) return;
            // A liked row asks to unlike and any other row asks to like; the flag is left as it
            // is, so the toggle flips only after the host updates the bean and rebinds.
            if (bean.isPraise()) {
                praiseInterface.neighboursCancelPraise(bean.getNeighborId(), position);
            } else {
                praiseInterface.neighboursPraise(bean.getNeighborId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the three views once per inflated row, so binding only sets text and state.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView content;
        TextView praise;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_neighbour_name);
            content = itemView.findViewById(R.id.tv_neighbour_content);
            praise = itemView.findViewById(R.id.tv_neighbour_praise);
        }
    }
}
