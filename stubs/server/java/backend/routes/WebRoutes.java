package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Paths of the web pages: news detail, bonus points for reading and fee standards (picture
 * uploads go to UploadRoutes).
 */
public class WebRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("focusInfo/focusDetail", (r, db) -> {
            JsonObject focus = db.getAsJsonObject("focusDetails").getAsJsonObject(r.param("fid"));
            if (focus == null) {
                throw new BackendStub.Fail("101", "资讯不存在");
            }
            return focus;
        });
        server.route("integral/triggerBonusPoints", (r, db) -> {
            JsonObject record = new JsonObject();
            record.addProperty("detailId", r.param("detailId"));
            record.addProperty("type", r.param("type"));
            db.getAsJsonArray("bonusPoints").add(record);
            return null;
        });
        for (String id : server.db.getAsJsonObject("feeScales").keySet()) {
            server.route("order/feeScale/" + id, (r, db) -> db.getAsJsonObject("feeScales").get(id));
        }
    }
}
