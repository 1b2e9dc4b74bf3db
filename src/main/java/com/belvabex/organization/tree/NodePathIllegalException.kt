/*
 * Unchecked exception thrown by getNodeKey when a node key cannot be built; the no-argument
 * constructor keeps the default field values.
 */
package com.belvabex.organization.tree

class NodePathIllegalException : RuntimeException {

    private var errorCode: String? = "node path Illegal，please check Your path"

    private var errorMsg: Int? = 34

    constructor()

    constructor(errorCode: String?, errorMsg: Int?) {
        this.errorCode = errorCode
        this.errorMsg = errorMsg
    }
}
