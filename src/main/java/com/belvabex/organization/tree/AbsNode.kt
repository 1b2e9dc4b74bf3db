/*
 * Holds the state shared by every concrete tree node. Existence is checked by looking up
 * absolutePath in RealTreeManager.treeCaches, and selection follows whether the parent is chosen.
 */
package com.belvabex.organization.tree

abstract class AbsNode : INode {

    override var isSystemNode: Boolean = false
    override var absolutePath: String? = null

    override var childNames: MutableList<String> = mutableListOf()

    override var chooseState = INode.CHOOSE_STATE_UNCHOOSE

    override var isHidden: Boolean = false

    override var hasChildren: Boolean = false

    /**
     * False when no path is set yet, because a node without a path cannot be a cache key.
     */
    override val isExits: Boolean
        get() = if (absolutePath == null) false else RealTreeManager.treeCaches[absolutePath!!] != null

    override val isSelected: Boolean
        get() = parent?.chooseState == INode.CHOOSE_STATE_CHOOSE

    override var canRead: Boolean = true
    override var canOperator: Boolean = true

}
