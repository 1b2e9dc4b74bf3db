/*
 * Declares the serializable node contract used by tree managers. The choose state is an int drawn
 * from the companion constants, and each node carries its server data, parent link, child keys and
 * permission flags.
 */
package com.belvabex.organization.tree

import java.io.Serializable

/**
 * 暴露接口的数据类 INode
 **/
interface INode : Serializable {

    /**
     * chooseState holds one of these three values. CHOOSE_STATE_HAS marks a node that already
     * exists among the chosen members.
     */
    companion object {
        const val CHOOSE_STATE_UNCHOOSE: Int = 0 //未选中
        const val CHOOSE_STATE_CHOOSE: Int = 1 //选中
        const val CHOOSE_STATE_HAS: Int = 2 //存在相同
    }


    val isExits: Boolean //是否在选择成员中

    val isSelected: Boolean //是否随上级一起被选中

    var chooseState: Int // 是否被选中了
    var isHidden: Boolean //是否是隐藏节点 不展示在当前level的节点

    var hasChildren: Boolean //是否包含子节点

    var isGroup: Boolean

    var absolutePath: String?
    var name: String

    var childNames: MutableList<String>

    /**
     * 是否是系统节点。系统节点不可删除
     */
    var isSystemNode: Boolean
    var parent: INode?

    var nodeInfo: NodeInfo

    var chooseNumber: Int

    var canRead: Boolean

    var canOperator: Boolean

    var allLeafCount: Int

}
