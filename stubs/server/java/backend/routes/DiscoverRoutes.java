package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The discover page (discover/...): the newest neighbour activity as the recommended one, the
 * latest post's author and red dot, the activity history; and the information list (life/...).
 */
public class DiscoverRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("discover/getDiscover", (r, db) -> {
            JsonArray activities = db.getAsJsonArray("discoverActivities");
            JsonObject discover = new JsonObject();
            if (activities.size() > 0) discover.add("socialActivityInfo", activities.get(0));
            discover.addProperty("isShow", db.get("discoverCircleShown").getAsBoolean());
            return discover;
        });
        server.route("discover/getDiscoverLast", (r, db) -> db.get("discoverLast"));
        server.route("discover/getActivityList", (r, db) ->
                BackendStub.page(db.getAsJsonArray("discoverActivities"), r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("life/getBlueberryList", (r, db) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("blueberryInfos")) {
                if (e.getAsJsonObject().get("infoType").getAsString().equals(r.param("type"))) list.add(e);
            }
            return BackendStub.page(list, r.intParam("curPage", 1), r.intParam("pageSize", 20));
        });
    }
}
