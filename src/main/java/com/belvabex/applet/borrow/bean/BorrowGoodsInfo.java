package com.belvabex.applet.borrow.bean;

/**
 * A tool-borrow order's code: lendStatus 0 is still to borrow (the code is valid until
 * qrCodeDeadline), otherwise it is to return by planReturnTime.
 */
public class BorrowGoodsInfo {
    private String qrCode;
    private int lendStatus;
    private String qrCodeDeadline;
    private String planReturnTime;
    private String lendUserName;
    private String lendUserMobile;
    private String communityName;

    public String getQrCode() {
        return qrCode;
    }

    public int getLendStatus() {
        return lendStatus;
    }

    public String getQrCodeDeadline() {
        return qrCodeDeadline;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public String getLendUserName() {
        return lendUserName;
    }

    public String getLendUserMobile() {
        return lendUserMobile;
    }

    public String getCommunityName() {
        return communityName;
    }
}
