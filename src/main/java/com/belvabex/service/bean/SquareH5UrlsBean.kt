/*
 * Holds two URL strings; as a plain class, instances compare by identity.
 */
package com.belvabex.service.bean

class SquareH5UrlsBean(
        var openAddActivityUrl: String,
        var openAddMsgUrl: String
)
