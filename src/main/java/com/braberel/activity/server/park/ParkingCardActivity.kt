/*
 * Screen that lists the user's parking cards and starts the buy, renew and detail flows.
 * initialized creates the adapter over the same parkingDataList this class fills, passing itself
 * as both the renew and detail callbacks, then starts the first fetch; pull-to-refresh and
 * onNewIntent fetch the list again. Each fetch clears and refills that shared list in place, and
 * onEnd then chooses between the list with its add button and an empty state with a buy button. A
 * renew request is checked by the server before the apply screen opens.
 */
package com.braberel.activity.server.park

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.hangzhou.jin.customview.SpaceItemDecoration
import com.braberel.R
import com.braberel.activity.server.park.di.ParkContinueData
import com.braberel.activity.server.park.di.ParkStatusMenu
import com.braberel.activity.server.park.di.ParkingData
import com.braberel.activity.server.park.di.getStatusMenu
import com.braberel.net.service.ServiceService
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.unittype.PixelUtils
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.view.TitleBar
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_parking_card.*
import retrofit2.Call

class ParkingCardActivity : BaseActivity(), InParkContinue, InParkDetail {

    /**
     * Read from the launching intent, with "" when missing, and forwarded to the apply and detail
     * screens.
     */
    private var subCommunityId: String = ""
    /**
     * The adapter holds this same list object, so it must be changed in place and never
     * reassigned.
     */
    private var parkingDataList: MutableList<ParkingData> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_parking_card
    }

    override fun initialized() {
        // An empty or missing title falls back to the default car_park_payment text.
        val title = intent.getStringExtra("title")
        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this,
                if (TextUtils.isEmpty(title)) getString(R.string.car_park_payment) else title)
        subCommunityId = intent.getStringExtra("subCommunityId") ?: ""
        recycle_view.layoutManager = LinearLayoutManager(this)
        recycle_view.adapter = ParkCardAdapter(this, parkingDataList, R.layout.activity_park_card_item, this, this)
        recycle_view.addItemDecoration(SpaceItemDecoration(PixelUtils.dp2px(this, 10f)))
        refresh_layout.setOnRefreshListener {
            getParkingCard()
        }
        // The list is shown before the request finishes; onEnd then decides whether it stays
        // visible.
        recycle_view.visible()
        tx_add.visible()
        load_view.loadComplete()
        // Setting isRefreshing only shows the spinner and does not fire the refresh listener, so
        // the fetch is started explicitly on the next line.
        refresh_layout.isRefreshing = true
        getParkingCard()
        refresh_layout.setOnRefreshListener { getParkingCard() }
        tx_add.setOnClickListener {

            gotoBuyCar(false)
        }
        tx_community.text = DataConstants.getCommunityName()
    }

    /**
     * When this activity receives a new intent, it shows the spinner and reloads the cards.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refresh_layout.isRefreshing = true
        getParkingCard()
    }

    /**
     * Returns early when loginInterceptor returns false; the item, when given, is passed to the
     * apply screen as a Serializable extra.
     */
    private fun gotoBuyCar(isContinuePark: Boolean, item: ParkingData? = null) {
        if (!RolesUtil.loginInterceptor()) return
        val intent = Intent(this, ParkingApplyActivity::class.java)
        intent.putExtra("subCommunityId", subCommunityId)
        intent.putExtra("isContinuePark", isContinuePark)
        if (item != null) {
            val applicationVItem = item
            intent.putExtra("parkingData", applicationVItem as Serializable)
        }
        startActivity(intent)
    }

    private fun getParkingCard() {
        val service = RetrofitManager.createService(ServiceService::class.java)
        AdvancedRetrofitHelper.enqueue(mContext, service.parkCardList, object : SimpleRetrofitCallback<SimpleListResp<ParkingData>>() {

            override fun onSuccess(call: Call<SimpleListResp<ParkingData>>?, resp: SimpleListResp<ParkingData>?) {
                // The list is cleared before the null check, so a response with null data leaves
                // it empty without notifying the adapter; onEnd then hides the list.
                parkingDataList.clear()
                if (resp?.data != null) {
                    if (resp.data.isNotEmpty()) parkingDataList.addAll(resp.data)
                    recycle_view.adapter?.notifyDataSetChanged()
                }
            }

            // Stops the spinner and switches views based on the list contents: an empty list hides
            // the list and add button and shows a no-data message with a buy button.
            override fun onEnd(call: Call<SimpleListResp<ParkingData>>?) {
                refresh_layout.isRefreshing = false
                if (parkingDataList.isEmpty()) {
                    recycle_view.gone()
                    tx_add.gone()
                    load_view.loadCompleteNoData(getString(R.string.no_park_card_buy_one))
                    load_view.showNoneTextBtn(getString(R.string.goto_buy), View.OnClickListener { gotoBuyCar(false) })
                } else {
                    recycle_view.visible()
                    tx_add.visible()
                    load_view.loadComplete()
                }
            }
        })
    }

    /**
     * Shows a progress dialog and asks the server whether this card id can be renewed. If it can,
     * the apply screen opens with the returned applicationV, plus endTime as "time" for Normal
     * cards; if it cannot, renewRefuseMessage is shown as a toast. A null data field does nothing,
     * and onEnd closes the dialog.
     */
    override fun continuePark(item: ParkingData) {
        ProgressDialogUtils.showProgress(this)
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ServiceService::class.java).verifyParkCardStatus(item.id),
                object : SimpleRetrofitCallback<SimpleResp<ParkContinueData>>() {

                    override fun onSuccess(call: Call<SimpleResp<ParkContinueData>>, resp: SimpleResp<ParkContinueData>?) {
                        if (resp?.data != null) {
                            if (resp.data.canRenew) {
                                val intent = Intent(this@ParkingCardActivity, ParkingApplyActivity::class.java)
                                intent.putExtra("subCommunityId", subCommunityId)
                                intent.putExtra("parkingData", resp.data.applicationV)
                                when (item.getStatusMenu()) {
                                    ParkStatusMenu.Normal -> intent.putExtra("time", item.endTime)
                                    else -> {
                                    }
                                }
                                startActivity(intent)
                            } else ToastUtil.show(mContext, resp.data.renewRefuseMessage)
                        }
                    }

                    override fun onEnd(call: Call<SimpleResp<ParkContinueData>>?) {
                        ProgressDialogUtils.cancelProgress()
                    }
                })
    }

    /**
     * Opens the card's detail screen with the same subCommunityId.
     */
    override fun goParkDetail(item: ParkingData) {
        MineParkCardActivity.startMineParkCardActivity(this, item, subCommunityId)
    }


}
