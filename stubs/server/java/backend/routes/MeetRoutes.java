/*
 * Serves meeting-room booking from the db's meetPlaces and meetOrders. A session's id is
 * "placeId_date_begin", and a session counts as taken while any order whose status is not 3 or 5
 * lists that id. Cancelling moves an order from status 1 or 2 to 3, which frees its sessions. At
 * registration, "TODAY" in each seeded order's date and session ids is replaced by the server's
 * current date. The date picker always offers the seven days starting today.
 */
package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Meeting-room booking (reservationPlace/...): place types, rooms, the sessions of a room on a
 * date (taken while an open order holds them), reservation orders and their cancelling. An order
 * whose date is "TODAY" in the seed is dated on the day the server starts.
 */
public class MeetRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        String today = LocalDate.now().toString();
        for (JsonElement e : server.db.getAsJsonArray("meetOrders")) {
            JsonObject order = e.getAsJsonObject();
            order.addProperty("date", order.get("date").getAsString().replace("TODAY", today));
            JsonArray ids = new JsonArray();
            order.getAsJsonArray("scheduleIds").forEach(id -> ids.add(id.getAsString().replace("TODAY", today)));
            order.add("scheduleIds", ids);
        }
        server.route("reservationPlace/getBookedTypeList", (r, db) -> db.getAsJsonArray("meetPlaceTypes"));
        server.route("reservationPlace/getPlaceNewByParam", (r, db) -> {
            JsonArray rooms = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("meetPlaces")) {
                JsonObject place = e.getAsJsonObject();
                String type = r.param("placeTypeId");
                if (type == null || type.isEmpty() || type.equals(place.get("placeTypeId").getAsString())) {
                    rooms.add(place);
                }
            }
            return BackendStub.page(rooms, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
        server.route("reservationPlace/getCPlaceDetailById", (r, db) -> place(db, r.param("id")));
        server.route("reservationPlace/getScheduleInfoByPlaceIdAndPlaceDateId", (r, db) -> {
            String date = r.param("placeDate");
            JsonArray list = new JsonArray();
            for (JsonElement e : place(db, r.param("placeId")).getAsJsonArray("sessions")) {
                JsonObject s = e.getAsJsonObject();
                String id = r.param("placeId") + "_" + date + "_" + s.get("begin").getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("scheduleId", id);
                item.addProperty("date", date);
                item.addProperty("begin", s.get("begin").getAsString());
                item.addProperty("end", s.get("end").getAsString());
                item.addProperty("schedulePrice", s.get("price").getAsString());
                item.addProperty("sessionDurationTime", s.get("begin").getAsString() + "-" + s.get("end").getAsString());
                item.addProperty("strDateTime", date + " " + item.get("sessionDurationTime").getAsString());
                boolean taken = holder(db, id) != null;
                item.addProperty("reserve", taken);
                item.addProperty("enterpriseName", taken ? "已预约" : "");
                list.add(item);
            }
            return list;
        });
        server.route("reservationPlace/getOrderCanUseCount", (r, db) -> {
            int open = 0;
            for (JsonElement e : db.getAsJsonArray("meetOrders")) {
                open += e.getAsJsonObject().get("status").getAsInt() == 1 ? 1 : 0;
            }
            return String.valueOf(open);
        });
        server.route("reservationPlace/getCMyOrderList", (r, db) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("meetOrders")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                int status = o.get("status").getAsInt();
                o.addProperty("needPay", status == 1);
                o.addProperty("close", status == 3 || status == 5);
                JsonArray schedules = new JsonArray();
                for (JsonElement id : o.getAsJsonArray("scheduleIds")) {
                    JsonObject s = new JsonObject();
                    String[] parts = id.getAsString().split("_");
                    s.addProperty("strDateTime", parts[1] + " " + parts[2]);
                    s.addProperty("strTimeStatus", status == 1 ? "待付款" : "");
                    s.addProperty("timeStatus", 1);
                    schedules.add(s);
                }
                o.add("scheduleList", schedules);
                list.add(o);
            }
            return BackendStub.page(list, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
        server.route("reservationPlace/getUserOrderDetail", (r, db) -> {
            JsonObject o = order(db, r.param("orderId")).deepCopy();
            String status = o.get("status").getAsString();
            o.addProperty("status", status);
            o.addProperty("statusString", "1".equals(status) ? "待付款" : "3".equals(status) ? "已关闭" : "已完成");
            o.addProperty("serialNumber", o.get("orderNum").getAsString());
            o.addProperty("subName", o.get("placeName").getAsString());
            o.addProperty("orderMoneyTotal", o.get("orderMoney").getAsString());
            o.addProperty("isPay", "0");
            return o;
        });
        server.route("reservationPlace/getAllPlaceDateByPlaceId", (r, db) -> {
            place(db, r.param("placeId"));
            JsonArray dates = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("formatDate", LocalDate.now().plusDays(i).toString());
                dates.add(d);
            }
            return dates;
        });
        server.route("server/getBusinessInfo", (r, db) -> find(db.getAsJsonArray("businesses"), "subId", String.valueOf(r.param("subId")), "商家不存在"));
        server.route("payType/getPayTypeByObjectId", (r, db) -> db.getAsJsonObject("1".equals(r.param("objectType")) ? "goodsPayType" : "meetPayType"));
        server.route("reservationPlace/cancelOrder", (r, db) -> cancel(db, r.param("orderId"), 1));
        server.route("reservationPlace/cancelBook", (r, db) -> cancel(db, r.param("orderId"), 2));
    }

    /** Status 3 closes the order, which frees its sessions. */
    private static Object cancel(JsonObject db, String orderId, int fromStatus) {
        JsonObject order = order(db, orderId);
        if (order.get("status").getAsInt() != fromStatus) {
            throw new BackendStub.Fail("101", "订单状态已变更，无法取消");
        }
        order.addProperty("status", 3);
        return null;
    }

    private static JsonObject holder(JsonObject db, String scheduleId) {
        for (JsonElement e : db.getAsJsonArray("meetOrders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            if (status != 3 && status != 5 && o.getAsJsonArray("scheduleIds").toString().contains("\"" + scheduleId + "\"")) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject place(JsonObject db, String id) {
        return find(db.getAsJsonArray("meetPlaces"), "id", id, "场地不存在");
    }

    private static JsonObject order(JsonObject db, String orderId) {
        return find(db.getAsJsonArray("meetOrders"), "orderId", orderId, "订单不存在");
    }

    private static JsonObject find(JsonArray all, String key, String value, String missing) {
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendStub.Fail("101", missing);
    }
}
