/*
 * Drives the first step of registering or editing an organization: the logo, name, type tags and
 * address are collected here and then handed to OrgInfoStepNextActivity. Whether an orgId extra is
 * present chooses the mode. In edit mode the organization is fetched through MineOrgViewModel, and
 * the result comes back through the observed callbacks. Child screens for type, address, manager
 * and image picking report back through onActivityResult, while a cropped image arrives as a
 * CropImageEvent over EventBus and is uploaded to become the logo. These paths all change the
 * organization field, orgAddressList and isChangeAddress, which the next-step launch reads.
 */
package com.belvabex.organization.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.ViewModelProviders

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.bean.BaseResp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.activity.CropImageEvent
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.CollectionUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.ChildOrgType
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgInfoAddress
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import com.belvabex.organization.mine.di.Organization
import com.belvabex.organization.mine.di.checkFirstStep
import com.belvabex.organization.mine.di.getRegisterShowTag
import com.belvabex.organization.mine.di.getTagType
import com.belvabex.organization.mine.di.getTypeIdList
import com.belvabex.organization.mine.di.initNetValue
import com.belvabex.organization.mine.di.transToOrgInfoAddressList

import kotlinx.android.synthetic.main.org_mine_info_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import uama.hangzhou.image.album.Matisse

class OrgInfoStepFirstActivity : OrganizationBaseActivity() {

    /**
     * Created in initialized; its three observed values are how fetched data and errors come back
     * into this screen.
     */
    private lateinit var mineOrgViewModel: MineOrgViewModel

    /**
     * Set by registerOrg or updateOrg. It decides which address picker opens, whether an address
     * must exist before choosing a type, and whether a new community resets the chosen types.
     */
    private var isRegister: Boolean = false
    /**
     * Starts blank and is replaced as a whole by the fetched organization in edit mode, so the
     * listeners read this field again on each call.
     */
    private lateinit var organization: Organization
    /**
     * Houses returned for request code 1013; when not empty they replace organization.addressList
     * just before the next step opens.
     */
    private var orgAddressList: MutableList<OrgAddress> = mutableListOf()
    /**
     * Passed on to the next step; it becomes true once an address result arrives or orgAddressList
     * is copied in, and nothing here sets it back to false.
     */
    private var isChangeAddress = false
    private var orgId: String? = null

    companion object {
        /**
         * With an orgId the id is sent in a bundle under the key orgId and the screen opens in
         * edit mode; with null no bundle is sent and the screen registers a new organization.
         */
        fun startMineOrgInfoActivity(orgId: String? = null) {
            orgId?.let {
                val bundle = Bundle()
                bundle.putSerializable("orgId", it)
                ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity", bundle)
            } ?: let { ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity") }
        }
    }


    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.org_mine_info_activity

    override fun initialized() {
        // The observers are attached before updateOrg starts the fetch, so the fetched
        // organization reaches getOrganizationSuccess.
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)

        observe(mineOrgViewModel.orgTypeOtherInfoList, ::goStepNext)
        observe(mineOrgViewModel.defaultError, ::getOtherInfoError)
        observe(mineOrgViewModel.organizationInfo, ::getOrganizationSuccess)

        orgId = intent.getStringExtra("orgId")

        // Both modes need a blank organization: register mode fills it through the pickers, and
        // edit mode uses it until getOrganizationSuccess swaps in the fetched one.
        organization = Organization()

        if (orgId != null) {
            updateOrg()
        } else {
            registerOrg()
        }

        // Subscribes onDataSynEvent to CropImageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)


        img_next.setOnClickListener({
            // The logo is checked first. Only an upload in onDataSynEvent or a fetched
            // organization sets orgLogo.
            if (TextUtils.isEmpty(organization.orgLogo)) {
                ToastUtil.show(mContext, R.string.org_set_logo)
                return@setOnClickListener
            }
            organization.orgName = edit_company.text.toString().trim()

            // checkFirstStep decides whether the remaining fields are acceptable; when it returns
            // false the click ends here.
            if (!organization.checkFirstStep()) {
                return@setOnClickListener
            }


            // If attributes are already on the organization, from the fetch or kept after a type
            // change, the next step opens at once. Otherwise the attributes for the chosen type
            // ids are requested, and goStepNext continues when they arrive.
            if (!organization.tagAttributeList.isEmpty()) {
                // Houses picked in edit mode replace the organization's addresses, converted to
                // OrgInfoAddress, and the address is marked as changed.
                if (!orgAddressList.isEmpty()) {
                    isChangeAddress = true
                    organization.addressList.run {
                        clear()
                        addAll(orgAddressList.transToOrgInfoAddressList())
                    }
                }

                // An empty other-info list, as opposed to the fetched list in goStepNext; the
                // next step takes the organization's own attributes instead.
                OrgInfoStepNextActivity.startOrgInfoStepNextActivityForResult(this@OrgInfoStepFirstActivity, organization, mutableListOf(), isChangeAddress, isRegister)

            } else {
                // The dialog is closed by goStepNext or getOtherInfoError, depending on which
                // value the view model emits.
                ProgressDialogUtils.showProgress(this@OrgInfoStepFirstActivity)
                mineOrgViewModel.getOrgTagAttribute(organization.getTypeIdList())
            }
        })

        tx_choose_type.setOnClickListener {
            val addressIds = ArrayList<String>()
            // Register mode needs an address first, because the community ids of the stored
            // addresses are passed to the type screen.
            if (isRegister) {
                organization.addressList.isEmpty().let {

                    if (it) {
                        ToastUtil.show(mContext, R.string.org_choose_address_before)
                        return@setOnClickListener
                    }

                    if (!it)
                        organization.addressList.mapTo(addressIds) { it.communityId }
                }

            } else {
                // In edit mode, freshly picked houses take precedence over the stored addresses.
                // With two picked houses, their two community ids are sent even if the stored list
                // holds others.
                val orgHouseList = orgAddressList.isEmpty().let {
                    if (it) organization.addressList.map { it.communityId } else orgAddressList.map { it.communityId }
                }
                addressIds.addAll(orgHouseList)
            }
            // The current tags are passed so the type screen can show them as chosen; null is
            // passed when none are chosen yet.
            if (organization.orgTagList.isNotEmpty()) {
                OrgTypeActivity.startOrgTypeActivity(organization.orgTagList, this, addressIds)
            } else
                OrgTypeActivity.startOrgTypeActivity(null, this, addressIds)
        }

        tx_choose_address.setOnClickListener {
            // Register mode opens the single-address picker, prefilled with the first stored
            // address when there is one.
            if (isRegister) {
                organization.addressList.isEmpty().let {

                    if (it)
                        OrgAddressActivity.startOrgAddressActivityForResult(this, null, false, true, null)
                    else if (!it)
                        OrgAddressActivity.startOrgAddressActivityForResult(this, organization.addressList[0], false, true, null)
                }
            } else {
                // The house picker needs the first tag's oneTagId, so an empty tag list stops here
                // with a data-error toast.
                if (organization.orgTagList.isEmpty()) {
                    ToastUtil.show(mContext, R.string.org_data_error)
                    return@setOnClickListener
                }
                MineOrgAddressActivity.startOrgChooseHouseActivityForResult(this, organization.id, orgAddressList, (organization.orgTagList[0] as ChildOrgType).oneTagId)
            }
        }

        tx_head.setOnClickListener {
            // Request code 1943 brings the picked image back to onActivityResult, which sends it
            // on to cropping.
            SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943)
        }

