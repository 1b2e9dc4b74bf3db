package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Invoice titles (invoice/...): the list of one type for a user (special ones for an
 * organisation), adding one (a special one starts in review, status "0") and saving changes.
 */
public class InvoiceRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("invoice/getInvoiceList", (r, db) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("invoices")) {
                JsonObject inv = e.getAsJsonObject();
                if (!inv.get("invoiceType").getAsString().equals(r.param("invoiceType"))) continue;
                String key = "3".equals(r.param("invoiceType")) ? "orgId" : "userId";
                if (inv.has(key) && inv.get(key).getAsString().equals(r.param(key))) list.add(inv);
            }
            return list;
        });
        server.route("invoice/addInvoice", (r, db) -> {
            JsonArray invoices = db.getAsJsonArray("invoices");
            JsonObject inv = fields(new JsonObject(), r.params);
            inv.addProperty("id", "inv" + (invoices.size() + 1));
            inv.addProperty("userId", "u1");
            if ("3".equals(r.param("invoiceType"))) inv.addProperty("status", "0");
            invoices.add(inv);
            return inv.get("id").getAsString();
        });
        server.route("invoice/updateInvoice", (r, db) -> {
            for (JsonElement e : db.getAsJsonArray("invoices")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.param("id"))) {
                    fields(e.getAsJsonObject(), r.params);
                    return r.param("id");
                }
            }
            throw new BackendStub.Fail("101", "发票信息不存在");
        });
    }

    private static final String[] FIELDS = {"invoiceType", "orgId", "invoiceTitle", "companyName", "taxpayerNumber",
            "registeredAddress", "registeredPhone", "bank", "bankAccount", "userName", "userPhone", "userEmail", "userAddress"};

    private static JsonObject fields(JsonObject inv, Map<String, String> params) {
        for (String f : FIELDS) {
            if (params.containsKey(f)) inv.addProperty(f, params.get(f));
        }
        return inv;
    }
}
