package com.belvabex.organization.mine.adapter

/**
 * Callback for a file row; it gets the row's adapter position.
 */
interface ChooseFileInter {
    fun readFile(position: Int)
}
