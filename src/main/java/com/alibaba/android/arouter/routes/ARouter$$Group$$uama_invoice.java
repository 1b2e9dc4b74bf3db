/*
 * Registers two invoice Activity routes under uama_invoice.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.invoice.InvoiceInfoActivity;
import com.belvabex.invoice.SpecialInvoiceActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter group uama_invoice, in the form of the generated groups.
 */
public class ARouter$$Group$$uama_invoice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key reads InvInvoiceInfoActivity while the class is InvoiceInfoActivity, so callers must
    // navigate with the Inv-prefixed key; a path built from the class name finds no entry. The
    // lowercased path argument carries the same prefix.
    atlas.put("/uama_invoice/InvInvoiceInfoActivity", RouteMeta.build(RouteType.ACTIVITY, InvoiceInfoActivity.class, "/uama_invoice/invinvoiceinfoactivity", "uama_invoice", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_invoice/SpecialInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialInvoiceActivity.class, "/uama_invoice/specialinvoiceactivity", "uama_invoice", null, -1, Integer.MIN_VALUE));
  }
}
