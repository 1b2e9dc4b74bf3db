/*
 * Shows the users linked to one authorized house and lets the operator call them, select some or
 * all, delete them, or pass them to other screens for moving, searching and adding. initialized
 * reads the intent extras, builds the list adapter over userList, attaches observers to
 * FrameWorkModel and then requests the user list. The list callbacks replace userList in place.
 * userList, inEdit, isChooseAll and chooseNumber are shared by item taps, the select-all image,
 * search results and reloads, and setChooseInfo draws the count and the select-all icon from them.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorAuthUser
import com.belvabex.organization.framework.di.UserInfo
import kotlinx.android.synthetic.main.org_auth_house_manager_activity.*

class OrgHouseAuthManagerActivity : OrganizationBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.org_auth_house_manager_activity
    }

    private lateinit var orgId: String

    private lateinit var orgName: String

    private lateinit var authHouseData: AuthHouseData

    // Assigned in initialized before any observer or click handler can use it.
    internal lateinit var frameWorkModel: FrameWorkModel

    // Never reassigned, only cleared and refilled, and each change is followed by
    // notifyDataSetChanged.
    internal val userList = mutableListOf<AuthUserData>()

    // 是否处于编辑状态
    internal var inEdit = false

    // 是否全选
    internal var isChooseAll = false

    // 已选多少条
    internal var chooseNumber = 0

    // Injection has to run before viewModelFactory is read in initialized.
    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // A missing orgId or orgName becomes an empty string, but a missing authHouse extra makes
        // the non-null cast throw.
        orgId = intent.getStringExtra("orgId") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        authHouseData = intent.getSerializableExtra("authHouse") as AuthHouseData
        tx_address.text = authHouseData.address
        tx_link_number.text = String.format(getString(R.string.org_house_link_number), authHouseData.userCount)
        // Leaving edit mode does not clear isChoose flags, so a selection carries over into the
        // next edit session.
        title_bar.customStyleWithRightText(this, orgName, getString(R.string.org_edit), View.OnClickListener {
            inEdit = !inEdit
            dealOperatorChange()
        })
        dealOperatorChange()
        image.setOnClickListener {
            // Does nothing outside edit mode or on an empty list. Otherwise every item gets the
            // new state and the count jumps to the list size or 0.
            if (userList.isNotEmpty() && inEdit) {
                isChooseAll = !isChooseAll
                userList.forEach { data ->
                    data.isChoose = isChooseAll
                }
                recycler_view.adapter?.notifyDataSetChanged()
                chooseNumber = if (isChooseAll) userList.size else 0
                setChooseInfo()
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthUserData>(this, userList, R.layout.org_choose_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                // Checkboxes show only in edit mode, so dealOperatorChange rebinds the whole list
                // whenever the mode flips.
                helper.setViewVisible(R.id.img_right, inEdit)
                helper.setImageResource(R.id.img_right, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                helper.setUamaImage(R.id.img_head, item.headPicName)
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // With 3 users and 2 chosen, tapping the third gives a count of 3, which
                        // equals the size, so isChooseAll becomes true. Unticking any item then
                        // sets it back to false.
                        if (inEdit) {
                            item.isChoose = !item.isChoose
                            recycler_view.adapter?.notifyDataSetChanged()
                            if (item.isChoose) {
                                chooseNumber++
                                isChooseAll = chooseNumber == userList.size
                            } else {
                                chooseNumber--
                                isChooseAll = chooseNumber == userList.size
                            }
                            setChooseInfo()
                        } else {
                            // Outside edit mode a tap places a call to that user.
                            PhoneUtils(this@OrgHouseAuthManagerActivity).makeCall(item.userName, item.mobileNum)
                        }
                    }
                })
            }
        }
        // The observers are attached before the first fetch is issued.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        with(frameWorkModel) {
            observe(authHouseUserList, this@OrgHouseAuthManagerActivity::getAuthHouseUserListSuccess)
            observe(getListError, this@OrgHouseAuthManagerActivity::getUserInfoListError)
            observe(deleteAuthHouseUserResp, this@OrgHouseAuthManagerActivity::deleteSuccess)
            observe(defaultError, this@OrgHouseAuthManagerActivity::deleteError)
        }
        // Closed by the list success or list error callback.
        ProgressDialogUtils.showProgress(this)
        // A null houseId is sent as an empty string, here and in every later request.
        frameWorkModel.getAuthHouseUser(orgId, authHouseData.houseId ?: "")
        tx_search.setOnClickListener {
            // Each user is copied into a UserInfo together with its isChoose flag, so the search
            // screen starts from the current selection.
            val list = mutableListOf<UserInfo>()
            userList.forEach { data ->
                list.add(UserInfo(data.headPicName ?: "", data.mobileNum ?: "", data.assetId ?: "",
                        data.assetId ?: "", data.userName ?: "", data.isChoose))
            }
            OrgAuthVerifySearchActivity.startOrgAuthVerifySearchActivityForResult(this,
                    list, inEdit)
        }
        tx_move_to.setOnClickListener {
            operator("move")
        }
        tx_add_new.setOnClickListener {
            OrgAuthHouseAddActivity.startOrgAuthHouseAddActivityForResult(this, orgId, authHouseData)
        }
        tx_delete.setOnClickListener {
            // With nothing chosen, a toast replaces the dialog.
            if (chooseNumber == 0) {
                ToastUtil.show(this@OrgHouseAuthManagerActivity, getString(R.string.org_limit_one_choose))
                return@setOnClickListener
            }
            val builder = AlertDialog.Builder(this)
            builder.setTitle(String.format(getString(R.string.org_sure_delete_some_people, chooseNumber.toString()))).setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                ProgressDialogUtils.showProgress(this)
                // A chosen user with a null assetId adds an empty string to the id list.
                val chooseList = arrayListOf<String>()
                userList.filter { data ->
                    data.isChoose
                }.forEach { data ->
                    chooseList.add(data.assetId ?: "")
                }
                frameWorkModel.deleteAuthHouseUser(OperatorAuthUser(chooseList, orgId, houseId = authHouseData.houseId ?: ""))
            }
                    .setNegativeButton(getString(R.string.org_cancel)) { dialog, _ -> dialog.dismiss() }
                    .create().show()
        }
    }

    // The same check and id collection as delete. The type string is passed on unchanged to the
    // target screen.
    private fun operator(type: String) {
        if (chooseNumber == 0) {
            ToastUtil.show(this@OrgHouseAuthManagerActivity, getString(R.string.org_limit_one_choose))
            return
        }
        val chooseList = arrayListOf<String>()
        userList.filter { data ->
            data.isChoose
        }.forEach { data ->
            chooseList.add(data.assetId ?: "")
        }
        OrgHouseAuthToActivity.startOrgHouseAuthToActivity(this@OrgHouseAuthManagerActivity, orgId, orgName,
                chooseList, type, authHouseData.houseId ?: "")
    }

    private fun getAuthHouseUserListSuccess(authHouseUserList: List<AuthUserData>?) {
        ProgressDialogUtils.cancelProgress()
        userList.clear()
        // A null or empty response leaves the list empty. The selection counters are not touched
        // here.
        if (!authHouseUserList.isNullOrEmpty()) {
            userList.addAll(authHouseUserList)
        }
        recycler_view.adapter?.notifyDataSetChanged()
    }

    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }

    // The progress dialog stays open. The reload started in operatorSuccess closes it in its
    // success or error callback.
    private fun deleteSuccess(baseResp: BaseResp?) {
        ToastUtil.show(AppUtils.getAppContext(), getString(R.string.org_has_deleted))
        operatorSuccess()
    }

    // Reloads the list from the server and resets the selection counters, so the counters start
    // from zero for the fresh data.
    private fun operatorSuccess() {
        frameWorkModel.getAuthHouseUser(orgId, authHouseData.houseId ?: "")
        isChooseAll = false
        chooseNumber = 0
        setChooseInfo()
    }

    // defaultError is the model's generic failure stream, and this screen only handles it by
    // closing the progress dialog and showing the message.
    private fun deleteError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }

    // Edit mode shows the bottom bar and select-all image, hides the add button and relabels the
    // title's right text. Normal mode reverses each of these.
    private fun dealOperatorChange() {
        // 去edit状态
        if (inEdit) {
            bottom_layout.visible()
            tx_add_new.gone()
            // 换成取消
            title_bar.rightTv.text = getString(R.string.org_cancel)
            image.visible()
            // 去非edit状态
        } else if (!inEdit) {
            bottom_layout.gone()
            tx_add_new.visible()
            // 换成编辑
            title_bar.rightTv.text = getString(R.string.org_edit)
            image.gone()
        }
        recycler_view.adapter?.notifyDataSetChanged()
    }

    // Only draws from isChooseAll and chooseNumber, so callers must update both first.
    internal fun setChooseInfo() {
        image.setImageResource(if (isChooseAll) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), chooseNumber.toString())
    }

    companion object {
        /**
         * The extra keys here must match the ones read in initialized, and AuthHouseData has to be
         * Serializable for putExtra.
         */
        fun startOrgHouseAuthManagerActivity(context: Activity, orgId: String, orgName: String, authHouse: AuthHouseData) {
            val intent = Intent(context, OrgHouseAuthManagerActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("authHouse", authHouse)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for either of these request codes reloads the list and clears the
        // selection.
        if (resultCode == Activity.RESULT_OK && (requestCode == 101 || requestCode == 1009)) {
            operatorSuccess()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1007 && data != null) {
            // The returned list replaces userList wholesale, and chooseNumber is recounted from
            // the flags, not adjusted.
            val iPeopleList = data.getSerializableExtra("iPeopleList") as ArrayList<UserInfo>?
            if (iPeopleList != null) {
                // 重置
                userList.clear()
                chooseNumber = 0
                iPeopleList.forEach { item ->
                    if (item.isChoose) chooseNumber++
                    userList.add(AuthUserData(item.userName, item.mobileNum, item.iconUrl, item.structUserId, item.isChoose, 0))
                }
                recycler_view.adapter?.notifyDataSetChanged()
                // The extra check keeps an empty result from counting as all-selected: with 0
                // items, 0 == 0 would otherwise hold.
                isChooseAll = chooseNumber == userList.size && chooseNumber != 0
                setChooseInfo()
            }
        }
    }
}
