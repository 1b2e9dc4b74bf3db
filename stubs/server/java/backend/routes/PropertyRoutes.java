package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonObject;

/**
 * Property services and applets: the steward and face passage.
 */
public class PropertyRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("butler/getButlerInfo", (r, db) -> db.get("butler"));
        server.route("butler/queryTime", (r, db) -> db.get("etcServiceTime"));
        server.route("face/getOwnerFaceInfo", (r, db) -> db.get("ownerFace"));
        server.route("face/saveOwnerFaceStatus", (r, db) -> {
            db.getAsJsonObject("ownerFace").addProperty("face_status", r.param("face_status"));
            return "";
        });
        server.route("face/saveOwnerFaceImage", (r, db) -> {
            JsonObject face = db.getAsJsonObject("ownerFace");
            face.addProperty("face_image", r.param("face_image"));
            return face;
        });
    }
}
