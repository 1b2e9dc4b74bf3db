/*
 * Keeps a tree of INode objects in one shared map keyed by absolute path, and resolves each node's
 * children by looking their names up in that map. Nodes must be registered through addNodeInGroup,
 * or by building a SystemNode, before any traversal that reaches them. A selection change is
 * pushed down by updateNodeChildren and pulled up by updateSuperNote, which recounts a parent's
 * chooseNumber from its children and derives chooseState from that count. The query methods then
 * walk the tree to collect the selected groups and users. Top-level extensions split node lists
 * into group and user ids.
 */
package com.belvabex.organization.tree

class RealTreeManager : ITreeManager {

    companion object {
        /**
         * Map<node path, node>
         */
        var treeCaches: MutableMap<String, INode> = hashMapOf()
    }


    /**
     * 通过某个节点获取当前节点的所有子节点
     * 方法内部检查[INode.isExits] 是否存在
     */
    override fun getChildNodes(iNode: INode): List<INode> {
        return if (iNode.isExits) {
            mutableListOf<INode>().apply {
                iNode.childNames.forEach {
                    //后续不允许有空值出现
                    val treeNode = treeCaches[it]!!
                    add(treeNode)
                }
            }
        } else {
            emptyList()
        }
    }

    /**
     * 通过某个节点获取所有的所有子节点以及子节点下的子节点
     * 就是递归
     * 方法内部检查[INode.isExits] 是否存在
     * [INode.isGroup] 是否有子节点
     */
    override fun getAllNodes(iNode: INode): List<INode> {
        return if (iNode.isExits && iNode.isGroup) {
            // The result includes iNode itself, followed by its descendants in pre-order.
            getAllNodes(mutableListOf(), iNode)
        } else {
            emptyList()
        }
    }

    /**
     * 获取当前节点的所有节点
     */
    private fun getAllNodes(iNodeList: MutableList<INode>, node: INode): List<INode> {

        // Adding the node before descending gives pre-order, for example root, A, A's children,
        // then B.
        iNodeList.add(node)
        val childNodes = getChildNodes(node)
        if (childNodes.isNotEmpty()) {
            for (iNode in childNodes) {
                getAllNodes(iNodeList, iNode)
            }
        }
        return iNodeList
    }


    /**
     * 通过绝对路径获取当前节点下的子节点
     * 只要一层一级子节点
     */
    override fun getChildNodes(absolutePath: String): List<INode> {
        val iNode = treeCaches[absolutePath]
        // Unlike the INode overload, this also requires hasChildren, and an unknown path yields an
        // empty list.
        return if (iNode != null && iNode.isExits && iNode.hasChildren) {
            getChildNodes(iNode)
        } else {
            ArrayList()
        }
    }

    /**
     * 通过路径，将节点保存到缓存中，返回该路径之前是否已有节点
     */
    override fun addNodeInGroup(path: String, tree: INode): Boolean {

        tree.absolutePath = path

        // put returns the replaced value, so true means a node already existed at this path and
        // was overwritten.
        return treeCaches.put(path, tree) != null
    }

    /**
     * 更新选中了那个点
     *
     * 递归向下更新
     * 从当前节点向下刷新子节点
     */
    override fun updateNode(iNode: INode) {
        //向下
        updateNodeChildren(iNode, false)
        //向上
        updateNodeParent(iNode)
    }

    /**
     * 第一次获取的时候修改选中
     *
     * 递归向下只刷新分组的选中状态，不刷新选中数量
     */
    override fun updateNodeFrame(iNode: INode) {
        // With isOnlyGroup set, only chooseState is copied, chooseNumber is left unchanged, and
        // recursion follows only children whose nodeInfo.hasChildGroup is set.
        updateNodeChildren(iNode, true)
    }

