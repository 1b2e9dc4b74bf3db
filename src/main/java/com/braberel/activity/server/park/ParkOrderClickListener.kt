/*
 * Defines the click handlers for one parking-order row, each bound to that row's ParkOrderData and
 * to the hosting MineParkCardActivity.
 */
package com.braberel.activity.server.park

import android.os.Bundle
import android.view.View
import com.braberel.activity.server.park.di.ParkOrderData
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.utils.ArouterUtils

/** Pays the row's order through the checkout counter. */
class PayClickListener(private val activity: MineParkCardActivity, private val item: ParkOrderData) : View.OnClickListener {
    override fun onClick(v: View?) {
        // goPay takes no argument, so the order is set on the activity before goPay runs.
        activity.parkOrderData = item
        activity.goPay()
    }
}

/** Opens the row's order detail. */
class ItemClickListener(private val activity: MineParkCardActivity, private val item: ParkOrderData) : OnRecycleItemClickListener {
    override fun itemClick() {
        val bundle = Bundle()
        // Opens the detail screen by its route path, passing the order id under the key OrderId.
        bundle.putString("OrderId", item.id)
        ArouterUtils.startActivity("/uama_main/ParkOrderDetailActivity", bundle)
    }
}
