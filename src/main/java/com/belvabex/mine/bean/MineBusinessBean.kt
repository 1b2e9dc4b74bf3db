/*
 * Holds one business entry's icon, label, count text and jump type.
 */
package com.belvabex.mine.bean

class MineBusinessBean(var resId: Int, var name: String, var num: String, var jumpType: Int)
