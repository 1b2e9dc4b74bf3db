/*
 * addOrder appends to "orders" with the id "o" plus the new count. It sums orderMoney, else
 * orderPrice, else 0, over each entry of orderInfo, which may be one object or an array, using
 * BigDecimal; entries priced "1.50" and "2" give "3.50". A meeting-room booking first refuses,
 * with Fail "101", any session already held by a meetOrders entry whose status is neither 3 nor 5,
 * then records the new booking with status 1. The pay routes are registered once per name in
 * PAY_BUSINESSES. The Alipay and WeChat routes first look up the order id in four db arrays before
 * answering with Base64 ciphertext.
 */
package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Orders and payments: submitted orders (kept in "orders"; a meeting-room booking also joins
 * "meetOrders", so its sessions show as taken), gift pages, the delivery address, and the online
 * pay calls. Pay orders go out AES-encrypted with the app's placeholder key; no order is ever
 * paid here, so a pay status always answers "0".
 */
public class OrderRoutes implements BackendStub.Routes {
    private static final String[] PAY_BUSINESSES = {"partyDues", "product", "reservation", "carParking", "groupOrder", "chargeOrder"};

    @Override
    public void register(BackendStub server) {
        server.route("order/insertNewOrderInShoppingCart", (r, db) -> addOrder(db, r.param("orderInfo"), "product"));
        server.route("groupOrder/addGroupOrder", (r, db) -> addOrder(db, r.param("orderInfo"), "groupOrder"));
        server.route("reservationPlace/addOrder", (r, db) -> {
            JsonObject info = JsonParser.parseString(r.param("orderInfo")).getAsJsonObject();
            for (JsonElement e : db.getAsJsonArray("meetOrders")) {
                JsonObject held = e.getAsJsonObject();
                int status = held.get("status").getAsInt();
                for (JsonElement id : info.getAsJsonArray("scheduleIdList")) {
                    if (status != 3 && status != 5 && held.getAsJsonArray("scheduleIds").contains(id)) {
                        throw new BackendStub.Fail("101", "所选场次已被预约");
                    }
                }
            }
            JsonObject payInfo = addOrder(db, r.param("orderInfo"), "reservation");
            JsonObject booking = new JsonObject();
            booking.addProperty("orderId", payInfo.get("orderId").getAsString());
            booking.addProperty("orderNum", "R" + payInfo.get("orderId").getAsString());
            booking.addProperty("userId", "u1");
            booking.addProperty("placeId", info.get("placeId").getAsString());
            booking.addProperty("placeName", info.get("placeName").getAsString());
            booking.addProperty("address", "");
            JsonArray ids = info.getAsJsonArray("scheduleIdList");
            booking.addProperty("date", ids.get(0).getAsString().split("_")[1]);
            booking.add("scheduleIds", ids);
            booking.addProperty("status", 1);
            booking.addProperty("orderMoney", payInfo.get("orderMoney").getAsString());
            booking.addProperty("payCategory", r.param("payCategory"));
            booking.add("payType", payInfo.get("payType"));
            booking.addProperty("referTime", "");
            booking.addProperty("storePhone", "");
            db.getAsJsonArray("meetOrders").add(booking);
            return payInfo;
        });
        server.route("charge/addPaymentOrder", (r, db) -> addOrder(db, r.body, "chargeOrder"));
        server.route("order/getDefaultAddr", (r, db) -> db.getAsJsonArray("receiveAddresses").get(0));
        server.route("goods/ecard/getUserECardInfoByProductIds", (r, db) -> {
            // The user's usable cards (type "1") for the goods of the ordered products; none is chosen yet.
            JsonArray productIds = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("productIdList");
            JsonArray cards = new JsonArray();
            for (JsonElement p : db.getAsJsonArray("shopProducts")) {
                JsonObject product = p.getAsJsonObject();
                if (!productIds.contains(product.get("productId")) || !product.has("goodsId")) continue;
                for (JsonElement card : db.getAsJsonArray("eCards")) {
                    JsonObject c = card.getAsJsonObject();
                    if (c.get("type").getAsString().equals("1") && c.get("goodsId").equals(product.get("goodsId")) && !cards.contains(c)) cards.add(c);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("canUser", cards.size() > 0);
            info.addProperty("defaultCardId", "");
            info.add("userCardList", cards);
            return info;
        });
        server.route("grant/givingPage", (r, db) -> {
            JsonObject page = new JsonObject();
            page.addProperty("out", "http://" + r.headers.get("host") + "/grant/give?orderId=" + r.param("orderId"));
            return page;
        });
        for (String business : PAY_BUSINESSES) {
            server.route("pay/getAlipayInfo/" + business, (r, db) ->
                    encrypt("app_id=stand-in&biz_content={\"out_trade_no\":\"" + order(db, r.param("orderId")) + "\"}"));
            server.route("pay/getWxPayInfo/" + business, (r, db) -> {
                JsonObject req = new JsonObject();
                req.addProperty("appid", "YOUR_WECHAT_APP_ID");
                req.addProperty("prepayid", "prepay_" + order(db, r.param("orderId")));
                return encrypt(req.toString());
            });
            server.route("pay/getPayStatus/" + business, (r, db) -> {
                JsonObject status = new JsonObject();
                status.addProperty("success", "0");
                return status;
            });
        }
    }

    /** Keeps an order and answers its pay info: id, amount and the online pay methods. */
    static JsonObject addOrder(JsonObject db, String orderInfo, String business) {
        JsonArray orders = db.getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "o" + (orders.size() + 1));
        order.addProperty("business", business);
        order.addProperty("orderInfo", orderInfo);
        orders.add(order);
        JsonElement info = JsonParser.parseString(orderInfo);
        // Shop and group orders send one entry a store with its orderPrice; the others one orderMoney.
        JsonArray stores = info.isJsonArray() ? info.getAsJsonArray() : new JsonArray();
        if (!info.isJsonArray()) stores.add(info);
        BigDecimal money = BigDecimal.ZERO;
        for (JsonElement e : stores) {
            JsonObject store = e.getAsJsonObject();
            String amount = store.has("orderMoney") ? store.get("orderMoney").getAsString() : store.has("orderPrice") ? store.get("orderPrice").getAsString() : "0";
            money = money.add(new BigDecimal(amount));
        }
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("orderId", order.get("orderId").getAsString());
        payInfo.addProperty("orderMoney", money.toPlainString());
        JsonArray payType = new JsonArray();
        payType.add(1);
        payType.add(12);
        payInfo.add("payType", payType);
        payInfo.addProperty("abnormalStauts", 0);
        return payInfo;
    }

    /** The id of a kept order, or a refusal. */
    private static String order(JsonObject db, String orderId) {
        // A parking card's orders carry their id as "id".
        for (String key : new String[]{"orders", "partyDuesOrders", "meetOrders", "parkOrders"}) {
            for (JsonElement e : db.getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                if ((o.has("orderId") ? o.get("orderId") : o.get("id")).getAsString().equals(orderId)) {
                    return orderId;
                }
            }
        }
        throw new BackendStub.Fail("101", "订单不存在");
    }

    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
