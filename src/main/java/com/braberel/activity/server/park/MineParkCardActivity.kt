/*
 * Shows one parking card, passed in through the intent, as a header list above a paged list of
 * that card's orders, which are fetched from the park-order service. Refresh and load-more share
 * curPage and orderList, so each response either replaces the list or appends to it. The header's
 * ParkCardAdapter calls back into continuePark to check whether the card can be renewed. Payment,
 * edited car numbers and one further request all report back through onActivityResult. initialized
 * must set parkingData and subCommunityId before the first onRefresh, because every order request
 * reads both.
 */
package com.braberel.activity.server.park

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.hangzhou.jin.customview.SpaceItemDecoration
import com.braberel.R
import com.braberel.activity.server.PaySucessActivity
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity
import com.braberel.activity.server.park.di.ParkContinueData
import com.braberel.activity.server.park.di.ParkOrderData
import com.braberel.activity.server.park.di.ParkStatusMenu
import com.braberel.activity.server.park.di.ParkingData
import com.braberel.activity.server.park.di.getStatusMenu
import com.braberel.activity.server.park.di.getUnitPrice
import com.braberel.activity.server.park.di.waitPay
import com.braberel.net.service.ServiceService
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.unittype.PixelUtils
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_park_mine_card.*

import retrofit2.Call

