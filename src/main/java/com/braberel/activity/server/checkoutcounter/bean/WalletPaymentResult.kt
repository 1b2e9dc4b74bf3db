package com.braberel.activity.server.checkoutcounter.bean

/** A wallet payment's answer: status "1" paid, "10" wrong password (with the count so far). */
class WalletPaymentResult(val status: String?, val passwordWrongCount: String?, val message: String?)
