package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Paths of scanning and QR codes: device codes, organisation invite codes, scanned services, the
 * gate, the door QR key and the server clock.
 */
public class ScanRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("device/qrCode", (r, db) -> {
            String code = r.param("qrCode").split("∝")[0];
            return new JsonPrimitive(db.getAsJsonArray("scanDevices").contains(new JsonPrimitive(code)));
        });
        server.route("orgQrcode/selectQrcodeByQrcode", (r, db) -> find(db.getAsJsonArray("orgInviteQrcodes"), "qrcode", r.param("qrcode")));
        server.route("orgQrcode/selectMyQrcode", (r, db) -> myQrcode(find(db.getAsJsonArray("orgInviteQrcodes"), "orgId", r.param("orgId"))));
        server.route("orgQrcode/generateQrcode", (r, db) -> {
            JsonObject code = find(db.getAsJsonArray("orgInviteQrcodes"), "orgId", r.param("orgId")).getAsJsonObject();
            code.addProperty("qrcode", "ORGQR" + server.received.size());
            return myQrcode(code);
        });
        server.route("server/getServiceInfo", (r, db) -> find(db.getAsJsonArray("scanServices"), "subId", r.param("subId")));
        server.route("ownerPassage/passage", (r, db) -> null);
        server.route("time/timestamp", (r, db) -> new JsonPrimitive(String.valueOf(System.currentTimeMillis())));
        server.route("server/querySubDescribe", (r, db) -> db.getAsJsonObject("subDescribes").get(r.param("subId")));
        server.route("socialactivity/getPartyBuildingSignInfo", (r, db) -> partyActivity(db, r.param("activityId")));
        server.route("socialactivity/signPartyBuildingActivity", (r, db) -> {
            partyActivity(db, r.param("activityId")).addProperty("signStatus", "1");
            return null;
        });
        server.route("universal/qrcode/common/getUserUniversalQRCodeKey", (r, db) -> db.getAsJsonObject("qrCodeDoorInfo"));
    }

    static JsonObject myQrcode(JsonElement code) {
        JsonObject mine = new JsonObject();
        mine.add("qrCode", code.getAsJsonObject().get("qrcode"));
        mine.add("endTime", code.getAsJsonObject().get("endTime"));
        return mine;
    }

    static JsonObject partyActivity(JsonObject db, String id) {
        JsonObject activity = db.getAsJsonObject("partySignActivities").getAsJsonObject(id);
        if (activity == null) {
            throw new BackendStub.Fail("101", "无效二维码");
        }
        return activity;
    }

    static JsonElement find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }
}
