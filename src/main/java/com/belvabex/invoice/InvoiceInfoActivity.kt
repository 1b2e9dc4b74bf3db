/*
 * Lets the user pick an invoice for one order out of a list passed in through the Intent, then
 * posts the updated list back over EventBus. The current choice lives in `type`, a code from 1 to
 * 5 that combines the title (personal or enterprise) with the kind (electronic, special or paper).
 * Tab and title clicks move between codes by calling setChoose(0) before the change and
 * setChoose(1) after it, and getTypeToNet turns a code into the server's type and material values.
 * fillData rebuilds the adapter and calls getData, whose callback fills mlist and ticks the row
 * that matches the order's current invoice. getIntentData must run before anything that reads
 * oldList, position, select or invoiceIPS.
 */
package com.belvabex.invoice

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.entity.OrderListInfo
import com.belvabex.common.event.EventUtils
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.invoice.adapter.InvoiceAdapter
import com.belvabex.invoice.service.InvoiceService

import kotlinx.android.synthetic.main.activity_invoice_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class InvoiceInfoActivity : BaseActivity(), InvoiceAdapter.InvoiceCheckBoxCheckListener {

    private lateinit var invoiceAdapter: InvoiceAdapter
    private lateinit var apiService: InvoiceService
    /**
     * Only the element at `position` is ever read or replaced, but the whole list is what gets
     * posted back in InvoiceEvent.
     */
    private lateinit var oldList: ArrayList<OrderListInfo>
    /**
     * Set in getIntentData as the extra plus one, so a missing extra gives 0, which neither branch
     * of dealHeadAndType handles, and `type` then stays 0.
     */
    private var select = -1 //可开票抬头：1 个人 2 企业

    //当前所选发票具体类型
    //1 个人普票电子
    //2 单位普票电子
    //3 单位增票
    //4 个人普票纸质
    //5 单位普票纸质
    private var type = 0
    /**
     * Index of the order being edited; every oldList.get call in this class depends on it being a
     * valid index.
     */
    private var position = -1
    //lifeOrderInvoice.invoiceMaterial:1：电子   2：纸质
    private var invoiceIPS : String? = "1"
    /**
     * A new list is made on each fillData call and handed to the adapter, so rows added in getData
     * show up once notifyDataSetChanged runs.
     */
    private lateinit var mlist : ArrayList<LifeOrderInvoice>
    //最近一次发票列表请求的序号
    private var requestSeq = 0

    //选中确定事件
    override fun click(bean: LifeOrderInvoice) {
        // Special (code 3) maps to Material 0, so the confirmed invoice is stored with material
        // "0" and gets no title fallback.
        val map = getTypeToNet(type)

        bean.invoiceMaterial = map["Material"].toString()
        if(TextUtils.isEmpty(bean.invoiceTitle)){
            if(map["type"] == 1){
                bean.invoiceTitle = bean.userName
            }else if(map["type"] == 2){
                bean.invoiceTitle = bean.companyName
            }
        }

        // Finishes directly, so the email and address check in onBackPressed is not applied on
        // this path.
        oldList.get(position).lifeOrderInvoice = bean
        EventBus.getDefault().post(EventUtils.InvoiceEvent(oldList))
        finish()
    }

    //修改发票信息事件后更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInvoice(info:EventUtils.InvoiceEventEdit){
        // If the edited invoice has the same id as the one already chosen, the title and material
        // set on this screen are kept. For a different id the event's invoice is stored as it is,
        // and the activity stays open.
        val oldInvoice = oldList.get(position).lifeOrderInvoice
        val newInvoice = info.info
        if(oldInvoice != null && oldInvoice.id == newInvoice.id){
            newInvoice.invoiceTitle = oldInvoice.invoiceTitle
            newInvoice.invoiceMaterial = oldInvoice.invoiceMaterial
        }
        oldList.get(position).lifeOrderInvoice = newInvoice
        EventBus.getDefault().post(EventUtils.InvoiceEvent(oldList))
    }

    override fun initialized() {
        // Paired with unregister in onDestroy, so updateInvoice receives events only while this
        // activity exists.
        EventBus.getDefault().register(this)

        title_bar.setTitle(R.string.invoice_information_title)
        title_bar.rightTv.setText(R.string.invoice_rule)
        title_bar.leftLayout.setOnClickListener {
            onBackPressed()
        }

        title_bar.rightLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.invoice_rule))
            bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.INVOICE_PEOTOCOL, null))
            ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
        }

        // Must come before setInvoiceTypeDefault, whose fillData reaches getData and uses
        // apiService.
        apiService = RetrofitManager.createService(InvoiceService::class.java)

        getIntentData()

        // With "4", no click listeners are set and no request is made.
        if("4" != invoiceIPS){
            setInvoiceTypeDefault()

            info_recyclerView.layoutManager = LinearLayoutManager(mContext)

            // Each tab and title click follows the same order: update `type` and the button
            // states, then rebuild the list for the new type. onTabChange does nothing.
            electronic_invoice.setOnClickListener {
                setInvoiceTypeClick(TAB_INVOICE_NORMAL)
                onTabChange()
                fillData()
            }
            special_invoice.setOnClickListener {
                setInvoiceTypeClick(TAB_INVOICE_SPECIAL)
                onTabChange()
                fillData()
            }
            electronic_invoice_paper.setOnClickListener {
                setInvoiceTypeClick(TAB_INVOICE_PAPER)
                onTabChange()
                fillData()
            }

            title_personal.setOnClickListener {
                clickHeadType(true)
                onTabChange()
                fillData()
            }

            title_enterprise.setOnClickListener {
                clickHeadType(false)
                onTabChange()
                fillData()
            }

            new_invoice.setOnClickListener {
                val intent = Intent()
                intent.setClass(mContext, NewInvoiceActivity::class.java)
                // isPersonal holds for codes 1 and 4; isPaper holds for Material 2, which means
                // codes 4 and 5.
                intent.putExtra("isPersonal", type == PERSONAL_INVOICE || type == 4)
                val isPaper = getTypeToNet(type)["Material"]
                intent.putExtra("isPaper", isPaper == 2)
                startActivityForResult(intent, NewInvoiceRequest)
            }
        }else{
            load_view.loadCompleteNoData(R.mipmap.no_data_invoice, "此订单不支持多种发票类型，\n请选择单个科目后重新提交订单")
        }
    }

    private fun getIntentData(){
        invoiceIPS = intent.getStringExtra("invoiceMaterial")//1:电票 2：纸票 3：电票+纸票
        // Example: an extra of 0 (personal) gives select 1, and an extra of 1 (enterprise) gives
        // 2.
        select = intent.getIntExtra("kind_of_invoice", -1) + 1 //0:个人 1:企业
        oldList = intent.getSerializableExtra("orderListInfos") as ArrayList<OrderListInfo>
        position = intent.getIntExtra("position", -1)
    }

    private fun setInvoiceTypeDefault(){
        // Order matters: availability states come first, then the default type, then any override
        // from the order's earlier invoice. setTipsAndButton and fillData then use the final type.
        dealInvoiceIPS()
        dealHeadAndType()
        dealHasChoose(getUseType())
        setTipsAndButton()
        fillData()
    }

    //根据接口设置发票类型（是否可用与否）
    private fun dealInvoiceIPS(){
        // The status codes are 1 for highlighted, 0 for enabled and not chosen, and -1 for
        // disabled grey. With "1", electronic is highlighted and paper is disabled; with "3",
        // electronic is highlighted and paper stays selectable. The special tab is disabled for a
        // personal title.
        when(invoiceIPS){
            "1" ->{
                setInvoiceTypeText(electronic_invoice, 1)
                setInvoiceTypeText(electronic_invoice_paper, -1)
            }
            "2" ->{
                setInvoiceTypeText(electronic_invoice, -1)
                setInvoiceTypeText(electronic_invoice_paper, 1)
            }
            "3" ->{
                setInvoiceTypeText(electronic_invoice, 1)
                setInvoiceTypeText(electronic_invoice_paper, 0)
            }
        }

        setInvoiceTypeText(special_invoice, if(select == 1) -1 else 0)
    }

    //根据不同选中的类型设置 可选中与不可选中抬头
    private fun dealHeadAndType(){
        // Example: select 1 with invoiceIPS "2" gives type 4 (personal paper), and select 2 with
        // "1" gives 2. The personal title is hidden for enterprise, so it can't be switched to.
        if (select == 1) {
            setInvoiceTypeText(title_personal, 1)
            setInvoiceTypeText(title_enterprise, 0)
            title_personal.visibility = View.VISIBLE
            type = if("2" == invoiceIPS) 4 else PERSONAL_INVOICE
        } else if (select == 2) {
            title_personal.visibility = View.GONE
            setInvoiceTypeText(title_enterprise, 1)
            type = if("2" == invoiceIPS) 5 else ENTERPRISE_INVOICE
        }
    }

    //根据已选发票判断所选的具体发票类型
    private fun dealHasChoose(updateType: Int) {
        // -1 means there is no usable earlier invoice, so the default stays. The default's buttons
        // are cleared before `type` changes because setChoose reads `type`.
        if (updateType < 0) return
        setChoose(0)
        type = updateType
        setChoose(1)
    }

    /**
     * Each code lights exactly one kind button and one title button. Any other code, such as 0,
     * changes nothing.
     */
    private fun setChoose(status : Int){
        when(type){
            PERSONAL_INVOICE ->{
                setDiffStatusBtn(electronic_invoice, status)
                setDiffStatusBtn(title_personal, status)
            }
            ENTERPRISE_INVOICE ->{
                setDiffStatusBtn(electronic_invoice, status)
                setDiffStatusBtn(title_enterprise, status)
            }
            SPECIAL_ENTERPRISE_INVOICE ->{
                setDiffStatusBtn(special_invoice, status)
                setDiffStatusBtn(title_enterprise, status)
            }
            4 ->{
                setDiffStatusBtn(electronic_invoice_paper, status)
                setDiffStatusBtn(title_personal, status)
            }
            5 ->{
                setDiffStatusBtn(electronic_invoice_paper, status)
                setDiffStatusBtn(title_enterprise, status)
            }
        }
    }

    //根据可选中与不可选中设置（情况）
    private fun setInvoiceTypeText(textView: TextView, type: Int) {
        // Only -1 disables the view; 0 and 1 leave it clickable. The same method also serves the
        // title buttons.
        textView.isEnabled = (type != -1)
        setDiffStatusBtn(textView, type)
    }

    //点击具体发票类型， 可能出现的情况： 可以/已经选中，可以/未选中，不可以选中
    private fun setDiffStatusBtn(textView: TextView, type: Int) {
        // Any other value leaves the view's colours unchanged.
        when(type){
            0 ->{
                textView.setTextColor(ContextCompat.getColor(this, R.color.font_color_black))
                textView.setBackgroundResource(R.drawable.common_bg_oval_gray)
            }
            1 ->{
                textView.setTextColor(ContextCompat.getColor(this, R.color.font_color_black))
                textView.setBackgroundResource(R.drawable.common_main_color_180dp)
            }
            -1 ->{
                textView.setTextColor(ContextCompat.getColor(this, R.color.product_cannot_buy))
                textView.setBackgroundResource(R.drawable.common_bg_oval_gray)
            }
        }
    }

    /**
     * Examples: from 4 the normal tab gives 1, from 3 it gives 2, and from 3 the paper tab gives
     * 5, since only 1 maps to 4. An early return skips the state update, but the click listener
     * still calls fillData afterwards.
     */
    private fun setInvoiceTypeClick(tab: Int) {
        when(tab){
            TAB_INVOICE_NORMAL ->{
                if(type == PERSONAL_INVOICE || type == ENTERPRISE_INVOICE) return
                setChoose(0)
                type = if(type == 4) PERSONAL_INVOICE else ENTERPRISE_INVOICE
            }
            TAB_INVOICE_PAPER ->{
                if(type == 4 || type == 5) return
                setChoose(0)
                type = if (type == PERSONAL_INVOICE) 4 else 5
            }
            TAB_INVOICE_SPECIAL ->{
                if(type == SPECIAL_ENTERPRISE_INVOICE) return
                setChoose(0)
                type = SPECIAL_ENTERPRISE_INVOICE
            }
        }
        setChoose(1)
        setTipsAndButton()
    }

    //点击个人or企业抬头
    private fun clickHeadType(isPerson: Boolean) {
        // The personal title is ignored for codes 1, 3 and 4, because special is enterprise-only.
        // Otherwise 2 becomes 1 and 5 becomes 4. For enterprise, 1 becomes 2 and 4 becomes 5.
        if(isPerson){
            if(type == PERSONAL_INVOICE) return
            if(type == 4 || type == SPECIAL_ENTERPRISE_INVOICE) return
            setChoose(0)
            type = if (type == ENTERPRISE_INVOICE) PERSONAL_INVOICE else 4
        }else{
            if(type == ENTERPRISE_INVOICE || type == 5 || type == SPECIAL_ENTERPRISE_INVOICE)  return
            setChoose(0)
            type = if(type == PERSONAL_INVOICE) ENTERPRISE_INVOICE else 5
        }
        setChoose(1)
        setTipsAndButton()
    }

    //科目点击时，对应不同情况的显示
    private fun setTipsAndButton() {
        // For special invoices the tip is shown and the new-invoice button is hidden.
        if(type != SPECIAL_ENTERPRISE_INVOICE){
            tips_tv.gone()
            new_invoice.visible()
        }else{
            tips_tv.visible()
            new_invoice.gone()
        }
    }

    //通过type得到对应网络请求参数
    private fun getTypeToNet(type : Int) : MutableMap<String, Int> {
        // Codes outside 1 to 5 give an empty map, and getData then returns without making a
        // request.
        return mutableMapOf<String, Int>().apply {
            when(type){
                PERSONAL_INVOICE ->{
                    put("type", 1)
                    put("Material", 1)
                }
                ENTERPRISE_INVOICE ->{
                    put("type", 2)
                    put("Material", 1)
                }
                SPECIAL_ENTERPRISE_INVOICE ->{
                    put("type", 3)
                    put("Material", 0)
                }
                4 ->{
                    put("type", 1)
                    put("Material", 2)
                }
                5 ->{
                    put("type", 2)
                    put("Material", 2)
                }
            }
        }
    }

    //根据从其他页面传递的数据得到用户可用的发票具体类型
    private fun getUseType() : Int{
        // Reverse of getTypeToNet. invoiceType "1" or "2" combined with material "1" or "2" picks
        // a code, and "3" gives 3 whenever material is non-empty. An unparseable type or an empty
        // material yields -1. Example: type "2" with material "2" gives 5.
        val lifeOrderInvoice = oldList.get(position).lifeOrderInvoice
        var useType = -1
        var invoiceMaterial : String? = ""
        if (lifeOrderInvoice != null) {
            invoiceMaterial = lifeOrderInvoice.invoiceMaterial
            useType = try {
                Integer.parseInt(lifeOrderInvoice.invoiceType)
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }

        }

        if(useType == -1 || TextUtils.isEmpty(invoiceMaterial))
            return -1

        when(useType){
            1 -> {
                when(invoiceMaterial){
                    "1" -> return PERSONAL_INVOICE
                    "2" -> return 4
                }
            }
            2 -> {
                when(invoiceMaterial){
                    "1" -> return ENTERPRISE_INVOICE
                    "2" -> return 5
                }
            }
            3 -> return SPECIAL_ENTERPRISE_INVOICE
        }
        return -1
    }

    //根据所选type填充数据，并向服务器请求
    private fun fillData() {
        // A fresh adapter and list are made on every call, so the recycler is empty until the
        // response arrives. onActivityResult relies on this to reload.
        invoiceAdapter = InvoiceAdapter()
        invoiceAdapter.setInvoiceAdapterListener(this)
        invoiceAdapter.setIsPaper(getTypeToNet(type)["Material"] == 2)
        mlist = arrayListOf()
        info_recyclerView.adapter = invoiceAdapter
        invoiceAdapter.setNewData(mlist)
        // Inside this lambda `position` is the tapped row, while `this.position` is the order
        // index. isEditChoose marks the row that is the order's current invoice, and invoiceType 3
        // opens the special viewer.
        invoiceAdapter.setOnRecyclerViewItemClickListener { view, position ->
            val intent = Intent()
            var map = getTypeToNet(type)
            intent.putExtra("type", map["type"])
            var isPaper = map["Material"]
            intent.putExtra("isPaper", isPaper == 2)

            if(oldList.get(this.position).lifeOrderInvoice != null && oldList.get(this.position).lifeOrderInvoice.id != null && oldList.get(this.position).lifeOrderInvoice.id == mlist[position].id){
                intent.putExtra("isEditChoose", true)
            }

            intent.putExtra("invoice",mlist[position])
            if(mlist[position].invoiceType.toInt() == 3) intent.setClass(mContext, ViewSpecialInvoiceActivity::class.java)
            else intent.setClass(mContext, ViewInvoiceInfoActivity::class.java)
            startActivityForResult(intent, NewInvoiceRequest)
        }

        getData(type)
    }

    private fun onTabChange(){

    }
    //根据type从服务器获取发票信息
    private fun getData(inType : Int){
        // The sequence number is captured before the call so the callback can compare it with
        // requestSeq.
        val seq = ++requestSeq
        var got = getTypeToNet(inType)
        var type = got["type"]
        if(type == null) return
        var netType = type
        var Material = got["Material"]
        if(Material == null) Material = -1
        val materialType = Material
        // Only special invoices (server type 3) send the organisation id.
        var listCall = if(netType != 3)
            apiService.getInvoiceList(netType,  DataConstants.getCurrentUser().userId)
        else
            apiService.getInvoiceList(netType,  DataConstants.getCurrentUser().userId, DataConstants.getOrgId())
        AdvancedRetrofitHelper.enqueue(this, listCall, object : SimpleRetrofitCallback<SimpleListResp<LifeOrderInvoice>>(){
            override fun onSuccess(call: Call<SimpleListResp<LifeOrderInvoice>>?, listInfo: SimpleListResp<LifeOrderInvoice>?) {
                super.onSuccess(call, listInfo)
                if(seq != requestSeq) return
                // For special invoices, if the first entry's status is not "2", the whole list is
                // cleared and the empty state with the admin hint is shown.
                if(listInfo!!.data != null && listInfo.data.isNotEmpty() && netType == 3  && listInfo.data[0].status != "2"){
                    listInfo.data.clear()
                }

                if(listInfo.data != null && listInfo.data.isNotEmpty()){
                    invoice_empty_layout.visibility = View.GONE
                    info_recyclerView.visibility = View.VISIBLE
                    mlist.addAll(listInfo.data)
                    // The rows ticked are those of the order at this.position.
                    val i = position
                        // A row is ticked only when both the material and the id match. Example:
                        // Material 1 compares as "1", while for special the stored material must
                        // be "0", as click sets it.
                        for (j in mlist.indices) {
                            if(oldList.get(i).lifeOrderInvoice != null)
                                mlist[j].isChecked = (materialType.toString() == oldList.get(i).lifeOrderInvoice.invoiceMaterial) && (oldList.get(i).lifeOrderInvoice.id == mlist[j].id)
                            else
                                mlist[j].isChecked = false
                        }
                    invoiceAdapter.notifyDataSetChanged()
                }else{
                    // The tip text is hidden here too, even for special.
                    invoice_empty_layout.visibility = View.VISIBLE
                    info_recyclerView.visibility = View.GONE
                    tips_tv.visibility = View.GONE

                    if(netType == 3){
                        invoice_empty_img.setBackgroundResource(R.mipmap.no_data_invoice)
                        invoice_empty_tips.gravity = Gravity.LEFT
                        invoice_empty_tips.text = getString(R.string.temporarily_no_usable_invoice_info_contact_org_admin_hint)
                    }else{
                        invoice_empty_img.setBackgroundResource(R.mipmap.no_data_invoice)
                        invoice_empty_tips.gravity = Gravity.CENTER_HORIZONTAL
                        invoice_empty_tips.text = getString(R.string.temporarily_no_usable_invoice_info)
                    }
                }
            }

            // On error only a toast is shown, and mlist stays empty.
            override fun onError(call: Call<SimpleListResp<LifeOrderInvoice>>?, code: String?, errMessage: String?) {
                super.onError(call, code, errMessage)
                ToastUtil.show(mContext, errMessage)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result for NewInvoiceRequest reloads the list for the current type; other result
        // codes are ignored.
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                //使用结果：新建发票，修改选择发票，查看发票
                NewInvoiceRequest ->{
                    fillData()
                }
            }
        }
    }

    override fun onBackPressed() {
        // An electronic invoice needs an email and a paper invoice needs an address before
        // leaving. With no invoice or another material, the activity finishes without posting an
        // event.
        val lifeOrderInvoice = oldList.get(position).lifeOrderInvoice
        if(lifeOrderInvoice != null){
            when(lifeOrderInvoice.invoiceMaterial){
                "1" -> {
                    if(TextUtils.isEmpty(lifeOrderInvoice.userEmail)){
                        showUnCompleteDialog("补充收票邮箱后才可使用，确认返回吗？点击返回则返回确认订单页，并不显示此发票信息，点击取消就停留在选择发票信息页")
                        return
                    }
                }
                "2" -> {
                    if(TextUtils.isEmpty(lifeOrderInvoice.userAddress)){
                        showUnCompleteDialog("补充邮寄地址后才可使用，确认返回吗？点击返回则返回确认订单页，并不显示此发票信息，点击取消就停留在选择发票信息页")
                        return
                    }
                }
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The positive button clears this order's invoice, posts the list and finishes. The negative
     * button has no listener set here.
     */
    private fun showUnCompleteDialog(msg : String){
        var dialog = UMAlertDialog.UMBuilder(this@InvoiceInfoActivity).setNegativeButtonStr("取消")
                .setPositiveButton("返回", DialogInterface.OnClickListener { di, i ->
                    oldList.get(position).lifeOrderInvoice = null
                    EventBus.getDefault().post(EventUtils.InvoiceEvent(oldList))
                    finish()
                }).setMessage(msg).create()
        dialog.show()
    }

    companion object {
        const val INVOICE_Material_KEY = "Material"
        const val INVOICE_TYPE_KEY = "type"

        const val TAB_INVOICE_NORMAL = 0 //普票
        const val TAB_INVOICE_PAPER = 1 //纸质
        const val TAB_INVOICE_SPECIAL = 2 //专票

        //用户选择的具体发票信息类型
        const val PERSONAL_INVOICE = 1
        /**
         * Codes 4 and 5 (personal and enterprise paper) have no constants and appear as literals
         * throughout.
         */
        const val ENTERPRISE_INVOICE = 2
        const val SPECIAL_ENTERPRISE_INVOICE = 3

        /**
         * Shared by the new, view and edit screens, so onActivityResult reloads after any of them.
         */
        const val NewInvoiceRequest = 9
    }

    override fun getLayoutId(): Int = R.layout.activity_invoice_info
}
