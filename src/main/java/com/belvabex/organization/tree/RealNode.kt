/*
 * Defines a concrete node whose name, group flag, permission and leaf count are read live from its
 * NodeInfo, so replacing nodeInfo changes them all. A factory links each new node to its parent,
 * inherits the parent's chosen state and registers the node in RealTreeManager.treeCaches.
 */
package com.belvabex.organization.tree

/**
 * 实质节点 负责树的构造以及必要信息的表达，具体节点的管理等操作交给 @ITreeManager
 **/
class RealNode : AbsNode() {


    /**
     * 父节点,当前节点指向父节点
     */
    override var parent: INode? = null

    /**
     * 服务器传递的信息
     */
    override var nodeInfo: NodeInfo = NodeInfo()

    override var name: String = ""
        get() = nodeInfo.name

    override var canOperator: Boolean = true
        get() = !nodeInfo.isAuth //是否有权操作

    override var canRead: Boolean = true //是否有权查看
        get() = !this.isGroup || chooseNumber != this.nodeInfo.childNumber || chooseNumber == 0

    override var isGroup: Boolean = false
        get() = nodeInfo.isGroup

    override var chooseNumber: Int = 0 //自身被选中多少个成员，即所有子节点的被选中情况。

    override var allLeafCount: Int = 0
        get() = nodeInfo.childNumber
        set(value) {
            field = value
        }
    override var hasChildren: Boolean = false
        get() = nodeInfo.isGroup && nodeInfo.childNumber > 0

}


/**
 * Key validation runs first, so a bad name or pathless parent throws before anything is cached.
 * The caller's NodeInfo receives the path, and calling again with the same data overwrites the
 * cache entry and appends the key to childNames a second time.
 */
fun createNode(parent: INode, treeInfo: NodeInfo): INode {
    val node = RealNode()
    node.parent = parent
    node.nodeInfo = treeInfo
    node.absolutePath = getNodeKey(treeInfo.name, treeInfo.id, parent)
    node.nodeInfo.path = getNodeKey(treeInfo.name, treeInfo.id, parent)
    if (parent.chooseState == INode.CHOOSE_STATE_CHOOSE) {
        node.chooseState = INode.CHOOSE_STATE_CHOOSE
        if (treeInfo.isGroup) {
            node.chooseNumber = treeInfo.childNumber
        }
    }
    RealTreeManager.treeCaches[node.absolutePath!!] = node
    parent.childNames.add(node.absolutePath!!)
    return node
}
