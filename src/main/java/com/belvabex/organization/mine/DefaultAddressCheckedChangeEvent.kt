/*
 * Carries no data. AddDefaultAddressActivity.updateUI receives it to recount checked addresses.
 */
package com.belvabex.organization.mine

class DefaultAddressCheckedChangeEvent {
}
