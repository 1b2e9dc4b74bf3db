/*
 * Callbacks for a search: onSearch receives a key, and cancelSearch ends the search.
 */
package com.belvabex.organization.mine

interface InSearchListener {
    fun onSearch(key: String)
    fun cancelSearch()
}