    /**
     * 第一次获取的时候修改选中
     * 或者点了某个点的全选之后，更新数量的时候使用
     * 更新当前节点的子节点
     */
    private fun updateNodeChildren(iNode: INode, isOnlyGroup: Boolean) {
        // A node in state 2 leaves its children untouched, and a leaf is skipped unless only group
        // states are being set.
        if ((!iNode.hasChildren && !isOnlyGroup) || iNode.chooseState == 2) {
            return
        }
        for (iNode1 in getChildNodes(iNode)) {
            if (isOnlyGroup) {
                iNode1.chooseState = iNode.chooseState
                if (iNode1.nodeInfo.hasChildGroup) {
                    updateNodeChildren(iNode1, isOnlyGroup)
                }
            } else if (!isOnlyGroup) {
                iNode1.chooseState = iNode.chooseState
                if (iNode1.hasChildren) {
                    // For example, a parent in state 1 with a child group whose
                    // nodeInfo.childNumber is 5 gives the child 5, while state 0 or any other
                    // state gives 0.
                    iNode1.chooseNumber = when (iNode.chooseState) {
                        0 -> {
                            0
                        }
                        1 -> {
                            iNode1.nodeInfo.childNumber
                        }
                        else -> {
                            0
                        }
                    }
                    updateNodeChildren(iNode1, isOnlyGroup)
                }
            }

        }
    }

    /**
     * 第一次获取的时候修改选中
     * 或者点了某个点的全选之后，更新数量的时候使用
     * 更新父节点
     */
    override fun updateNodeParent(iNode: INode) {

        // A node without a parent ends the upward walk.
        if (iNode.parent == null) {
            //systemNode
            return
        }
        // The parent is recomputed from its children before the walk climbs to it.
        updateSuperNote(iNode)

        // Climbing stops once a system node's parent has been recomputed.
        if (!iNode.isSystemNode) {
            updateNodeParent(iNode.parent!!)
        }

    }

    /**
     * 根据父节点的子节点重新计算父节点的选中数量和选中状态
     */
    private fun updateSuperNote(iNode: INode) {
        val iNode1 = iNode.parent
        val stringList = iNode1!!.childNames
        // The count is rebuilt from zero: a group child adds its chooseNumber, and a non-group
        // child adds 1 when its state is 1. Names missing from the cache are skipped.
        iNode1.chooseNumber = 0
        for (it in stringList) {
            val iNodes = treeCaches[it]
            if (iNodes != null) {
                if (iNodes.isGroup) {
                    //分组的
                    iNode1.chooseNumber += iNodes.chooseNumber
                } else if (!iNodes.isGroup && iNodes.chooseState == 1) {
                    //人名的
                    iNode1.chooseNumber += 1
                }
            }
        }
        iNode1.apply {
            // With childNumber 4, a sum of 4 gives state 1, 2 gives state 2, and 0 gives state 0.
            // Any other sum leaves the state unchanged.
            if (chooseNumber == 0) {
                chooseState = 0
            } else if (chooseNumber == nodeInfo.childNumber) {
                chooseState = 1
            } else if (chooseNumber in 1..(nodeInfo.childNumber - 1)) {
                chooseState = 2
            }
        }

    }


    /**
     * 获取选中的  人名列表和分组列表
     */
    override fun getAllChooseNodes(iNode: INode): List<INode> {
        // Skips the walk when nothing below the node is counted as chosen.
        return if (iNode.chooseNumber == 0 || !iNode.hasChildren) {
            ArrayList()
        } else {
            getSelectNoteByNode(iNode, mutableListOf(), mutableListOf())
        }
    }

