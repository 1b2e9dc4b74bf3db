/*
 * Opens the route "/uama_main/SSWebView" through ArouterUtils, with a Bundle holding the page URL,
 * title and routing flags.
 */
package com.belvabex.common.utils

import android.os.Bundle

import com.belvabex.common.constant.DataConstants

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object WebViewJumpHelper {

    /**
     * Vote page with voteType=1; voidId is appended unencoded as voteId, and the subject is the
     * current community id.
     */
    fun jumpToVotePage(voidId: String) {
        val bundle = Bundle()
        bundle.putString("server_name", "投票详情")
        bundle.putString("subUrl", AppUtils.getInstance().h5NewBaseUrl + "vote/paper?voteType=1&voteId=" + voidId)
        bundle.putString("subjectId", DataConstants.getCommunityId())
        bundle.putString("subCode", "")
        bundle.putString("subType", "7")
        bundle.putBoolean("isInternal", true)
        bundle.putBoolean("ServerJump", true)
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle)
    }

    /**
     * Same bundle as jumpToVotePage except for its title and voteType=2.
     */
    fun jumpToVotePage2(voidId: String) {
        val bundle = Bundle()
        bundle.putString("server_name", "表决详情")
        bundle.putString("subUrl", AppUtils.getInstance().h5NewBaseUrl + "vote/paper?voteType=2&voteId=" + voidId)
        bundle.putString("subjectId", DataConstants.getCommunityId())
        bundle.putString("subCode", "")
        bundle.putString("subType", "7")
        bundle.putBoolean("isInternal", true)
        bundle.putBoolean("ServerJump", true)
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle)
    }

    /**
     * Sends only subUrl and server_name, without the subject or flag keys that the vote pages set;
     * the annotations let Java call it statically with or without a title.
     */
    @JvmOverloads
    @JvmStatic
    fun jumpExternal(url: String, title: String = "") {
        val bundle = Bundle()
        bundle.putString("subUrl", url)
        bundle.putString("server_name", title)
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle)
    }
}
