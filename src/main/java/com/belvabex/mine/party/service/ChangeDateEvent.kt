/*
 * Holds one date string, fixed at construction, for passing along.
 */
package com.belvabex.mine.party.service

class ChangeDateEvent(val date: String)