        tx_update_org_super_manager.setOnClickListener {
            OrgVerifyPhoneActivity.startOrgVerifyPhoneActivityForResult(this, organization.id)
        }
    }

    /**
     * 注册组织：隐藏超级管理员相关视图
     */
    private fun registerOrg() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_register_org))
        dealManagerVisible(false)
        isRegister = true
    }

    /**
     * 修改组织：显示超级管理员相关视图，并加载组织信息
     */
    private fun updateOrg() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_info))
        dealManagerVisible(true)
        isRegister = false
        ProgressDialogUtils.showProgress(this@OrgInfoStepFirstActivity)
        // orgId is non-null here because initialized calls updateOrg only after reading a non-null
        // orgId.
        mineOrgViewModel.getOrgInfoById(orgId!!)
    }

    private fun goStepNext(orgTypeOtherInfoList: List<OrgTypeOtherInfo>?) {
        ProgressDialogUtils.cancelProgress()
        // The imported isEmpty extension is used because the list is nullable; the !! below is
        // reached only inside this branch.
        if (!orgTypeOtherInfoList.isEmpty()) {
            if (!orgAddressList.isEmpty()) {
                organization.addressList.clear()
                organization.addressList.addAll(orgAddressList.transToOrgInfoAddressList())
                isChangeAddress = true
            }
            OrgInfoStepNextActivity.startOrgInfoStepNextActivityForResult(this@OrgInfoStepFirstActivity, organization, orgTypeOtherInfoList!!.toMutableList(), isChangeAddress, isRegister)
        }
    }

    private fun getOtherInfoError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // Shows the server's message; a null response passes a null message to the toast.
        ToastUtil.show(mContext, baseResp?.msg)
    }

    private fun getOrganizationSuccess(organizationInfo: Organization?) {
        ProgressDialogUtils.cancelProgress()
        if (organizationInfo != null) {
            // initNetValue runs on the fetched attributes before they replace the blank
            // organization, so the next step gets them prepared.
            organizationInfo.tagAttributeList.initNetValue()
            organization = organizationInfo
            // The tag type of the fetched tags selects the enum whose name is formatted into the
            // title.
            val name = AppUtils.getOrgTypeEnum(organizationInfo.orgTagList.getTagType()).getName()
            title_bar.customStyleWithLeft(
                this@OrgInfoStepFirstActivity,
                String.format(getString(R.string.org_info), name)
            )
            setHaveViewInfo()
        }
    }

    private fun setHaveViewInfo() {
        img_head.setImage(organization.orgLogo)
        edit_company.setText(organization.orgName)
        // Puts the cursor after the loaded name.
        edit_company.setSelection(organization.orgName.length)
        tx_choose_type.text = organization.orgTagList.getRegisterShowTag()
        // The address label changes only when an address exists; otherwise the layout's text
        // stays.
        if (!organization.addressList.isEmpty())
            tx_choose_address.text = getString(R.string.org_click_to_look)
        tx_update_org_super_manager.text = organization.managerName
    }

    private fun dealManagerVisible(isShow: Boolean) {
        // The super-manager row and its divider are shown only in edit mode.
        tx_org_super_manager.dealVisible(isShow)
        tx_update_org_super_manager.dealVisible(isShow)
        line_org_super_manager.dealVisible(isShow)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(cropImageEvent: CropImageEvent?) {
        cropImageEvent?.let {

            ProgressDialogUtils.showProgress(this)

            val imageList = mutableListOf<String>()
            // The range 0..0 runs once, so the list holds just the one cropped path.
            for (i in 0..0) {
                imageList.add(it.path)
            }

            LMImageUploader.compressAndUpload(
                this, imageList, "user",
                object : UploadListener {
                    override fun onSuccess(url: String) {
                        ProgressDialogUtils.cancelProgress()
                        img_head.setLocalfileImage(it.path)
                        val gson = Gson()
                        val list = gson.fromJson<MutableList<String>>(url, object : TypeToken<MutableList<String>>() {}.type)
                        if (!list.isEmpty()) {
                            organization.orgLogo = list[0]
                        }
                    }

                    override fun onError(msg: String, code: String) {
                        ProgressDialogUtils.cancelProgress()
                        ToastUtil.show(mContext, msg)
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == 909 && data != null) {
            val list: MutableList<ChildOrgType> = data.getSerializableExtra("childOrgTypeList") as MutableList<ChildOrgType>

            // An empty returned list keeps the previous tags and attributes.
            if (!list.isEmpty()) {
                // The old and new sets of first-level tag ids are compared, and any difference
                // clears tagAttributeList so the next click fetches attributes again. For old
                // {a,b} and new {a,c} the sizes match, but c is new, so the attributes are
                // cleared. For new {a} alone the size drops, which also clears them.
                val oldTypeIdSet = organization.orgTagList.map { tagItem -> tagItem.oneTagId }.toSet()
                val newTypeIdSet = list.map { tagItem -> tagItem.oneTagId }.toSet()

                if (oldTypeIdSet.size != newTypeIdSet.size) {
                    organization.tagAttributeList.clear()
                }

                newTypeIdSet.forEach({
                    if (!oldTypeIdSet.contains(it)) {
                        organization.tagAttributeList.clear()
                        // return@forEach ends only this lambda call, so later ids are still
                        // checked; clearing again leaves the list empty.
                        return@forEach
                    }
                })

                organization.orgTagList = list
                tx_choose_type.text = organization.orgTagList.getRegisterShowTag()
            }
        } else if (requestCode == 1943) {
            if (resultCode == RESULT_OK && data != null) {
                // The first picked path goes to the crop screen; onDataSynEvent is this screen's
                // handler for CropImageEvent.
                val images = Matisse.obtainPathResult(data)
                if (CollectionUtils.hasData(images)) {
                    val bundle = Bundle()
                    bundle.putSerializable("PATH", images[0])
                    ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle)
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1011 && data != null) {

            // The single returned address replaces the whole list.
            val orgInfoAddress = data.getSerializableExtra("orgInfoAddress") as OrgInfoAddress
            // 之前没有地址或所选小区不同时，视为小区已变更
            val isCommunityChanged = organization.addressList.isEmpty() ||
                    organization.addressList[0].communityId != orgInfoAddress.communityId

            organization.addressList.run {
                clear()
                add(orgInfoAddress)
            }
            isChangeAddress = true
            tx_choose_address.text = getString(R.string.org_click_to_look)
            // A changed community drops the chosen types and attributes only in register mode,
            // because that type choice was made with the old community ids; edit mode keeps them.
            if (isRegister) {
                if (isCommunityChanged) {
                    organization.orgTagList = mutableListOf()
                    organization.tagAttributeList.clear()
                    tx_choose_type.text = ""
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == 1013 && data != null) {
            // Only stored here; it is copied into the organization when the next step starts.
            orgAddressList =
                    (data.getSerializableExtra("orgAddressList") as List<OrgAddress>).toMutableList()
        } else if (resultCode == RESULT_OK && requestCode == 1014 && data != null) {
            // Only the shown manager text is updated; the organization object is left unchanged.
            tx_update_org_super_manager.text =
                    data.getStringExtra("showStr")

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initialized.
        EventBus.getDefault().unregister(this)
    }

}
