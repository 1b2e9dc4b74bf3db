/*
 * Shows an organisation's structure one level at a time, with a breadcrumb row of ancestor tags,
 * and lets the user drill down, go back up, and in edit mode choose members to delete or move. On
 * start it builds a root SystemNode from the intent's organisation name and asks FrameWorkModel
 * for the top level. LiveData observers pass each response to appendOrgStruct, which hangs structs
 * and users under parentNode in the shared iTreeManager tree and refills nodeList for the adapter.
 * Selections live both in the tree and in iPeopleList, which other screens return. After a delete,
 * a quit or some screen results, restoreData rebuilds everything, or closes the screen when the
 * current user removed themselves.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.InItemClickListener
import com.belvabex.organization.framework.adapter.InOnItemCheck
import com.belvabex.organization.framework.adapter.OrgFrameWorkAdapter
import com.belvabex.organization.framework.adapter.OrgTagAdapter
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrgNodeUpLoadBean
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.framework.di.TopOrgStruct
import com.belvabex.organization.framework.di.hasPermission
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.OrganizationMenu
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.SystemNode
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getNodeInfoStructList
import com.belvabex.organization.tree.getNodeInfoUserList
import com.belvabex.organization.tree.iTreeManager
import kotlinx.android.synthetic.main.org_frame_work_activity.*

/***
 *    OrgFrameWorkActivity 组织架构列表界面
 **/
