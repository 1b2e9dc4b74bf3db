/*
 * Declares submission, which ViewInvoiceInfoActivity implements by sending the edited invoice to
 * the server.
 */
package com.belvabex.invoice.interfaces

import com.belvabex.common.entity.LifeOrderInvoice

interface NewInvoiceInterface {
    fun submission(bean: LifeOrderInvoice)
}
