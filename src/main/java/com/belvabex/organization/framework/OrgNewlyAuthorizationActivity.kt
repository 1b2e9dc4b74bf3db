/*
 * Lets the user pick organization structures and people from a tree, then grants them the role
 * given by roleId and returns RESULT_OK to the caller. initialized reads the launch extras, clears
 * the tree manager, creates the root SystemNode, wires both lists and the view model observers,
 * then requests the top level. parentNode is the shared cursor. onGoNextItem, onItemClick and
 * onMoveBack move it, and each list response is turned into children of whatever parentNode is at
 * that moment. On submit, the nodes chosen in the tree are merged with iPeopleList, which is
 * filled by the choose and search screens through onActivityResult.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.InItemClickListener
import com.belvabex.organization.framework.adapter.InOnItemCheck
import com.belvabex.organization.framework.adapter.OrgFrameWorkAdapter
import com.belvabex.organization.framework.adapter.OrgTagAdapter
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrgStruct
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.framework.di.getOrganizationPermissionEnum
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.SystemNode
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getITreeManager
import com.belvabex.organization.tree.getNodeInfoStructList
import com.belvabex.organization.tree.getNodeInfoUserList
import kotlinx.android.synthetic.main.org_newly_auth_activity.*
import kotlin.jvm.internal.Ref

/**
 * 功能:新增授权
 */

