/*
 * Pairs product ids with a separately given total count; as a plain class it compares by identity.
 */
package com.belvabex.common.entity

class PostEleInfo(
    val productIdList: List<String>,
    val productTotalCount : Int
)
