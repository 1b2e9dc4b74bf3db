package com.belvabex.mine.bean

import java.io.Serializable

class PartyOrgInfo : Serializable {
    var partyOrgId: String? = null
    var partyOrgName: String? = null
    var userName: String? = null
    var sex: String? = null
    var partyTime: String? = null
    var partyDutyStr: String? = null
    var memberTypeStr: String? = null
}
