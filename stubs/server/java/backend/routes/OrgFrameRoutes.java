/*
 * Keeps each org's chart in db.orgFrames under its orgId. Departments point to their parent by
 * parentId ("0" is the top), members point to their department by structId, and roles map a role
 * id to an array of structUserIds. House users and hardware grants are kept in the same frame.
 * Writes change these arrays in place, so later reads see them. A department cannot be deleted
 * while it has a child department or a member anywhere in its subtree. Removing members or
 * granting a role by department covers the whole subtree. The top level always reports the member
 * whose userId is "u1" as the current one.
 */
package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

/**
 * Paths of the org chart (departments, members, pending members, roles) and of the org's houses
 * and smart hardware, kept per org in orgframe.json so that a change is read back.
 */
public class OrgFrameRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("orgStruct/getTopOrgStructByOrgId", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            JsonObject level = level(frame, "0", null);
            JsonArray menus = frame.getAsJsonArray("menuList").deepCopy();
            for (JsonElement m : menus) {
                if ("1001".equals(m.getAsJsonObject().get("menuId").getAsString())) {
                    m.getAsJsonObject().addProperty("count", frame.getAsJsonArray("pending").size());
                }
            }
            level.add("menuList", menus);
            for (JsonElement u : frame.getAsJsonArray("users")) {
                if ("u1".equals(str(u, "userId"))) {
                    level.addProperty("currentStructUserId", str(u, "structUserId"));
                }
            }
            return level;
        });
        server.route("orgStruct/getOrgStructByStructId", (r, db) -> level(frame(db, r.param("orgId")), r.param("structId"), null));
        server.route("orgStruct/getOrgStructList", (r, db) -> level(frame(db, r.param("orgId")), r.param("structId"), null).get("structList"));
        server.route("orgStruct/insertStructInfo", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            JsonObject s = new JsonObject();
            s.addProperty("structId", "s" + (frame.getAsJsonArray("structs").size() + 1) + "n");
            s.addProperty("structName", r.param("structName"));
            s.addProperty("parentId", r.param("structId"));
            frame.getAsJsonArray("structs").add(s);
            return null;
        });
        server.route("orgStruct/updateStructInfo", (r, db) -> {
            find(frame(db, r.param("orgId")).getAsJsonArray("structs"), "structId", r.param("structId")).addProperty("structName", r.param("structName"));
            return null;
        });
        server.route("orgStruct/delStructInfo", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            Set<String> ids = ids(r.param("structIdLists"));
            for (String id : ids) {
                if (userCount(frame, id) > 0 || find(frame.getAsJsonArray("structs"), "parentId", id) != null) {
                    throw new BackendStub.Fail("101", "部门下还有成员");
                }
            }
            remove(frame.getAsJsonArray("structs"), "structId", ids);
            return null;
        });
        server.route("orgStruct/moveStructInfo", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            for (String id : ids(r.param("structIdLists"))) {
                find(frame.getAsJsonArray("structs"), "structId", id).addProperty("parentId", r.param("structId"));
            }
            return null;
        });
        server.route("orgStruct/delStructUserInfo", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            Set<String> structs = new HashSet<>();
            for (String id : ids(r.param("structLists"))) {
                structs.addAll(subtree(frame, id));
            }
            JsonArray kept = new JsonArray();
            Set<String> users = ids(r.param("userLists"));
            for (JsonElement u : frame.getAsJsonArray("users")) {
                if (!users.contains(str(u, "structUserId")) && !structs.contains(str(u, "structId"))) {
                    kept.add(u);
                }
            }
            frame.add("users", kept);
            return null;
        });
        server.route("orgStruct/moveStructUserInfo", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            String dest = r.param("destStructId") == null ? "0" : r.param("destStructId");
            for (String id : ids(r.param("structLists"))) {
                find(frame.getAsJsonArray("structs"), "structId", id).addProperty("parentId", dest);
            }
            for (String id : ids(r.param("userLists"))) {
                find(frame.getAsJsonArray("users"), "structUserId", id).addProperty("structId", dest);
            }
            return null;
        });
        server.route("orgStruct/searchStrucrUserInfo", (r, db) -> search(frame(db, r.param("orgId")), r, null));
        server.route("orgStruct/getAuthSearchUserList", (r, db) -> search(frame(db, r.param("orgId")), r, r.param("roleId")));
        server.route("orgStruct/getApproveUserInfo", (r, db) -> {
            JsonArray hits = new JsonArray();
            for (JsonElement u : frame(db, r.param("orgId")).getAsJsonArray("pending")) {
                if (str(u, "userName").contains(nz(r.param("keyword")))) {
                    hits.add(u);
                }
            }
            return hits;
        });
        server.route("orgStruct/commitApproveInfo", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            for (String id : ids(r.param("userLists"))) {
                JsonObject u = find(frame.getAsJsonArray("pending"), "structUserId", id);
                frame.getAsJsonArray("pending").remove(u);
                if ("1".equals(r.param("approveStatus"))) {
                    frame.getAsJsonArray("users").add(u);
                }
            }
            return null;
        });
        server.route("orgStruct/getAlreadyAuthUserList", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            JsonArray hits = new JsonArray();
            for (JsonElement u : frame.getAsJsonArray("users")) {
                if (role(frame, r.param("roleId")).contains(u.getAsJsonObject().get("structUserId")) && str(u, "userName").contains(nz(r.param("keyword")))) {
                    hits.add(user(frame, u, r.param("roleId")));
                }
            }
            return hits;
        });
        server.route("orgStruct/removeStructUserAuth", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            for (String id : ids(r.param("structUserIdLists"))) {
                role(frame, r.param("roleId")).remove(JsonParser.parseString("\"" + id + "\""));
            }
            return null;
        });
        server.route("orgStruct/insertStructUserAuth", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            Set<String> users = ids(r.param("structUserIdLists"));
            for (String structId : ids(r.param("structIdLists"))) {
                Set<String> structs = subtree(frame, structId);
                for (JsonElement u : frame.getAsJsonArray("users")) {
                    if (structs.contains(str(u, "structId"))) {
                        users.add(str(u, "structUserId"));
                    }
                }
            }
            JsonArray role = role(frame, r.param("roleId"));
            for (String id : users) {
                if (!role.contains(JsonParser.parseString("\"" + id + "\""))) {
                    role.add(id);
                }
            }
            return null;
        });
        server.route("orgStruct/getAuthOrgStructList", (r, db) -> {
            JsonObject level = level(frame(db, r.param("orgId")), r.param("structId"), r.param("roleId"));
            level.add("structUserList", level.remove("userList"));
            return level;
        });

        server.route("org/house/property/asset/list", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            JsonArray list = new JsonArray();
            for (JsonElement h : frame.getAsJsonArray("houses")) {
                JsonObject house = h.getAsJsonObject().deepCopy();
                house.addProperty("userCount", houseUsers(frame, str(h, "houseId")).size());
                list.add(house);
            }
            return list;
        });
        server.route("org/house/property/user/list", (r, db) -> houseUsers(frame(db, r.param("orgId")), r.param("houseId")));
        server.route("org/house/property/nohouse/user/list", (r, db) ->
                BackendStub.page(houseUsers(frame(db, r.param("orgId")), ""), r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("org/house/property/user/insert", (r, db) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject frame = frame(db, str(body, "orgId"));
            for (JsonElement id : body.getAsJsonArray("userIds")) {
                find(frame.getAsJsonArray("houseUsers"), "id", id.getAsString()).addProperty("houseId", str(body, "houseId"));
            }
            return null;
        });
        server.route("org/house/property/user/move", (r, db) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject frame = frame(db, str(body, "orgId"));
            String target = body.getAsJsonArray("targetHouseIds").get(0).getAsString();
            for (JsonElement id : body.getAsJsonArray("assetIds")) {
                find(frame.getAsJsonArray("houseUsers"), "assetId", id.getAsString()).addProperty("houseId", target);
            }
            return null;
        });
        server.route("org/house/property/user/delete", (r, db) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject frame = frame(db, str(body, "orgId"));
            for (JsonElement id : body.getAsJsonArray("assetIds")) {
                find(frame.getAsJsonArray("houseUsers"), "assetId", id.getAsString()).addProperty("houseId", "");
            }
            return null;
        });
        server.route("org/house/property/intelligent/hardware/list", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            JsonArray users = houseUsers(frame, r.param("houseId"));
            JsonArray list = new JsonArray();
            JsonElement devices = frame.getAsJsonObject("hardware").get(r.param("houseId"));
            for (JsonElement d : devices == null ? new JsonArray() : devices.getAsJsonArray()) {
                JsonObject device = d.getAsJsonObject().deepCopy();
                JsonArray auth = new JsonArray();
                JsonArray unauth = new JsonArray();
                for (JsonElement u : users) {
                    (authorised(frame, str(d, "subCode"), u) ? auth : unauth).add(str(u, "headPicName"));
                }
                device.addProperty("authUserCount", String.valueOf(auth.size()));
                device.add("authUserHeadImgs", auth);
                device.addProperty("unauthUserCount", String.valueOf(unauth.size()));
                device.add("unauthUserHeadImgs", unauth);
                list.add(device);
            }
            return list;
        });
        server.route("org/house/property/intelligent/hardware/user/list", (r, db) -> {
            JsonObject frame = frame(db, r.param("orgId"));
            JsonArray hits = new JsonArray();
            for (JsonElement u : houseUsers(frame, r.param("houseId"))) {
                if (authorised(frame, r.param("subCode"), u) == "1".equals(r.param("isAuth"))
                        && (str(u, "userName") + str(u, "mobileNum")).contains(nz(r.param("keyword")))) {
                    hits.add(u);
                }
            }
            return BackendStub.page(hits, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
        server.route("org/house/property/intelligent/hardware/auth/add", (r, db) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            frame(db, str(body, "orgId")).getAsJsonObject("hardwareAuth").getAsJsonArray(str(body, "subCode")).add(str(body, "assetId"));
            return null;
        });
        server.route("org/house/property/intelligent/hardware/auth/remove", (r, db) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            frame(db, str(body, "orgId")).getAsJsonObject("hardwareAuth").getAsJsonArray(str(body, "subCode"))
                    .remove(JsonParser.parseString("\"" + str(body, "assetId") + "\""));
            return null;
        });
    }

    private static JsonObject frame(JsonObject db, String orgId) {
        JsonElement frame = db.getAsJsonObject("orgFrames").get(nz(orgId));
        if (frame == null) {
            throw new BackendStub.Fail("101", "组织不存在");
        }
        return frame.getAsJsonObject();
    }

    /** The departments and members directly under one department ("0" is the top). */
    private static JsonObject level(JsonObject frame, String structId, String roleId) {
        JsonArray structs = new JsonArray();
        for (JsonElement s : frame.getAsJsonArray("structs")) {
            if (str(s, "parentId").equals(structId)) {
                JsonObject info = new JsonObject();
                info.addProperty("structId", str(s, "structId"));
                info.addProperty("structName", str(s, "structName"));
                info.addProperty("structPath", str(s, "structId"));
                info.addProperty("drillDown", find(frame.getAsJsonArray("structs"), "parentId", str(s, "structId")) != null);
                info.addProperty("userCount", userCount(frame, str(s, "structId")));
                structs.add(info);
            }
        }
        JsonArray users = new JsonArray();
        for (JsonElement u : frame.getAsJsonArray("users")) {
            if (str(u, "structId").equals(structId)) {
                users.add(user(frame, u, roleId));
            }
        }
        JsonObject level = new JsonObject();
        level.add("structList", structs);
        level.add("userList", users);
        level.addProperty("currentStructUserId", "");
        return level;
    }

    private static JsonObject user(JsonObject frame, JsonElement u, String roleId) {
        JsonObject user = u.getAsJsonObject().deepCopy();
        user.addProperty("isAuth", roleId != null && role(frame, roleId).contains(user.get("structUserId")));
        return user;
    }

    private static JsonObject search(JsonObject frame, BackendStub.Request r, String roleId) {
        JsonArray hits = new JsonArray();
        for (JsonElement u : frame.getAsJsonArray("users")) {
            if ((str(u, "userName") + str(u, "mobileNum")).contains(nz(r.param("keyword")))) {
                hits.add(user(frame, u, roleId));
            }
        }
        return BackendStub.page(hits, r.intParam("curPage", 1), r.intParam("pageSize", 20));
    }

    private static JsonArray role(JsonObject frame, String roleId) {
        JsonObject roles = frame.getAsJsonObject("roles");
        if (!roles.has(nz(roleId))) {
            roles.add(nz(roleId), new JsonArray());
        }
        return roles.getAsJsonArray(nz(roleId));
    }

    private static Set<String> subtree(JsonObject frame, String structId) {
        Set<String> ids = new HashSet<>();
        ids.add(structId);
        for (JsonElement s : frame.getAsJsonArray("structs")) {
            if (str(s, "parentId").equals(structId)) {
                ids.addAll(subtree(frame, str(s, "structId")));
            }
        }
        return ids;
    }

    private static int userCount(JsonObject frame, String structId) {
        Set<String> structs = subtree(frame, structId);
        int count = 0;
        for (JsonElement u : frame.getAsJsonArray("users")) {
            if (structs.contains(str(u, "structId"))) {
                count++;
            }
        }
        return count;
    }

    private static JsonArray houseUsers(JsonObject frame, String houseId) {
        JsonArray list = new JsonArray();
        for (JsonElement u : frame.getAsJsonArray("houseUsers")) {
            if (str(u, "houseId").equals(nz(houseId))) {
                list.add(u);
            }
        }
        return list;
    }

    private static boolean authorised(JsonObject frame, String subCode, JsonElement user) {
        JsonElement auth = frame.getAsJsonObject("hardwareAuth").get(nz(subCode));
        return auth != null && auth.getAsJsonArray().contains(user.getAsJsonObject().get("assetId"));
    }

    private static Set<String> ids(String json) {
        Set<String> ids = new HashSet<>();
        if (json != null && !json.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void remove(JsonArray list, String key, Set<String> values) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (values.contains(str(list.get(i), key))) {
                list.remove(i);
            }
        }
    }

    private static String str(JsonElement e, String key) {
        JsonElement value = e.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
