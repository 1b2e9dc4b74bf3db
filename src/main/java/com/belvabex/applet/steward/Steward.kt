/*
 * Holds a steward's avatar, phone number and name, each defaulting to empty.
 */
package com.belvabex.applet.steward

data class Steward(var headPicName: String = "", var mobileNum: String = "", var userName: String = "")
