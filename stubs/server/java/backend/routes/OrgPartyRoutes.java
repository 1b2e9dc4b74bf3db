package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Paths of the party-member profile: the duty and member-type lists, the party org tag, and the
 * submitted profile, kept in partyMemberApplies; the user u1 is then under review ("0").
 */
public class OrgPartyRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("partyMemberAuth/getPartyDutyList", (r, db) -> db.getAsJsonArray("partyDuties"));
        server.route("partyMemberAuth/getPartyMemberTypeList", (r, db) -> db.getAsJsonArray("partyMemberTypes"));
        server.route("partyMemberAuth/getPartyOrgFirstTagId", (r, db) -> db.get("partyOrgFirstTagId"));
        server.route("partyMemberAuth/commitPartyMemberAuthApprove", (r, db) -> {
            JsonObject apply = new JsonObject();
            for (String key : new String[]{"partyDuty", "partyTime", "partyOrgId", "memberType"}) {
                if (r.param(key) == null || r.param(key).isEmpty()) {
                    throw new BackendStub.Fail("101", "资料不完整");
                }
                apply.addProperty(key, r.param(key));
            }
            db.getAsJsonArray("partyMemberApplies").add(apply);
            for (JsonElement u : db.getAsJsonArray("users")) {
                if ("u1".equals(u.getAsJsonObject().get("userId").getAsString())) {
                    u.getAsJsonObject().addProperty("partyMemberAuthApproveStatus", "0");
                }
            }
            return "true";
        });
    }
}
