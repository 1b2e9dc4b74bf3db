package backend.routes;

import backend.BackendStub;

/**
 * Paths of the home tab: the signed-in user with the asset, and the home page data.
 */
public class HomeRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("home/getUserInfoAndAsset", (r, db) -> MainRoutes.byUser(r, db, "homeUserInfo"));
        server.route("home/getYzAppHome", (r, db) -> db.getAsJsonObject("homeData"));
    }
}