    /**
     * 获取选中的  人名列表和分组列表
     */
    private fun getSelectNoteByNode(
        iNode: INode,
        structList: MutableList<INode>,
        userList: MutableList<INode>,
        isStruct: Boolean = false
    ): List<INode> {

        // A group in state 1 is taken whole without descending, a group in state 2 is searched
        // further, and a group in state 0 is searched only when isStruct is set.
        for (node in getChildNodes(iNode)) {
            if (node.isGroup) {
                when (node.chooseState) {
                    0 -> {
                        if (isStruct) {
                            getSelectNoteByNode(node, structList, userList, isStruct)
                        }
                    }
                    1 -> {
                        structList.add(node)
                    }
                    2 -> {
                        getSelectNoteByNode(node, structList, userList, isStruct)
                    }
                }
            } else {
                if (!node.isGroup && node.chooseState == 1) {
                    userList.add(node)
                }
            }
        }
        // Groups come before users. The lists are shared across the recursion, so only the
        // outermost call's merged list is used.
        val mergedList = mutableListOf<INode>()
        mergedList.addAll(structList)
        mergedList.addAll(userList)
        return mergedList
    }


    /**
     * 获取选中的分组和人名，未选中的分组也继续向下查找
     */
    override fun getAllChooseStructOnlyStrut(iNode: INode): List<INode> {
        // Unlike getAllChooseNodes, this does not check chooseNumber or hasChildren first.
        return getSelectNoteByNode(iNode, mutableListOf(), mutableListOf(), true)
    }


    /**
     * 获取当前节点向上的所有分组
     */
    override fun getParentNodeGroupList(iNode: INode): List<INode> {
        val nodes = mutableListOf<INode>()
        getParentNode(nodes, iNode)
        return nodes
    }

    /**
     * 获取当前节点向上的所有分组
     */
    private fun getParentNode(nodeList: MutableList<INode>, iNode: INode) {
        if (iNode.hasChildren) {
            // Inserting at index 0 while climbing puts the topmost ancestor first. Only nodes with
            // children are kept, and that includes iNode itself.
            nodeList.add(0, iNode)
        }

        if (iNode.parent != null) {
            getParentNode(nodeList, iNode.parent!!)
        }
    }

    /**
     * 清空树
     */
    override fun cleanTree() {
        treeCaches.clear()
    }

    override fun changeSelectState(iNode: INode, chooseList: List<INode>) {
        // Flips between chosen and unchosen, then gives the new state to the whole subtree and to
        // listed nodes whose path starts with iNode's path. chooseNumber is not updated.
        iNode.chooseState = if (iNode.chooseState == INode.CHOOSE_STATE_CHOOSE) INode.CHOOSE_STATE_UNCHOOSE else INode.CHOOSE_STATE_CHOOSE
        (getAllNodes(iNode) + chooseList.filter { it.absolutePath!!.startsWith(iNode.absolutePath!!) })
                .forEach { it.chooseState = iNode.chooseState }
    }

    /**
     * 初始化要重置状态
     */
    override fun removeChooseState(iNode: INode) {
        iNode.apply {
            chooseNumber = 0
            chooseState = 0
        }
        // Clears the subtree depth-first, resetting both the count and the state.
        if (iNode.isGroup && getChildNodes(iNode).isNotEmpty()) {
            for (childNode in getChildNodes(iNode)) {
                removeChooseState(childNode)
            }
        }
    }
}

/**
 * One shared instance, which getITreeManager returns.
 */
val iTreeManager = RealTreeManager()

fun getITreeManager(): ITreeManager = iTreeManager

fun List<INode>.getGroupList(): List<INode> {
    // Returns a new list holding the nodes whose isGroup is true.
    return filter { it.isGroup }.toMutableList()
}

fun List<INode>.getUserListByNodeList(): List<INode> {
    return filter { !it.isGroup }.toMutableList()
}

/**
 * id list of the group nodes' nodeInfo
 */
fun List<INode>.getStructList(): List<String> {
    return getGroupList().map { it.nodeInfo.id }
}

fun List<NodeInfo>.getNodeInfoStructList(): List<String> {
    return filter { it.isGroup }.map { it.id }
}

/**
 * id list of the user nodes' nodeInfo
 */
fun List<INode>.getUserList(): List<String> {
    return getUserListByNodeList().map { it.nodeInfo.id }
}

fun List<NodeInfo>.getNodeInfoUserList(): List<String> {
    return filter { !it.isGroup }.map { it.id }
}
