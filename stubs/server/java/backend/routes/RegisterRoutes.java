package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registration and password reset: a new user from a phone, its SMS code (type 1) and the MD5 of
 * its password; a reset checks the SMS code (type 2), then keeps the new password's MD5.
 */
public class RegisterRoutes implements BackendStub.Routes {

    /** Refuses a code that is not the last one sent to the phone for this type; a used code is gone. */
    private static void checkCode(JsonObject db, BackendStub.Request r, String type, boolean use) {
        String key = r.param("mobileNum") + ":" + type;
        JsonElement code = db.getAsJsonObject("smsCodes").get(key);
        if (code == null || !code.getAsString().equals(r.param("verCode"))) {
            throw new BackendStub.Fail("101", "验证码错误");
        }
        if (use) {
            db.getAsJsonObject("smsCodes").remove(key);
        }
    }

    @Override
    public void register(BackendStub server) {
        server.route("register/userRegister", (r, db) -> {
            if (LoginRoutes.user(db, "mobileNum", r.param("mobileNum")) != null) {
                throw new BackendStub.Fail("101", "该手机号已注册");
            }
            checkCode(db, r, "1", true);
            JsonObject u = new JsonObject();
            u.addProperty("userId", "u" + r.param("mobileNum"));
            u.addProperty("token", "token-u" + r.param("mobileNum"));
            for (String key : new String[]{"mobileNum", "inviteCode", "qrCode"}) {
                if (r.param(key) != null) {
                    u.addProperty(key, r.param(key));
                }
            }
            u.addProperty("passwordMd5", r.param("password"));
            db.getAsJsonArray("users").add(u);
            return LoginRoutes.session(u);
        });
        server.route("login/checkCode", (r, db) -> {
            checkCode(db, r, r.param("type"), false);
            return null;
        });
        server.route("login/findPassword", (r, db) -> {
            JsonObject u = LoginRoutes.user(db, "mobileNum", r.param("mobileNum"));
            if (u == null) {
                throw new BackendStub.Fail("101", "该手机号未注册");
            }
            checkCode(db, r, "2", true);
            u.addProperty("passwordMd5", r.param("password"));
            return null;
        });
    }
}
