/*
 * Shows an organization's addresses in two tabs, valid and pending audit, each backed by a
 * MineOrgAddressFragment fed from one shared list. That list comes from the launching intent. If
 * the list is empty, it is fetched through MineOrgViewModel behind a progress dialog. Edits arrive
 * through onActivityResult or updateAddress and set isUpdate. When isUpdate is set, leaving the
 * screen returns the edited list to the caller with RESULT_OK.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.CommonFragmentAdapter
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgInfoAddress
import com.belvabex.organization.mine.di.getInValidList
import com.belvabex.organization.mine.di.getValidList
import kotlinx.android.synthetic.main.org_address_activity.*
import java.io.Serializable

class MineOrgAddressActivity : OrganizationBaseActivity() {

    private lateinit var orgId: String
    lateinit var orgTag: String
    /**
     * The single list that both tabs are derived from, through getValidList and getInValidList.
     */
    private val orgAddressList = mutableListOf<OrgAddress>()
    val fragmentsList = arrayListOf<Fragment>()
    /**
     * Only when this is true does onBackPressed send the list back to the caller.
     */
    private var isUpdate = false
    /**
     * Initialized only when the fetch path in initialized runs, so reading it otherwise would
     * throw.
     */
    private lateinit var mineOrgViewModel: MineOrgViewModel

    override fun getLayoutId(): Int {
        return R.layout.org_address_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {

        title_bar.customStyleWithLeft(this, getString(R.string.org_address))
        title_bar.leftLayout.setOnClickListener { onBackPressed() }
        orgId = intent.getStringExtra("orgId")
        val serializableExtra = intent.getSerializableExtra("orgAddressList")
        // The extra is the list written by startOrgChooseHouseActivityForResult. A missing extra
        // leaves the list empty, which triggers the server fetch below.
        if (serializableExtra != null) orgAddressList.addAll(serializableExtra as MutableList<OrgAddress>)
        orgTag = intent.getStringExtra("orgTag")
        // Index 0 shows valid addresses and index 1 shows pending ones. This order must match the
        // tab titles.
        fragmentsList.add(MineOrgAddressFragment())
        fragmentsList.add(MineOrgAddressFragment())
        val tabTitles = arrayOf(getString(R.string.org_valid_address), getString(R.string.org_audit))
        vPager.adapter = CommonFragmentAdapter(supportFragmentManager, fragmentsList, tabTitles)
        um_tab.setViewPage(vPager)

        tx_add_address.setOnClickListener {
            // Adding is allowed only while no address is pending; otherwise a toast explains that
            // an audit is in progress.
            if (orgAddressList.getInValidList().isEmpty()) {
                OrgAddressActivity.startOrgAddressActivityForResult(this@MineOrgAddressActivity, orgTag = orgTag)
            } else {
                ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
            }
        }
        // Either an absent list or an empty passed list leads to a server fetch. Results arrive in
        // getAddressListSuccess, and failures arrive in onDefaultError.
        if (orgAddressList.isEmpty()) {
            mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
            mineOrgViewModel.orderAddressList.observe(this, ::getAddressListSuccess)
            mineOrgViewModel.defaultError.observe(this, ::onDefaultError)
            ProgressDialogUtils.showProgress(this)
            mineOrgViewModel.getOrgAddressList(orgId)
        } else {
            (fragmentsList[0] as MineOrgAddressFragment).setData(orgAddressList.getValidList(), orgId, orgAddressList.getInValidList().isEmpty())
            (fragmentsList[1] as MineOrgAddressFragment).setData(orgAddressList.getInValidList(), orgId, orgAddressList.getInValidList().isEmpty())
        }
    }

    /**
     * Replaces the whole list and refreshes both tabs. A null result only dismisses the progress
     * dialog.
     */
    private fun getAddressListSuccess(addressList: List<OrgAddress>?) {
        ProgressDialogUtils.cancelProgress()
        if (addressList != null) {
            orgAddressList.clear()
            orgAddressList.addAll(addressList)
            (fragmentsList[0] as MineOrgAddressFragment).setData(orgAddressList.getValidList(), orgId, orgAddressList.getInValidList().isEmpty())
            (fragmentsList[1] as MineOrgAddressFragment).setData(orgAddressList.getInValidList(), orgId, orgAddressList.getInValidList().isEmpty())
        }
    }

    private fun onDefaultError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * Rebuilds the list from the given addresses plus the current pending ones, so pending entries
     * are kept, then marks the data as changed.
     */
    fun updateAddress(inOrgAddressList: List<OrgAddress>) {
        val list = mutableListOf<OrgAddress>()
        list.addAll(inOrgAddressList)
        list.addAll(orgAddressList.getInValidList())
        getAddressListSuccess(list)
        isUpdate = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1012 is passed on to the valid-address tab untouched.
        if (requestCode == 1012) {
            fragmentsList[0].onActivityResult(requestCode, resultCode, data)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1011 && data != null) {
            val orgAddress = data.getSerializableExtra("orgInfoAddress") as OrgInfoAddress
            // After the loop, position holds the index of a row sharing the result's communityId,
            // or -1 if there is none.
            var position = -1
            for (org in orgAddressList) {
                if (orgAddress.communityId == org.communityId) {
                    position = orgAddressList.indexOf(org)
                }
            }
            // The boolean isDefault becomes the string "1" or "0", and houseAddress fills
            // houseName.
            val list = orgAddress.houseList.map {
                OrgAddress(communityId = orgAddress.communityId, communityName = orgAddress.communityName, isDefault = if (it.isDefault) "1" else "0", houseId = it.houseId, houseName = it.houseAddress)
            }
            //去掉以前同houseId
            if (position != -1) {
                // Only houses whose houseId is new are inserted at position. For example, with
                // [A(c1), B(c2, h1)] and a result for c2 with houses h1 and h3, position is 1, so
                // h3 goes in and the list becomes [A, h3, B].
                val listAdd = list.filter { address ->
                    orgAddressList.none { it.houseId == address.houseId }
                }
                orgAddressList.addAll(position, listAdd)
            } else {
                // For a community not yet listed, every house is appended without a duplicate
                // check.
                orgAddressList.addAll(list)
            }

            isUpdate = true
            (fragmentsList[0] as MineOrgAddressFragment).setData(orgAddressList.getValidList(), orgId, orgAddressList.getInValidList().isEmpty())
        }
    }

    override fun onBackPressed() {
        if (isUpdate) {
            val intent = Intent()
            // mutableListOf creates an ArrayList on the JVM, so this cast holds.
            intent.putExtra("orgAddressList", orgAddressList as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    companion object {

        /**
         * The caller compares this request code in its own onActivityResult.
         */
        const val Request_MineOrgAddressActivity = 1013

        fun startOrgChooseHouseActivityForResult(activity: Activity, orgId: String, orgAddressList: List<OrgAddress>, orgTag: String) {
            val intent = Intent(activity, MineOrgAddressActivity::class.java)
            intent.putExtra("orgId", orgId)
            // The cast throws ClassCastException if the passed List implementation is not
            // Serializable.
            intent.putExtra("orgAddressList", orgAddressList as Serializable)
            intent.putExtra("orgTag", orgTag)
            activity.startActivityForResult(intent, Request_MineOrgAddressActivity)
        }
    }
}
