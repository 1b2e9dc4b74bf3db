/*
 * Lets the user browse an organization tree level by level and pick a target department for a set
 * of nodes being moved. The intent supplies the root node, the nodes to move, the org id and a
 * struct-only flag, and `parentNode` starts at the root. `onGoNextItem` either reads the current
 * node's children from the tree manager or asks `FrameWorkModel` to fetch them; `getOrgStruct`
 * then turns the reply into child nodes. `goLevelNode` filters those children, refreshes the list
 * and updates the title bar. The move button posts the selection with `parentNode`'s id as the
 * target, and a successful move returns `RESULT_OK`.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrgNodeUpLoadBean
import com.belvabex.organization.framework.di.TopOrgStruct
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getGroupList
import com.belvabex.organization.tree.getITreeManager
import com.belvabex.organization.tree.getNodeInfoStructList
import com.belvabex.organization.tree.getNodeInfoUserList
import kotlinx.android.synthetic.main.org_move_to_activity.*
import java.io.Serializable

/**
 * 选择目标部门页面
 */
class OrgMoveToActivity : OrganizationBaseActivity() {


    /**
     * 通讯录根节点
     */
    private lateinit var systemNode : INode

    /**
     * When true, the move request sends only structure entries as JSON, and `goLevelNode` hides
     * any node that is itself being moved.
     */
    private var isOnlyStruct = false

    /**
     * Node whose children are currently shown; item clicks and back navigation change it, and its
     * id becomes the move target.
     */
    lateinit var parentNode: INode

    /**
     * Backing list shared with the adapter; `goLevelNode` clears and refills it in place and then
     * calls `notifyDataSetChanged`.
     */
    private val iNodeList = ArrayList<INode>()

    private lateinit var frameWorkModel : FrameWorkModel

    /**
     * 要移动的节点列表
     */
    private lateinit var whitMoveNodeList : List<NodeInfo>

