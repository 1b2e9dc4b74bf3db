/*
 * Confirms leaving the organisation: it marks the activity so the delete's success closes it, then
 * asks FrameWorkModel to remove the current user's own struct record, identified only by
 * currentStructUserId.
 */
package com.belvabex.organization.framework

import android.content.DialogInterface
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.framework.di.OrgNodeUpLoadBean
import com.belvabex.organization.tree.NodeInfo

internal class OrgFrameWorkActivityQuitDialogListener internal constructor(private val activity: OrgFrameWorkActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Set before the request, so delStructUserSuccess leads restoreData to finish the
        // activity.
        activity.isSelf = true
        //任何结构下的职工id和当前用户id相同 则为删除自己
        val deleteList = mutableListOf<NodeInfo>()
        for (node in activity.nodeList) {
            if (DataConstants.getCurrentUser().userId == node.nodeInfo.userId)
                deleteList.add(node.nodeInfo)
        }
        ProgressDialogUtils.showProgress(activity)
        // No struct ids are sent, and the only user id is the one the top-level response provided.
        activity.frameWorkModel.delStructUserInfo(OrgNodeUpLoadBean(activity.orgId, mutableListOf(), mutableListOf(activity.currentStructUserId)))
    }
}
