/*
 * Lets the user edit an address made of one community and a list of houses, then hands it back to
 * the caller as the "orgInfoAddress" extra. Callers start it through the companion helper, which
 * packs the flags and an optional existing address into the intent. initialized reads these back,
 * fills the two text views and wires the confirm button and both pickers. onActivityResult writes
 * the picked community or houses into the shared orgInfoAddress and refreshes the views; a
 * community must be chosen before houses, and changing it empties the houses.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.entity.getShowStr
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgInfoAddress

class OrgAddressActivity : OrganizationBaseActivity() {

    /**
     * The address being edited, assigned in initialized; the listeners and onActivityResult read
     * it, so they depend on initialized having run first.
     */
    private lateinit var orgInfoAddress: OrgInfoAddress
    /**
     * Only forwarded unchanged to the project chooser.
     */
    private var orgTag: String? = null

    companion object {

        /**
         * The helper uses Request_Code_Fragment (1012) when isUpdateInfo is true and this one
         * (1011) otherwise, so the caller can tell the two flows apart by request code.
         */
        const val Request_Code = 1011
        const val Request_Code_Fragment = 1012

        /**
         * A null address or tag is not put into the intent, so initialized finds no extra and
         * starts from a new empty OrgInfoAddress.
         */
        fun startOrgAddressActivityForResult(activity: Activity, orgInfoAddress: OrgInfoAddress? = null, isUpdateInfo: Boolean = false, isRegister: Boolean = false, orgTag: String? = null) {

            val intent = Intent(activity, OrgAddressActivity::class.java)
            intent.putExtra("isUpdateInfo", isUpdateInfo)
            intent.putExtra("isRegister", isRegister)
            if (orgInfoAddress != null) {
                intent.putExtra("orgInfoAddress", orgInfoAddress)
            }
            if (orgTag != null) {
                intent.putExtra("orgTag", orgTag)
            }
            if (isUpdateInfo) {
                activity.startActivityForResult(intent, Request_Code_Fragment)
            } else {
                activity.startActivityForResult(intent, Request_Code)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_mine_address_activity
    }

    override fun initialized() {
        val tempOrgInfoAddress = intent.getSerializableExtra("orgInfoAddress")
        val isUpdateInfo = intent.getBooleanExtra("isUpdateInfo", false)
        val isRegister = intent.getBooleanExtra("isRegister", false)
        orgTag = intent.getStringExtra("orgTag")
        if (tempOrgInfoAddress != null) {
            // The cast assumes whatever was stored under this key is an OrgInfoAddress.
            orgInfoAddress = tempOrgInfoAddress as OrgInfoAddress  //刷新地址表格
            findViewById<TextView>(R.id.tx_choose_project).text = orgInfoAddress.communityName
            findViewById<TextView>(R.id.tx_choose_house).text = orgInfoAddress.houseShowStr
        } else {
            orgInfoAddress = OrgInfoAddress()
        }
        findViewById<TitleBar>(R.id.title_bar).customStyleWithRightText(this,
                getString(R.string.org_edit_address),
                getString(R.string.org_sure)) {

            // Returns a result only when both a community name and at least one house are set;
            // otherwise it shows a toast and stays open.
            if (!TextUtils.isEmpty(orgInfoAddress.communityName) && !orgInfoAddress.houseList.isEmpty()) {
                val intent = Intent()
                intent.putExtra("orgInfoAddress", orgInfoAddress)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastUtil.show(mContext, getString(R.string.org_choose_address))
            }
        }

        // In update mode the community text is grayed out, and its click listener below returns
        // early, so only the houses can change.
        if (isUpdateInfo) {
            findViewById<TextView>(R.id.tx_choose_project).setTextColor(ContextCompat.getColor(this, R.color.common_color_font_gray))
        }
        if (isRegister) {
            val companyId = DataConstants.getCommunityId()
            if (companyId.isNotEmpty()) {
                val companyName = DataConstants.getCommunityName()
                // Prefills from DataConstants only when both the stored id and name are non-empty
                // and the address has neither a community id nor a name, so an address passed in
                // is never overwritten.
                if (companyName.isNotEmpty() && orgInfoAddress.communityId.isEmpty() && orgInfoAddress.communityName.isEmpty()) {
                    findViewById<TextView>(R.id.tx_choose_project).text = DataConstants.getCommunityName()
                    orgInfoAddress.communityId = DataConstants.getCommunityId()
                    orgInfoAddress.communityName = DataConstants.getCommunityName()
                }
            }
        }

        findViewById<TextView>(R.id.tx_choose_project).setOnClickListener {
            if (isUpdateInfo) {
                return@setOnClickListener
            }
            // Passes the current community id when there is one.
            if (TextUtils.isEmpty(orgInfoAddress.communityId)) {
                OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this, orgTag = orgTag)
            } else {
                OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this, orgInfoAddress.communityId, orgTag = orgTag)
            }

        }

        findViewById<TextView>(R.id.tx_choose_house).setOnClickListener {
            if (TextUtils.isEmpty(orgInfoAddress.communityId)) {
                ToastUtil.show(mContext, getString(R.string.org_choose_project_above))
                return@setOnClickListener
            }
            // Existing houses are passed to the picker when the list is not empty.
            if (orgInfoAddress.houseList.isEmpty()) {
                OrgChooseHouseActivity.startOrgChooseHouseActivityForResult(this, orgInfoAddress.communityId)
            } else {
                val projectId = orgInfoAddress.communityId
                OrgChooseHouseActivity.startOrgChooseHouseActivityForResult(this, projectId, orgInfoAddress.houseList)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Request_Code) {
            if (data != null) {
                // The cast assumes the chooser always puts a ProjectInfo under "projectInfo".
                val projectInfo = data.getSerializableExtra("projectInfo") as ProjectInfo
                val projectId = projectInfo.communityId
                // Picking the same community again changes nothing and keeps the houses; a
                // different id replaces the community and clears the houses.
                if (projectId != orgInfoAddress.communityId) {
                    //切换小区id，清空房屋信息
                    findViewById<TextView>(R.id.tx_choose_project).text = projectInfo.communityName
                    orgInfoAddress.communityId = projectInfo.communityId
                    orgInfoAddress.communityName = projectInfo.communityName
                    orgInfoAddress.houseList.clear()
                    findViewById<TextView>(R.id.tx_choose_house).text = orgInfoAddress.houseShowStr
                }
            }
        }

        // A result with request code 1013 replaces the whole house list with "infoList" and shows
        // its getShowStr text.
        if (resultCode == Activity.RESULT_OK && requestCode == 1013) {
            if (data != null) {
                val infoList = data.getSerializableExtra("infoList") as List<HouseInfo>
                orgInfoAddress.houseList.clear()
                orgInfoAddress.houseList.addAll(infoList)
                val houseNameStr = infoList.getShowStr()
                findViewById<TextView>(R.id.tx_choose_house).text = houseNameStr
            }
        }
    }
}
