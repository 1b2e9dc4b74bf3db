/*
 * Builds H5 page URLs from one fixed base address, letting a locally saved map-roam URL replace
 * the default.
 */
package com.braberel.net

import android.text.TextUtils
import com.belvabex.common.utils.PreferenceUtils

/**
 * H5页面地址相关设置
 */
object ApiEnvManager {
    /**
     * 地图漫游H5首页地址，优先使用本地保存的地址
     */
    fun getMapRoamHomeUrl(): String {
        val nineScenesUrl = PreferenceUtils.getNineScenesUrl()
        // A null or empty saved URL falls back to the base address plus the map-roam route.
        if (TextUtils.isEmpty(nineScenesUrl)) {
            return getH5NewBaseUrl() + "LM_FE_H5_MapRoam/home"
        }
        return nineScenesUrl
    }

    /**
     * 获取工单详情地址
     */
    fun getServiceOrderDetailUrl(detailId: String): String {
        // For example, "42" yields the order-detail route followed by ?detailId=42.
        return getServiceOrderBaseUrl() + "?detailId=$detailId"
    }

    private fun getServiceOrderBaseUrl(): String {
        return getH5NewBaseUrl() + "LM_FE_H5_reportAll_C_orderDetail"
    }

    private fun getH5NewBaseUrl(): String {
        return "https://h5.service.example/h5new/user/home.html#/"
    }
}
