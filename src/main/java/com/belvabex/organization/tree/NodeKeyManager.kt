/*
 * Builds the string keys that identify nodes by chaining parent path, id and name with two fixed
 * separators, and splits them back apart.
 */
package com.belvabex.organization.tree

import com.belvabex.common.kotlin.extension.isOEmpty

val NodeKeySplit: String = "/~*"
val ConnectNameId: String = "^^^_!"

/**
 * Parent path "root", id "7" and name "Sales" give "root^^^_!7/~*Sales".
 */
fun getAbsolutePath(layerPath: String, layerId: String, parentPath: String): String {
    return parentPath + ConnectNameId + layerId + NodeKeySplit + layerPath
}

/**
 * Rejects a name containing NodeKeySplit, since splitServicePath would otherwise cut that name
 * into several pieces.
 */
fun getNodeKey(path: String, id: String, iParentNode: INode): String {
    if (isOEmpty(iParentNode.absolutePath))
        throw NodePathIllegalException()
    else if (path.contains(NodeKeySplit))
        throw NodePathIllegalException()
    return getAbsolutePath(path, id, iParentNode.absolutePath!!)
}

fun getAbsolutePath(pathList: MutableList<String>): String {
    if (pathList.isEmpty()) throw NullPointerException()
    for (path: String in pathList) {

    }
    return ""
}


fun splitServicePath(path: String): List<String> {
    return path.split(NodeKeySplit)
}
