/*
 * Callback from the chosen-item rows with the tapped row's NodeInfo.
 */
package com.belvabex.organization.framework.adapter

import com.belvabex.organization.tree.NodeInfo

interface InItemDelete {
    fun onItemDelete(nodeInfo: NodeInfo)
}
