/*
 * Callback for a tap on a tree node row.
 */
package com.belvabex.organization.framework.adapter

import com.belvabex.organization.tree.INode

interface InItemClickListener {
    fun onItemClick(iNode: INode)

}
