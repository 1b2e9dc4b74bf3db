/*
 * Lets the user pick houses from a list passed in by the caller, then sends the list back with
 * each house's check flag set. Pressing search on the keyboard fills searchMList with the houses
 * whose address contains the typed text, and the adapter shows only those. Because filter keeps
 * the same HouseInfo objects, tapping a row changes the flag in houseInfoList as well.
 * setChooseNumber counts the checked houses in the whole list. tx_move_to returns the whole list
 * as the result.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import kotlinx.android.synthetic.main.org_search_common_activity.*
import java.io.Serializable

class OrgSearchHouseActivity : OrganizationBaseActivity() {

    /**
     * Full list read from the intent; it holds the selection state and is what the activity
     * returns.
     */
    private val houseInfoList: MutableList<HouseInfo> = mutableListOf()
    /**
     * Search matches backing the adapter; it starts empty, so no rows show until the first search.
     */
    private val searchMList: MutableList<HouseInfo> = mutableListOf()
    private var searchStr: String = ""

    companion object {
        /**
         * The caller compares against this code in onActivityResult to recognise the returned
         * list.
         */
        const val Request_Code_Choose_House = 1014

        fun startOrgSearchHouseActivityForResult(activity: Activity,
                                                 houseInfoList: MutableList<HouseInfo>) {
            val intent = Intent(activity, OrgSearchHouseActivity::class.java)
            intent.putExtra("houseInfoList", houseInfoList as Serializable)
            activity.startActivityForResult(intent, Request_Code_Choose_House)
        }
    }

    override fun getLayoutId(): Int = R.layout.org_search_common_activity

    override fun initialized() {
        // Runs before the adapter and count are set up, so setChooseNumber at the end already
        // counts houses checked on entry.
        houseInfoList.addAll(intent.getSerializableExtra("houseInfoList") as List<HouseInfo>)

        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.setCanLoadMore(false)
        recycler_view.adapter = object : RecycleCommonAdapter<HouseInfo>(this, searchMList, R.layout.org_house_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: HouseInfo, position: Int) {
                helper.setText(R.id.tx_name, item.houseAddress)
                if (item.isCheck) {
                    helper.setImageResource(R.id.img_check, R.mipmap.checked_icon)
                } else {
                    helper.setImageResource(R.id.img_check, R.mipmap.unchecked_icon_grey)
                }
                helper.setOnItemClickListener {
                    item.isCheck = !item.isCheck
                    searchMList[position].isCheck = item.isCheck
                    recycler_view.adapter?.notifyItemChanged(position)
                    // Updates the count after every toggle.
                    setChooseNumber()
                }
            }
        }

        tx_search.setHint(R.string.org_search_house)
        tx_search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = v.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    // Returning false leaves the editor action unconsumed; empty or blank input
                    // keeps the previous results.
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                // Case-sensitive substring match, so "Room" does not match "room".
                val searchList = houseInfoList.filter { it.houseAddress.contains(searchStr) }
                searchMList.clear()
                if (searchList.isEmpty()) {
                    load_view.loadCompleteNoData(getString(R.string.org_no_data))
                } else {
                    load_view.loadComplete()
                    searchMList.addAll(searchList)
                }
                recycler_view.notifyData()
            }
            return@setOnEditorActionListener false
        }

        tx_cancel.setOnClickListener { finish() }

        bottom_layout.visible()
        // With 2 of 5 houses already checked on entry, the label is formatted with 2.
        setChooseNumber()
        tx_move_to.setOnClickListener {
            val intent = Intent()
            // Sends back every house, matched or not, each with its current isCheck flag.
            intent.putExtra("houseInfoList", houseInfoList as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun setChooseNumber() {
        var totalNumber = 0
        // Counts over houseInfoList, not the current matches, so houses checked under an earlier
        // search still count after a new one hides them.
        houseInfoList.forEach { if (it.isCheck) totalNumber++ }
        val chooseTxt = getString(R.string.org_has_choose_some)
        tx_has_choose.text = String.format(chooseTxt, totalNumber)
    }
}
