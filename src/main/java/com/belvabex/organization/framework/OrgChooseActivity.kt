/*
 * Lists the current selection for one cached organization tree: the chosen nodes under the tree
 * root, followed by a separately passed list of people, in one recycler view. Deleting a row
 * either resets that node's choose state in the tree or drops the person from the people list,
 * then rebuilds the list and the title count. A confirmed clear empties both. On back, the people
 * list is returned as the result only if something changed; tree selections stay in the shared
 * cache.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.InItemDelete
import com.belvabex.organization.framework.adapter.OrgChooseAdapter
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.RealTreeManager
import com.belvabex.organization.tree.iTreeManager
import kotlinx.android.synthetic.main.org_choose_activity.*
import java.io.Serializable

class OrgChooseActivity : OrganizationBaseActivity(), InItemDelete {
    override fun getLayoutId(): Int = R.layout.org_choose_activity
    private lateinit var adapter: OrgChooseAdapter
    private lateinit var systemNode: INode
    private var iPeopleList: MutableList<NodeInfo> = mutableListOf()
    private var isChanged = false
    private lateinit var iNodeList: MutableList<NodeInfo>
    override fun initialized() {
        // The "path" extra must be a key in RealTreeManager.treeCaches, or the !! throws, so the
        // tree has to be cached before launch.
        systemNode = RealTreeManager.treeCaches[intent.getStringExtra("path")]!!
        iNodeList = iTreeManager.getAllChooseNodes(systemNode).map { it.nodeInfo }.toMutableList()
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<NodeInfo>)
        // Rows show tree nodes first, then people, and the title count adds both, e.g.
        // chooseNumber 3 plus 2 people shows 5.
        iNodeList.addAll(iPeopleList)
        // Right text clears every chosen node and person after confirmation
        title_bar.customStyleWithRightText(this, String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size), getString(R.string.org_clear), View.OnClickListener {
            // With nothing chosen, no dialog is shown.
            if (systemNode.chooseNumber + iPeopleList.size == 0) return@OnClickListener
            AlertDialog.Builder(this@OrgChooseActivity)
                    .setTitle(getString(R.string.org_clear_choose_member))
                    .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                        iTreeManager.removeChooseState(systemNode)
                        // iNodeList is cleared and refilled in place rather than reassigned,
                        // because it is the list object handed to the adapter.
                        iNodeList.clear()
                        iPeopleList.clear()
                        adapter.notifyDataSetChanged()
                        title_bar.titleTv.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size)
                        // Marks the selection as changed so onBackPressed returns the now empty
                        // people list.
                        isChanged = true
                    }
                    .setNegativeButton(getString(R.string.org_cancel)) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
        })
        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = OrgChooseAdapter(iNodeList, this@OrgChooseActivity)
        recycler_view.adapter = adapter

        title_bar.leftLayout.setOnClickListener { onBackPressed() }
    }

    /**
     * Called back through InItemDelete, since this activity is passed to the adapter.
     */
    override fun onItemDelete(nodeInfo: NodeInfo) {
        val node = RealTreeManager.treeCaches[nodeInfo.path]
        if (node != null) {
            node.chooseState = 0
            node.chooseNumber = 0
            iTreeManager.updateNode(node)
        } else {
            // Not part of the tree: remove it from the separately passed people
            iPeopleList = iPeopleList.filter { it.id != nodeInfo.id }.toMutableList()
        }
        // Rebuilds in the same order as initialized, tree nodes then people.
        iNodeList.clear()
        iNodeList.addAll(iTreeManager.getAllChooseNodes(systemNode).map { it.nodeInfo })
        iNodeList.addAll(iPeopleList)
        adapter.notifyDataSetChanged()
        title_bar.titleTv.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size)
        isChanged = true
    }
    override fun onBackPressed() {
        // Without a change no result is set, so the caller gets Android's default cancelled
        // result.
        if (isChanged) {
            val data = Intent()
            data.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(Activity.RESULT_OK, data)
        }
        finish()
    }
    companion object {
        /**
         * path must be a key in RealTreeManager.treeCaches.
         */
        fun startOrgChooseActivityForResult(activity: Activity, path: String, iPeopleList: MutableList<NodeInfo> = mutableListOf()) {
            val intent = Intent(activity, OrgChooseActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            activity.startActivityForResult(intent, Request_Code)
        }

        const val Request_Code = 1011
    }
}
