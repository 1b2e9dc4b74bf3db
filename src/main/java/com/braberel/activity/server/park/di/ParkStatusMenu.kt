package com.braberel.activity.server.park.di

/**
 * ParkingData.status: 0正常 1过期 2失效 3未开通
 */
enum class ParkStatusMenu(val statusCode: Int) {
    Normal(0), Past(1), Close(2), UnOpen(3), NONE(-1)
}
