/*
 * Binds each ParkingData record to one card row of a recycler list: card number, area or
 * parking-space name, bound plates, validity period and a renew button. The button's look and
 * clickability come from the card's status menu together with its canRenew and canConnect flags.
 * Because rows are recycled, convert puts the renew button back to its default theme background
 * and label before the status branches change them. Renew taps go to the InParkContinue callback
 * only after the button's own checks pass, and whole-row taps go to the optional InParkDetail
 * callback.
 */
package com.braberel.activity.server.park

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braberel.R
import com.braberel.activity.server.park.di.ParkStatusMenu
import com.braberel.activity.server.park.di.ParkingData
import com.braberel.activity.server.park.di.getStatusMenu
import com.braberel.activity.server.park.di.isParkArea
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder

class ParkCardAdapter : RecycleCommonAdapter<ParkingData> {

    /**
     * Receives renew taps for cards that are not blocked by the checks in the button's click
     * handler.
     */
    private val inParkContinue: InParkContinue
    val context: Context
    /**
     * May be null, in which case tapping a row does nothing.
     */
    private val inParkDetail: InParkDetail?

    constructor(
        context: Context, parkingDataList: MutableList<ParkingData>,
        layoutId: Int, inParkContinue: InParkContinue,
        inParkDetail: InParkDetail? = null
    ) : super(context, parkingDataList, layoutId) {
        this.context = context
        this.inParkContinue = inParkContinue
        this.inParkDetail = inParkDetail
    }

    override fun convert(helper: RecycleCommonViewHolder, item: ParkingData, position: Int) {
        // The car_number string resource is used as a format pattern with cardNum filled in.
        val carNumber = String.format(context.getString(R.string.car_number), item.cardNum)
        helper.setText(R.id.tx_card_number, carNumber)

        // 获取区域名称，根据产品区域判断是车位还是停车区域
        val isParkArea = item.isParkArea()
        // A park area shows its zoneName under the park_area label, and anything else shows
        // roomNumName under the car_port label; the second condition is always true when it is
        // reached.
        if (isParkArea) {
            helper.setText(R.id.tx_area_icon, context.getString(R.string.park_area)).setText(R.id.tx_area, item.zoneName)
        } else if (!isParkArea) {
            helper.setText(R.id.tx_area_icon, context.getString(R.string.car_port)).setText(R.id.tx_area, item.roomNumName)
        }

        // Only an empty list counts here: a null carNumList goes to the else branch, where
        // joinToString on null gives null text; a list such as ["A1","B2"] shows as "A1、B2".
        if (item.carNumList?.isEmpty() == true) {
            helper.setText(R.id.tx_car, "请添加新的车辆")
        } else {
            //获取绑定的车辆信息
            val licenseStr = item.carNumList?.joinToString("、")
            helper.setText(R.id.tx_car, licenseStr)
        }

        // canConnect chooses between the renew button and the close hint; the Normal branch below
        // can override the hint's visibility.
        helper.setText(R.id.tx_time, item.timeSpace)
            .setViewVisible(R.id.tx_next_buy, item.canConnect)
            .setViewVisible(R.id.tx_close_hint, !item.canConnect)

        // Default background and label are set here so that a recycled row from a non-renewable
        // card does not keep the gray "cannot continue" look.
        val txNextBuy = helper.getView(R.id.tx_next_buy) as TextView
        txNextBuy.background = ContextCompat.getDrawable(context, R.drawable.common_bg_oval_theme)
        txNextBuy.text = context.getString(R.string.go_renew)

        when (item.getStatusMenu()) {
            ParkStatusMenu.Normal -> {
                //判断是否可以续费
                if (item.canRenew) {
                    helper.setViewVisible(R.id.tx_close_hint, false)
                    txNextBuy.background = ContextCompat.getDrawable(context, R.drawable.common_bg_oval_theme)
                    txNextBuy.text = context.getString(R.string.go_renew)
                } else {
                    // A Normal card that cannot renew shows renewCardTimeName as its hint and a
                    // gray button, and the click handler below ignores taps on it.
                    helper.setViewVisible(R.id.tx_close_hint, true)
                    helper.setText(R.id.tx_close_hint, item.renewCardTimeName)
                    txNextBuy.background = ContextCompat.getDrawable(context, R.drawable.common_bg_oval_gray_ed)
                    txNextBuy.text = context.getString(R.string.cannot_continue)
                }
            }
            // Close and UnOpen only replace the hint text; its visibility stays as canConnect set
            // it.
            ParkStatusMenu.Close ->
                helper.setText(R.id.tx_close_hint, context.getString(R.string.park_car_close_tips))
            ParkStatusMenu.UnOpen ->
                helper.setText(R.id.tx_close_hint, context.getString(R.string.car_port_pay_and_activate_card))
            else -> {
            }
        }

        // Normal cards use black text and every other status uses gray, so inactive cards look
        // dimmed.
        when (item.getStatusMenu()) {
            ParkStatusMenu.Normal -> {
                helper.setTextColor(context, R.id.tx_card_number, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_area, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_car, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_time, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_area_icon, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_car_icon, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_time_icon, R.color.common_color_font_black)
            }
            else -> {
                helper.setTextColor(context, R.id.tx_card_number, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_area, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_car, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_time, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_area_icon, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_car_icon, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_time_icon, R.color.common_color_font_gray)
            }
        }

        val txExpire = helper.getView(R.id.tx_expire) as TextView
        txExpire.text = item.timeTag
        // 1 <= expiredDays <= 7 临近失效
        val isAboutInvalidate = 1 <= item.expiredDays && 7 >= item.expiredDays && item.getStatusMenu() == ParkStatusMenu.Normal
        if (isAboutInvalidate) {
            txExpire.setTextColor(ContextCompat.getColor(context, R.color.common_color_red))
        } else if (!isAboutInvalidate) {
            txExpire.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray))
        }

        (helper.getView(R.id.tx_next_buy) as TextView).setOnClickListener {
            if (item.getStatusMenu() == ParkStatusMenu.Normal && !item.canRenew)
            //当状态为正常而且不可以续费，不给点击
                return@setOnClickListener
            // isEmptyCar is null when carNumList is null, and that case does nothing; an empty
            // list shows a toast asking the user to edit the card first; a non-empty list goes on
            // to continuePark.
            val isEmptyCar = item.carNumList?.isEmpty()
            when (isEmptyCar) {
                true -> ToastUtil.show(mContext, context.getString(R.string.card_no_car_edit_first))
                false -> inParkContinue.continuePark(item)
                else -> {
                }
            }
        }

        // The row click reads the item captured for this bind, so a recycled row always opens its
        // current card.
        helper.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun itemClick() {
                inParkDetail?.goParkDetail(item)
            }
        })
    }
}
