/*
 * Shows an organization's addresses as a list grouped by community, and lets the user open a
 * community for editing or remove a whole community after a confirmation dialog. The list arrives
 * through setData into orgAddressList, which is also the adapter's backing list, and every change
 * is sent back by casting the context to MineOrgAddressActivity and calling updateAddress. The
 * isEnable flag, set by setData, decides whether edit and remove act or only show a toast. Results
 * from the editing screen come back in onActivityResult, and a default-house change from the view
 * model comes back in onChangeDefaultSuccess.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.DaggerOrganizationComponent
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgInfoAddress
import com.belvabex.organization.mine.di.transToOrgInfoAddress

import kotlinx.android.synthetic.main.org_address_fragment.*

import javax.inject.Inject

class MineOrgAddressFragment : BaseFragment() {

    private var mineOrgViewModel: MineOrgViewModel? = null
    private var orgId: String? = null
    /**
     * Picks the house whose isDefault flag onChangeDefaultSuccess flips, matched by communityId
     * and houseId; while it is null, that callback only closes the progress dialog.
     */
    private var changeAddressItem: OrgAddress? = null
    /**
     * Set from the clickAble argument of setData; while false, both the edit and remove taps show
     * a toast instead of acting.
     */
    private var isEnable = false
    override fun getLayoutId(): Int {
        return R.layout.org_address_fragment
    }

    /**
     * The adapter keeps this same list instance, so setData changes it in place with clear and
     * addAll rather than assigning a new list.
     */
    private val orgAddressList: MutableList<OrgAddress> = mutableListOf()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        /**
         * isDefault holds these strings, so "1" marks the default house and any other value is
         * treated as not default.
         */
        private val AS_Default = "1"
        private val AS_NOT_Default = "0"
    }

    override fun initialized() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to run before the next line reads viewModelFactory; otherwise the lateinit
        // access throws.
        DaggerOrganizationComponent.builder().build().inject(this)
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)[MineOrgViewModel::class.java]
        observe(mineOrgViewModel!!.changeOrgDefaultHouseResp, this::onChangeDefaultSuccess)
        observe(mineOrgViewModel!!.defaultError, this::onDefaultError)

        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = object : RecycleCommonAdapter<OrgAddress>(context, orgAddressList, R.layout.org_address_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: OrgAddress, position: Int) {
                val addressTv = helper.getView<TextView>(R.id.tx_address)
                helper.setText(R.id.tx_address_project, item.communityName)
                // needShowProject switches the community name, the top view and both action
                // buttons together, so only rows with that flag show the community header and its
                // edit and remove actions.
                helper.setViewVisible(R.id.tx_address_project, item.needShowProject)
                helper.setViewVisible(R.id.view_top, item.needShowProject)
                helper.setViewVisible(R.id.tx_edit, item.needShowProject)
                helper.setViewVisible(R.id.tx_remove, item.needShowProject)
                (helper.getView<TextView>(R.id.tx_edit)).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (isEnable) {
                            // Passes every entry sharing this row's communityId, converted to
                            // OrgInfoAddress, plus the orgTag read from the host activity.
                            OrgAddressActivity.startOrgAddressActivityForResult(activity as Activity, orgAddressList.filter { it.communityId == item.communityId }.transToOrgInfoAddress(), true, orgTag = (context as MineOrgAddressActivity).orgTag)
                        } else {
                            ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
                        }
                    }

                })
                (helper.getView<TextView>(R.id.tx_remove)).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (isEnable) {
                            // Counts distinct communities, so removal is allowed only while
                            // another community would remain; for example ids A, A, B give a set
                            // of size 2, while A, A give 1 and open the failure dialog.
                            if (orgAddressList.map { it.communityId }.toSet().size > 1) {
                                context?.let {
                                    val notifyMsg = String.format(getString(R.string.org_move_hint), item.communityName)
                                    AlertDialog.Builder(it)
                                            .setMessage(notifyMsg)
                                            .setPositiveButton(getString(R.string.org_sure), object : DialogInterface.OnClickListener {
                                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                                    (context as MineOrgAddressActivity).updateAddress(orgAddressList.filter { it.communityId != item.communityId }.toMutableList())
                                                    // The filtered list goes to the host; orgAddressList
                                                    // itself is not changed by this handler, so the
                                                    // refresh shows new rows only if the host puts new
                                                    // data back through setData.
                                                    notifyDataSetChanged()
                                                }

                                            })
                                            .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }
                                            .create()
                                            .show()
                                }
                            } else {
                                context?.let {
                                    AlertDialog.Builder(it)
                                            .setTitle(getString(R.string.org_move_failed))
                                            .setMessage(getString(R.string.org_question_ask_manager))
                                            .setPositiveButton(getString(R.string.org_know)) { _, _ -> }
                                            .create()
                                            .show()
                                }
                            }
                        } else {
                            ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
                        }
                    }

                })

                // Status "1" and "2" prefix the house name with a bracketed add or move label, and
                // any other status falls through to the default check; the label is built with
                // "[%s]", so a label text of length 2 gives a prefix of length 4.
                when (item.addressStatusCode) {
                    "1" -> {
                        val addstr = String.format("[%s]", getString(R.string.org_add))
                        val content = "$addstr${item.houseName}"
                        val span = SpannableString(content)
                        // The span runs from 0 to the prefix length, so only the bracketed label
                        // takes the colour and the house name keeps the normal text colour.
                        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.common_color_money)), 0, addstr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        addressTv.text = span
                    }
                    "2" -> {
                        val addstr = String.format("[%s]", getString(R.string.org_move))
                        val content = "$addstr${item.houseName}"
                        val span = SpannableString(content)
                        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.common_color_money)), 0, addstr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        addressTv.text = span
                    }
                    else -> {
                        when (item.isDefault) {
                            AS_Default -> {
                                val addstr = String.format("[%s]", getString(R.string.org_default))
                                val content = "$addstr${item.houseName}"
                                val span = SpannableString(content)
                                span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.common_color_money)), 0, addstr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                addressTv.text = span
                            }
                            else -> {
                                addressTv.text = item.houseName
                            }
                        }
                    }
                }
            }

        }
        recycler_view.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL, R.drawable.common_divide_line))
    }

    /**
     * On failure only the progress dialog is closed; the list and host data stay as they were.
     */
    private fun onDefaultError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }

    private fun onChangeDefaultSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        if (changeAddressItem == null) return
        // map is used only for its side effect and its result is dropped; the entry matching both
        // ids has its flag toggled in place, "1" to "0" and any other value to "1".
        orgAddressList.map {
            if (it.communityId == changeAddressItem?.communityId && it.houseId == changeAddressItem?.houseId) {
                it.isDefault = when (it.isDefault) {
                    AS_Default -> AS_NOT_Default
                    else -> AS_Default
                }
            }
        }
        (context as MineOrgAddressActivity).updateAddress(orgAddressList)
    }

    /**
     * recycler_view is null before the view exists, so the refresh is skipped then, and the
     * adapter built in onViewCreated reads the already filled list.
     */
    fun setData(addressList: List<OrgAddress>, orgId: String, clickAble: Boolean) {
        this.orgAddressList.clear()
        this.orgAddressList.addAll(addressList)
        if (recycler_view != null) {
            recycler_view.adapter?.notifyDataSetChanged()
        }
        this.orgId = orgId
        this.isEnable = clickAble
    }

    /**
     * Returns the live backing list, so later setData calls change what a caller holds.
     */
    fun getData(): List<OrgAddress> {
        return orgAddressList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 1012 and an "orgInfoAddress" extra are handled; anything
        // else is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1012 && data != null) {
            val returnValue = data.getSerializableExtra("orgInfoAddress") as OrgInfoAddress
            var startIndex = -1
            // Drop the edited community's entries, remembering where they started
            val tempList = orgAddressList.filter {
                // startIndex takes the position, in the full list, of the first entry of the
                // edited community; for [A1, B1, B2, C1] with B edited it is 1, tempList becomes
                // [A1, C1], and the new B entries are inserted at 1, giving [A1, B…, C1].
                if (startIndex == -1 && it.communityId == returnValue.communityId) {
                    startIndex = orgAddressList.indexOf(it)
                }
                it.communityId != returnValue.communityId
            }.toMutableList()
            var houseId = ""
            // Keeps the community's earlier default; if h2 was default and the returned houses are
            // h1, h2 and h3, only h2 gets "1", and with no earlier default houseId stays empty so
            // every new entry gets "0".
            val hasDefaultHouse = orgAddressList.filter { it.communityId == returnValue.communityId && it.isDefault == "1" }.map { it.houseId }
            if (hasDefaultHouse.isNotEmpty()) {
                houseId = hasDefaultHouse[0]
            }
            tempList.addAll(startIndex, returnValue.houseList.map { OrgAddress(houseId = it.houseId, houseName = it.houseAddress, communityId = returnValue.communityId, communityName = returnValue.communityName, isDefault = if (houseId.isNotEmpty() && houseId == it.houseId) "1" else "0") })
            (context as MineOrgAddressActivity).updateAddress(tempList)
        }
    }
}
