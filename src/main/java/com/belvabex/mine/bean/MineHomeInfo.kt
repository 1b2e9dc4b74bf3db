package com.belvabex.mine.bean

/**
 * The user header of the "mine" tab: name, head picture, current organisation and the business
 * values (points, growth, red packets, wallet).
 */
data class MineHomeInfo(
        var nickName: String?,
        var headPicName: String?,
        var currentOrgInfo: MineOrgInfo?,
        var integralCnt: Int?,
        var growthValue: Int?,
        var growthValueUrl: String?,
        var redPacketCount: Int?,
        var money: String?
)

data class MineOrgInfo(
        var orgId: String?,
        var orgName: String?,
        var orgLogo: String?,
        var familyInfo: FamilyInfoBean?
)
