/*
 * Binds the top row of square service cards, loading each card's background, icon, title and
 * description. Each card's width is set from a width obtained from AppUtils, less 20 dp, so that
 * three cards fill the row, or three and a half when there are more than three.
 */
package com.belvabex.service.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.braberel.uamautil.unittype.PixelUtils
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ImageLoader
import com.belvabex.common.view.UamaImageView
import com.belvabex.service.bean.SquareTopServerBean

class SquareTopAdapter : BaseQuickAdapter<SquareTopServerBean>(R.layout.item_square_server_layout, null) {

    override fun convert(helper: BaseViewHolder?, item: SquareTopServerBean) {
        helper?.apply {
            itemView.apply {
                val lp = layoutParams
                // With more than three items, the width is divided by 3.5 so part of the next card
                // shows. For example, 1080 px minus 60 px is 1020, so each card is 291 px wide;
                // with three or fewer items, each card is 1020 / 3 = 340 px wide.
                if (itemCount > 3) {
                    lp.width = ((AppUtils.getInstance().width - PixelUtils.dp2px(mContext, 20f)) / 3.5).toInt()
                } else {
                    lp.width = (AppUtils.getInstance().width - PixelUtils.dp2px(mContext, 20f)) / 3
                }
                layoutParams = lp
            }

            ImageLoader.getInstance()
                    .load(getView<UamaImageView>(R.id.iv_bg), item.backGroundImg)
            ImageLoader.getInstance()
                    .load(getView<UamaImageView>(R.id.iv_icon), item.icon)
            setText(R.id.tv_title, item.title)
            setText(R.id.tv_sub_title, item.serverDesc)
        }
    }
}
