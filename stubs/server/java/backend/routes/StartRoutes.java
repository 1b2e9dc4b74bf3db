package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Paths of the app's start: the sign key, the eagle-eye key and the community ad.
 */
public class StartRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("sign/getAppVersionKey", (r, db) -> db.getAsJsonObject("signKey"));
        server.route("eagle/eye/getEagleEyeKey", (r, db) -> db.getAsJsonObject("eagleEyeKey"));
        server.route("ad/getCommunityAd", (r, db) -> {
            JsonArray ads = db.getAsJsonArray("communityAds");
            JsonArray page = new JsonArray();
            int from = (r.intParam("curPage", 1) - 1) * r.intParam("pageSize", 10);
            for (int i = from; i < Math.min(ads.size(), from + r.intParam("pageSize", 10)); i++) {
                page.add(ads.get(i));
            }
            return page;
        });
    }
}
