package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Home search: the hot words (searchHotWords); services (searchServers, by subName), goods
 * (searchProducts, by productName), articles (searchKnowledge, by title) and topics
 * (searchTopics, by content) whose text holds the keyword; liking a topic marks it in
 * searchTopics.
 */
public class SearchRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("goods/getHotSearchList", (r, db) -> db.getAsJsonArray("searchHotWords"));
        server.route("search", (r, db) -> {
            JsonObject data = new JsonObject();
            data.add("serverList", matching(db.getAsJsonArray("searchServers"), "subName", r.param("keyword")));
            data.add("productList", matching(db.getAsJsonArray("searchProducts"), "productName", r.param("keyword")));
            data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
            return data;
        });
        server.route("home/search/knowledge", (r, db) -> BackendStub.page(matching(db.getAsJsonArray("searchKnowledge"), "title", r.param("keyword")),
                r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("home/search/nei", (r, db) -> BackendStub.page(matching(db.getAsJsonArray("searchTopics"), "content", r.param("keyword")),
                r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("neighbor/praise", (r, db) -> praise(db, r.param("neighborId"), true));
        server.route("neighbor/cancelPraise", (r, db) -> praise(db, r.param("neighborId"), false));
    }

    private static JsonArray matching(JsonArray all, String field, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            if (keyword != null && e.getAsJsonObject().get(field).getAsString().contains(keyword)) found.add(e);
        }
        return found;
    }

    private static String praise(JsonObject db, String id, boolean praised) {
        for (JsonElement e : db.getAsJsonArray("searchTopics")) {
            JsonObject topic = e.getAsJsonObject();
            if (topic.get("neighborId").getAsString().equals(id)) {
                topic.addProperty("isPraise", praised ? "1" : "0");
                topic.addProperty("praiseCount", topic.get("praiseCount").getAsInt() + (praised ? 1 : -1));
            }
        }
        return "";
    }
}
