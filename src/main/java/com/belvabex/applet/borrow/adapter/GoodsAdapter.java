/*
 * Feeds a RecyclerView from one flat list in which category header rows and goods rows are mixed,
 * choosing the row kind from each ToolsBean's item type. Goods rows show name, remaining stock and
 * picture, open a preview popup when the picture is tapped, and hand the shared OnAddClick
 * listener together with the bean to an AddWidget. Header rows show only the category name. Each
 * row view's tag is set to true for a header and false for goods when its holder is created.
 */
package com.belvabex.applet.borrow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.ToolsBean;
import com.belvabex.applet.borrow.view.AddWidget;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Shared by every goods row; the adapter itself only passes it on to each row's AddWidget.
     */
    public AddWidget.OnAddClick onAddClick;
    private List<ToolsBean> goodsList;
    public Context mContext;
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;


    public GoodsAdapter(Context context, List<ToolsBean> items, AddWidget.OnAddClick onAddClick) {
        this.goodsList = items;
        this.onAddClick = onAddClick;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_TYPE_GOODS gets a goods row; any other type value is built as a header.
        if (viewType == ToolsBean.ITEM_TYPE_GOODS)
            return new ContentVH(LayoutInflater.from(mContext).inflate(R.layout.butler_borrow_item_food, parent, false));
        else
            return new TitleVH(LayoutInflater.from(mContext).inflate(R.layout.butler_borrow_stick_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and goods share one bean list, so adapter positions are indexes into goodsList.
        ToolsBean item = goodsList.get(position);
        if (holder instanceof ContentVH) {
            ((ContentVH) holder).bindData(mContext, item, onAddClick);
        }
        if (holder instanceof TitleVH) {
            ((TitleVH) holder).bindData(item);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's own item type, which onCreateViewHolder compares against
        // ToolsBean.ITEM_TYPE_GOODS.
        return goodsList.get(position).getItemType();
    }


    static class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_name, tv_summary;
        AddWidget addWidget;
        UamaImageView uamaImageView;

        public ContentVH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_summary = (TextView) itemView.findViewById(R.id.tv_summary);
            uamaImageView = (UamaImageView) itemView.findViewById(R.id.uama_image_view);
            addWidget = (AddWidget) itemView.findViewById(R.id.addwidget);
            // Tag false marks a goods row; TitleVH sets true for headers.
            itemView.setTag(false);
        }

        public void bindData(final Context context, final ToolsBean item, AddWidget.OnAddClick onAddClick) {
            tv_name.setText(item.getGoodsName());
            // Shows the remaining count after a fixed prefix, e.g. surplusNum 5 gives 剩余5.
            tv_summary.setText(String.valueOf("剩余" + item.getSurplusNum()));
            uamaImageView.setImage(item.getGoodsPicture());
            // A new listener is set on each bind so the preview uses the picture of the bean
            // currently bound to this recycled view.
            uamaImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add(item.getGoodsPicture());
                    // The preview holds only this one picture, opened at index 0.
                    ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(context, images, 0, false);
                    imagePreviewPopup.show();
                }
            });
            // The widget receives the current bean on every bind, so a recycled row points at the
            // item now shown.
            addWidget.setData(onAddClick, item);
        }
    }

    static class TitleVH extends RecyclerView.ViewHolder {

        TextView tv_header;

        public TitleVH(View itemView) {
            super(itemView);
            tv_header = (TextView) itemView.findViewById(R.id.tv_header);
            // Tag true marks a header row, as opposed to false on goods rows.
            itemView.setTag(true);
        }

        public void bindData(ToolsBean bean) {
            tv_header.setText(bean.getCategoryName());
        }
    }
}
