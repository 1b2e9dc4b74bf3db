/*
 * Shows the extra attribute entries of an organization in a RecyclerView and lets the user fill
 * them by picking files, images or list values. On submit it either uploads files and images first
 * on a thread pool or sends the organization at once. The list orgTypeOtherInfoList is shared by
 * the adapter, the picker callbacks and the upload listeners. Pickers report back through
 * onActivityResult: code 345 is used for files, code 101 for list choices, and PhotoChoose handles
 * images. A successful update leads back to MineOrganizationActivity.
 */
package com.belvabex.organization.mine

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.permission.PermissionUtils
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ContentUtil
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.ChooseFileInter
import com.belvabex.organization.mine.adapter.ChooseImageInter
import com.belvabex.organization.mine.adapter.ChooseListInter
import com.belvabex.organization.mine.adapter.OrgInfoStepAdapter
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgInputTypeEnum
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import com.belvabex.organization.mine.di.Organization
import com.belvabex.organization.mine.di.getTagType
import com.belvabex.organization.mine.di.isIllegal
import com.belvabex.organization.mine.di.needUploadFileOrImage
import com.belvabex.organization.mine.di.resetUploadStatus
import com.yanzhenjie.permission.AndPermission
import java.io.Serializable
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.org_info_step_next_activity.*
import uama.hangzhou.image.photochoose.PhotoChoose

class OrgInfoStepNextActivity : OrganizationBaseActivity(), ChooseFileInter, ChooseImageInter, ChooseListInter {

    /**
     * This one list instance is shared by the adapter, onActivityResult and the upload listeners.
     * It is changed in place and never reassigned after initialized.
     */
    lateinit var orgTypeOtherInfoList: MutableList<OrgTypeOtherInfo>
    /**
     * This is the entry last opened in SingleChooseActivity, and it receives the value returned
     * under request code 101.
     */
    private var typeInfo: OrgTypeOtherInfo? = null
    /**
     * Holds the row that asked for a file. It stays at -1 until readFile(position) is called.
     */
    private var chooseFilePosition: Int = -1
    lateinit var adapter: OrgInfoStepAdapter
    private var photoChoose: PhotoChoose? = null
    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * Each Image or File entry gets its own submitted task, so several uploads can run at once.
     */
    private val executorService = Executors.newCachedThreadPool()
    /**
     * Holds the row that asked for images. It is -1 until chooseImage is called and is
     * range-checked before use.
     */
    private var photoClickItemPosition: Int = -1
    private var hasAddressChange = false
    lateinit var organization: Organization

    override fun getLayoutId(): Int {
        return R.layout.org_info_step_next_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        val isRegister = intent.getBooleanExtra("isRegister", false)
        // The cast throws if the extra is missing or is not an Organization.
        organization = intent.getSerializableExtra("organization") as Organization

        if (isRegister) {
            title_bar.setTitle(R.string.org_register_org)
        } else {
            var orgTypeName = AppUtils.getOrgTypeEnum(organization.orgTagList.getTagType()).getName()
            title_bar.setTitle(
                String.format(getString(R.string.org_info), orgTypeName)
            )
        }

        // This is an unchecked cast of the passed list, copied so it can be changed.
        orgTypeOtherInfoList =
            (intent.getSerializableExtra("orgTypeOtherInfoList") as List<OrgTypeOtherInfo>).toMutableList()


        // Saved attributes on the organization replace the passed list. They are cleared and added
        // into the same instance, so the adapter created next sees them.
        if (organization.tagAttributeList.isNotEmpty()) {
            orgTypeOtherInfoList.clear()
            orgTypeOtherInfoList.addAll(organization.tagAttributeList)
        }

        hasAddressChange = intent.getBooleanExtra("hasAddressChange", false)

        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = OrgInfoStepAdapter(orgTypeOtherInfoList, this, this, this)
        recycler_view.adapter = adapter
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(MineOrgViewModel::class.java)
                mineOrgViewModel.apply {
                    // Both observers are tied to this activity. Either one ends the progress
                    // dialog shown on submit.
                    this@OrgInfoStepNextActivity.observe(updateOrgResp) {
                        updateOrgSuccess(it)
                    }
                    this@OrgInfoStepNextActivity.observe(defaultError) {
                        updateFail(it)
                    }
                }
        tx_submit.setOnClickListener {
            // Nothing happens unless isIllegal returns true for the list.
            if (orgTypeOtherInfoList.isIllegal()) {
                // The dialog is shown before uploading so the listeners or the update observers
                // can close it.
                ProgressDialogUtils.showProgress(this)
                if (orgTypeOtherInfoList.needUploadFileOrImage()) {
                    uploadFile()
                } else {
                    uploadOrganization(orgTypeOtherInfoList)
                }
            }
        }
    }

    private fun uploadFile() {
        // The upload status is reset before any task is submitted, so the listeners' counts start
        // fresh for this submit.
        orgTypeOtherInfoList.resetUploadStatus()
        for (item in orgTypeOtherInfoList) {
            // Only Image and File entries are uploaded, and all other input types are skipped.
            when (item.orgInputTypeEnum) {
                OrgInputTypeEnum.Image -> {
                    executorService.submit(ImageUploadTask(this, item))
                }
                OrgInputTypeEnum.File -> {
                    executorService.submit(FileUploadTask(this, item))
                }
                else -> {
                }
            }
        }
    }

