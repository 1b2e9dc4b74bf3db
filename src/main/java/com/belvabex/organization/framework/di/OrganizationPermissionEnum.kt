package com.belvabex.organization.framework.di

/**
 * The organisation's own roles: type is the roleId sent to the server (the codes of the matching
 * OrganizationMenu entries), permission its name, htmlUrl/htmlTitle the help page about it.
 */
enum class OrganizationPermissionEnum(val type: String, val permission: String, val htmlUrl: String, val htmlTitle: String) {
    UserManager("1002", "成员管理员", "agreement/userManager.html", "成员管理员说明"),
    AccountUserManager("1201", "账号使用者", "agreement/accountUser.html", "账号使用者说明"),
    AccountManager("1202", "账号管理员", "agreement/accountManager.html", "账号管理员说明"),
    OutsideUserManager("1301", "外部代表", "agreement/outsideUser.html", "外部代表说明"),
    OutsideManager("1302", "外部代表管理员", "agreement/outsideManager.html", "外部代表管理员说明")
}
