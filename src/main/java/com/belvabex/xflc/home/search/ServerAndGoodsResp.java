/*
 * Holds the parsed search response: the services and goods found, plus a time stamp string. It has
 * getters only, and fields missing from the response stay null.
 */
package com.belvabex.xflc.home.search;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.List;

/**
 * Response of search.
 */
public class ServerAndGoodsResp {
    private List<IconBean> serverList;
    private List<ProductDetailInfo> productList;
    /**
     * HomeSearchPresenter passes this string to the view unchanged.
     */
    private String timeStamp;

    public List<IconBean> getServerList() {
        return serverList;
    }

    public List<ProductDetailInfo> getProductList() {
        return productList;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
