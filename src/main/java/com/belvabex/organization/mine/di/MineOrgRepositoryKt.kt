/*
 * Flattens an Organization into string form fields. Scalar properties keep their property names as
 * keys. The three lists are sent as JSON strings under keys ending in "S".
 */
package com.belvabex.organization.mine.di

import com.google.gson.Gson
import java.util.HashMap

fun Organization.getPostMaps(): Map<String, String> {
    val map = HashMap<String, String>()
    // Keys come from Kotlin property names, so renaming id, orgName or orgLogo changes the field
    // name sent.
    map[Organization::id.name] = id
    map[Organization::orgName.name] = orgName
    map[Organization::orgLogo.name] = orgLogo
    map["orgTagListS"] = Gson().toJson(orgTagList.transToSubmit())
    map["addressListS"] = Gson().toJson(addressList.transToSubmitAddressList())
    map["tagAttributeListS"] = Gson().toJson(tagAttributeList)
    return map
}
