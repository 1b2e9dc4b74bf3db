package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Monthly parking cards: the user's cards, their orders, renewal check, plate check and edit,
 * the slots and areas one may apply for, and the application itself.
 */
public class ParkRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("carParkApplication/carParkCard/getMyCarParkCard", (r, db) -> db.getAsJsonArray("parkCards"));
        // A POST is a parking application: kept unpaid like any other order; a GET lists a card's orders.
        server.route("carParkApplication", (r, db) -> {
            if (r.method.equals("POST")) return OrderRoutes.addOrder(db, r.param("orderInfo"), "carParking");
            JsonArray orders = new JsonArray();
            for (JsonElement order : db.getAsJsonArray("parkOrders")) {
                if (order.getAsJsonObject().get("cardId").getAsString().equals(r.param("cardId"))) orders.add(order);
            }
            return BackendStub.page(orders, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
        server.route("carParkApplication/carParkSuit/rentType", (r, db) -> db.getAsJsonArray("parkRentTypes"));
        server.route("carParkApplication/carParkSlot/page", (r, db) -> BackendStub.page(db.getAsJsonArray("parkSlots"), 1, 100));
        server.route("carParkApplication/carParkZone/page", (r, db) -> BackendStub.page(db.getAsJsonArray("parkZones"), 1, 100));
        // A plate already bound to another card than the one applied for is reported.
        server.route("carParkApplication/carNumValid", (r, db) -> {
            JsonArray taken = new JsonArray();
            for (String plate : r.param("carNum").split(",")) {
                for (JsonElement card : db.getAsJsonArray("parkCards")) {
                    JsonObject c = card.getAsJsonObject();
                    if (!c.get("id").getAsString().equals(r.param("cardId")) && c.getAsJsonArray("carNumList").toString().contains("\"" + plate + "\"")) {
                        JsonObject valid = new JsonObject();
                        valid.addProperty("carNum", plate);
                        valid.addProperty("cardStatus", "正常");
                        valid.addProperty("status", "1");
                        valid.addProperty("userId", "u1");
                        valid.addProperty("userName", "测试用户");
                        taken.add(valid);
                    }
                }
            }
            return taken;
        });
        for (JsonElement card : server.db.getAsJsonArray("parkCards")) {
            JsonObject c = card.getAsJsonObject();
            String id = c.get("id").getAsString();
            server.route("carParkApplication/CarParkCard/" + id + "/renew", (r, db) -> {
                JsonObject answer = new JsonObject();
                answer.addProperty("canRenew", c.get("canRenew").getAsBoolean());
                answer.addProperty("renewRefuseMessage", c.get("canRenew").getAsBoolean() ? "" : "该月卡暂不可续费");
                JsonObject applicationV = new JsonObject();
                applicationV.add("carNumList", c.get("carNumList"));
                applicationV.addProperty("cardId", id);
                for (String key : Arrays.asList("startTime", "endTime", "rentType", "roomNumId", "roomNumName", "zoneName", "suitId", "suitType", "price", "openCardCycle")) {
                    applicationV.add(key, c.get(key));
                }
                answer.add("applicationV", applicationV);
                return answer;
            });
            server.route("carParkApplication/carParkCard/" + id + "/updateCarRelation", (r, db) -> {
                List<String> plates = Arrays.asList(r.param("carNum").split(","));
                JsonArray list = new JsonArray();
                plates.forEach(list::add);
                c.add("carNumList", list);
                return null;
            });
        }
    }
}
