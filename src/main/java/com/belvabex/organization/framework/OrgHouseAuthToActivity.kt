/*
 * Lets the user pick target houses from an organization's authorized house list and submits the
 * picked house ids, together with the passed asset ids and org id, to the framework model. The
 * companion starter packs the extras, and initialized reads them back, builds a toggle-selection
 * list and subscribes to the model's response streams before requesting the houses. Each response
 * callback first closes the progress dialog that the request opened. authHouseList is the single
 * list shared by the adapter and every callback, and it is changed in place. A successful submit
 * returns RESULT_OK and closes the screen.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorAuthUser
import kotlinx.android.synthetic.main.org_auth_house_to_activity.*

class OrgHouseAuthToActivity : OrganizationBaseActivity() {

    companion object {
        /**
         * The caller gets this request code back, paired with RESULT_OK, only after a successful
         * operation.
         */
        const val Code_OrgHouseAuthToActivity_Result = 101
        const val Operator_Copy: String = "copy"
        const val Operator_Move: String = "move"
        /**
         * The extra keys here must match the ones read in initialized. If operatorType is neither
         * constant, the button keeps its layout text.
         */
        fun startOrgHouseAuthToActivity(context: Activity,
                                        orgId: String,
                                        orgName: String,
                                        assetIds: ArrayList<String>,
                                        operatorType: String,
                                        houseId: String) {
            val intent = Intent(context, OrgHouseAuthToActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putStringArrayListExtra("assetIds", assetIds)
            intent.putExtra("operatorType", operatorType)
            intent.putExtra("houseId", houseId)
            context.startActivityForResult(intent, Code_OrgHouseAuthToActivity_Result)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_auth_house_to_activity
    }

    // The adapter holds this same instance, so callers refill it with clear/addAll and then
    // notify, rather than reassigning it.
    private val authHouseList = arrayListOf<AuthHouseData>()
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var assetIds: ArrayList<String>
    private lateinit var houseId: String
    private lateinit var frameWorkModel: FrameWorkModel

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // Missing extras fall back to empty values, so every lateinit field is set before anything
        // uses it.
        orgId = intent.getStringExtra("orgId") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        assetIds = intent.getStringArrayListExtra("assetIds") ?: arrayListOf()
        houseId = intent.getStringExtra("houseId") ?: ""

        // The back button is hidden, which leaves the right-hand cancel as the only way out that
        // sets no result.
        title_bar.customStyleWithRightText(this, orgName, getString(R.string.org_cancel)) {
            finish()
        }
        title_bar.leftLayout.gone()
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthHouseData>(this, authHouseList, R.layout.org_auth_house_to_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthHouseData, position: Int) {
                helper.setText(R.id.tx_address, item.address)
                helper.setText(R.id.tx_link_number, String.format(getString(R.string.org_house_link_number), item.userCount))
                helper.setImageResource(R.id.image, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                // A click flips the flag on the shared item and redraws the whole list. Selections
                // are lost when getUserInfoList clears the list.
                helper.setOnItemClickListener {
                    item.isChoose = !item.isChoose
                    notifyDataSetChanged()
                }
            }
        }

        // This value is read into a local because the click listener below captures it.
        val operatorType = intent.getStringExtra("operatorType")
        when (operatorType) {
            Operator_Move -> { tx_operator.text = getString(R.string.org_move_to_current) }
            Operator_Copy -> { tx_operator.text = getString(R.string.org_cope_to_current) }
        }

        // Observers are registered before getAuthHouse is called, so the list response or the list
        // error always has a handler that closes the dialog.
        val model = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(model.moveAuthHouseUserResp, ::moveSuccess)
        observe(model.defaultError, ::operatorError)
        observe(model.authHouseList, ::getUserInfoList)
        observe(model.getListError, ::getUserInfoListError)
        frameWorkModel = model
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHouse(orgId)
        tx_operator.setOnClickListener {
            // A chosen item with a null houseId still counts as an empty id. For example, picks h1
            // and a null entry give ["h1", ""], which passes the non-empty check.
            val list = authHouseList.filter { it.isChoose }.map { it.houseId ?: "" }
            if (list.isNotEmpty()) {
                ProgressDialogUtils.showProgress(this)
                when (operatorType) {
                    Operator_Move -> frameWorkModel.moveAuthHouseUser(OperatorAuthUser(assetIds, orgId, list))
                }
            } else {
                ToastUtil.show(this, R.string.org_move_house_hint)
            }
        }
    }

    // Clearing first keeps repeated loads from duplicating rows. A null or empty response shows
    // the no-data state.
    private fun getUserInfoList(chooseUserList: List<AuthHouseData>?) {
        ProgressDialogUtils.cancelProgress()
        authHouseList.clear()
        if (chooseUserList.isNullOrEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            // the current house is not offered as a target
            authHouseList.addAll(chooseUserList.filter { it.houseId != houseId })
            load_view.loadComplete()
        }
        recycler_view.adapter?.notifyDataSetChanged()
    }

    // On failure the server message is shown and the view falls back to the no-data state. The
    // list contents are left untouched.
    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    private fun copeSuccess(baseResp: BaseResp?) {
        operatorSuccess()
    }

    private fun moveSuccess(baseResp: BaseResp?) {
        operatorSuccess()
    }

    // This is shared by the success handlers. The result is set before finish so it reaches the
    // activity that started this one for a result.
    private fun operatorSuccess() {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, getString(R.string.org_remove_success))
        setResult(Activity.RESULT_OK)
        finish()
    }

    // On an operation error the screen stays open with its selection intact, so the user can press
    // the button again.
    private fun operatorError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }
}
