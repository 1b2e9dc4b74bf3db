/*
 * Each handler changes JSON arrays in the shared db object, and all but the two list reads answer
 * an empty string. Following a work room (type "0") sets isFocus to 1 and adds one to fansCount,
 * stored back as a string; any other type reverses both. modifyLabels appends chosen labels that
 * are not listed yet.
 */
package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Neighbour posts and clubs (v36 actions): the work rooms (workRooms) and following one; a comment or reply on a post, kept in
 * neighbourComments; an application to join a club, kept in neighbourClubApplies. The user's
 * labels (user/getLabels, user/modifyLabels: the chosen ones are marked "1") and the profile's
 * sex and birthday (user/perfectInformation).
 */
public class NeighbourRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("v36/scNeighborActionV36!neighbourComments.action", (r, db) -> {
            JsonObject comment = new JsonObject();
            comment.addProperty("neighbourId", r.param("neighbourId"));
            comment.addProperty("messageInfo", r.param("messageInfo"));
            if (r.param("msgId") != null) comment.addProperty("msgId", r.param("msgId"));
            db.getAsJsonArray("neighbourComments").add(comment);
            return "";
        });
        server.route("v36/scNeighborGroupActionV36!applyJoinNeighborClub.action", (r, db) -> {
            JsonObject apply = new JsonObject();
            apply.addProperty("neighborClubId", r.param("neighborClubId"));
            apply.addProperty("reason", r.param("reason"));
            if (r.param("labels") != null) apply.addProperty("labels", r.param("labels"));
            db.getAsJsonArray("neighbourClubApplies").add(apply);
            return "";
        });
        server.route("neighbor/workRoom/queryWorkRoomList", (r, db) ->
                BackendStub.page(db.getAsJsonArray("workRooms"), r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("v36/scNeighborGroupActionV36!focusWorkRoom.action", (r, db) -> {
            for (JsonElement e : db.getAsJsonArray("workRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (room.get("workRoomId").getAsString().equals(r.param("workRoomId"))) {
                    boolean follow = "0".equals(r.param("type"));
                    room.addProperty("isFocus", follow ? 1 : 0);
                    room.addProperty("fansCount", String.valueOf(room.get("fansCount").getAsInt() + (follow ? 1 : -1)));
                }
            }
            return "";
        });
        server.route("user/getLabels", (r, db) -> db.getAsJsonArray("userLabels"));
        server.route("user/modifyLabels", (r, db) -> {
            List<String> chosen = new ArrayList<>(Arrays.asList(r.param("labels").split(",")));
            for (JsonElement e : db.getAsJsonArray("userLabels")) {
                JsonObject label = e.getAsJsonObject();
                label.addProperty("isSelect", chosen.remove(label.get("label").getAsString()) ? "1" : "0");
            }
            for (String added : chosen) {
                JsonObject label = new JsonObject();
                label.addProperty("label", added);
                label.addProperty("isSelect", "1");
                db.getAsJsonArray("userLabels").add(label);
            }
            return "";
        });
        server.route("user/perfectInformation", (r, db) -> {
            JsonObject user = db.getAsJsonArray("users").get(0).getAsJsonObject();
            user.addProperty("sex", r.param("sex"));
            user.addProperty("birthday", r.param("birthday"));
            return "";
        });
    }
}
