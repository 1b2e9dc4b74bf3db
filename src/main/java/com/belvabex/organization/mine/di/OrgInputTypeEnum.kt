/*
 * Lists the text, image, file and list input kinds with their string codes.
 */
package com.belvabex.organization.mine.di

enum class OrgInputTypeEnum(val type: String) {
    Text("1"),
    Image("2"),
    File("3"),
    List("4")
}
