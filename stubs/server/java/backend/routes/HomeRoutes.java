package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Paths of the home tab: the signed-in user with the asset, the home page data, and the
 * all-services screen (the sections and the user's own apps, which setMineApps replaces), and the
 * current org address (the houses of the user's approved orgs; changeMyOrgAddress moves it); the
 * operation router's look-ups of a service by its code (a code that no section lists is not open);
 * the Bluetooth doors that a shake opens; the important notices of the marquee; the e-card types.
 */
public class HomeRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("home/getUserInfoAndAsset", (r, db) -> MainRoutes.byUser(r, db, "homeUserInfo"));
        server.route("home/getYzAppHome", (r, db) -> db.getAsJsonObject("homeData"));
        server.route("notice/getAllImportantNotice", (r, db) -> db.getAsJsonArray("importantNotices"));
        server.route("user/ecard/cardTypeMap", (r, db) -> db.getAsJsonArray("cardTypeMap"));
        server.route("mineapps/mineAllAppsList", (r, db) -> {
            JsonObject resp = new JsonObject();
            resp.add("mineApps", MainRoutes.byUser(r, db, "mineApps"));
            resp.add("allApps", db.getAsJsonArray("allApps"));
            return resp;
        });
        server.route("mineapps/setMineApps", (r, db) -> {
            JsonArray mine = new JsonArray();
            for (JsonElement sub : JsonParser.parseString(r.param("subInfo")).getAsJsonArray()) {
                String subId = sub.getAsJsonObject().get("subId").getAsString();
                for (JsonElement section : db.getAsJsonArray("allApps")) {
                    for (JsonElement app : section.getAsJsonObject().getAsJsonArray("list")) {
                        if (app.getAsJsonObject().get("subId").getAsString().equals(subId)) {
                            mine.add(app);
                        }
                    }
                }
            }
            db.getAsJsonObject("mineApps").add(userId(r, db), mine);
            return null;
        });
        server.route("door/getDoorInfo", (r, db) -> {
            JsonObject resp = new JsonObject();
            resp.add("doorList", db.getAsJsonArray("bleDoors"));
            return resp;
        });
        server.route("home/yzCheckSubAuth", (r, db) -> {
            if (appByCode(db, r.param("subCode")) == null) {
                throw new BackendStub.Fail("103", "该服务暂未开通");
            }
            return null;
        });
        server.route("subCommunity/subCommunityInfoByCode", (r, db) -> appByCode(db, r.param("subCode")));
        server.route("orgInfo/getMyOrgAddressList", (r, db) -> {
            String currentHouse = db.getAsJsonObject("currentHouse").get(userId(r, db)).getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("myOrgs")) {
                JsonObject org = e.getAsJsonObject();
                if (!"1".equals(org.get("approveStatus").getAsString())) continue;
                JsonArray houses = new JsonArray();
                for (JsonElement a : org.getAsJsonArray("addressList")) {
                    for (JsonElement h : a.getAsJsonObject().getAsJsonArray("houseList")) {
                        JsonObject house = h.getAsJsonObject();
                        JsonObject item = new JsonObject();
                        item.addProperty("orgId", org.get("id").getAsString());
                        item.addProperty("communityId", house.get("communityId").getAsString());
                        item.addProperty("communityName", house.get("communityName").getAsString());
                        item.addProperty("houseId", house.get("houseId").getAsString());
                        item.addProperty("houseName", house.get("houseAddress").getAsString());
                        item.addProperty("communityAddress", house.get("communityName").getAsString() + house.get("houseAddress").getAsString());
                        item.addProperty("defaultHouse", house.get("houseId").getAsString().equals(currentHouse));
                        houses.add(item);
                    }
                }
                JsonObject address = new JsonObject();
                address.addProperty("orgId", org.get("id").getAsString());
                address.addProperty("orgName", org.get("orgName").getAsString());
                address.add("currentOrg", org.get("currentOrg"));
                address.add("addressList", houses);
                list.add(address);
            }
            return list;
        });
        server.route("orgInfo/changeMyOrgAddress", (r, db) -> {
            for (JsonElement e : db.getAsJsonArray("myOrgs")) {
                e.getAsJsonObject().addProperty("currentOrg", e.getAsJsonObject().get("id").getAsString().equals(r.param("orgId")));
            }
            db.getAsJsonObject("currentHouse").addProperty(userId(r, db), r.param("houseId"));
            return null;
        });
    }

    /** The service of that code in the all-services sections, or null. */
    private static JsonObject appByCode(JsonObject db, String subCode) {
        for (JsonElement section : db.getAsJsonArray("allApps")) {
            for (JsonElement app : section.getAsJsonObject().getAsJsonArray("list")) {
                if (app.getAsJsonObject().get("subCode").getAsString().equals(subCode)) {
                    return app.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The id of the signed-in user (by the token header); 102 without one. */
    private static String userId(BackendStub.Request r, JsonObject db) {
        for (JsonElement u : db.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("token").getAsString().equals(r.headers.get("token"))) {
                return u.getAsJsonObject().get("userId").getAsString();
            }
        }
        throw new BackendStub.Fail("102", "请先登录");
    }
}
