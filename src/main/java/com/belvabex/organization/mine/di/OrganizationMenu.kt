package com.belvabex.organization.mine.di

/**
 * Menus are matched by their string code. Each four-digit code starts with the two-digit code of
 * its parent menu.
 */
enum class OrganizationMenu(val type: String) {
    Chart("10"),
    Information("11"),
    AccountManager("12"),
    OutsideRepresentative("13"),
    RecruitmentManagement("14"),
    AuthHouse("15"),
    /**
     * These codes belong under Chart ("10").
     */
    AuthStrMember("1001"),
    MemberManagerAccredit("1002"),
    EditOrgChart("1003"),
    EditOrgFrameWork("1004"),
    AccountUserAuth("1201"),
    AccountManageAuth("1202"),
    REPRESENT_AUTH("1301"),
    REPRESENT_MANGE_AUTH("1302")
}
/*
一级菜单 ：10、编辑组织结构
11、编辑组织信息
12、子账号管理
13、编辑对外代表
14、编辑招募管理

二级菜单：
1001、授权成员管理
1002、编辑部门、岗位
1003、编辑组织结构图
1004、组织结构搭建

二级菜单：
1201、用户授权
1202、账号管理

二级菜单：
1301、对外代表授权
1302、对外代表管理
*/
