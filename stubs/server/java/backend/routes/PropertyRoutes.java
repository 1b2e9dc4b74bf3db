package backend.routes;

import backend.BackendStub;

/**
 * Property services and applets: the steward, face passage, parking and the ETC application.
 */
public class PropertyRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("butler/getButlerInfo", (r, db) -> db.get("butler"));
    }
}
