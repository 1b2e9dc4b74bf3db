/*
 * Shows a paged two-column product grid whose source is chosen from intent extras: a category, the
 * water card list, a conversion list, or a label. initialized reads the extras, derives
 * isWaterGood, sets up the list and requests page one. Load-more and the sort tab both go through
 * getProductList, which picks the request, tracks curPage and appends results to productInfoList,
 * the list handed to the adapter. productRequestSeq lets only the newest request's success change
 * the grid, and hasLoadFinish blocks sort changes until a sort-started load ends. In water-goods
 * mode a header is shown and filled by getMineInfo.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.entity.MineCardInfo;
import com.braberel.adapter.ProductItemAdpter;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.utils.ListUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.mannger.RefreshGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TagProductListActivity extends BaseActivity implements View.OnClickListener, ProductItemAdpter.CartClickListener {

    @BindView(com.belvabex.applet.R.id.tx_name)
    TextView tx_name;

    @BindView(R.id.card_number)
    TextView cardNumber;

    @BindView(R.id.tx_number)
    TextView txNumber;

    @BindView(R.id.hot_pic_left)
    UamaImageView hot_pic_left;
    private RecycleCommonAdapter adapter;
    private ImageView ivGotoTop;
    private RefreshRecyclerView recyclerView;
    private LoadView emptyView;
    /**
     * Next page to request. A sort change resets it to 1, and it advances only when a page with
     * items arrives.
     */
    private int curPage = 1;
    private List<ProductDetailInfo> productInfoList = new ArrayList<>();
    private String subRelationId;
    TypeSortView.Type mType = TypeSortView.Type.comprehensive;
    private String subName;
    private boolean isCardList;
    private boolean isConvertGood;
    private boolean isWaterGood;
    private String goodsId;
    @BindView(R.id.tsv_sort_tab)
    TypeSortView tsvSortTab;
    /**
     * Set to false only after a sort-tab load starts, and set back to true in that request's
     * onEnd. Initial and load-more requests do not set it to false.
     */
    private boolean hasLoadFinish = true;
    // Counts product list requests; only the answer to the latest one is shown.
    private int productRequestSeq;
    BusinessCircleService apiService;

    @BindView(R.id.layout_head)
    View layout_head;

    @Override
    protected int getLayoutId() {
        return R.layout.tag_product_list;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        subRelationId = getIntent().getStringExtra("subRelationId");
        subName = getIntent().getStringExtra("subName");
        isCardList = getIntent().getBooleanExtra("isCardList", false);
        isConvertGood = getIntent().getBooleanExtra("isConvertGood", false);
        goodsId = getIntent().getStringExtra("goodsId");
        // True only when the page is neither the card list nor the conversion list and the stored
        // water card id matches subRelationId, ignoring case. A null subRelationId gives false.
        isWaterGood=!isCardList&&!isConvertGood&&PreferenceUtils.getWaterCardId().equalsIgnoreCase(subRelationId);
        StyleUtil.customStyleWithRight(this, subName, R.mipmap.search_icon_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The categoryLevel extra picks the key the same way getProductList picks its
                // request. A non-empty value sends categoryId; otherwise labelId is sent.
                if (!(TextUtils.isEmpty(getIntent().getStringExtra("categoryLevel")))) {
                    bundle.putString("categoryId", subRelationId);
                } else {
                    bundle.putString("labelId", subRelationId);
                }
                bundle.putBoolean("isWaterGood", isWaterGood);
                bundle.putBoolean("isCardList", isCardList);
                bundle.putBoolean("isConvertGood", isConvertGood);
                bundle.putString("goodsId", goodsId);
                ArouterUtils.startActivity("/uama_lift/CategorySearchActivity", bundle);
            }
        });
        // The list is created before setDummyData hands it to the adapter. The callbacks later
        // change this same object with clear and addAll instead of replacing it.
        productInfoList = new ArrayList<>();
        recyclerView = findViewById(R.id.scroll);
        emptyView = findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new RefreshGridLayoutManager(mContext, 2));
        setDummyData(recyclerView);
        subRelationId = getIntent().getStringExtra("subRelationId");
        getProductList(mType);
        // Only water-goods mode shows the header and fetches the card summary for it.
        if(isWaterGood){
            layout_head.setVisibility(View.VISIBLE);
            getMineInfo();
        }
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Uses the current sort type, and curPage has already been advanced by the last
                // non-empty page, so this asks for the following page.
                getProductList(mType);
            }
        });
        recyclerView.addOnScrollListener(mOnScrollListener);

        ivGotoTop = findViewById(R.id.iv_goto_top);
        ivGotoTop.setOnClickListener(this);


        tsvSortTab.setListener(new TypeSortView.ChooseTypeListener() {
            @Override
            public void select(TypeSortView.Type type) {
                // Selections made while a sort-started load is still running are ignored. mType
                // and curPage are set first, so getProductList sees no type change and requests
                // page 1.
                if (hasLoadFinish) {
                    mType = type;
                    curPage = 1;
                    getProductList(mType);
                    hasLoadFinish = false;
                }
            }
        });
    }

    /**
     * Fills the header from the card summary for subRelationId. A response without data leaves the
     * header as it is.
     */
    private void getMineInfo() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getMineCardInfo(subRelationId), new SimpleRetrofitCallback<SimpleResp<MineCardInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MineCardInfo>> call, SimpleResp<MineCardInfo> response) {
                MineCardInfo info = response.getData();
                if (response.getData() != null) {
                    hot_pic_left.setImage(info.getHeadPicName());
                    tx_name.setText(info.getUserName());
                    txNumber.setText(info.getTotalUsableConversionNum() + "");
                    // A total of zero shows a fixed text; any other total shows the number
                    // followed by a fixed suffix.
                    cardNumber.setText(info.getTotalUsableCard() == 0 ? "暂无套餐" : info.getTotalUsableCard() + "份套餐");
                }
            }
        });
    }

    /**
     * Builds the paging and sort parameters, picks one request by the source extras, and merges
     * the result into productInfoList. Passing a type different from mType switches to it and
     * restarts at page 1.
     */
    public void getProductList(TypeSortView.Type type) {
        if (mType != type) {
            mType = type;
            curPage = 1;
        }
        final int requestSeq = ++productRequestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(20));
        params.put("sortType", Utils.getSortType(mType));
        Call call;
        // Checks run in a set order: a non-empty categoryLevel wins, then isCardList, then
        // isConvertGood, and the label request is the fallback. For example, isCardList with no
        // categoryLevel calls getWaterCardList with goodsType 1.
        if (!(TextUtils.isEmpty(getIntent().getStringExtra("categoryLevel")))) {
            params.put("categoryLevel", getIntent().getStringExtra("categoryLevel"));
            params.put("categoryId", subRelationId);
            call = apiService.categoryProductsResultList(params);
        } else if (isCardList) {
            params.put("goodsType", "1");
            call = apiService.getWaterCardList(params);
        } else if (isConvertGood) {
            params.put("goodsType", "1");
            params.put("goodsId", goodsId);
            call = apiService.getConversionList(params);
        } else {
            params.put("labelId", subRelationId);
            if(isWaterGood){
                params.put("conversionSort", "1");
            }
            call = apiService.getGoodsListByLabel(params);
        }
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);
                // loadMoreComplete runs before the staleness check, so the load-more state ends
                // even when an outdated answer is dropped.
                recyclerView.loadMoreComplete();
                if (requestSeq != productRequestSeq) {
                    return;
                }
                // A first-page answer replaces the grid instead of adding to it. This is what
                // makes a sort change or the first load start from an empty list.
                if (curPage == 1) {
                    productInfoList.clear();
                    recyclerView.notifyData();
                }
                if (response.getData() != null) {
                    if (!ListUtils.isNull(response.getData().getResultList())) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        productInfoList.addAll(response.getData().getResultList());
                        // curPage advances only after a page that actually held items, so an empty
                        // answer leaves the next request on the same page.
                        curPage++;
                        recyclerView.notifyData();
                    }
                }
                // Checked on the merged list. An empty first page shows the no-data view,
                // while an empty later page keeps the items already shown. A null data body
                // is treated like an empty page.
                if (ListUtils.isNull(productInfoList)) {
                    emptyView.loadCompleteNoData(getString(R.string.no_xianguan_data));
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                emptyView.loadCompleteNoData(getString(R.string.no_xianguan_data));
                recyclerView.setVisibility(View.GONE);
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ProductDetailInfo>> call) {
                super.onEnd(call);
                // Runs after success or error, which releases the sort-tab lock held by
                // hasLoadFinish.
                hasLoadFinish = true;
            }
        });
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
        }

        @Override
        public void scrollYLength(int yLength) {
            super.scrollYLength(yLength);
            // show the back-to-top button after scrolling more than five screens
            if (0 - yLength > DeviceUtils.getDisplayHeight(mContext) * 5) {
                setGoToTopBtnStatus(true);
            } else {
                setGoToTopBtnStatus(false);
            }
        }

        @Override
        public void currentVisiblePosition(int position) {
            super.currentVisiblePosition(position);
        }
    };

    @OnClick(2131296600)
    public void clickMineCard() {
        ArouterUtils.startActivity("/uama_main/MineCardActivity");
    }

    @OnClick(R.id.carBuy)
    public void carBuy() {
        Bundle data = new Bundle();
        data.putBoolean("isCardList", true);
        data.putString("subName", "购买送水套餐");
        ArouterUtils.startActivity("/uama_main/TagProductListActivity", data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goto_top:
                // Scrolls the grid smoothly back to the first item. Once it is back near the top,
                // the scroll callback hides the button again.
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    protected void setDummyData(RecyclerView scroll) {
        // The adapter gets this activity as its cart-click listener, which lands in clickListener
        // below.
        scroll.setAdapter(new ProductItemAdpter(mContext, productInfoList, this));
    }

    public void setGoToTopBtnStatus(boolean visible) {
        if (visible) {
            ivGotoTop.setVisibility(View.VISIBLE);
        } else {
            ivGotoTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickListener(ProductDetailInfo info, View view) {

    }
}
