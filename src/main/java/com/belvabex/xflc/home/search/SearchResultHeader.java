/*
 * Builds the search results header in code. fill clears a group, hides it when there is nothing to
 * show, or else adds a title row at child 0 and one blank row per result. Each setter then fills
 * rows 1 to n with names and click targets. The group rows are rebuilt on every call, so setting
 * new results replaces the old ones.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.List;

/**
 * Header of the search results: the services, articles and goods found, then the topic title.
 * A group without results is hidden. A found service opens as its tile does, an article its page,
 * a product its detail.
 */
public class SearchResultHeader extends LinearLayout {
    private final LinearLayout llServer;
    private final LinearLayout llInfomation;
    private final LinearLayout llGoods;
    private final TextView tvTopicTitle;

    public SearchResultHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's views to this header, which is why the
        // findViewById calls after it can find them.
        inflate(context, R.layout.search_result_header, this);
        llServer = findViewById(R.id.ll_server_result);
        llInfomation = findViewById(R.id.ll_infomation_result);
        llGoods = findViewById(R.id.ll_goods_result);
        tvTopicTitle = findViewById(R.id.tv_topic_title);
    }

    public void setServerResult(Context context, List<IconBean> servers, String timeStamp) {
        // fill runs first so the group has count plus one children, and the loop skips the title
        // row by using i + 1. Two servers give child 0 as the title and children 1 and 2 as the
        // names.
        fill(context, llServer, R.string.search_result_server, servers == null ? 0 : servers.size());
        for (int i = 0; servers != null && i < servers.size(); i++) {
            IconBean server = servers.get(i);
            ((TextView) llServer.getChildAt(i + 1)).setText(server.getCustomName());
            // The lambda captures this iteration's server, so each row opens its own service.
            llServer.getChildAt(i + 1).setOnClickListener(v -> ServerJumpUtils.qStartActivity(context, server));
        }
    }

    public void setInfomationList(Context context, List<RuleBean> infomationList, boolean isHasMore, String timeStamp) {
        fill(context, llInfomation, R.string.search_result_infomation, infomationList == null ? 0 : infomationList.size());
        for (int i = 0; infomationList != null && i < infomationList.size(); i++) {
            RuleBean infomation = infomationList.get(i);
            ((TextView) llInfomation.getChildAt(i + 1)).setText(infomation.getTitle());
            // Opens the article's URL through WebViewJumpHelper.jumpExternal.
            llInfomation.getChildAt(i + 1).setOnClickListener(v -> WebViewJumpHelper.jumpExternal(infomation.getUrl()));
        }
    }

    public void setGoodsResult(Context context, List<ProductDetailInfo> productList, String timeStamp) {
        fill(context, llGoods, R.string.search_result_goods, productList == null ? 0 : productList.size());
        for (int i = 0; productList != null && i < productList.size(); i++) {
            ProductDetailInfo product = productList.get(i);
            ((TextView) llGoods.getChildAt(i + 1)).setText(product.getProductName());
            llGoods.getChildAt(i + 1).setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("productId", product.getProductId());
                // The product detail screen is reached by route path, with the id under the key
                // productId.
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
            });
        }
    }

    public void setTopicTitle(Context context, List<NeighbourDetailBean> topics) {
        // Null and empty lists both hide the title.
        tvTopicTitle.setVisibility(topics == null || topics.isEmpty() ? GONE : VISIBLE);
    }

    /** A title row and count text rows, or the group hidden when count is 0. */
    private void fill(Context context, LinearLayout group, int titleRes, int count) {
        // Clearing first keeps repeated searches from stacking rows.
        group.removeAllViews();
        group.setVisibility(count == 0 ? GONE : VISIBLE);
        if (count == 0) return;
        // i <= count gives count plus one rows: the title at 0 and one row per result.
        for (int i = 0; i <= count; i++) {
            TextView textView = new TextView(context);
            // setPadding takes pixels, so the row spacing does not scale with screen density.
            textView.setPadding(24, 12, 24, 12);
            if (i == 0) textView.setText(titleRes);
            group.addView(textView);
        }
    }
}
