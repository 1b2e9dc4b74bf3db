package com.belvabex.common.entity;

/**
 * Response of server/subInfo/{subCommunityId}.
 */
public class BusinessAuthBean {
}
