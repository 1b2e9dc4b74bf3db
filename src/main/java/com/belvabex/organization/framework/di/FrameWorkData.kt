/*
 * Extension helpers for the organization screens: reset user selection, find a menu's index, turn
 * an OrgNodeUpLoadBean into form fields, and map a type string to an OrganizationPermissionEnum.
 * The field map fits the @FieldMap taken by delStructUserInfo and moveStructUserInfo.
 */
package com.belvabex.organization.framework.di

import android.text.TextUtils
import com.google.gson.Gson
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.OrganizationMenu
import java.util.HashMap

/**
 * 清除选择
 */
fun List<UserInfo>.clearChooseState() {
    forEach { it.isChoose = false }
}
//判断是否有该菜单权限，返回其下标，没有则返回-1
fun List<OrgStructMenu>.hasPermission(orgStructMenu: OrganizationMenu): Int {
    // Stops at the first match, so duplicates give the lowest index; an empty list gives -1.
    for (menu in this) {
        if (menu.organizationMenu == orgStructMenu) {
            return indexOf(menu)
        }
    }
    return -1
}

fun OrgNodeUpLoadBean.getPostParams() : Map<String, String> {
    val params = HashMap<String, String>()
    params["orgId"] = orgId
    val structString = Gson().toJson(structList)
    params["structLists"] = structString
    val userListString = Gson().toJson(userList)
    params["userLists"] = userListString
    // destStructId is only added when non-empty and not "0": null, "" or "0" omit the key.
    if (!TextUtils.isEmpty(destStructId) && "0" != destStructId) {
        params["destStructId"] = destStructId!!
    }
    return params
}


/**
 * Any unmatched string falls back to UserManager.
 */
fun String.getOrganizationPermissionEnum() : OrganizationPermissionEnum = when (this) {
    OrganizationPermissionEnum.UserManager.type -> OrganizationPermissionEnum.UserManager
    OrganizationPermissionEnum.AccountUserManager.type -> OrganizationPermissionEnum.AccountUserManager
    OrganizationPermissionEnum.AccountManager.type -> OrganizationPermissionEnum.AccountManager
    OrganizationPermissionEnum.OutsideUserManager.type -> OrganizationPermissionEnum.OutsideUserManager
    OrganizationPermissionEnum.OutsideManager.type -> OrganizationPermissionEnum.OutsideManager
    else -> OrganizationPermissionEnum.UserManager
}
