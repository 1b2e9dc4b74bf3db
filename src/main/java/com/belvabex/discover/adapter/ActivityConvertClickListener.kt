/*
 * Item click handler that opens the activity detail route through ArouterUtils, passing the bean's
 * activityId under the key "ActivityId".
 */
package com.belvabex.discover.adapter

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.entity.MyActivityInfo
import com.belvabex.common.utils.ArouterUtils

/** A tapped activity opens its detail. */
class ActivityConvertClickListener(private val bean: MyActivityInfo) : OnRecycleItemClickListener {
    override fun itemClick() {
        ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", "ActivityId", bean.activityId)
    }
}
