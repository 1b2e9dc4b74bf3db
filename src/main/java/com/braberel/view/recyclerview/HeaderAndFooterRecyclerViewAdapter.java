/*
 * Keeps header and footer views in two lists and maps each outer position into one of three
 * ranges: headers first, then the inner adapter's rows shifted by the header count, then footers.
 * Header and footer view types are a fixed base plus the view's index, so onCreateViewHolder can
 * turn a type back into the view it wraps. Every change the inner adapter reports is passed on as
 * a full data-set change.
 */
package com.braberel.view.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and puts header views before its rows and footer views after them.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types run from MIN_VALUE up to MIN_VALUE+999, and footer types start 1000 higher. The
     * inner adapter's own types must stay outside these ranges, and a thousand or more headers
     * would overlap the footer types.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE + 1000;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Inner positions differ from outer ones by the header count and are never translated
        // here, so each kind of inner change is widened to notifyDataSetChanged.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * Headers keep the order they were added in; the first one added sits at position 0.
     */
    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    /**
     * Only the first footer is returned, or null when there are none.
     */
    public View getFooterView() {
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int inner = innerAdapter.getItemCount();
        if (position < headerViews.size()) {
            // Example: with 2 headers and 5 inner rows, positions 0 and 1 give TYPE_HEADER_VIEW+0
            // and TYPE_HEADER_VIEW+1.
            return TYPE_HEADER_VIEW + position;
        }
        if (position >= headerViews.size() + inner) {
            // In the same example, position 7 is the first footer and gives TYPE_FOOTER_VIEW+0.
            return TYPE_FOOTER_VIEW + position - headerViews.size() - inner;
        }
        // Positions 2 to 6 ask the inner adapter about its rows 0 to 4.
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The range is checked against the current list size, so a type is recognized only while
        // its view is still in the list.
        if (viewType >= TYPE_HEADER_VIEW && viewType < TYPE_HEADER_VIEW + headerViews.size()) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType - TYPE_HEADER_VIEW)) {
            };
        }
        if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + footerViews.size()) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType - TYPE_FOOTER_VIEW)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - headerViews.size();
        // Header and footer holders get no binding; their views show whatever they held when
        // added.
        if (innerPosition >= 0 && innerPosition < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }
}
