/*
 * Binds each NoticeListItem into a message_item_list_notice row. convert fills the time, title and
 * summary text first. It then sets the visibility of the image, the unread dot and the sign-status
 * badge from the item's fields.
 */
package com.belvabex.xflc.message.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.belvabex.common.view.UamaImageView
import com.belvabex.xflc.message.bean.NoticeListItem

class NoticeAdapter : BaseQuickAdapter<NoticeListItem>(R.layout.message_item_list_notice, null) {

    override fun convert(helper: BaseViewHolder?, item: NoticeListItem) {
        helper
                ?.setText(R.id.push_time_tv, item.latestTime)
                ?.setText(R.id.notice_title_tv, item.noticeTitle)
                ?.setText(R.id.notice_desc_tv, item.noticeSummary)

        val noticeImageView = helper?.getView<UamaImageView>(R.id.notice_img)
        // Both branches set visibility explicitly, so a reused row never keeps the image of an
        // earlier item; a null or empty imgUrl hides the view.
        if (item.imgUrl != null && item.imgUrl.isNotEmpty()) {
            noticeImageView?.setImageWithResize(item.imgUrl)
            noticeImageView?.visibility = View.VISIBLE
        } else {
            noticeImageView?.visibility = View.GONE
        }

        // Only an isRead of "0" shows the dot; any other value, including null, gives false from
        // equals and hides it.
        helper?.getView<TextView>(R.id.red_point)?.visibility = if ("0".equals(item.isRead, true)) View.VISIBLE else View.GONE

        val statusView = helper?.getView<TextView>(R.id.tx_sign_status)

        // getSignStatus "1" gives a red un_sign badge with white text, "2" gives a gray has_sign
        // badge, and any other value hides the badge so recycled rows lose their old status.
        when {
            "1".equals(item.getSignStatus(), true) -> {
                statusView?.visibility = View.VISIBLE
                statusView?.setText(mContext.getString(R.string.un_sign))
                statusView?.background = ContextCompat.getDrawable(mContext, R.drawable.bg_shape_red)
                statusView?.setTextColor(mContext.resources.getColor(R.color.white))
            }
            "2".equals(item.getSignStatus(), true) -> {
                statusView?.visibility = View.VISIBLE
                statusView?.setText(mContext.getString(R.string.has_sign))
                statusView?.background = ContextCompat.getDrawable(mContext, R.drawable.bg_shape_gray)
                statusView?.setTextColor(mContext.resources.getColor(R.color.font_color_deep_gray))
            }
            else -> {
                statusView?.visibility = View.GONE
            }
        }
    }
}