class OrgFrameWorkActivity : OrganizationBaseActivity(), InOnItemCheck, InItemClickListener {
    private lateinit var orgName: String
    private lateinit var otherCommunityId: String
    internal lateinit var orgId: String
    private lateinit var orgLogo: String
    internal lateinit var orgTagName: String
    private lateinit var orgType: String
    // Root of the tree for this screen; restoreData replaces it with a fresh root, and the
    // chosen-count label reads its chooseNumber.
    internal lateinit var systemNode: INode
    // Level currently shown; its children fill nodeList, new server results attach under it, and
    // onBackPressed climbs through its parent.
    private lateinit var parentNode: INode
    private lateinit var tagAdapter: OrgTagAdapter
    // Handed to the adapter at creation and afterwards only cleared and refilled in place, never
    // reassigned, followed by notifyDataSetChanged.
    internal var nodeList: MutableList<INode> = mutableListOf()
    private lateinit var adapter: OrgFrameWorkAdapter
    internal lateinit var frameWorkModel: FrameWorkModel
    // Filled only from the top-level response, so menu visibility does not change while drilling
    // into sub-levels.
    private val menuList: MutableList<OrgStructMenu> = mutableListOf()
    private var isInEdit: Boolean = false//是否处于编辑状态
    private var hasEdit: Boolean = false//是否有员工管理编辑权限
    // Taken from the waiting-verification menu entry and passed to that screen when its row is
    // tapped.
    private var count: Int = 0//待验证成员数
    // Set from the top-level response; the quit dialog sends it as the only user to remove.
    internal var currentStructUserId: String = ""//当前结构的职工 id
    // Marks that the pending delete removes the current user; restoreData then finishes instead of
    // reloading, and resets it to false.
    internal var isSelf: Boolean = false
    // People chosen on other screens. They are merged with the tree's chosen nodes for delete,
    // move and the count label, and their ids re-check matching nodes as levels load.
    internal val iPeopleList = mutableListOf<NodeInfo>()

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_frame_work_activity
    }

    override fun initialized() {
        // The six extras read here are exactly the ones startOrgFrameWorkActivity puts.
        orgName = intent.getStringExtra("orgName")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        orgId = intent.getStringExtra("orgId")
        orgLogo = intent.getStringExtra("orgLogo")
        orgType = intent.getStringExtra("orgType")
        orgTagName = intent.getStringExtra("orgTagName")
        title_bar.setTitle(orgName)
        // parentNode starts at the root, so the first response attaches top-level items directly
        // under it.
        systemNode = SystemNode(orgName)
        parentNode = systemNode
        quit.text = "退出" + orgTagName
        quit.setOnClickListener {
            // Only the positive button acts; OrgFrameWorkActivityQuitDialogListener sends the
            // delete of the current user's own record.
            AlertDialog.Builder(this)
                    .setTitle(quit.text)
                    .setPositiveButton(getString(R.string.org_sure), OrgFrameWorkActivityQuitDialogListener(this))
                    .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }
                    .create()
                    .show()
        }

        recycler_view_top.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        tagAdapter = OrgTagAdapter(this)
        recycler_view_top.adapter = tagAdapter
        // Before any data arrives the breadcrumb holds only the root, and the title shows the
        // organisation name.
        setTagViewData(parentNode)
        tagAdapter.setOnItemClick(this)

        title_bar.rightLayout.setOnClickListener {
            // Each tap flips between browse and edit mode; changeEditModel applies the matching
            // views.
            isInEdit = !isInEdit
            changeEditModel()
        }

        title_bar.leftLayout.setOnClickListener {
            onBackPressed()
        }

        // Observers are registered before the first request below, so its response reaches
        // getTopOrgStruct or an error handler.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java).apply {
            observe(this@OrgFrameWorkActivity, topOrgStruct) { getTopOrgStruct(it) }
            observe(this@OrgFrameWorkActivity, otherOrgStruct) { getOrgStruct(it) }
            observe(this@OrgFrameWorkActivity, getListError) { getStructError(it) }
            observe(this@OrgFrameWorkActivity, delStructUserResp) { delStructUserSuccess(it) }
            observe(this@OrgFrameWorkActivity, defaultError) { onRequestError(it) }
        }
        // Each response handler cancels this progress dialog, including the error ones.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getTopOrgStructByOrgId(orgId)

        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = OrgFrameWorkAdapter(nodeList, this)
        recycler_view.adapter = adapter

        tx_delete.setOnClickListener {
            // Chosen nodes anywhere in the tree are merged with iPeopleList entries whose id is
            // not already present. For example, tree A, B plus iPeopleList B, C gives A, B, C, and
            // the dialog asks about 3 people.
            val allChooseNodes = iTreeManager.getAllChooseNodes(systemNode)
                    .map { it.nodeInfo }
                    .toMutableList()
            allChooseNodes.addAll(iPeopleList.filter { p -> allChooseNodes.none { it.id == p.id } })
            if (allChooseNodes.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_choose_whit_delete)
            } else {
                AlertDialog.Builder(this@OrgFrameWorkActivity)
                        .setTitle(String.format(getString(R.string.org_sure_delete_some_people), allChooseNodes.size))
                        .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                            isSelf = false
                            // If any chosen person's userId equals the current user's, isSelf is
                            // set so a successful delete closes this screen.
                            for (nodeInfo in allChooseNodes) {
                                //任何结构下的职工id和当前用户id相同 则为删除自己
                                if (DataConstants.getCurrentUser().userId.equals(nodeInfo.userId)) {
                                    isSelf = true
                                }
                            }
                            ProgressDialogUtils.showProgress(this)
                            // The merged list is split into struct ids and user ids by the two
                            // list extensions before upload.
                            frameWorkModel.delStructUserInfo(OrgNodeUpLoadBean(orgId, allChooseNodes.getNodeInfoStructList(), allChooseNodes.getNodeInfoUserList()))
                        }
                        .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }
                        .create()
                        .show()
            }
        }

        tx_move_to.setOnClickListener {
            // Same merge as delete, so a person chosen both in the tree and elsewhere is moved
            // once.
            val allChooseNodes = iTreeManager.getAllChooseNodes(systemNode)
                    .map { it.nodeInfo }
                    .toMutableList()
            allChooseNodes.addAll(iPeopleList.filter { p -> allChooseNodes.none { it.id == p.id } })
            if (allChooseNodes.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_choose_whit_remove)
            } else {
                OrgMoveToActivity.startOrgMoveToActivityForResult(this, orgId, allChooseNodes, systemNode, orgType = orgType)
            }
        }

        layout_constraint.setOnClickListener {
            // Passes the count last set by doMenuVisible, or 0 if that entry was never shown.
            OrgWaitVerifyActivity.startOrgWaitVerifyActivityForResult(this, orgId, orgLogo, orgName, count)
        }

        tx_manager_permission.setOnClickListener {
            // hasEdit is the edit flag of the member-manager permission entry, set by
            // doMenuVisible.
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this, orgId, orgName,
                    OrganizationPermissionEnum.UserManager.type, hasEdit, otherCommunityId)
        }

        tx_edit_org.setOnClickListener { OrgEditFrameWorkActivity.startOrgEditFrameWorkActivityForResult(this, orgId, orgName, orgType) }

        tx_has_choose.setOnClickListener {
            OrgChooseActivity.startOrgChooseActivityForResult(this, orgName, iPeopleList)
        }

        tx_search.setOnClickListener {
            OrgFrameWorkSearchActivity.startOrgSearchProjectActivityForResult(this, orgId, isInEdit, orgName, iPeopleList)
        }
    }

    //删除结构成员成功
    private fun delStructUserSuccess(baseResp: BaseResp) {
        // The success body is not read; restoreData decides between closing and a full reload.
        ProgressDialogUtils.cancelProgress()
        restoreData()
    }

    private fun getTopOrgStruct(topOrgStruct: TopOrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        // A null result only dismisses the progress dialog and leaves the current list unchanged.
        topOrgStruct ?: return
        // Only the top-level response sets the current struct user id, the menu list and the
        // edit-button text.
        currentStructUserId = topOrgStruct.currentStructUserId
        appendOrgStruct(topOrgStruct)
        menuList.clear()
        menuList.addAll(topOrgStruct.menuList)
        doMenuVisible()
        setTagViewData(parentNode)
        dealRightText()
    }

    // A sub-level response rebuilds the list and breadcrumb but keeps menuList and
    // currentStructUserId.
    private fun getOrgStruct(topOrgStruct: TopOrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        topOrgStruct ?: return
        appendOrgStruct(topOrgStruct)
        setTagViewData(parentNode)
        doMenuVisible()
    }

    private fun appendOrgStruct(topOrgStruct: TopOrgStruct) {
        // Every struct, then every user, becomes a child of parentNode, so structs always list
        // before people.
        nodeList.clear()
        if (!topOrgStruct.structList.isEmpty()) {
            for (struct in topOrgStruct.structList) {
                nodeList.add(createNode(parentNode, struct.transToNodeInfo()))
            }
        }
        if (!topOrgStruct.userList.isEmpty()) {
            for (user in topOrgStruct.userList) {
                nodeList.add(createNode(parentNode, user.transToNodeInfo()))
            }
        }
        // Children whose id appears in iPeopleList are marked chosen (state 1) and passed to
        // updateNodeParent, so choices made elsewhere show as checked.
        iTreeManager.getChildNodes(parentNode).forEach {
            if (iPeopleList.any { struct -> struct.id == it.nodeInfo.id }) {
                it.chooseState = 1
                iTreeManager.updateNodeParent(it)
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun getStructError(baseResp: BaseResp) {
        ProgressDialogUtils.cancelProgress()
    }

    private fun onRequestError(baseResp: BaseResp) {
        ProgressDialogUtils.cancelProgress()
    }

    private fun restoreData() {
        // Self-removal closes the screen. Otherwise the tree, iPeopleList and root are discarded
        // and the top level is fetched again, with edit mode left as it was.
        if (isSelf) {
            finish()
        } else {
            ProgressDialogUtils.showProgress(this)
            iTreeManager.cleanTree()
            iPeopleList.clear()
            systemNode = SystemNode(orgName)
            parentNode = systemNode
            frameWorkModel.getTopOrgStructByOrgId(orgId)
            // Refreshes the chosen-count label to match the cleared selection.
            onItemCheckStateChange()
        }
        isSelf = false
    }

    /**
     * 控制 menu 按钮的显示和隐藏
     */
    private fun doMenuVisible() {
        // Menu rows are shown only once menus are loaded, outside edit mode and at the root level;
        // otherwise all of them are hidden.
        if (!menuList.isEmpty() && !isInEdit && parentNode.isSystemNode) {
            // hasPermission yields an index into menuList, or -1 when the entry is absent.
            val waitVerifyPosition = menuList.hasPermission(OrganizationMenu.AuthStrMember)//待验证成员
            if (waitVerifyPosition != -1) {
                layout_constraint.visible()
                count = menuList[waitVerifyPosition].count
                tx_number.text = count.toString()
                // The badge hides at zero, though the row stays visible.
                if (menuList[waitVerifyPosition].count > 0) {
                    tx_number.visible()
                } else {
                    tx_number.gone()
                }
            } else {
                layout_constraint.gone()
            }

            val verifyPosition = menuList.hasPermission(OrganizationMenu.MemberManagerAccredit)//员工管理权限
            if (verifyPosition != -1) {
                // Kept for the authorization screen, which receives it as its edit flag.
                hasEdit = menuList[verifyPosition].edit
                view_manager_permission.visible()
                tx_manager_permission.visible()
            } else {
                view_manager_permission.gone()
                tx_manager_permission.gone()
            }

            val editPosition = menuList.hasPermission(OrganizationMenu.EditOrgChart)//编辑架构
            if (editPosition != -1) {
                view_edit_org.visible()
                tx_edit_org.visible()
                tx_edit_org.text = String.format(getString(R.string.org_edit_org), AppUtils.getOrgTypeEnum(orgType).getName())
            } else {
                view_edit_org.gone()
                tx_edit_org.gone()
            }

        } else {
            layout_constraint.gone()
            view_manager_permission.gone()
            tx_manager_permission.gone()
            view_edit_org.gone()
            tx_edit_org.gone()
        }
    }

    /**
     *    dealRightText 处理右上角编辑和取消的文本
     **/
    private fun dealRightText() {
        // Without the EditOrgFrameWork entry the edit toggle is hidden, so edit mode cannot be
        // entered.
        if (menuList.hasPermission(OrganizationMenu.EditOrgFrameWork) != -1) {
            title_bar.rightLayout.visible()
            if (isInEdit) {
                title_bar.rightTv.text = getString(R.string.org_cancel)
            } else if (!isInEdit) {
                title_bar.rightTv.text = getString(R.string.org_edit)
            }
        } else {
            title_bar.rightLayout.gone()
        }
    }

    /**
     *    changeEditModel 改变编辑模式
     **/
    private fun changeEditModel() {
        // Runs first so entering edit mode hides the menu rows, and leaving it shows them again
        // when at the root.
        doMenuVisible()
        if (isInEdit) {//编辑模式
            title_bar.rightTv.text = getString(R.string.org_cancel)
            title_bar.leftLayout.gone()
            bottom_layout.visible()
            adapter.isEdit = true
            quit.gone()
        } else {//非编辑模式
            title_bar.rightTv.text = getString(R.string.org_edit)
            bottom_layout.gone()
            title_bar.leftLayout.visible()
            adapter.isEdit = false
            quit.visible()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 点击往下级跳转
     */
    override fun onGoNextItem(iNode: INode) {
        // Leaf nodes are ignored. A node whose childNames is empty has not been loaded yet, so its
        // level is fetched, and getOrgStruct later attaches the results under the new parentNode.
        // Otherwise cached tree children are shown without a request.
        if (iNode.hasChildren) {
            parentNode = iNode
            if (iNode.childNames.isEmpty()) {
                ProgressDialogUtils.showProgress(this)
                frameWorkModel.getOrgStructByStructId(orgId, iNode.nodeInfo.id)
            } else {
                nodeList.clear()
                nodeList.addAll(iTreeManager.getChildNodes(parentNode))
                adapter.notifyDataSetChanged()
                setTagViewData(parentNode)
                doMenuVisible()
            }
        }
    }

    // The label is refreshed and the list redrawn after any check change, and also after
    // restoreData or screen results.
    override fun onItemCheckStateChange() {
        // Total chosen is the count held by the tree plus the people of iPeopleList not already
        // chosen in the tree. For example, 3 checked in the tree and 2 from another screen shows 5.
        val chosenInTree = iTreeManager.getAllChooseNodes(systemNode)
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some),
                systemNode.chooseNumber + iPeopleList.count { p -> chosenInTree.none { it.nodeInfo.id == p.id } })
        adapter.notifyDataSetChanged()
    }

    /**
     * 跳转到指定节点
     */
    override fun onItemClick(iNode: INode) {
        // Used by breadcrumb taps and by back navigation; the target becomes parentNode before
        // onGoNextItem runs.
        parentNode = iNode
        onGoNextItem(iNode)
    }

    override fun onBackPressed() {
        // At the root, back closes the screen. Below it, back shows the parent level from cached
        // children. A non-root node without a parent does nothing.
        when {
            parentNode.isSystemNode -> finish()
            parentNode.parent != null -> onItemClick(parentNode.parent!!)
        }
    }

    private fun setTagViewData(iNode: INode) {
        // The breadcrumb is the chain from the root to iNode, and the title follows the node now
        // shown.
        tagAdapter.setData(iTreeManager.getParentNodeGroupList(iNode))
        title_bar.titleTv.text = iNode.name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These request codes, like 1088, 1092 and 1096 below, trigger a full rebuild through
        // restoreData when they return OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 502) {
            restoreData()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1011 && data != null) {
            // nodeList is refilled from cached tree children, and onItemCheckStateChange below
            // redraws it with the new count.
            nodeList.clear()
            nodeList.addAll(iTreeManager.getChildNodes(parentNode))
            val resultList = data.getSerializableExtra("iPeopleList")
            iPeopleList.clear()
            // The returned list replaces iPeopleList entirely rather than being merged with it.
            iPeopleList.addAll(resultList as List<NodeInfo>)
            onItemCheckStateChange()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1014 && data != null) {
            nodeList.clear()
            nodeList.addAll(iTreeManager.getChildNodes(parentNode))
            val resultList = data.getSerializableExtra("iPeopleList")
            iPeopleList.clear()
            iPeopleList.addAll(resultList as List<NodeInfo>)
            onItemCheckStateChange()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1088) {
            restoreData()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1092) {
            restoreData()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1096) {
            restoreData()
        }
    }

    companion object {
        /**
         * Starts the screen without a result callback and puts all six extras that initialized
         * reads.
         */
        fun startOrgFrameWorkActivity(context: Context, orgId: String, orgName: String, orgLogo: String, orgType: String, otherCommunityId: String, orgTagName: String) {
            val intent = Intent(context, OrgFrameWorkActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("otherCommunityId", otherCommunityId)
            intent.putExtra("orgLogo", orgLogo)
            intent.putExtra("orgType", orgType)
            intent.putExtra("orgTagName", orgTagName)
            context.startActivity(intent)
        }
    }
}
