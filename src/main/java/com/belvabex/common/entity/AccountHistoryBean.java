package com.belvabex.common.entity;

/**
 * One remembered account of the account switcher. hasFailure is set once a login with the account
 * has passed (saveAccountFinal), so that its tile can log in again directly.
 */
public class AccountHistoryBean {
    private String name;
    private String password;
    private String headImg;
    private String mode;
    private boolean hasFailure;
    private boolean isAdd;

    public AccountHistoryBean(String name, String password, String mode) {
        this.name = name;
        this.password = password;
        this.mode = mode;
    }

    public AccountHistoryBean(String name, String password, String headImg, String mode) {
        this(name, password, mode);
        this.headImg = headImg;
        this.hasFailure = true;
    }

    public AccountHistoryBean(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPassword() {
        return password;
    }

    public boolean isHasFailure() {
        return hasFailure;
    }

    public boolean isAccountLogin() {
        return "password".equals(mode);
    }
}
