package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Shop products: a product's detail, a store's pick-up addresses, the cart count, a product's group buys, the grids by category, label, water cards and convertible goods (sortType 2 by
 * sales, 3 by price), the user's water-delivery cards, and the points mall (products, exchange,
 * its order; the exchange takes the score off the user's points).
 */
public class ProductRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("shopGoods/getCategoryGoodsList", (r, db) -> products(r, db, "categoryId", "categoryId"));
        server.route("shopGoods/getGoodsListByLabel", (r, db) -> products(r, db, "labelId", "labelId"));
        server.route("goods/ecard/list", (r, db) -> products(r, db, "goodsType", "cardGoodsType"));
        server.route("goods/ecard/conversionList", (r, db) -> products(r, db, "goodsId", "convertGoodsId"));
        server.route("shopGoods/getGoodsDetail", (r, db) -> find(db.getAsJsonArray("shopProducts"), "productId", r.param("productId")));
        server.route("shop/store/address", (r, db) -> {
            JsonElement addresses = db.getAsJsonObject("storeAddresses").get(r.param("storeId"));
            return addresses == null ? new JsonArray() : addresses;
        });
        server.route("groupOrder/getGroupOrderGoodsInfo", (r, db) -> find(db.getAsJsonArray("groupOrderGoods"), "discountProductId", r.param("discountProductId")));
        server.route("user/ecard/myList", (r, db) -> {
            JsonArray cards = new JsonArray();
            for (JsonElement card : db.getAsJsonArray("eCards")) {
                if (card.getAsJsonObject().get("type").getAsString().equals(r.param("type"))) cards.add(card);
            }
            return BackendStub.page(cards, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
        server.route("user/ecard/preview", (r, db) -> {
            JsonObject user = user(r, db);
            int cards = 0;
            int left = 0;
            for (JsonElement card : db.getAsJsonArray("eCards")) {
                if (card.getAsJsonObject().get("type").getAsString().equals("1")) {
                    cards++;
                    left += card.getAsJsonObject().get("leftConversion").getAsInt();
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("headPicName", "");
            info.addProperty("userName", user.get("nickname").getAsString());
            info.addProperty("totalUsableCard", cards);
            info.addProperty("totalUsableConversionNum", left);
            return info;
        });
        server.route("user/queryInfo", (r, db) -> {
            JsonObject user = user(r, db);
            JsonObject info = new JsonObject();
            info.add("userId", user.get("userId"));
            info.add("userName", user.get("nickname"));
            info.add("mobileNum", user.get("mobileNum"));
            info.add("integralCnt", db.getAsJsonObject("userScores").get(user.get("userId").getAsString()));
            return info;
        });
        server.route("integral/getProductList", (r, db) -> BackendStub.page(db.getAsJsonArray("integralProducts"), r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("integral/productDetail", (r, db) -> find(db.getAsJsonArray("integralProducts"), "productId", r.param("productId")));
        server.route("integral/orderDetail", (r, db) -> find(db.getAsJsonArray("integralOrders"), "orderId", r.param("orderId")));
        server.route("integral/exchange", (r, db) -> {
            JsonObject user = user(r, db);
            JsonObject product = find(db.getAsJsonArray("integralProducts"), "productId", r.param("productId"));
            JsonObject scores = db.getAsJsonObject("userScores");
            String userId = user.get("userId").getAsString();
            int score = scores.get(userId).getAsInt();
            int needed = product.get("requiredScore").getAsInt();
            if (score < needed) throw new BackendStub.Fail("101", "积分不足");
            scores.addProperty(userId, String.valueOf(score - needed));
            product.addProperty("remainingNumber", product.get("remainingNumber").getAsInt() - 1);
            JsonArray orders = db.getAsJsonArray("integralOrders");
            JsonObject order = new JsonObject();
            String orderId = "io" + (orders.size() + 1);
            order.addProperty("orderId", orderId);
            order.addProperty("orderCode", "JF" + (1000 + orders.size() + 1));
            order.add("productId", product.get("productId"));
            order.add("name", product.get("name"));
            order.add("picurl", product.get("picurl"));
            order.addProperty("bookedNumber", 1);
            order.addProperty("requiredScore", needed);
            order.addProperty("requiredTotalScore", needed);
            order.addProperty("orderStatus", 1);
            order.addProperty("contactAddress", "阳光小区1幢1单元101");
            order.addProperty("submitDateTime", "2026-12-17 12:00");
            orders.add(order);
            return orderId;
        });
    }

    private static JsonObject products(BackendStub.Request r, JsonObject db, String param, String field) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("shopProducts")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has(field) && p.get(field).getAsString().equals(r.param(param))) found.add(p);
        }
        if ("2".equals(r.param("sortType"))) found.sort(Comparator.comparingInt((JsonObject p) -> p.get("productSold").getAsInt()).reversed());
        if ("3".equals(r.param("sortType"))) found.sort(Comparator.comparingDouble(p -> p.get("productPrice").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return BackendStub.page(list, r.intParam("curPage", 1), r.intParam("pageSize", 20));
    }

    private static JsonObject find(JsonArray all, String key, String value) {
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new BackendStub.Fail("101", "不存在");
    }

    private static JsonObject user(BackendStub.Request r, JsonObject db) {
        for (JsonElement u : db.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("token").getAsString().equals(r.headers.get("token"))) return u.getAsJsonObject();
        }
        throw new BackendStub.Fail("102", "请先登录");
    }
}
