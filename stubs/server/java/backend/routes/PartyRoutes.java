package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Party dues (partyDues/...): the months of dues in order, the month on screen with the ones
 * before and after it, orders placed for a month (they stay unpaid: payment is not stood in for),
 * the calendar and the record of paid months; and a party organisation's introduction.
 */
public class PartyRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("partyDues/partyDuesIndex", (r, db) -> {
            String current = db.get("partyDuesCurrentMonth").getAsString();
            String month = r.param("payMonth") == null || r.param("payMonth").isEmpty() ? current : r.param("payMonth");
            JsonArray months = db.getAsJsonArray("partyDuesMonths");
            JsonObject index = new JsonObject();
            index.addProperty("isPartyDuesSetting", months.size() > 0);
            index.addProperty("currentMonth", current);
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).getAsJsonObject().get("payMonth").getAsString().equals(month)) {
                    index.add("middle", withCurrent(months.get(i), current));
                    if (i > 0) index.add("previous", withCurrent(months.get(i - 1), current));
                    if (i < months.size() - 1) index.add("last", withCurrent(months.get(i + 1), current));
                }
            }
            return index;
        });
        server.route("partyDues/addPartyDuesOrder", (r, db) -> {
            JsonArray orders = db.getAsJsonArray("partyDuesOrders");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "pd" + (orders.size() + 1));
            order.addProperty("payMonth", r.param("payMonth"));
            order.addProperty("orderMoneyReal", r.param("orderMoneyReal"));
            orders.add(order);
            JsonObject result = order.deepCopy();
            JsonArray payType = new JsonArray();
            payType.add(1);
            payType.add(2);
            payType.add(12);
            result.add("payType", payType);
            return result;
        });
        server.route("partyDues/partyDuesCalendar", (r, db) -> {
            JsonArray list = new JsonArray();
            String current = db.get("partyDuesCurrentMonth").getAsString();
            db.getAsJsonArray("partyDuesMonths").forEach(m -> list.add(withCurrent(m, current)));
            return list;
        });
        server.route("partyDues/partyDuesRecord", (r, db) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("partyDuesMonths")) {
                if (e.getAsJsonObject().get("orderStatus").getAsInt() != 1) {
                    JsonObject paid = e.getAsJsonObject().deepCopy();
                    paid.addProperty("orderStatusStr", "已缴");
                    list.add(paid);
                }
            }
            return list;
        });
        server.route("partyOrg/getOrgIntroduce", (r, db) -> {
            JsonElement intro = db.getAsJsonObject("partyOrgIntroduce").get(r.param("orgId"));
            return intro == null ? "" : intro.getAsString();
        });
    }

    private static JsonObject withCurrent(JsonElement month, String current) {
        JsonObject copy = month.getAsJsonObject().deepCopy();
        copy.addProperty("currentMonth", current);
        return copy;
    }
}
