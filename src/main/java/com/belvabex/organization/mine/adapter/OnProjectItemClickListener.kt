package com.belvabex.organization.mine.adapter

import com.belvabex.common.entity.ProjectInfo

/**
 * Callback that receives the ProjectInfo of a tapped item.
 */
interface OnProjectItemClickListener {
    fun onItemClick(item: ProjectInfo)
}