    /**
     * This is called directly on submit and by the upload listeners once no uploads are needed.
     */
    fun uploadOrganization(orgTypeOtherInfoList: MutableList<OrgTypeOtherInfo>) {
        // The organization's attribute list gets the current entries before the update is sent.
        organization.tagAttributeList.let {
            it.clear()
            it.addAll(orgTypeOtherInfoList)
        }

        mineOrgViewModel.updateOrgInfo(organization)
    }

    private fun updateOrgSuccess(it: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // With an address change, a dialog is shown first. Any dismissal, including the button,
        // leads to gotoOrgMain.
        if (hasAddressChange) {
            val alertDialog = AlertDialog.Builder(this)
                .setTitle(R.string.org_submit_success)
                .setMessage(getString(R.string.org_please_whit_audit))
                .setPositiveButton(R.string.org_know) { dialog, _ -> dialog.dismiss() }
                .create()
            alertDialog.setOnDismissListener {
                gotoOrgMain()
            }
            alertDialog.show()
        } else if (!hasAddressChange) {
            // Without an address change, a toast is shown and the screen returns at once.
            ToastUtil.show(mContext, R.string.org_edit_success)
            gotoOrgMain()
        }
    }

    private fun gotoOrgMain() {
        // CLEAR_TOP with SINGLE_TOP brings an existing MineOrganizationActivity forward and
        // removes the activities above it. This screen is then finished.
        val intent = Intent(this, MineOrganizationActivity::class.java)
            .apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }
        startActivity(intent)
        finish()
    }

    private fun updateFail(it: BaseResp?) {
        ToastUtil.show(mContext, it?.msg)
        ProgressDialogUtils.cancelProgress()
    }


    companion object {
        /**
         * The extra keys must match those read in initialized. The screen is started with
         * startActivity, so no result returns to the caller.
         */
        fun startOrgInfoStepNextActivityForResult(
            activity: Activity,
            organization: Organization,
            orgTypeOtherInfoList: MutableList<OrgTypeOtherInfo> = mutableListOf(),
            hasAddressChange: Boolean = false,
            isRegister: Boolean = false
        ) {
            val intent = Intent(activity, OrgInfoStepNextActivity::class.java)
            // The cast requires the runtime list to be Serializable. The default mutableListOf()
            // satisfies this.
            intent.putExtra("orgTypeOtherInfoList", orgTypeOtherInfoList as Serializable)
            intent.putExtra("organization", organization as Serializable)
            intent.putExtra("hasAddressChange", hasAddressChange)
            intent.putExtra("isRegister", isRegister)
            activity.startActivity(intent)
        }
    }

    override fun readFile(position: Int) {
        // The row is remembered so the result with code 345 updates the right entry.
        chooseFilePosition = position
        readFile()
    }

    override fun chooseImage(photoChoose: PhotoChoose, position: Int) {
        // The picker and row are kept so onActivityResult can pass results to the picker and copy
        // its chosen images.
        this.photoChoose = photoChoose
        photoClickItemPosition = position
    }

    override fun chooseList(item: OrgTypeOtherInfo) {
        // The chosen value comes back in onActivityResult under request code 101 as the "value"
        // extra.
        typeInfo = item
        SingleChooseActivity.startActivityForResult(this,
            item
        )

    }


    private fun readFile() {
        // selectFile runs only after READ_EXTERNAL_STORAGE is granted at runtime.
        AndPermission.with(this)
            .runtime()
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .onGranted {
                selectFile()
            }
            .start()
    }

    private fun selectFile() {
        PermissionUtils.checkExternalPermission(mContext, null, {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            // Any MIME type is accepted. CATEGORY_OPENABLE limits results to content that can be
            // opened as a stream.
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(
                    Intent.createChooser(
                        intent,
                        getString(R.string.org_choose_file_upload)
                    ), 345
                )
            } catch (e: ActivityNotFoundException) {
                // If no app can handle the chooser, the user is told to install a file manager.
                ToastUtil.show(mContext, R.string.org_please_install_file_manager)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the file chooser started in selectFile
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 345) {
            // A result with no URI returns here, which also skips the photo handling below.
            val uri = data.data ?: return
            val path = ContentUtil.getPath(this, uri)
            // The old value is cleared so the entry holds only the newly chosen path.
            orgTypeOtherInfoList[chooseFilePosition].attributeValue = ""
            orgTypeOtherInfoList[chooseFilePosition].filePath = path
            adapter.notifyDataSetChanged()
        }

        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 101) {
            val value = data.getStringExtra("value")
            // A missing "value" extra is stored as an empty string.
            typeInfo?.attributeValue = value ?: ""
            adapter.notifyDataSetChanged()
        }

        // Every result is passed to the picker, whatever its request code.
        photoChoose?.setImageList(requestCode, resultCode, data)
        // Images are copied only when the picker has a chosen list and the stored row is inside
        // the list.
        if (!photoChoose?.chosenImageList.isEmpty()
            && photoClickItemPosition != -1
            && photoClickItemPosition < orgTypeOtherInfoList.size
        ) {
            orgTypeOtherInfoList[photoClickItemPosition].imgPath = photoChoose?.chosenImageList!!
            // The old value is cleared when new images are chosen.
            orgTypeOtherInfoList[photoClickItemPosition].attributeValue = ""
        }


    }


}
