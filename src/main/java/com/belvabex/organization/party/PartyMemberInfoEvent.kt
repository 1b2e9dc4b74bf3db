package com.belvabex.organization.party

/**
 * A choice made on the party pickers, for PartyCompleteActivity: type 1 = party duty, 2 = member
 * type, 3 = party organisation; index is the row chosen (-1 for an organisation).
 */
class PartyMemberInfoEvent(val index: Int, val item: String, val id: String?, val type: Int)