class OrgNewlyAuthorizationActivity : OrganizationBaseActivity(), InOnItemCheck, InItemClickListener {

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_newly_auth_activity
    }

    /**
     * orgId and roleId are sent with every request. roleId also selects the permission enum used
     * for the title and for the agreement dialog.
     */
    lateinit var orgId: String
    lateinit var roleId: String
    lateinit var otherCommunityId: String
    private lateinit var orgName: String
    /**
     * Count of existing authorizations. Zero hides the old-have row, and any other value is
     * formatted into it, e.g. 3 gives the template filled with 3.
     */
    private var number: Int = 0
    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        roleId = intent.getStringExtra("roleId")
        number = intent.getIntExtra("number", 0)
        // The tree held by getITreeManager() is cleared before the new root is built, so this
        // screen starts from its own root node.
        getITreeManager().cleanTree()
        systemNode = SystemNode(orgName)
        parentNode = systemNode
        // Title is the add template filled with the permission of roleId. The right-hand cancel
        // text finishes without setting a result.
        title_bar.customStyleWithRightText(this, String.format(getString(R.string.org_add_split), roleId.getOrganizationPermissionEnum().permission), getString(R.string.org_cancel), View.OnClickListener {
            finish()
        })
        // The back arrow starts hidden because parentNode is the root. setTitleView toggles it
        // after each navigation.
        title_bar.leftLayout.gone()
        title_bar.leftLayout.setOnClickListener { onMoveBack() }
        if (number == 0) {
            tx_old_have.gone()
            line_old_have.gone()
        } else {
            tx_old_have.visible()
            line_old_have.visible()
            tx_old_have.text = String.format(getString(R.string.org_old_have_split), number)
        }
        recycler_view_top.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        tagAdapter = OrgTagAdapter(this)
        recycler_view_top.adapter = tagAdapter
        // The tag row shows the group list the tree manager builds for parentNode. Tapping a tag
        // calls onItemClick.
        setTagViewData(parentNode)
        tagAdapter.setOnItemClick(this)
        // Observers are registered before the first request so that its response reaches
        // getOrgStructSuccess.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(viewModel.orgStruct, this::getOrgStructSuccess)
        observe(viewModel.getListError, this::onOrgStructError)
        observe(viewModel.insertStructUserAuthResp, this::insertStructUserAuthSuccess)
        observe(viewModel.defaultError, this::onRequestError)
        frameWorkModel = viewModel
        // The progress dialog shown here and before each request is cancelled by every observer,
        // whether it reports success or error.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthOrgStructList(orgId, roleId)
        recycler_view.layoutManager = LinearLayoutManager(this)
        // The adapter is given the nodeList instance itself. Every later screen change clears and
        // refills that list and then calls notifyDataSetChanged.
        adapter = OrgFrameWorkAdapter(nodeList, this)
        adapter.isEdit = true
        adapter.isAuthorization = true
        recycler_view.adapter = adapter
        tx_move_to.setOnClickListener {
            // Nodes chosen anywhere under the root, plus iPeopleList entries whose id is not
            // already present. Example: tree ids A,B and people A,C give A,B,C.
            val chooseList = getITreeManager().getAllChooseNodes(systemNode).map { it.nodeInfo }.toMutableList()
            chooseList.addAll(iPeopleList.filter { p -> chooseList.none { it.id == p.id } })
            if (chooseList.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_limit_one_choose)
            } else {
                // Only AccountUserManager requires the user to tick the agreement before
                // submitting. Other roles submit at once.
                if (roleId.getOrganizationPermissionEnum() == OrganizationPermissionEnum.AccountUserManager) {
                    val fl = LayoutInflater.from(this).inflate(R.layout.org_newly_account_user_dialog_view, null)
                    val iv = fl.findViewById<ImageView>(R.id.img_check)
                    val txBook = fl.findViewById<TextView>(R.id.tx_book)
                    // Holds the tick state shared by the image listener and the positive-button
                    // listener.
                    val aBoolean = Ref.BooleanRef()
                    aBoolean.element = false
                    // Toggles the agreement check box
                    iv.setOnClickListener {
                        aBoolean.element = !aBoolean.element
                        iv.isSelected = aBoolean.element
                    }
                    // Opens the agreement page, with its title and absolute URL, in the common web
                    // activity.
                    txBook.setOnClickListener {
                        val args = Bundle()
                        args.putString("title", OrganizationPermissionEnum.AccountUserManager.htmlTitle)
                        args.putString("url", UrlConstants.getAbsoluteUrl(OrganizationPermissionEnum.AccountUserManager.htmlUrl))
                        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", args)
                    }
                    // The positive button is built with a null listener and given its own listener
                    // after show(). This keeps the dialog open when the agreement is unticked.
                    val builder = android.app.AlertDialog.Builder(this).setTitle(R.string.org_sure_authorization).setView(fl)
                            .setPositiveButton(R.string.org_sure, null)
                            .setNegativeButton(R.string.org_cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    val create = builder.create()
                    create.show()
                    create.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        if (aBoolean.element) {
                            ProgressDialogUtils.showProgress(this@OrgNewlyAuthorizationActivity)
                            // Users and structures are split out of chooseList and sent as two
                            // separate JSON arrays.
                            frameWorkModel.insertStructUserAuth(orgId, roleId, Gson().toJson(chooseList.getNodeInfoUserList())
                                    , Gson().toJson(chooseList.getNodeInfoStructList()))
                            create.cancel()
                        } else if (!aBoolean.element) {
                            ToastUtil.show(mContext, R.string.org_read_and_agree_please)
                        }
                    }
                    create.show()
                } else {
                    ProgressDialogUtils.showProgress(this@OrgNewlyAuthorizationActivity)
                    frameWorkModel.insertStructUserAuth(orgId, roleId, Gson().toJson(chooseList.getNodeInfoUserList())
                            , Gson().toJson(chooseList.getNodeInfoStructList()))
                }
            }
        }
        // The current iPeopleList is handed to the choose and search screens. Their edited list
        // comes back through onActivityResult.
        tx_has_choose.setOnClickListener { OrgChooseActivity.startOrgChooseActivityForResult(this, orgName, iPeopleList) }
        tx_search.setOnClickListener {
            OrgFrameWorkSearchActivity.startOrgSearchProjectActivityForResult(this
                    , orgId, true, orgName, iPeopleList, roleId)
        }
    }

    lateinit var frameWorkModel: FrameWorkModel
    lateinit var systemNode: INode
    private lateinit var parentNode: INode

    private lateinit var tagAdapter: OrgTagAdapter
    private lateinit var adapter: OrgFrameWorkAdapter
    /**
     * Rows shown in the main list: the children of parentNode.
     */
    private val nodeList = mutableListOf<INode>()
    /**
     * People picked outside the tree navigation. They are counted, marked and submitted along with
     * the tree choices.
     */
    val iPeopleList = mutableListOf<NodeInfo>()

    /**
     * Progress is cancelled before the null check so that a null body does not leave the dialog
     * showing.
     */
    private fun getOrgStructSuccess(orgStruct: OrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        orgStruct ?: return
        appendOrgStruct(orgStruct)
        setTagViewData(parentNode)
        setTitleView()
    }

    /**
     * Replaces the rows with structures first and then users, each created as a child of the
     * current parentNode. Children whose id is in iPeopleList get chooseState 1 and are passed to
     * updateNodeParent.
     */
    private fun appendOrgStruct(orgStruct: OrgStruct) {
        nodeList.clear()
        if (orgStruct.structList.isNotEmpty()) {
            nodeList.addAll(orgStruct.structList.map { createNode(parentNode, it.transToNodeInfo()) })
        }
        if (orgStruct.structUserList.isNotEmpty()) {
            nodeList.addAll(orgStruct.structUserList.map { createNode(parentNode, it.transToNodeInfo()) })
        }
        getITreeManager().getChildNodes(parentNode).forEach { child ->
            if (iPeopleList.any { it.id == child.nodeInfo.id }) {
                child.chooseState = 1
                getITreeManager().updateNodeParent(child)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * A list failure only dismisses progress. parentNode may already point at the node that failed
     * to load.
     */
    private fun onOrgStructError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * Success returns RESULT_OK to the screen that launched with request code 502, then closes.
     */
    private fun insertStructUserAuthSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_authorization_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onRequestError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * Back navigates one level up in the tree. At the root it does nothing, so the cancel text is
     * the way out.
     */
    override fun onBackPressed() {
        onMoveBack()
    }

    private fun setTagViewData(node: INode) {
        tagAdapter.setData(getITreeManager().getParentNodeGroupList(node))
    }

    /**
     * Moves parentNode to its parent and reuses onGoNextItem. That call shows the parent's known
     * children, or fetches them if none are recorded.
     */
    private fun onMoveBack() {
        if (!parentNode.isSystemNode) {
            parentNode.parent?.let {
                parentNode = it
                onGoNextItem(parentNode)
            }
        }
    }

    override fun onItemCheckStateChange() {
        // The count is the chosen nodes under the root plus the separately picked people not
        // already chosen in the tree.
        val chosenInTree = getITreeManager().getAllChooseNodes(systemNode)
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some),
                systemNode.chooseNumber + iPeopleList.count { p -> chosenInTree.none { it.nodeInfo.id == p.id } })
        adapter.notifyDataSetChanged()
    }

    /**
     * Only nodes with children are entered. Empty childNames means the level has not been loaded,
     * so it is fetched by node id and filled in getOrgStructSuccess. Otherwise rows, tags and
     * title are rebuilt from the tree without a request.
     */
    override fun onGoNextItem(iNode: INode) {
        if (iNode.hasChildren) {
            parentNode = iNode
            when {
                iNode.childNames.isEmpty() -> {
                    ProgressDialogUtils.showProgress(this)
                    frameWorkModel.getAuthOrgStructList(orgId, roleId, iNode.nodeInfo.id)
                }
                iNode.childNames.isNotEmpty() -> {
                    nodeList.clear()
                    nodeList.addAll(getITreeManager().getChildNodes(parentNode))
                    adapter.notifyDataSetChanged()
                    setTagViewData(parentNode)
                    setTitleView()
                }
            }
        }
    }

    /**
     * The back arrow is shown at any level below the root.
     */
    private fun setTitleView() {
        if (parentNode.isSystemNode) {
            title_bar.leftLayout.gone()
        } else {
            title_bar.leftLayout.visible()
        }
    }

    /**
     * A breadcrumb tap jumps straight to that node through the same path as a row tap.
     */
    override fun onItemClick(iNode: INode) {
        parentNode = iNode
        onGoNextItem(iNode)
    }

    /**
     * Request codes 1011 and 1014 are handled the same way. The returned list replaces
     * iPeopleList, the rows are reloaded from the tree, and the chosen count is recomputed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && 1011 == requestCode && data != null) {
            nodeList.clear()
            nodeList.addAll(getITreeManager().getChildNodes(parentNode))
            iPeopleList.clear()
            iPeopleList.addAll(data.getSerializableExtra("iPeopleList") as MutableList<NodeInfo>)
            onItemCheckStateChange()
        }
        if (Activity.RESULT_OK == resultCode && 1014 == requestCode && data != null) {
            nodeList.clear()
            nodeList.addAll(getITreeManager().getChildNodes(parentNode))
            iPeopleList.clear()
            iPeopleList.addAll(data.getSerializableExtra("iPeopleList") as MutableList<NodeInfo>)
            onItemCheckStateChange()
        }
    }

    companion object {
        /**
         * The caller matches this request code to learn that an authorization was saved.
         */
        const val OrgNewlyAuthorizationActivityRequestCode = 502
        fun startOrgNewlyAuthorizationActivityForResult(context: Activity, orgId: String,
                                                        orgName: String, roleId: String, number: Int, otherCommunityId: String) {
            val intent = Intent(context, OrgNewlyAuthorizationActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("roleId", roleId)
            intent.putExtra("number", number)
            intent.putExtra("otherCommunityId", otherCommunityId)
            context.startActivityForResult(intent, OrgNewlyAuthorizationActivityRequestCode)
        }
    }
}