    private lateinit var orgId: String

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_move_to_activity
    }

    override fun initialized() {


        // These non-null casts throw if an extra is missing, so the starter must supply all of
        // them.
        systemNode = intent.getSerializableExtra("SystemNode") as INode

        whitMoveNodeList = intent.getSerializableExtra("iNodeList") as MutableList<NodeInfo>

        orgId = intent.getStringExtra("orgId")

        isOnlyStruct = intent.getBooleanExtra("isOnlyStruct", false)

        parentNode = systemNode

        title_bar.customStyleWithRightText(this, systemNode.name,
                getString(R.string.org_cancel), View.OnClickListener {
            finish()
        })

        // The back arrow is hidden at the root; `goLevelNode` shows or hides it on every level
        // change.
        title_bar.leftLayout.gone()

        title_bar.leftLayout.setOnClickListener { onMoveBack() }

        tx_choose_hint.text = String.format(getString(R.string.org_choose_target_org),AppUtils.getOrgTypeEnum(intent.getStringExtra("orgType")).getName())

        recycler_view.layoutManager = LinearLayoutManager(this)

        recycler_view.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.common_divide_line))

        recycler_view.adapter = object : RecycleCommonAdapter<INode>(
                this, iNodeList,
                R.layout.org_move_to_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
                helper.setText(R.id.tx_name,item.name)

                // 点击进入该节点的下一级
                helper.setOnItemClickListener {
                    // The clicked item becomes the browsed level, so opening a row also makes it
                    // the candidate target.
                    parentNode = item
                    onGoNextItem()
                }
            }
        }

        // The observers are registered before the first `onGoNextItem` call below, so the initial
        // load's reply has a handler.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)

        observe(this,frameWorkModel.moveStructUserResp,this::onMoveSuccess)

        observe(this,frameWorkModel.defaultError,this::onError)

        observe(this,frameWorkModel.otherOrgStruct,this::getOrgStruct)

        observe(this,frameWorkModel.moveStructResp,this::moveStructSuccess)

        observe(this,frameWorkModel.getListError,this::onGetOrgStructListError)

        onGoNextItem()

        tx_move_to.setOnClickListener {
            ProgressDialogUtils.showProgress(this)
            // The progress dialog shown here is dismissed by whichever success or error observer
            // fires.
            if (isOnlyStruct) {
                val json = Gson().toJson(whitMoveNodeList.getNodeInfoStructList())
                frameWorkModel.moveStruct(orgId,json,parentNode.nodeInfo.id)
            } else {
                val orgNodeUpLoadBean = OrgNodeUpLoadBean(orgId,
                        whitMoveNodeList.getNodeInfoStructList(),
                        whitMoveNodeList.getNodeInfoUserList(),parentNode.nodeInfo.id)
                frameWorkModel.moveStructUserInfo(orgNodeUpLoadBean)
            }


        }

    }

    /**
     * A null reply is shown as an empty level. Only structures are listed; users are passed to
     * `createNode` after the list is drawn and are not displayed.
     */
    private fun getOrgStruct(topOrgStruct: TopOrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        if (topOrgStruct == null) {
            goLevelNode(ArrayList())
            return
        }
        val arrayList = ArrayList<INode>()

        if (topOrgStruct.structList.isNotEmpty()) {
            for (info in topOrgStruct.structList) {
                arrayList.add(createNode(parentNode,info.transToNodeInfo()))
            }
        }

        goLevelNode(arrayList)

        if (topOrgStruct.userList.isNotEmpty()) {
            for (info in topOrgStruct.userList) {
                createNode(parentNode,info.transToNodeInfo())
            }
        }
    }

    /**
     * Shows an empty level so the load view stops waiting.
     */
    private fun onGetOrgStructListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
        goLevelNode(ArrayList())
    }

    /**
     * move 接口请求成功
     */
    private fun onMoveSuccess(obj: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_remove_success)
        // The caller sees this result for `RequestCode` in its activity-result callback.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * move 接口请求成功
     */
    private fun moveStructSuccess(obj: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_remove_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 接口请求失败
     */
    private fun onError(baseRespError: BaseResp?) {
        // Unlike the success paths, this leaves the screen open on the same level so the user can
        // retry.
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseRespError?.msg)
    }


    override fun onBackPressed() {
        // Back never closes this screen. At the root, or at a node without a parent, nothing
        // happens, so only the cancel text leaves.
        onMoveBack()
    }

    /**
     *  返回/上一级
     */
    private fun onMoveBack() {

        if (!parentNode.isSystemNode) {
            if (parentNode.parent != null) {
                parentNode = parentNode.parent!!
                onGoNextItem()
            }
        }
    }

    /**
     * 下一级
     */
    fun onGoNextItem() {
        // A node with no known child names is loaded from the server. Otherwise its children come
        // from the tree manager, narrowed to groups by `getGroupList`.
        if (parentNode.childNames.isEmpty()) {
            ProgressDialogUtils.showProgress(this)
            frameWorkModel.getOrgStructByStructId(orgId,parentNode.nodeInfo.id)
        } else {
            goLevelNode(getITreeManager().getChildNodes(parentNode).getGroupList())
        }
    }

    private fun goLevelNode(groupList: List<INode>) {
        this.iNodeList.clear()

        // When `isOnlyStruct` is false, every node is kept. When it is true, a node whose id is in
        // `whitMoveNodeList` makes `isNotContainNode` return false, so `!(true && true)` is false
        // and the node is dropped.
        val list = groupList.filter {
            !(isOnlyStruct && !isNotContainNode(it))
        }

        iNodeList.addAll(list)

        recycler_view.adapter?.notifyDataSetChanged()

        // An empty level shows the no-data text instead of a blank list.
        if (iNodeList.size == 0) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            load_view.loadComplete()
        }
        if (parentNode.isSystemNode) {
            title_bar.leftLayout.gone()
        } else {
            title_bar.leftLayout.visible()
        }

        title_bar.titleTv.text = parentNode.name
    }

    /**
     * 判断节点是否不在要移动的列表中
     */
    private fun isNotContainNode(groupNode: INode): Boolean {
        // Membership is decided by id alone, not by object identity.
        return whitMoveNodeList.none { it.id == groupNode.nodeInfo.id }
    }

    companion object {
        /**
         * Request code passed to `startActivityForResult`.
         */
        const val RequestCode = 502


        fun startOrgMoveToActivityForResult(context: Activity, orgId: String, iNodeList: List<NodeInfo>,
                                            SystemNode: INode,isOnlyStruct : Boolean = false,orgType : String) {
            val intent = Intent(context,OrgMoveToActivity::class.java)
            // The extra keys must match those read in `initialized`. The `Serializable` casts
            // throw if the given list or node does not implement that interface.
            intent.putExtra("iNodeList",iNodeList as Serializable)
            intent.putExtra("SystemNode",SystemNode as Serializable)
            intent.putExtra("orgId",orgId)
            intent.putExtra("isOnlyStruct",isOnlyStruct)
            intent.putExtra("orgType",orgType)
            context.startActivityForResult(intent,RequestCode)
        }
    }
}
