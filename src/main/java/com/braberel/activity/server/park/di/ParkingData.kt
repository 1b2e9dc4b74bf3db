package com.braberel.activity.server.park.di

import com.braberel.R
import com.belvabex.common.utils.AppUtils
import java.io.Serializable

/**
 * status defaults to -1 and is mapped by getStatusMenu, which turns any code that matches no entry
 * into NONE. canConnect holds only for Normal and Past. carNumList may be null despite its
 * default.
 */
data class ParkingData(
        val communityName: String = "",     //小区名称
        val cardNum: String = "",           //月租卡号
        val startTime: String = "",         //开始有效时间（2020.07.07）
        val zoneName: String = "",          //停车场名称
        val endTime: String = "",           //结束有效时间（2020.08.17）
        val timeTag: String = "",           //时间戳（2020.08.17 09:22）
        val expiredDays: Int = -1,          //距离失效剩余天数
        val rentType: String = "",          //月租车辆类型(不为空)  1:车位，2:车场 3 单车位 用于区分车辆类型返回
        val roomNumName: String = "",       //车位号名称（还有：空  或  业主信息:1－201）
        val carNumList: MutableList<String>? = arrayListOf(), //车牌Numbers
        val id: String = "", //本地标记车辆ID用
        val status: Int = -1,             //0正常 1过期 2失效 3未开通
        val carNumEditDays: String = "",    //车牌可编辑天数（空  或  可编辑天数）
        val renewCardTimeName: String = "", //开通时间（空  或  开通时间）
        val canRenew: Boolean = true,         //月租是否可续费：true:能 false:不能
) : Serializable {
    /**
     * 是否可以连接
     */
    val canConnect: Boolean
        get() = mutableListOf(ParkStatusMenu.Normal, ParkStatusMenu.Past).contains(getStatusMenu())

    /**
     * The format string takes startTime then endTime, in that order.
     */
    val timeSpace: String
        get() = String.format(AppUtils.getStrByResId(R.string.time_to_time1), startTime, endTime)
}
