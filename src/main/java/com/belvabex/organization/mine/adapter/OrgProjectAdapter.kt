/*
 * Lists ProjectInfo entries with name, distance and address, and colours the name blue for checked
 * projects. Every tap is reported to onProjectItemClickListener. When needCheck is true, the tap
 * first clears isCheck on every project and then checks the tapped one, which keeps the selection
 * to a single project.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.organization.R

class OrgProjectAdapter(
        val context: Context,
        val projectInfoList: MutableList<ProjectInfo>,
        private val onProjectItemClickListener: OnProjectItemClickListener,
        private val needCheck: Boolean
) : RecycleCommonAdapter<ProjectInfo>(context, projectInfoList, R.layout.org_project_item) {
    override fun convert(helper: RecycleCommonViewHolder, item: ProjectInfo, position: Int) {

        helper.setText(R.id.tx_name, item.communityName)
        helper.setText(R.id.tx_range, item.distance)
        helper.setText(R.id.tx_address, item.address)

        helper.setTextColor(context, R.id.tx_name, if (item.isCheck) R.color.common_color_blue else R.color.common_color_font_black)

        helper.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun itemClick() {
                // No refresh is called here, so the new name colours appear only after something
                // else rebinds the rows.
                if (needCheck) {
                    projectInfoList.forEach {
                        it.isCheck = false
                    }
                    item.isCheck = true
                }
                // The listener is called whether or not needCheck is set.
                onProjectItemClickListener.onItemClick(item)
            }
        })
    }
}
