/*
 * Pairs a list of MediaBean entries with a URL string.
 */
package com.belvabex.service.bean

data class MediaCenterBean(var focusList: List<MediaBean>, var mediaCenterUrl: String)
