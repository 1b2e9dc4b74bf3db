package com.belvabex.common.commonAdapter;

/**
 * Click on a whole RecyclerView row, see RecycleCommonViewHolder.setOnItemClickListener.
 */
public interface OnRecycleItemClickListener {
    void itemClick();
}
