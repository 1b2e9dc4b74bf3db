/*
 * A root group node named sysName that puts itself into the shared tree cache under that name when
 * built, has no parent, and is marked as a system node.
 */
package com.belvabex.organization.tree

class SystemNode(sysName: String) : AbsNode() {

    override var allLeafCount: Int = 0
    override var chooseNumber: Int = 0
    override var parent: INode? = null

    init {
        RealTreeManager.treeCaches[sysName] = this
    }

    override var isGroup: Boolean = true
    override var nodeInfo: NodeInfo = NodeInfo(isGroup = true)
    override var isSystemNode: Boolean = true
    override var name: String = sysName
    override var absolutePath: String? = sysName
    override var hasChildren: Boolean = true
}
