/*
 * Holds one category's id, name, URL and integer hasSecond value.
 */
package com.belvabex.service.bean

data class SquareCategoryBean(
        var categoryMoreUrl: String,
        var hasSecond: Int,
        var id: String,
        var groupCategoryName: String
)
