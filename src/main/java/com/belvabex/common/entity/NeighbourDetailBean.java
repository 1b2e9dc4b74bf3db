package com.belvabex.common.entity;

/**
 * One neighbourhood post in the home search results.
 */
public class NeighbourDetailBean {
}
