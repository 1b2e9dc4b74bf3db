/*
 * Binds each MessageInfo into a privatemsg_list_item row with an avatar, an unread badge, the
 * content, the time and the user name.
 */
package com.belvabex.xflc.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.braberel.domain.MessageInfo
import com.braberel.utils.FrescoUtils
import com.braberel.utils.Utils
import com.belvabex.common.utils.safe
import com.belvabex.common.view.UamaImageView

class PrivateMessageAdapter : BaseQuickAdapter<MessageInfo>(R.layout.privatemsg_list_item, null) {
    override fun convert(helper: BaseViewHolder?, item: MessageInfo?) {
        val avatar = helper?.getView<UamaImageView>(R.id.msg_icon)
        // Loads the avatar through FrescoUtils from headPicName, with item fields passed through
        // safe() because item may be null.
        FrescoUtils.loadUrl(mContext, avatar, item?.headPicName.safe())
        // The badge is shown only when num.safe() is nonzero, and its text comes from
        // Utils.parseNoticeCount.
        helper?.setVisible(R.id.msg_red_piont, item?.num.safe() != 0)
        helper?.setText(R.id.msg_red_piont, Utils.parseNoticeCount(item?.num.safe()))
        helper?.setText(R.id.msg_content, item?.msgContent.safe())
        helper?.setText(R.id.msg_time, item?.updatetime.safe())
        helper?.setText(R.id.user_name, item?.userName.safe())
    }
}
