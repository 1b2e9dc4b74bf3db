/*
 * Callbacks GroupHolder uses for a check-state change and for opening a node.
 */
package com.belvabex.organization.framework.adapter

import com.belvabex.organization.tree.INode

interface InOnItemCheck {
    fun onItemCheckStateChange()
    fun onGoNextItem(iNode: INode)

}
