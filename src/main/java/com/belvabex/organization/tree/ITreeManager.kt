/*
 * Declares the operations a tree manager offers over INode trees. It can read direct children by
 * node or by absolute path, collect all descendants or only chosen ones, replace or re-parent
 * nodes, and walk up to ancestor groups. It can also insert a node under a path, clear the whole
 * tree and change choose state. The doc comments describe lookups keyed by a node's absolute path,
 * the same string form that getNodeKey builds.
 */
package com.belvabex.organization.tree

/**
 * 暴露接口的管理类 ITreeManager
 **/
interface ITreeManager {

    /**
     * 获取某一层结构的子节点队列。如果是员工，则为空
     */
    fun getChildNodes(iNode: INode): List<INode>

    /**
     * 获取结构树的下一节点队列。如果是员工，则为空。如果验证失败亦为空
     */
    fun getChildNodes(absolutePath: String): List<INode>

    /**
     * 需要获取所有的子节点，包含了子节点的子节点，寻找条件主要通过节点的绝对路径path
     * 所以其父节点则需要调用 INode.absolutePath 来完成关联
     */
    fun getAllNodes(iNode: INode): List<INode>

    /**
     * 获取当前节点下的选中树
     */
    fun getAllChooseNodes(iNode: INode): List<INode>

    /**
     * 判断当前节点是否在结构树中，如果在则替换该节点
     */
    fun updateNode(iNode: INode)

    fun updateNodeFrame(iNode: INode)
    /**
     * 更新节点的父节点
     */
    fun updateNodeParent(iNode: INode)

    /**
     * 清理整个结构树
     */
    fun cleanTree()

    /**
     * 获取向上递归父节点的群组队列，一般用于回溯树结构
     */
    fun getParentNodeGroupList(iNode: INode): List<INode>

    /**
     * 将指定的iNode添加进入指定节点的path下
     */
    fun addNodeInGroup(path: String, tree: INode): Boolean

    fun removeChooseState(iNode: INode)

    /**
     * 切换节点的选中状态，已加载的下级和已选中的下级随之改变
     */
    fun changeSelectState(iNode: INode, chooseList: List<INode>)

    fun getAllChooseStructOnlyStrut(iNode: INode): List<INode>
}
