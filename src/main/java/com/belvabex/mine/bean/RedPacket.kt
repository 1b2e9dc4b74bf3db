package com.belvabex.mine.bean

/**
 * One red packet of home/registerRedPacket.
 */
class RedPacket
