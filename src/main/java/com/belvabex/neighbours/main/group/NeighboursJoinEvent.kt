package com.belvabex.neighbours.main.group

/**
 *<pre>
 * @des 页面描述：加群状态变化通知事件
 *</pre>
 */
class NeighboursJoinEvent( var position: Int,var status: String)
