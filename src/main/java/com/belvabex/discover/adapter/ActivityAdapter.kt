/*
 * Binds each MyActivityInfo to one row of the neighbour activity list through
 * RecycleCommonAdapter, which calls convert once per bound position. Missing fields are replaced
 * with empty text. Formatted string resources build the start-time, place and fee lines. Each
 * row's item click is handed to an ActivityConvertClickListener that holds that row's bean.
 */
package com.belvabex.discover.adapter

import android.content.Context

import com.braberel.R
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.MyActivityInfo

/**
 * 邻居活动适配
 */
class ActivityAdapter(private val context: Context?, private val mDatas: List<MyActivityInfo>) : RecycleCommonAdapter<MyActivityInfo>(context, mDatas, R.layout.fragment_discover_activity_item) {

    /**
     * A null helper or bean leaves the row as it was, with no text, images or click listener set.
     */
    override fun convert(helper: RecycleCommonViewHolder?, bean: MyActivityInfo?, position: Int) {
        if (helper != null && bean != null) {
            // Null nested user info or picture paths fall back to an empty string, so the image
            // loader and text views never receive null.
            helper.setUamaImage(R.id.user_img, bean.userInfo?.headPicName ?: "")
            helper.setUamaImage(R.id.uiv_activity_item, bean.activityPicture ?: "")
            helper.setText(R.id.user_name, bean.userInfo?.userName ?: "")
            helper.setText(R.id.neighbour_activity_end_tag, bean.endTimeTag ?: "")
            helper.setText(R.id.publish_time, bean.intime)
            helper.setText(R.id.comment_count, bean.commentCount)
            helper.setText(R.id.neighbour_content, bean.activityName ?: "")
            // The start date and address are placed into format resources; a missing value still
            // shows the resource's fixed wording with an empty slot.
            helper.setText(R.id.neighbour_time, mContext.getString(R.string.neighbours_activity_start_time, bean.startDate
                    ?: ""))
            helper.setText(R.id.neighbour_address, mContext.getString(R.string.neighbours_activity_place, bean.activityAddress
                    ?: ""))
            helper.setText(R.id.tv_join, bean.applyUserCount ?: "")

            // The fee text is always filled in with the yuan sign, but it is visible only when
            // joinType is 1. Any other joinType hides it. The same chained call sets the item
            // click listener.
            helper.setText(R.id.neighbour_money, mContext.getString(R.string.neighbours_activity_fee, "\u00a5", bean.joinMoney ?: ""))
            //付费活动才显示的标识
            helper.setViewVisible(R.id.neighbour_money, bean.joinType == 1)
                    .setOnItemClickListener(ActivityConvertClickListener(bean))
        }
    }
}
