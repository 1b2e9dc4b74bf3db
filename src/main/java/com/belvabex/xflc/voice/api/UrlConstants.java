/*
 * Relative endpoint paths that VoiceService's Retrofit annotations resolve against the configured
 * base URL.
 */
package com.belvabex.xflc.voice.api;

public interface UrlConstants {
    String QUERY_VOICE_SERVICE = "workorderCategory/getFirstCategory";
    String COMMIT_VOICE_WORK_ORDER = "order/addOwnerOrder";


}
