/*
 * Builds the marquee's view for each CardInfo, filling a notice row with its title and update
 * time.
 */
package com.belvabex.xflc.home.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.gongwen.marqueen.MarqueeFactory
import com.braberel.R
import com.belvabex.common.entity.CardInfo
import com.belvabex.common.utils.safe

class NoticeMarqueeFactory(var context: Context) : MarqueeFactory<View, CardInfo>(context) {

    override fun generateMarqueeItemView(data: CardInfo?): View {
        // Inflated with no parent on every call, so each item gets a new view and none is reused.
        val inflate = View.inflate(context, R.layout.item_community_notice, null)
        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = data?.title.safe()

        val tvTime = inflate.findViewById<TextView>(R.id.tv_time)
        tvTime.text = data?.getUpdateTime().safe()
        return inflate
    }
}
