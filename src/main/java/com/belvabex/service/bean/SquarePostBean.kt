/*
 * Holds one post in a mutable data class; its counts are stored as strings, while isGood, isTop
 * and userLike are integers.
 */
package com.belvabex.service.bean

data class SquarePostBean(
    var contentType: Int,
    var id: String,
    var imgUrlList: List<String>,
    var isGood: Int,
    var isTop: Int,
    var joinNum: String,
    var likeNum: String,
    var commentNum: String,
    var neighborGroupTitle: String,
    var title: String,
    var content: String,
    var userLike: Int,
    var skipUrl: String
)
