package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * The business values (feature switches and the tab names): answers the stored values of the keys
 * asked for.
 */
public class BusinessRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("businessMould/businessValue/list", (r, db) -> {
            JsonArray asked = JsonParser.parseString(r.body).getAsJsonArray();
            JsonArray values = new JsonArray();
            for (JsonElement value : db.getAsJsonArray("businessValues")) {
                for (JsonElement key : asked) {
                    if (key.getAsJsonObject().get("businessKey").equals(value.getAsJsonObject().get("businessKey"))) {
                        values.add(value);
                    }
                }
            }
            return values;
        });
    }
}
