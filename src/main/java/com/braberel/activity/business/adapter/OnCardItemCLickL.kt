/*
 * Callback that CardAdapter invokes with the tapped row's position.
 */
package com.braberel.activity.business.adapter

interface OnCardItemCLickL {
    fun clickItem(position: Int)
}
