/*
 * Lists the user's addresses from shared DataConstants data and returns the index of the chosen
 * one to the caller. The caller passes the current selection as "position". Rows are built from
 * the address bean list, and a row is checked when its display text equals the name stored at that
 * index in the name list. Tapping a row returns its adapter position under "position" with
 * RESULT_OK and closes the page.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StringFormatUtils;
import com.belvabex.base.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;

public class SelectMyAddressActivity extends NormalBigTitleActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    /**
     * Index into the name list that marks the current choice; it defaults to 0 when the extra is
     * missing.
     */
    int pos = 0;

    @Override
    public String getBigTitle() {
        return getString(com.braberel.R.string.choose_serve_address);
    }

    @Override
    protected void initialized() {

        pos = getIntent().getIntExtra("position", 0);
        // A null name list or an index past its end, e.g. pos 2 with only two names, returns
        // before any adapter is set, so the list stays empty.
        if (DataConstants.getPassAddressName() == null || DataConstants.getPassAddressName().size()
                <= pos) {
            return;
        }
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        RecycleCommonAdapter<OwnerAssetBean> recycleCommonAdapter = new RecycleCommonAdapter<OwnerAssetBean>(this
                ,
                DataConstants.getPassAddressBean(),
                com.braberel.R.layout.shop_list_sort_content) {
            @Override
            public void convert(RecycleCommonViewHolder holder, OwnerAssetBean addressBean,
                                final int position) {
                ((TextView) holder.getView(com.braberel.R.id.shop_list_sort_text)).setText(addressBean
                        .toStringWithCommName());
                ImageView ivChoose = (ImageView) holder.getView(com.braberel.R.id.choose);
                // Matching is by display text, so any two addresses with equal text both show as
                // checked. String.valueOf turns a null text into "null" rather than throwing.
                if (String.valueOf(addressBean.toStringWithCommName()).equals(DataConstants.getPassAddressName().get(SelectMyAddressActivity.this.pos))) {
                    ivChoose.setImageResource(com.braberel.R.mipmap.checkadd_icon_orange);
                } else {
                    ivChoose.setImageResource(com.braberel.R.mipmap.unchecked_icon_grey);
                }
                holder.setText(com.braberel.R.id.tx_type, StringFormatUtils.getUserIdentity(mContext,
                        addressBean.getUserType()));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The returned index is the row's position in the bean list, not in the
                        // name list.
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        SelectMyAddressActivity.this.setResult(RESULT_OK, intent);
                        SelectMyAddressActivity.this.finish();
                    }
                });
            }
        };
        recycle_view.setAdapter(recycleCommonAdapter);
    }

    @Override
    public int getContentLayoutId() {
        return com.braberel.R.layout.layout_select_my_address;
    }
}
