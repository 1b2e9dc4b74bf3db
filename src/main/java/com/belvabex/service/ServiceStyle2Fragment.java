/*
 * Splits the hot service icons between two lists: a vertical list on the left and a two-column
 * grid on the right. Items whose index is a multiple of five go to the left list and the rest go
 * to the right. initHotServerApp must run before updateHotServerData, because it creates both
 * adapters that the update fills. Each item shows its name, its icon and a hot or new label.
 * Tapping an item logs a click event with its code and name, then opens the screen the item points
 * to.
 */
package com.belvabex.service;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceStyle2Fragment extends ServiceFragment {

    /**
     * The left and right lists are looked up from the fragment layout by the matching ViewBinding
     * class, so they are null until binding has run.
     */
    @BindView(R.id.mHotServerLeftRecyclerView)
    RecyclerView mHotServerLeftRecyclerView;
    @BindView(R.id.mHotServerRightRecyclerView)
    RecyclerView mHotServerRightRecyclerView;

    private HotAdapter mAdapterLeft;
    private HotAdapter mAdapterRight;

    @Override
    void initHotServerApp() {
        //热门服务
        mHotServerLeftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters start empty and only get rows when updateHotServerData is called.
        mAdapterLeft = new HotAdapter(R.layout.main_server_item_left, new ArrayList<>());
        mHotServerLeftRecyclerView.addItemDecoration(new ServiceLeftSpaceDecoration(mContext));
        mHotServerLeftRecyclerView.setAdapter(mAdapterLeft);


        mHotServerRightRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapterRight = new HotAdapter(R.layout.main_server_item_right, new ArrayList<>());
        mHotServerRightRecyclerView.addItemDecoration(new ServiceRightSpaceDecoration(mContext));
        mHotServerRightRecyclerView.setAdapter(mAdapterRight);
    }

    @Override
    void updateHotServerData(List<IconBean> hotList) {
        // A null or empty list leaves both adapters showing whatever they held before.
        if (hotList != null && hotList.size() > 0) {
            List<IconBean> leftList = new ArrayList<>();
            List<IconBean> rightList = new ArrayList<>();
            for (int i = 0; i < hotList.size(); i++) {
                // Example with 7 items: indices 0 and 5 go left (2 items), and indices 1–4 and 6
                // go right (5 items).
                if (i % 5 == 0) {
                    leftList.add(hotList.get(i));
                } else {
                    rightList.add(hotList.get(i));
                }
            }
            mAdapterLeft.setNewData(leftList);
            mAdapterRight.setNewData(rightList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_index2;
    }
    /**
     * Declared as an inner class so the click handler can use the fragment's mContext.
     */
    class HotAdapter extends BaseQuickAdapter<IconBean> {
        public HotAdapter(int layoutResId, List<IconBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IconBean item) {
            helper.setText(R.id.item_title, item.getCustomName());
            final UamaImageView imageView = helper.getView(R.id.item_iv);
            helper.setVisible(R.id.img_label, item.isHot() || item.isNew());
            // When an item is neither hot nor new, the label is hidden, but the new icon is still
            // set on it.
            helper.setImageResource(R.id.img_label, item.isHot() ? R.mipmap.hot_icon_lifehome : R.mipmap.new_icon_lifehome);
            ImageLoader.getInstance().load(imageView, item.getIconUrl());
            helper.getView(R.id.parent).setOnClickListener(v -> {
                HashMap<String, String> map = MapUtils.getHashMap();
                // The code is joined with an empty string so that the map always stores a String.
                map.put("subCode", item.getSubCode() + "");
                map.put("subName", StringUtils.newString(item.getCustomName()));
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_app_icon_click", map);
                ServerJumpUtils.qStartActivity(mContext, item);
            });
        }
    }
}
