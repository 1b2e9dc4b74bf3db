/*
 * Binds each IconBean of the home service grid to its row: the title text, a red dot when infoNum
 * is above zero, an icon, and a hot or new badge.
 */
package com.belvabex.xflc.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.belvabex.common.entity.IconBean
import com.belvabex.common.utils.ImageLoader
import com.belvabex.common.view.UamaImageView

class HomeServerAdapter : BaseQuickAdapter<IconBean>(R.layout.main_server_item, null) {

    override fun convert(helper: BaseViewHolder?, item: IconBean) {
        if (helper != null) {
            helper.setText(R.id.item_title, item.customName)
            val infoNum = item.infoNum
            helper.setVisible(R.id.iv_red_point, infoNum > 0)

            val view = helper.getView<UamaImageView>(R.id.item_iv)
            // layoutPosition is zero-based, so with 8 items only position 7 matches; that final
            // cell always shows a bundled icon instead of loading iconUrl.
            if (helper.layoutPosition + 1 == data.size) {
                view.setImage(R.mipmap.all_icon_service)
            } else {
                ImageLoader.getInstance().load(view, item.iconUrl)
            }

            helper.setVisible(R.id.img_label, item.isHot || item.isNew)
            // When both flags are set, the hot image is used.
            helper.setImageResource(R.id.img_label, if (item.isHot) R.mipmap.hot_icon_lifehome else R.mipmap.new_icon_lifehome)
        }
    }
}
