package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Paths of the main screen's tabs: the "mine" header and counts, and the square's cards, media,
 * post links, categories and posts.
 */
public class MainRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("user/getMineHomeInfo", (r, db) -> byUser(r, db, "mineHomeInfo"));
        server.route("order/getOrderCount", (r, db) -> byUser(r, db, "orderCounts"));
        server.route("spuare/getSpuareServerList", (r, db) -> db.getAsJsonArray("squareServers"));
        server.route("spuare/getMediaCenterList", (r, db) -> db.getAsJsonObject("squareMedia"));
        server.route("spuare/getSpuareOpenH5Urls", (r, db) -> db.getAsJsonObject("squareH5Urls"));
        server.route("h5neighborGroup/getAllCategoryGroup", (r, db) -> db.getAsJsonArray("squareCategories"));
        server.route("neighbor/getActivityAndNeighborCommunityByCategory", (r, db) -> {
            JsonArray posts = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("squarePosts")) {
                if (e.getAsJsonObject().get("groupCategoryId").getAsString().equals(r.param("groupCategoryId"))) {
                    posts.add(e);
                }
            }
            return BackendStub.page(posts, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
    }

    /**
     * The entry of the signed-in user (by the token header); no data for a guest (no token), as
     * HomeViewModel reads a user-less answer; 102 for a token that names no user.
     */
    static JsonElement byUser(BackendStub.Request r, JsonObject db, String key) {
        String token = r.headers.get("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject user = LoginRoutes.user(db, "token", token);
        if (user == null) {
            throw new BackendStub.Fail("102", "请先登录");
        }
        return db.getAsJsonObject(key).get(user.get("userId").getAsString());
    }
}
