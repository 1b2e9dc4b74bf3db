package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Paths of the web pages: news detail, bonus points for reading, fee standards, and the picture
 * uploads of H5 pages and forms.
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
        // multipart: one "files" part per picture; answers the new file ids, comma separated
        server.route("upload/uploadFiles", (r, db) -> {
            JsonArray uploads = db.getAsJsonArray("uploads");
            StringBuilder ids = new StringBuilder();
            for (int i = r.body.indexOf("filename="); i >= 0; i = r.body.indexOf("filename=", i + 1)) {
                String id = "file" + (uploads.size() + 1);
                uploads.add(id);
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
            return new JsonPrimitive(ids.toString());
        });
    }
}
