/*
 * Empty subclass that takes all its behaviour from WechatCallbackActivity.
 */
package com.belvabex.fcfordt.wxapi;

import uama.share.WechatCallbackActivity;

public class WXEntryActivity extends WechatCallbackActivity {

}
