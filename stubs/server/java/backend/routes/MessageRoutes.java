/*
 * Registers handlers that read and change JSON arrays in the shared db object, so a later call
 * sees what an earlier one wrote. The unread total adds up three things: each notice whose isRead
 * is the string "0", each comment whose isRead is not 1, and the num of every private message;
 * allRead clears the same three. Paged lists default to curPage 1 and pageSize 20. Lookups by id
 * go through find, which throws BackendStub.Fail with code "101" when nothing matches. str reads a
 * missing or null field as an empty string, so filters compare against "" instead of failing.
 */
package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Message centre: notices by type, sign-for notices, comments and private messages.
 */
public class MessageRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("notice/getUserNoticeNum", (r, db) -> {
            int total = 0;
            for (JsonElement e : db.getAsJsonArray("notices")) {
                total += "0".equals(str(e, "isRead")) ? 1 : 0;
            }
            for (JsonElement e : db.getAsJsonArray("noticeComments")) {
                total += e.getAsJsonObject().get("isRead").getAsInt() == 1 ? 0 : 1;
            }
            for (JsonElement e : db.getAsJsonArray("privateMessages")) {
                total += e.getAsJsonObject().get("num").getAsInt();
            }
            JsonObject num = new JsonObject();
            num.addProperty("total", total);
            return num;
        });
        server.route("notice/allRead", (r, db) -> {
            db.getAsJsonArray("notices").forEach(e -> e.getAsJsonObject().addProperty("isRead", "1"));
            db.getAsJsonArray("noticeComments").forEach(e -> e.getAsJsonObject().addProperty("isRead", 1));
            db.getAsJsonArray("privateMessages").forEach(e -> e.getAsJsonObject().addProperty("num", 0));
            return null;
        });
        server.route("notice/getNoticeTypeList", (r, db) -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("notices")) {
                JsonObject type = null;
                for (JsonElement t : types) {
                    if (t.getAsJsonObject().get("noticeType").getAsString().equals(str(e, "noticeType"))) {
                        type = t.getAsJsonObject();
                    }
                }
                if (type == null) {
                    type = new JsonObject();
                    type.addProperty("noticeType", e.getAsJsonObject().get("noticeType").getAsInt());
                    type.addProperty("noticeTitle", str(e, "noticeTitle"));
                    type.addProperty("latestTime", str(e, "latestTime"));
                    type.addProperty("noticeNum", 0);
                    types.add(type);
                }
                if ("0".equals(str(e, "isRead"))) {
                    type.addProperty("noticeNum", type.get("noticeNum").getAsInt() + 1);
                }
            }
            return types;
        });
        server.route("notice/getNoticeList", (r, db) -> BackendStub.page(
                ofType(db.getAsJsonArray("notices"), r.param("noticeType"), false, true),
                r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        // allSign=true: every notice to sign for, signed or not; false: the unsigned ones only.
        server.route("notice/getNotSignNoticeList", (r, db) -> BackendStub.page(
                ofType(db.getAsJsonArray("notices"), r.param("noticeType"), true, "true".equals(r.param("allSign"))),
                r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("notice/getNoticeDetail", (r, db) -> {
            JsonObject notice = find(db.getAsJsonArray("notices"), "noticeId", r.param("noticeId"));
            notice.addProperty("isRead", "1");
            return notice;
        });
        server.route("notice/increaseReadCount", (r, db) -> {
            JsonObject notice = find(db.getAsJsonArray("notices"), "noticeId", r.param("noticeId"));
            notice.addProperty("isRead", "1");
            return null;
        });
        server.route("notice/clearNotice", (r, db) -> {
            JsonArray kept = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("notices")) {
                if (!str(e, "noticeType").equals(r.param("noticeType"))) {
                    kept.add(e);
                }
            }
            db.add("notices", kept);
            return true;
        });
        server.route("notice/getNoticeCommentList", (r, db) -> BackendStub.page(db.getAsJsonArray("noticeComments"),
                r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("message/userPrivateMessages", (r, db) -> BackendStub.page(db.getAsJsonArray("privateMessages"),
                r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("message/userPrivateMessageDetails", (r, db) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("chatMessages")) {
                if (str(e, "withUserId").equals(r.param("userId"))) {
                    list.add(e);
                }
            }
            JsonObject detail = new JsonObject();
            detail.add("messageList", list);
            return detail;
        });
        server.route("message/privateLetter", (r, db) -> {
            JsonArray chat = db.getAsJsonArray("chatMessages");
            JsonObject msg = new JsonObject();
            msg.addProperty("msgId", "m" + (chat.size() + 1));
            msg.addProperty("withUserId", r.param("userId"));
            msg.addProperty("msgContent", r.param("messageInfo"));
            msg.addProperty("updatetime", "刚刚");
            chat.add(msg);
            return msg;
        });
        // Housekeeper's patrol log of empty rooms.
        server.route("inspect/empty/room/log", (r, db) -> BackendStub.page(db.getAsJsonArray("inspectLogs"),
                r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        // Invoices of my orders, or of an organisation's orders.
        server.route("orderInvoice/getMyOrderInvoiceList", (r, db) -> BackendStub.page(
                withOrg(db.getAsJsonArray("orderInvoices"), ""), r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("orderInvoice/getOrgOrderInvoiceList", (r, db) -> BackendStub.page(
                withOrg(db.getAsJsonArray("orderInvoices"), r.param("orgId")), r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        // Blocking a chat partner: the blocked user is kept on the user's blacklist.
        server.route("neighbor/addBlacklist", (r, db) -> {
            JsonObject blocked = new JsonObject();
            blocked.addProperty("toUserId", r.param("toUserId"));
            db.getAsJsonArray("blacklist").add(blocked);
            return null;
        });
        // Party-building knowledge articles and their "read" mark.
        server.route("knowledgeInfo/getKnowledgeInfoDetail", (r, db) -> find(db.getAsJsonArray("knowledgeInfos"), "id", r.param("id")));
        server.route("knowledgeInfo/updatePartyBuildingInfoRead", (r, db) -> {
            find(db.getAsJsonArray("knowledgeInfos"), "id", r.param("id")).addProperty("isRead", "1");
            return "1";
        });
        // Voice assistant: the service types, and a work order sent as a JSON body.
        server.route("workorderCategory/getFirstCategory", (r, db) -> db.getAsJsonArray("voiceServices"));
        server.route("order/addOwnerOrder", (r, db) -> {
            db.getAsJsonArray("voiceOrders").add(JsonParser.parseString(r.body));
            return null;
        });
        // Push: the server forgets the device's push registration.
        server.route("login/remove/registration", (r, db) -> "true");
    }

    private static String str(JsonElement e, String name) {
        JsonElement value = e.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject find(JsonArray all, String key, String value) {
        for (JsonElement e : all) {
            if (str(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendStub.Fail("101", "not found");
    }

    private static JsonArray withOrg(JsonArray all, String orgId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            if (str(e, "orgId").equals(orgId == null ? "" : orgId)) {
                list.add(e);
            }
        }
        return list;
    }

    /** Notices of a type (all types when none is given); toSign keeps those with a sign status. */
    private static JsonArray ofType(JsonArray all, String noticeType, boolean toSign, boolean signedToo) {
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            boolean typeOk = noticeType == null || noticeType.isEmpty() || str(e, "noticeType").equals(noticeType);
            String sign = str(e, "signStatus");
            boolean signOk = !toSign || "1".equals(sign) || (signedToo && "2".equals(sign));
            if (typeOk && signOk) {
                list.add(e);
            }
        }
        return list;
    }
}
