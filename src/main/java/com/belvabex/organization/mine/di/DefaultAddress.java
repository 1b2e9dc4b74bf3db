package com.belvabex.organization.mine.di;

/**
 * A house of the organisation that can be made a default address (PartyService's
 * getOrgPassAddressList answers these).
 */
public class DefaultAddress {
}
