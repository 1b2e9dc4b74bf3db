package com.braberel.activity.server.checkoutcounter.bean

/** An order's pay status: "0" failed, "1" paid, "2" being confirmed. */
class PayStatusResult(val success: String?)
