package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Goods-out passes: the bookable times, registering a pass (its code and owner come from the
 * registering user), reading one, and the user's records, newest first; tool-borrow orders.
 */
public class PassRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("goodsOut/getOutTime", (r, db) -> db.get("goodsOutTime"));
        server.route("goodsOut/generateOutInfo", (r, db) -> {
            JsonArray passes = db.getAsJsonArray("goodsOuts");
            JsonObject user = db.getAsJsonArray("users").get(0).getAsJsonObject();
            JsonObject pass = new JsonObject();
            pass.addProperty("goodsOutId", "go" + (passes.size() + 1));
            pass.addProperty("passCode", String.valueOf(20260000 + passes.size() + 1));
            pass.addProperty("userId", user.get("userId").getAsString());
            pass.addProperty("userName", user.get("nickname").getAsString());
            pass.addProperty("mobileNum", user.get("mobileNum").getAsString());
            pass.addProperty("communityName", user.get("defCommunityName").getAsString());
            pass.addProperty("roomAddress", db.getAsJsonArray("houses").get(0).getAsJsonObject().get("houseName").getAsString());
            pass.addProperty("goods", r.param("goods"));
            pass.addProperty("planOutDate", r.param("planOutDate"));
            pass.addProperty("planOutTime", r.param("planOutTime"));
            JsonArray pictures = JsonParser.parseString(r.param("fileIds")).getAsJsonArray();
            pass.addProperty("goodsIcon", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
            pass.addProperty("registerTime", r.param("planOutDate"));
            pass.addProperty("registerUser", user.get("nickname").getAsString());
            pass.addProperty("outStatus", 1);
            JsonArray list = new JsonArray();
            list.add(pass);
            list.addAll(passes);
            db.add("goodsOuts", list);
            return pass;
        });
        server.route("borrow/getOrderBorrowDetail", (r, db) -> find(db.getAsJsonArray("borrowOrders"), "orderId", r.param("orderId")));
        server.route("goodsOut/getOutInfo", (r, db) -> find(db.getAsJsonArray("goodsOuts"), "goodsOutId", r.param("goodsOutId")));
        server.route("goodsOut/listOutInfo", (r, db) -> {
            JsonArray mine = new JsonArray();
            for (JsonElement pass : db.getAsJsonArray("goodsOuts")) {
                if (pass.getAsJsonObject().get("userId").getAsString().equals(r.param("userId"))) {
                    mine.add(pass);
                }
            }
            return BackendStub.page(mine, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
    }

    static JsonElement find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item;
            }
        }
        throw new BackendStub.Fail("101", "记录不存在");
    }
}
