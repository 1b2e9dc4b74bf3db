package com.belvabex.common.entity;

/**
 * Response of productCarts/getProductCartsCount.
 */
public class ShoppingCartCountResp {
}
