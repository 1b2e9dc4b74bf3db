/*
 * Holds one serializable organization-structure menu entry and turns its server-supplied menuId
 * string into a local OrganizationMenu value. That value is not stored: it is worked out again on
 * every read of organizationMenu by comparing menuId with each entry's type.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * 组织架构菜单
 */
data class OrgStructMenu(
        //系统菜单数量
        val count: Int = 0,
        //名称
        val menuName: String = "",
        var edit: Boolean = false,
        //菜单路径
        val menuUrl: String = "",
        //在APP中通过type映射到本地类型
        val menuId: String = "0"
) : Serializable {
    /**
     * The branches are checked top to bottom and the first match wins. An id that matches none of
     * the listed types falls back to Chart. For example, the default "0" gives Chart unless some
     * listed entry's type is "0".
     */
    val organizationMenu: OrganizationMenu
        get() = when (menuId) {
            OrganizationMenu.Chart.type -> OrganizationMenu.Chart
            OrganizationMenu.Information.type -> OrganizationMenu.Information
            OrganizationMenu.AccountManager.type -> OrganizationMenu.AccountManager
            OrganizationMenu.OutsideRepresentative.type -> OrganizationMenu.OutsideRepresentative
            OrganizationMenu.RecruitmentManagement.type -> OrganizationMenu.RecruitmentManagement
            OrganizationMenu.AuthHouse.type -> OrganizationMenu.AuthHouse
            OrganizationMenu.AuthStrMember.type -> OrganizationMenu.AuthStrMember
            OrganizationMenu.MemberManagerAccredit.type -> OrganizationMenu.MemberManagerAccredit
            OrganizationMenu.EditOrgChart.type -> OrganizationMenu.EditOrgChart
            OrganizationMenu.EditOrgFrameWork.type -> OrganizationMenu.EditOrgFrameWork
            OrganizationMenu.AccountUserAuth.type -> OrganizationMenu.AccountUserAuth
            OrganizationMenu.AccountManageAuth.type -> OrganizationMenu.AccountManageAuth
            OrganizationMenu.REPRESENT_AUTH.type -> OrganizationMenu.REPRESENT_AUTH
            OrganizationMenu.REPRESENT_MANGE_AUTH.type -> OrganizationMenu.REPRESENT_MANGE_AUTH
            else -> OrganizationMenu.Chart
        }
}
