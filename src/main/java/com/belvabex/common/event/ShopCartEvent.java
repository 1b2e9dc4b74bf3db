package com.belvabex.common.event;

/**
 * Posted when the shopping cart changes, so its count is read again.
 */
public class ShopCartEvent {
}
