package com.belvabex.common.entity;

/**
 * Response of login/getAppVersion.
 */
public class VersionBean {
}
