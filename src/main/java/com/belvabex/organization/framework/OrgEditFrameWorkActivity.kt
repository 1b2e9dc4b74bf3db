/*
 * Screen for browsing and editing an organization's structure tree one level at a time. parentNode
 * marks the level on show, and nodeList, which the RecyclerView adapter reads directly, holds that
 * level's children. A level is fetched through FrameWorkModel on its first visit and turned into
 * nodes under parentNode; a level that is already loaded comes from iTreeManager. Create, rename,
 * move and delete act on the nodes chosen with the row check icons. A success clears the whole
 * tree, rebuilds the root SystemNode and reloads from the top, and back navigation climbs one
 * level at a time before finishing with RESULT_OK.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.StructInfo
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.SystemNode
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getGroupList
import com.belvabex.organization.tree.getStructList
import com.belvabex.organization.tree.iTreeManager

import kotlinx.android.synthetic.main.org_edit_frame_activity.*

class OrgEditFrameWorkActivity : OrganizationBaseActivity() {
    companion object {
        const val Request_OrgEditFrameWork_Code = 0x444
        /**
         * Starts the screen for a result. orgId, orgName and orgType travel as string extras that
         * initialized reads back under the same keys, and the result comes back with
         * Request_OrgEditFrameWork_Code.
         */
        fun startOrgEditFrameWorkActivityForResult(context: Activity, orgId: String, orgName: String, orgType: String) {
            val intent = Intent(context, OrgEditFrameWorkActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("orgType", orgType)
            context.startActivityForResult(intent, Request_OrgEditFrameWork_Code)
        }
    }

    // The adapter holds this same list instance, so goLevelNode changes its contents in place
    // rather than assigning a new list.
    private val nodeList = mutableListOf<INode>()
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var frameWorkModel: FrameWorkModel
    private var isChangeTree:Boolean = false
    private var orgTypeName: String = ""


    override fun getLayoutId(): Int {
        return R.layout.org_edit_frame_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    // The level whose children are on screen. It starts at systemNode and changes on a row tap, on
    // back navigation and after each successful edit.
    private lateinit var parentNode: INode
    // Root of the tree, named after orgName. Selection queries start here, so chosen nodes on
    // every loaded level are counted, not just those on screen.
    private lateinit var systemNode: SystemNode

    override fun initialized() {

        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        val orgType = intent.getStringExtra("orgType")
        // orgTypeName is the enum name inserted into the dialog titles and the empty-name prompt.
        orgTypeName = AppUtils.getOrgTypeEnum(orgType).name
        systemNode = SystemNode(orgName)
        parentNode = systemNode

        // The right text button leaves at once from any level, while the left layout and the
        // system back key first step up one level.
        title_bar.customStyleWithRightText(this, orgName, getString(R.string.org_cancel), View.OnClickListener {
            onGoBack()
        })

        title_bar.leftLayout.setOnClickListener {
            onMoveBack()
        }

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line))
        recycler_view.adapter = object : RecycleCommonAdapter<INode>(this, nodeList, R.layout.org_edit_frame_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
                helper.setText(R.id.tx_name, item.name)
                helper.setOnItemClickListener {
                    // open the clicked level
                    parentNode = item
                    onGoNextItem()
                }
                // A chooseState of 1 is drawn as chosen, with gray text and a checked icon. Any
                // other value gives black text and an unchecked icon.
                helper.setTextColor(mContext, R.id.tx_name, if (item.chooseState == 1) R.color.common_color_font_gray else R.color.common_color_font_black)
                val cicView = helper.getView(R.id.img_right) as ImageView
                cicView.setImageResource(if (item.chooseState == 1) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                cicView.setOnClickListener {
                    // The selection state is only changed when the node is not already isSelected,
                    // and the current selection from the root is passed along. The list and the
                    // title are refreshed in either case.
                    if (!item.isSelected) {
                        iTreeManager.changeSelectState(item, iTreeManager.getAllChooseStructOnlyStrut(systemNode))
                    }
                    recycler_view.adapter?.notifyDataSetChanged()
                    obSystemNode()
                }
            }
        }

        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        // Insert, update and delete successes all end in operateSuccess. List results and list
        // errors both end in goLevelNode.
        observe(this, frameWorkModel.insertResp, ::insertSuccess)
        observe(this, frameWorkModel.updateResp, ::updateSuccess)
        observe(this, frameWorkModel.deleteStructResp, ::deleteSuccess)
        observe(this, frameWorkModel.defaultError, ::onError)
        observe(this, frameWorkModel.structInfoList, ::onGetOrgStructList)
        observe(this, frameWorkModel.getListError, ::onGetOrgStructListError)

        // The first load asks for the root level, using the id held by the fresh SystemNode.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getOrgStructList(orgId, parentNode.nodeInfo.id)

        tx_create.setOnClickListener {
            showDialogWithEdit()
        }

        tx_update.setOnClickListener {
            // Rename works on the first chosen node. obSystemNode hides this button when two or
            // more nodes are chosen. The progress shown here is cleared by the dialog's cancel
            // listener, by the empty-name branch, or by the update result.
            val allChooseStructList = iTreeManager.getAllChooseStructOnlyStrut(systemNode)
            if (allChooseStructList.size == 0) {
                ToastUtil.show(mContext, R.string.org_choose_framework_limit)
            } else {
                ProgressDialogUtils.showProgress(this)
                showDialogWithEdit(name = allChooseStructList[0].nodeInfo.name)
            }
        }

        tx_move.setOnClickListener {
            // Move hands the chosen nodes' info and the root to OrgMoveToActivity, and a
            // successful result comes back through onActivityResult.
            val allChooseStructList = iTreeManager.getAllChooseStructOnlyStrut(systemNode).map {
                it.nodeInfo
            }
            if (allChooseStructList.size == 0) {
                ToastUtil.show(mContext, R.string.org_choose_framework_limit)
            } else {
                OrgMoveToActivity.startOrgMoveToActivityForResult(this, orgId, allChooseStructList.toMutableList(), systemNode,true, orgType)
            }
        }

        tx_delete.setOnClickListener {
            if (iTreeManager.getAllChooseStructOnlyStrut(systemNode).size == 0) {
                ToastUtil.show(mContext, R.string.org_choose_framework_limit)
            } else {
                val allChooseStructList = iTreeManager.getAllChooseStructOnlyStrut(systemNode)
                // The check for children (childNumber above zero) runs before the dialog opens,
                // but the refusal toast only appears after the user confirms. The title count is
                // the size of deleteList, which getStructList derives from the selection.
                val hasSubNode = allChooseStructList.find { it.nodeInfo.childNumber > 0 } != null
                val deleteList = iTreeManager.getAllChooseStructOnlyStrut(systemNode).getStructList()
                dialog = UMAlertDialog.UMBuilder(this).setNegativeButtonStr(R.string.org_cancel)
                        .setPositiveButton(R.string.org_sure, DialogInterface.OnClickListener { _, _ ->
                            if (hasSubNode) {
                                ToastUtil.show(mContext, R.string.org_delete_method_b)
                            } else {
                                ProgressDialogUtils.showProgress(this)
                                frameWorkModel.deleteStruct(orgId, deleteList)
                            }
                        })
                        .setTitle(String.format(getString(R.string.org_choose_delete_sure), deleteList.size)).create()
                dialog?.show()
            }
        }
    }

    override fun onBackPressed() {
        onMoveBack()
    }

    // Steps up to the parent level and shows it from the already loaded children. At the root, or
    // when a node has no parent, it finishes the same way as onGoBack.
    private fun onMoveBack() {
        if (!parentNode.isSystemNode) {
            val parentNode = parentNode.parent
            if (parentNode != null) {
                this.parentNode = parentNode
                onGoNextItem()
                return
            }
        }
        onGoBack()
    }

    // Sets RESULT_OK on every exit, including the cancel button in the title bar.
    private fun onGoBack() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Keeps the title and the rename button in step with the selection count across all loaded
    // levels. A count of 0 shows the level name, 1 shows the count text with rename available, and
    // 2 or more shows the count text with rename hidden and unclickable. For example, choosing
    // three nodes on different levels hides tx_update.
    fun obSystemNode(){
        val selectSize = iTreeManager.getAllChooseStructOnlyStrut(systemNode).size
        if (selectSize == 1){
            title_bar.titleTv.text = String.format(getString(R.string.org_choose_some),selectSize)
            visible(tx_update)
            tx_update.isClickable = true
        }else if (selectSize == 0){
            title_bar.titleTv.text = parentNode.name
            visible(tx_update)
            tx_update.isClickable = true
        }else{
            gone(tx_update)
            tx_update.isClickable = false
            title_bar.titleTv.text = String.format(getString(R.string.org_choose_some),selectSize)
        }
    }

    var dialog: AlertDialog? = null

    // One dialog serves both actions. An empty name means create a child under parentNode. A
    // non-empty name pre-fills the field, puts the cursor at its end and renames the first chosen
    // node.
    private fun showDialogWithEdit(name: String = "") {
        val dialogContentView = LayoutInflater.from(this).inflate(R.layout.org_edit_alert_layout, null)
        val editMemo = dialogContentView.findViewById<EditText>(R.id.edit)
        editMemo.setText(name)
        editMemo.setSelection(name.length)
        dialog = AlertDialog.Builder(this).setTitle(if (TextUtils.isEmpty(name))
            String.format(getString(R.string.org_create_framework), orgTypeName)
            else
            String.format(getString(R.string.org_edit_framework), orgTypeName))
                .setOnCancelListener { ProgressDialogUtils.cancelProgress() }
                .setNegativeButton(R.string.org_cancel) { _, _ ->
                    dialog?.cancel()
                }.setPositiveButton(R.string.org_sure) { _, _ ->
                    val frameName = editMemo.text.trim().toString()
                    if (TextUtils.isEmpty(name)) {
                        if (TextUtils.isEmpty(frameName)) {
                            ToastUtil.show(mContext, String.format(getString(R.string.org_input_frame_name), orgTypeName))
                        } else {
                            ProgressDialogUtils.showProgress(this)
                            frameWorkModel.insertStruct(orgId, frameName, parentNode.nodeInfo.id)
                        }
                    } else {
                        if (TextUtils.isEmpty(frameName)) {
                            // Button taps dismiss the dialog rather than cancel it, so the cancel
                            // listener does not run. The progress opened by tx_update has to be
                            // cleared here by hand.
                            ProgressDialogUtils.cancelProgress()
                            ToastUtil.show(mContext, String.format(getString(R.string.org_input_frame_name), orgTypeName))
                        } else {
                            ProgressDialogUtils.showProgress(this)
                            frameWorkModel.updateStruct(orgId, frameName, iTreeManager.getAllChooseStructOnlyStrut(systemNode)[0].nodeInfo.id)
                        }
                    }
                }.setView(dialogContentView).create()
        dialog?.show()
    }

    // Each success handler clears the progress, shows its toast, and then rebuilds the tree
    // through operateSuccess.
    private fun insertSuccess(baseResp: BaseResp) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_create_success)
        operateSuccess()
    }

    private fun updateSuccess(baseResp: BaseResp) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_edit_success)
        operateSuccess()
    }

    private fun deleteSuccess(baseResp: BaseResp) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_delete_success)
        operateSuccess()
    }

    // Shared failure handler for insert, update and delete. It also closes whichever dialog is
    // still held in dialog.
    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        dialog?.cancel()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // Wraps each returned StructInfo as a node attached to the current parentNode. A null or empty
    // list leads to the no-data state.
    private fun onGetOrgStructList(structInfoList: List<StructInfo>?) {
        ProgressDialogUtils.cancelProgress()
        val subscripNode = mutableListOf<INode>()
        if (!isEmpty(structInfoList)) {
            structInfoList!!.mapTo(subscripNode) {
                val node = createNode(parentNode, it.transToNodeInfo())
                node
            }
        }
        goLevelNode(subscripNode)
    }

    // A failed load shows its message and an empty level instead of keeping the previous rows.
    private fun onGetOrgStructListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext,baseResp?.msg)
        goLevelNode(mutableListOf())
    }

    // Fetches children only when parentNode has no child names yet, marking hasChildGroup before
    // the request. Otherwise the cached child nodes are filtered through getGroupList and shown
    // without a request.
    fun onGoNextItem() {
        // 加载数据
        if (parentNode.childNames.isEmpty()) {
            ProgressDialogUtils.showProgress(this)
            parentNode.nodeInfo.hasChildGroup = true
            frameWorkModel.getOrgStructList(orgId, parentNode.nodeInfo.id)
        } else {
            goLevelNode(iTreeManager.getChildNodes(parentNode).getGroupList())
        }
    }

    // Replaces the adapter's backing list in place and switches the loading view to the no-data or
    // complete state. It then refreshes the title for the new level.
    private fun goLevelNode(groupList: List<INode>) {
        recycler_view.adapter?.notifyDataSetChanged()
        nodeList.clear()
        nodeList += groupList
        recycler_view.adapter?.notifyDataSetChanged()
        if (nodeList.size == 0) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            load_view.loadComplete()
        }
        obSystemNode()
    }

    // Discards the loaded tree and reloads only the root level, without a progress dialog. This
    // sends the screen back to the top and drops every selection.
    private fun operateSuccess() {
        ProgressDialogUtils.cancelProgress()
        iTreeManager.cleanTree()
        systemNode = SystemNode(orgName)
        parentNode = systemNode
        frameWorkModel.getOrgStructList(orgId, parentNode.nodeInfo.id)
        dialog?.cancel()
        obSystemNode()
        isChangeTree = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 502: result of the move screen
        if (resultCode == Activity.RESULT_OK && requestCode == 502) {
            // A successful move reloads the tree in the same way as an edit made on this screen.
            operateSuccess()
        }
    }
}
