package com.belvabex.common.constant;

import android.os.Environment;

import com.belvabex.common.utils.AppUtils;

/**
 * Values from the project configuration. Like UrlConstants, they are read once, when this class is
 * first loaded, so the configuration must be set before then.
 */
public class Constants {
    /**
     * 终端类型，H5 地址的 mobileType
     */
    public static final String REQUEST_COMM = AppUtils.getInstance().getConfig().requestComm;
    /**
     * 公司编码，H5 地址的 companyCode
     */
    public static final String companyCode = AppUtils.getInstance().getConfig().communityCode;
    /**
     * 是否已同意快递服务协议
     */
    public static boolean expIsAgree = false;
    /**
     * 签名密钥（分享链接、支付密码的 sign）
     */
    public static final String KEY = AppUtils.getInstance().getConfig().sha_key;
    /**
     * 发票等下载文件的保存目录
     */
    public static final String INVOICES_BILL_FILE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    /**
     * 裁剪后图片的保存目录
     */
    public static final String cropFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/crop";
}
