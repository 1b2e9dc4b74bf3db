package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Paths of "my organisations": the user's organisations and switching between them, searching
 * and joining, registering and editing one, the pickers (types, list values, projects, cities,
 * houses) and the org account screens. The user is u1 of seed.json.
 */
public class OrganizationRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("orgInfo/getOrgInfoList", (r, db) -> db.getAsJsonArray("myOrgs"));
        server.route("orgInfo/getOrgDataById", (r, db) -> org(db, r.param("orgId")));
        for (JsonElement o : server.db.getAsJsonArray("myOrgs")) {
            String orgId = o.getAsJsonObject().get("id").getAsString();
            server.route("orgInfo/changeCurrentOrg/" + orgId, (r, db) -> changeCurrentOrg(db, orgId));
        }
        server.route("orgInfo/searchOrgInfoListByCommunity", (r, db) -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("orgSearchList")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("communityId").getAsString().equals(r.param("communityId"))
                        && o.get("orgName").getAsString().contains(nz(r.param("keyword")))) {
                    hits.add(o);
                }
            }
            return hits;
        });
        server.route("orgInfo/orgApply", (r, db) -> {
            JsonObject apply = new JsonObject();
            apply.addProperty("orgId", r.param("orgId"));
            apply.addProperty("userType", r.param("userType"));
            apply.addProperty("communityId", r.param("communityId"));
            db.getAsJsonArray("orgApplies").add(apply);
            return null;
        });
        server.route("orgInfo/getOrgTagList", (r, db) -> db.getAsJsonArray("orgTags"));
        server.route("orgInfo/getOrgTagAttribute", (r, db) -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("orgTagAttributes")) {
                if (e.getAsJsonObject().get("tagId").getAsString().equals(r.param("orgTagIds"))) {
                    hits.add(e);
                }
            }
            return hits;
        });
        server.route("orgInfo/getOrgTagSelect", (r, db) -> {
            JsonElement list = db.getAsJsonObject("orgTagSelects").get(nz(r.param("typeId")));
            return list == null ? new JsonArray() : list;
        });
        server.route("orgInfo/updateOrgInfo", (r, db) -> {
            JsonObject org = org(db, r.param("id"));
            if (org == null) {
                org = new JsonObject();
                org.addProperty("id", "o" + (db.getAsJsonArray("myOrgs").size() + 1));
                org.addProperty("approveStatus", "0");
                org.addProperty("currentOrg", false);
                db.getAsJsonArray("myOrgs").add(org);
            }
            org.addProperty("orgName", r.param("orgName"));
            org.addProperty("orgLogo", r.param("orgLogo"));
            org.add("tagAttributeList", JsonParser.parseString(r.param("tagAttributeListS")));
            return null;
        });
        server.route("orgInfo/searchCommunity", (r, db) -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("orgCommunities")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("communityName").getAsString().contains(nz(r.param("keyword")))
                        && (nz(r.param("areaId")).isEmpty() || c.get("areaId").getAsString().equals(r.param("areaId")))) {
                    hits.add(c);
                }
            }
            return BackendStub.page(hits, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
        server.route("common/getCityList", (r, db) -> db.getAsJsonArray("cities"));
        server.route("orgInfo/searchHouse", (r, db) -> houses(db, r.param("communityId")));
        server.route("orgInfo/searchHomeHouse", (r, db) -> houses(db, r.param("communityId")));
        server.route("orgInfo/getHomeOrgList", (r, db) -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("homeOrgs")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("houseId").getAsString().equals(r.param("houseId")) && o.get("tagId").getAsString().equals(r.param("tagId"))) {
                    hits.add(o);
                }
            }
            return hits;
        });
        server.route("orgInfo/getOrgAddressList", (r, db) -> {
            JsonArray list = new JsonArray();
            JsonObject org = org(db, r.param("orgId"));
            for (JsonElement a : org == null ? new JsonArray() : org.getAsJsonArray("addressList")) {
                for (JsonElement h : a.getAsJsonObject().getAsJsonArray("houseList")) {
                    JsonObject house = h.getAsJsonObject();
                    JsonObject address = new JsonObject();
                    address.addProperty("orgId", r.param("orgId"));
                    address.addProperty("communityId", house.get("communityId").getAsString());
                    address.addProperty("communityName", house.get("communityName").getAsString());
                    address.addProperty("houseId", house.get("houseId").getAsString());
                    address.addProperty("houseName", house.get("houseAddress").getAsString());
                    address.addProperty("addressStatusCode", house.has("addressStatusCode") ? house.get("addressStatusCode").getAsString() : "0");
                    list.add(address);
                }
            }
            return list;
        });
        server.route("orgInfo/getOrgPassAddressList", (r, db) -> BackendStub.page(
                db.getAsJsonObject("orgPassAddresses").getAsJsonArray(r.param("orgId")), r.intParam("curPage", 1), r.intParam("pageSize", 10)));
        server.route("orgInfo/defaultOrgHouseSet", (r, db) -> {
            JsonObject set = JsonParser.parseString(r.body).getAsJsonObject();
            JsonArray houseIds = set.getAsJsonArray("houseList");
            for (JsonElement h : db.getAsJsonObject("orgPassAddresses").getAsJsonArray(set.get("orgId").getAsString())) {
                h.getAsJsonObject().addProperty("isDefault", houseIds.contains(h.getAsJsonObject().get("houseId")) ? "1" : "0");
            }
            return "true";
        });
        server.route("orgStruct/myOrgAccountHome", (r, db) -> db.getAsJsonObject("orgAccounts").get(r.param("orgId")));
        server.route("orgStruct/secondMenuListBySuperior", (r, db) ->
                db.getAsJsonObject("orgAccounts").getAsJsonObject(r.param("orgId")).get("13".equals(r.param("menuId")) ? "outsideMenuInfo" : "menuInfo"));
        server.route("orgInfo/getChangeManageMsg", (r, db) -> "变更后原超级管理员将失去管理权限");
        server.route("common/sendCode", (r, db) -> {
            db.getAsJsonObject("orgVerifyCodes").addProperty(r.param("phone"), "123456");
            return null;
        });
        server.route("common/verifyCode", (r, db) -> {
            JsonElement code = db.getAsJsonObject("orgVerifyCodes").get(nz(r.param("phone")));
            if (code == null || !code.getAsString().equals(r.param("verCode"))) {
                throw new BackendStub.Fail("101", "验证码错误");
            }
            return null;
        });
        server.route("orgInfo/updateManager", (r, db) -> {
            org(db, r.param("orgId")).addProperty("managerId", r.param("userId"));
            return null;
        });
    }

    private static JsonObject changeCurrentOrg(JsonObject db, String orgId) {
        JsonObject current = null;
        for (JsonElement e : db.getAsJsonArray("myOrgs")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("currentOrg", o.get("id").getAsString().equals(orgId));
            if (o.get("currentOrg").getAsBoolean()) {
                current = o;
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("orgId", orgId);
        address.addProperty("communityId", current.get("communityId").getAsString());
        JsonArray addresses = current.getAsJsonArray("addressList");
        if (addresses.size() > 0) {
            JsonObject house = addresses.get(0).getAsJsonObject().getAsJsonArray("houseList").get(0).getAsJsonObject();
            address.addProperty("communityName", house.get("communityName").getAsString());
            address.addProperty("houseId", house.get("houseId").getAsString());
            address.addProperty("houseName", house.get("houseAddress").getAsString());
        }
        return address;
    }

    private static JsonObject org(JsonObject db, String orgId) {
        for (JsonElement e : db.getAsJsonArray("myOrgs")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(orgId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray houses(JsonObject db, String communityId) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("orgHouses")) {
            if (e.getAsJsonObject().get("communityId").getAsString().equals(communityId)) {
                hits.add(e);
            }
        }
        return hits;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
