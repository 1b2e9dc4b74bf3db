package com.belvabex.xflc.home.search;

/**
 * Response of search.
 */
public class ServerAndGoodsResp {
}
