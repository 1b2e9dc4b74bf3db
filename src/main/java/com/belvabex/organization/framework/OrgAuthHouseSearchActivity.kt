/*
 * Receives a list of authorized houses, an organization id and an organization name through the
 * launching intent, then filters that list locally by address when the user submits a search from
 * the keyboard. Matches are copied into a second list that backs the recycler adapter, and the
 * full list is not changed after setup. Tapping a result opens the house authorization manager
 * with the same organization id and name. The companion starter writes the three extras under the
 * keys that initialized reads back, so the two must stay in step.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import kotlinx.android.synthetic.main.org_search_common_activity.*
import java.io.Serializable

class OrgAuthHouseSearchActivity : OrganizationBaseActivity() {
    override fun getLayoutId() = R.layout.org_search_common_activity

    private lateinit var orgId: String
    private lateinit var orgName: String

    /**
     * Full list, filled once from the intent and afterwards only read by the search filter.
     */
    private val authHouseList = mutableListOf<AuthHouseData>()

    /**
     * Backing list handed to the adapter; each search clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    private val authHouseSearchList = mutableListOf<AuthHouseData>()

    private var searchStr: String = ""

    override fun initialized() {
        orgId = intent.getStringExtra("orgId") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        // The cast relies on the extra having been written as a list of AuthHouseData by
        // startOrgAuthHouseSearchActivity.
        authHouseList.addAll(intent.getSerializableExtra("authHouseList") as List<AuthHouseData>)

        tx_search.hint = getString(R.string.org_search_house_auth)

        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        // All results are already in memory, so load-more paging is switched off.
        recycler_view.setCanLoadMore(false)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthHouseData>(this, authHouseSearchList,
                R.layout.org_auth_house_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthHouseData, position: Int) {
                helper.setText(R.id.tx_address, item.address)
                helper.setText(R.id.tx_link_number, String.format(getString(R.string.org_house_link_number), item.userCount))

                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        val authHouseData = item

                        OrgHouseAuthManagerActivity.startOrgHouseAuthManagerActivity(this@OrgAuthHouseSearchActivity, orgId, orgName, authHouseData)
                    }

                })
            }
        }

        recycler_view.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, including the first, gets a top gap of 10 dp converted to pixels for
                // this screen's density.
                outRect.top = ConvertUtils.dip2px(this@OrgAuthHouseSearchActivity, 10F)
            }
        })

        tx_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = v.text.toString().trim()
                    // Blank or whitespace-only input only shows a hint toast and leaves the
                    // previous results on screen.
                    if (searchStr.isEmpty()) {
                        ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                        return false
                    }
                    EditTextUtils.closeKeyboard(this@OrgAuthHouseSearchActivity)

                    // Matching is a case-sensitive substring test on the trimmed query, and houses
                    // with a null address never match; for example "Block 3" matches "East Block 3
                    // Unit 2" but not "block 3".
                    val searchList = authHouseList.filter { it.address?.contains(searchStr) == true }
                    authHouseSearchList.clear()
                    // The list was just cleared, so when nothing matches the old rows disappear
                    // after notifyData and the no-data view is shown instead.
                    if (searchList.isEmpty()) {
                        load_view.loadCompleteNoData(getString(R.string.org_no_data))
                    } else {
                        load_view.loadComplete()
                        authHouseSearchList.addAll(searchList)
                    }
                    recycler_view.notifyData()
                }

                // Returning false reports the action as not consumed, even after a search has run.
                return false
            }
        })

        tx_cancel.setOnClickListener { finish() }
    }

    companion object {
        fun startOrgAuthHouseSearchActivity(activity: Activity, orgId: String,
                                            orgName: String, authHouseList: List<AuthHouseData>) {
            val intent = Intent(activity, OrgAuthHouseSearchActivity::class.java)
            // These three extra keys must match the ones read in initialized.
            intent.putExtra("authHouseList", authHouseList as Serializable)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            activity.startActivity(intent)
        }
    }
}
