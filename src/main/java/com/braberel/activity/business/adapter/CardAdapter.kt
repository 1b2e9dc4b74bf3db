/*
 * Binds each EleCardInfo to a card_item_can_choose row, filling in number, validity range, counts,
 * progress, a status stamp and a background that turns gray when isOverdue is set. A non-null
 * click shows the check icon, and a tap forwards the row position to whichever callbacks are set.
 */
package com.braberel.activity.business.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.braberel.R
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.EleCardInfo

class CardAdapter(val context: Context, val list: List<EleCardInfo>, private val isOverdue: Boolean = false, val click: OnCardItemCLickL? = null, val clickMineCard: OnCardItemCLickL? = null) : RecycleCommonAdapter<EleCardInfo>(context, list, R.layout.card_item_can_choose) {



    override fun convert(helper: RecycleCommonViewHolder, item: EleCardInfo, position: Int) {
        helper.setText(R.id.tx_no, String.format("No.%s", item.cardNo))

        val startTime: String
        // A missing end time means no date range is shown, so a fixed label replaces the start~end
        // text and the start time is ignored.
        if (!TextUtils.isEmpty(item.effectiveEndTime)) {
            startTime = item.effectiveStartTime + "~" + item.effectiveEndTime!!
        } else {
            startTime = "长期有效"
        }
        helper.setText(R.id.tx_time, startTime)
        helper.setText(R.id.tx_number, item.leftConversion.toString())
        helper.setText(com.belvabex.applet.R.id.tx_name, item.cardName)
        // Shows remaining/limit, e.g. 3/10. The next lines shrink tx_number to 30sp when the count
        // is negative or above 99, and set progress to remaining/limit*100 truncated, so 3 of 10
        // gives 30. A zero limit makes the float division yield Infinity or NaN before toInt.
        helper.setText(R.id.number_percent, item.leftConversion.toString() +"/" + item.limitConversion)

        //判断剩余次数过长、字号缩小
        (helper.getView(R.id.tx_number) as TextView).textSize = if (item.leftConversion < 0 || item.leftConversion > 99) (30f) else (45f)
        //进度
        (helper.getView(R.id.progress_bar) as ProgressBar).progress = (item.leftConversion.toFloat() / item.limitConversion * 100).toInt()

        // Statuses 4, 6, 8 and 10 each pick their own stamp, and any other status keeps the
        // card_use_over default.
        var imageRes = R.mipmap.card_use_over
        when (item.cardStatus) {
            "4" -> {
                imageRes = R.mipmap.card_use_over
            }
            "6" -> {
                imageRes = R.mipmap.card_has_over
            }
            "8" -> {
                imageRes = R.mipmap.card_after_sale
            }
            "10" -> {
                imageRes = R.mipmap.card_void
            }
        }
        (helper.getView(R.id.img_use_over) as ImageView).setImageResource(imageRes)
        // The stamp is set on every row but only shown when the adapter is built with isOverdue.
        helper.setViewVisible(R.id.img_use_over, isOverdue)

        //界面
        val layoutRes = if (isOverdue) R.mipmap.card_back_gray else R.mipmap.card_back
        (helper.getView(R.id.layout_constraint) as View).background = ContextCompat.getDrawable(context, layoutRes)


        //可选卡与我的卡界面
        if (click != null) {
            val selectRes = if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey
            (helper.getView(R.id.img_check) as ImageView).setImageResource(selectRes)
            helper.setViewVisible(R.id.img_check, true)
        } else {
            helper.setViewVisible(R.id.img_check, false)
        }

        // The position is captured at bind time, and both callbacks run when both are set.
        helper.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun itemClick() {
                click?.clickItem(position)
                clickMineCard?.clickItem(position)
            }
        })
    }
}
