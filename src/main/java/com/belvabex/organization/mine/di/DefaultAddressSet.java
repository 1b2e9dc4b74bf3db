package com.belvabex.organization.mine.di;

/**
 * The default houses sent by PartyService's defaultOrgHouseSet.
 */
public class DefaultAddressSet {
}