class MineParkCardActivity : BaseActivity(), InParkContinue, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in initialized; initHeadView needs it already assigned, because it attaches the
     * header view to this adapter.
     */
    private lateinit var orderAdapter: RecycleCommonAdapter<ParkOrderData>
    /**
     * Backing list handed to orderAdapter; it is changed in place so that the adapter sees new
     * pages without being rebuilt.
     */
    private val orderList = mutableListOf<ParkOrderData>()
    private lateinit var parkingData: ParkingData
    private lateinit var recycleView: RecyclerView
    /**
     * Holds only the card from the intent, so index 0 is the card whose car numbers the edit
     * screen updates.
     */
    private val parkingDataList = mutableListOf<ParkingData>()

    override fun getLayoutId() = R.layout.activity_park_mine_card

    override fun initialized() {
        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, getString(R.string.park_my_card))
        findViewById<TextView>(R.id.tx_community).text = DataConstants.getCommunityName()
        // The cast throws if the "parkingData" extra is missing or is not a ParkingData.
        parkingData = intent.getSerializableExtra("parkingData") as ParkingData
        // A missing extra becomes an empty string, which is still sent as the subCommunityId query
        // parameter.
        subCommunityId = intent.getStringExtra("subCommunityId") ?: ""
        parkingDataList.add(parkingData)
            recycle_view_order.layoutManager = RefreshLinearLayoutManager(this)
            orderAdapter = object : RecycleCommonAdapter<ParkOrderData>(this, orderList, R.layout.activity_park_order_card_item) {
                override fun convert(helper: RecycleCommonViewHolder, item: ParkOrderData, position: Int) {
                    helper.setText(R.id.tx_order_number, item.serialNumber);
                    helper.setText(R.id.tx_order_limit, item.timeTag);
                    helper.setText(R.id.tx_time, String.format(getString(R.string.time_to_time1), item.startTime, item.endTime))
                    helper.setText(R.id.tx_price_unit, item.getUnitPrice())
                    val tx_pay = helper.getView<TextView>(R.id.tx_pay)
                    // The pay button is shown and clickable only for orders that are waiting for
                    // payment; other orders get it hidden and disabled.
                    if (item.waitPay()) {
                        tx_pay.visible()
                        tx_pay.isEnabled = true
                    } else if (!item.waitPay()) {
                        tx_pay.gone()
                        tx_pay.isEnabled = false
                    }
                    // Listeners are set again on every bind so that a recycled row acts on its
                    // current item, not on the one it showed before.
                    tx_pay.setOnClickListener(PayClickListener(this@MineParkCardActivity, item))
                    helper.setOnItemClickListener(ItemClickListener(this@MineParkCardActivity, item))
                }
            }
            recycle_view_order.adapter = orderAdapter
            recycle_view_order.addItemDecoration(SpaceItemDecoration(PixelUtils.dp2px(this, 15f)))
        // Load-more stays off until a response's pageResult reports isHasMore.
        recycle_view_order.setCanLoadMore(false);
        recycle_view_order.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                getOrderInfo(isLoadMore = true)
            }
        })
        // Must run after orderAdapter is assigned above; called earlier, the lateinit access would
        // throw.
        initHeadView()
        // Shows the spinner and loads page 1 directly, since setting isRefreshing does not fire
        // onRefresh; the listener is attached only afterwards.
        swipeLayout.isRefreshing = true
        onRefresh()
        swipeLayout.setOnRefreshListener(this)

        findViewById<TextView>(R.id.tx_edit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, EditeParkingNumberActivity::class.java)
                intent.putExtra("id", parkingData.id)
                intent.putExtra("carLicenceList", parkingData.carNumList as Serializable)
                intent.putExtra("day", parkingData.carNumEditDays)
                // Request code 2008 is matched in onActivityResult to read back the edited car
                // numbers.
                startActivityForResult(intent, 2008)
            }
        })
    }

    private fun initHeadView() {
        // Inflated with no parent, because the adapter places it as a header row.
        val view = LayoutInflater.from(this).inflate(R.layout.park_order_head_layout, null)
        recycleView = view.findViewById<RecyclerView>(com.belvabex.base.R.id.recycle_view)
        recycleView.layoutManager = LinearLayoutManager(this)
        recycleView.adapter = ParkCardAdapter(this, parkingDataList, R.layout.activity_park_card_order_item, this)
        orderAdapter.setHeaderView(view)
    }

    override fun onRefresh() {
        // Resetting to 1 makes the success handler clear orderList before adding the fresh page.
        curPage = 1
        getOrderInfo()
    }

    private fun getOrderInfo(isLoadMore: Boolean = false) {
        val params = mutableMapOf<String, String>()
        // Load-more asks for the next page but does not advance curPage itself; curPage moves only
        // when the server returns pageResult. Example: with curPage 1, load-more sends "2", and a
        // reply whose pageResult.curPage is 2 sets curPage to 2.
        val page = if (!isLoadMore) curPage.toString() else (curPage + 1).toString()
        params.put("curPage", page)
        params.put("pageSize", pageSize.toString())
        params.put("cardId", parkingData.id)
        params.put("subCommunityId", subCommunityId)
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(ServiceService::class.java).getParkOrder(params),
                object : SimpleRetrofitCallback<SimplePagedListResp<ParkOrderData>>() {
                    override fun onSuccess(call: Call<SimplePagedListResp<ParkOrderData>>?, resp: SimplePagedListResp<ParkOrderData>?) {
                        resp ?: return
                        resp.data ?: return
                        val pageResult = resp.data.pageResult
                        if (pageResult != null) {
                            recycle_view_order.setCanLoadMore(pageResult.isHasMore)
                            curPage = pageResult.curPage
                        }
                        // The test uses curPage after it was updated from the response, so only a
                        // first-page reply replaces the list; later pages are appended.
                        if (curPage == 1) orderList.clear()
                        orderList.addAll(resp.data.resultList)
                        recycle_view_order.notifyData()
                    }

                    // Stops both the pull-to-refresh spinner and the load-more footer when the
                    // request ends.
                    override fun onEnd(call: Call<SimplePagedListResp<ParkOrderData>>?) {
                        swipeLayout.isRefreshing = false
                        recycle_view_order.loadMoreComplete()
                    }
                })
    }

    /**
     * Called through InParkContinue by the header ParkCardAdapter. It asks the server whether the
     * card may be renewed before it opens the apply screen.
     */
    override fun continuePark(item: ParkingData) {
        ProgressDialogUtils.showProgress(this)
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(ServiceService::class.java)
                        .verifyParkCardStatus(item.id),
                object : SimpleRetrofitCallback<SimpleResp<ParkContinueData>>() {
                    override fun onSuccess(call: Call<SimpleResp<ParkContinueData>>?, resp: SimpleResp<ParkContinueData>?) {
                        resp ?: return
                        resp.data ?: return
                        // When renewal is refused, the server's renewRefuseMessage is shown
                        // instead of opening the apply screen.
                        if (resp.data.canRenew) {
                            val intent = Intent(this@MineParkCardActivity, ParkingApplyActivity::class.java)
                            intent.putExtra("subCommunityId", subCommunityId)
                            intent.putExtra("parkingData", resp.data.applicationV as Serializable)
                            // Only a card in Normal status passes its current endTime as "time" to
                            // the apply screen; other statuses send none.
                            when (item.getStatusMenu()) {
                                ParkStatusMenu.Normal -> intent.putExtra("time", item.endTime)
                                else -> {}
                            }
                            startActivity(intent)
                        } else {
                            ToastUtil.show(mContext, resp.data.renewRefuseMessage)
                        }
                    }

                    override fun onEnd(call: Call<SimpleResp<ParkContinueData>>?) {
                        // Hides the progress dialog opened at the start of continuePark.
                        ProgressDialogUtils.cancelProgress()
                    }
                })

    }

    /**
     * Reads the order stored in parkOrderData and does nothing if none is set; the checkout result
     * comes back under request_code_pay.
     */
    internal fun goPay() {
        parkOrderData ?: return
        var orderId = parkOrderData!!.id
        var orderCategory = parkOrderData!!.payCategory
        var realPay = parkOrderData!!.orderMoney
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                CheckoutCounterActivity.createParamBundle(orderId, "carParking", orderCategory, realPay, parkOrderData!!.payType, true, true)
                , this, request_code_pay)
    }

    /**
     * The order chosen for payment; goPay reads its id, category, amount and pay type, and
     * paySuccess reads its amount.
     */
    var parkOrderData: ParkOrderData? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful checkout opens the payment success screen; any other result is ignored.
        if (requestCode == request_code_pay) {
            if (resultCode == Activity.RESULT_OK) {
                paySuccess()
            }
        }
        // Car numbers returned from the edit screen replace those of the shown card
        if (resultCode == Activity.RESULT_OK && requestCode == 2008) {
            if (data == null) {
                return
            }
            // The edit screen is expected to return the new numbers as a serializable List<String>
            // under "carNumberList".
            val carLicenceList = data.getSerializableExtra("carNumberList") as List<String>
            if (parkingDataList.size > 0) {
                // The card's existing list is cleared and refilled in place, so the header
                // adapter, which holds the same object, shows the new numbers after
                // notifyDataSetChanged.
                parkingDataList[0].carNumList?.clear()
                parkingDataList[0].carNumList?.addAll(carLicenceList)
                recycleView.adapter?.notifyDataSetChanged()
            }
        }
        // Reloads orders from page 1 when request 191 returns result 107.
        if (requestCode == 191 && resultCode == 107) {
            swipeLayout.isRefreshing = true
            onRefresh()
        }

    }

    /**
     * Last page confirmed by a server response; getOrderInfo uses curPage + 1 for load-more.
     */
    private var curPage = 1
    private var subCommunityId = ""

    /**
     * Passes the order amount to the success screen; if parkOrderData is null, the amount is null.
     */
    fun paySuccess() {
        val bundleExtra = Bundle()
        bundleExtra.putString(PaySucessActivity.REAL_PAY, parkOrderData?.orderMoney)
        bundleExtra.putBoolean("isParkOrder", true);
        ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundleExtra)
    }

    companion object {
        const val pageSize = 20
        const val request_code_pay = 1001
        /**
         * Puts in the same two extras that initialized reads, so the screen should be started
         * through this function.
         */
        fun startMineParkCardActivity(activity: Activity, item: ParkingData, subCommunityId: String) {
            val intent = Intent(activity, MineParkCardActivity::class.java)
            intent.putExtra("parkingData", item as Serializable)
            intent.putExtra("subCommunityId", subCommunityId)
            activity.startActivity(intent)
        }
    }

}
