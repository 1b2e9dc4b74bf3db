package com.belvabex.xflc.home;

/**
 * Response of home/getYzAppHome.
 */
public class MainFramentInfo {
}
