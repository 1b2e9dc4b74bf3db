package backend.routes;

import backend.BackendStub;

/**
 * Paths of the style 1/2 home pages: the service home with its hot services, the shopping-cart
 * count and the app version.
 */
public class StyleRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("home/getYzAppSubjectHome", (r, db) -> db.getAsJsonObject("serviceHome"));
        server.route("productCarts/getProductCartsCount", (r, db) -> MainRoutes.byUser(r, db, "shopCartCounts"));
        server.route("login/getAppVersion", (r, db) -> db.getAsJsonObject("appVersion"));
    }
}
