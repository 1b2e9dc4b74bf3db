package com.belvabex.mine.bean

/**
 * Badge counts of the "mine" tab's order and express entries.
 */
data class MineUpdateNum(var noAppraiseCount: Int?, var noPayCount: Int?, var noExpressCount: Int?)
