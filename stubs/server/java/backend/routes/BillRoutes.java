package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The user's bills: the list, filtered by org, bill type and month.
 */
public class BillRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("bill/getMyBillList", (r, db) -> {
            JsonArray bills = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("myBills")) {
                JsonObject bill = e.getAsJsonObject();
                if (r.param("orgId") != null && !r.param("orgId").equals(bill.get("orgId").getAsString())) continue;
                if (r.param("type") != null && !r.param("type").equals(bill.get("type").getAsString())) continue;
                if (r.param("month") != null && !bill.get("createTime").getAsString().startsWith(r.param("month"))) continue;
                bills.add(bill);
            }
            return BackendStub.page(bills, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
    }
}
