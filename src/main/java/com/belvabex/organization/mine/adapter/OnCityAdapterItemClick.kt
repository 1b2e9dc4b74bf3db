package com.belvabex.organization.mine.adapter

import com.belvabex.organization.mine.di.CityInfo

/**
 * Callback that receives the CityInfo the user just selected.
 */
interface OnCityAdapterItemClick {
    fun onItemClick(item: CityInfo)
}
