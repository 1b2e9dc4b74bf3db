/*
 * Answers the account paths from the in-memory JSON db. Users are looked up across the users and
 * loginUsers arrays, and the token header names the signed-in user (102 when it names none).
 * sendCode only stores a six-digit code under "phone:type" in smsCodes and sends nothing. SMS
 * login (type 7) and account deletion (type 8) remove that code before comparing it, so a code
 * works for one try only, whether or not it matches.
 */
package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Login and account paths: the one-click switch, password and SMS-code login, SMS codes, the
 * household and company pickers of registration, and the account settings (blocked users,
 * feedback, the message-notice switch, account cancellation, logout).
 */
public class LoginRoutes implements BackendStub.Routes {
    private static final Random random = new Random();
    /** One text part of a multipart body: its name and its value. */
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"[^\r\n]*(?:\r\n[^\r\n]+)*\r\n\r\n(.*?)\r\n--", Pattern.DOTALL);

    static JsonObject user(JsonObject db, String key, String value) {
        JsonArray all = new JsonArray();
        all.addAll(db.getAsJsonArray("users"));
        all.addAll(db.getAsJsonArray("loginUsers"));
        for (JsonElement e : all) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(key) && value != null && value.equals(u.get(key).getAsString())) {
                return u;
            }
        }
        return null;
    }

    static JsonObject tokenUser(BackendStub.Request r, JsonObject db) {
        JsonObject u = user(db, "token", r.headers.get("token"));
        if (u == null) {
            throw new BackendStub.Fail("102", "登录已失效，请重新登录");
        }
        return u;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject session(JsonObject u) {
        JsonObject data = new JsonObject();
        data.addProperty("token", u.get("token").getAsString());
        data.addProperty("alias", "alias-" + u.get("userId").getAsString());
        data.addProperty("userId", u.get("userId").getAsString());
        data.addProperty("headPicName", u.has("headPicName") ? u.get("headPicName").getAsString() : "");
        data.addProperty("defCommunityId", u.has("defCommunityId") ? u.get("defCommunityId").getAsString() : "");
        data.addProperty("defRoomId", u.has("defRoomId") ? u.get("defRoomId").getAsString() : "");
        if (u.has("defOrgId")) {
            JsonObject org = new JsonObject();
            org.addProperty("orgId", u.get("defOrgId").getAsString());
            data.add("defOrgInfo", org);
        }
        return data;
    }

    @Override
    public void register(BackendStub server) {
        server.route("login/checkAppCanLoginOneClick", (r, db) -> db.getAsJsonObject("oneClickLogin"));
        server.route("login/sendCode", (r, db) -> {
            String phone = r.param("mobileNum");
            if (phone == null || phone.length() != 11) {
                throw new BackendStub.Fail("101", "手机号格式错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            db.getAsJsonObject("smsCodes").addProperty(phone + ":" + r.param("type"), code);
            return null;
        });
        server.route("login/userLogin", (r, db) -> {
            String type = r.param("loginType");
            JsonObject u = user(db, "mobileNum", r.param("mobileNum"));
            if ("password".equals(type)) {
                // A password set by registration or reset is kept as the MD5 the app sent.
                if (u == null || !(u.has("passwordMd5") ? u.get("passwordMd5").getAsString()
                        : md5(u.get("password").getAsString())).equals(r.param("password"))) {
                    throw new BackendStub.Fail("101", "账号或密码错误");
                }
            } else if ("verification".equals(type)) {
                JsonElement code = db.getAsJsonObject("smsCodes").remove(r.param("mobileNum") + ":7");
                if (u == null || code == null || !code.getAsString().equals(r.param("password"))) {
                    throw new BackendStub.Fail("101", "验证码错误");
                }
            } else {
                throw new BackendStub.Fail("101", "不支持的登录方式");
            }
            return session(u);
        });
        BackendStub.Handler register = (r, db) -> {
            JsonObject u = user(db, "mobileNum", r.param("mobileNum"));
            if (u == null) {
                throw new BackendStub.Fail("101", "用户不存在");
            }
            JsonObject apply = new JsonObject();
            r.params.forEach(apply::addProperty);
            db.getAsJsonArray("registrations").add(apply);
            if (r.param("communityId") != null) {
                u.addProperty("defCommunityId", r.param("communityId"));
            }
            return session(u);
        };
        server.route("register/perfectOwnerInfo", register);
        server.route("register/userRegisterApplyOrgQrCode", register);
        server.route("neighbor/getBlacklist", (r, db) ->
                BackendStub.page(db.getAsJsonArray("blacklist"), r.intParam("curPage", 1), r.intParam("pageSize", 20)));
        server.route("neighbor/cancelBlacklist", (r, db) -> {
            JsonArray blacklist = db.getAsJsonArray("blacklist");
            for (int i = 0; i < blacklist.size(); i++) {
                if (blacklist.get(i).getAsJsonObject().get("toUserId").getAsString().equals(r.param("toUserId"))) {
                    blacklist.remove(i);
                    return null;
                }
            }
            throw new BackendStub.Fail("101", "该用户不在黑名单中");
        });
        server.route("advice/getAdviceList", (r, db) -> db.getAsJsonArray("adviceList"));
        server.route("advice/getAdviceDetail", (r, db) -> {
            for (JsonElement e : db.getAsJsonArray("adviceList")) {
                if (e.getAsJsonObject().get("sugId").getAsString().equals(r.param("adviceId"))) {
                    return e;
                }
            }
            throw new BackendStub.Fail("101", "该反馈不存在");
        });
        server.route("advice/submitAdvice", (r, db) -> {
            JsonObject advice = new JsonObject();
            Matcher part = PART.matcher(r.body);
            while (part.find()) {
                advice.addProperty(part.group(1), part.group(2));
            }
            JsonArray list = db.getAsJsonArray("adviceList");
            advice.addProperty("sugId", "s" + (list.size() + 1));
            advice.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            JsonArray newestFirst = new JsonArray();
            newestFirst.add(advice);
            newestFirst.addAll(list);
            db.add("adviceList", newestFirst);
            return null;
        });
        server.route("notice/getUserNoticeSet", (r, db) -> {
            JsonObject u = tokenUser(r, db);
            return u.has("isReceive") ? u.get("isReceive").getAsString() : "1";
        });
        server.route("notice/userNoticeSet", (r, db) -> {
            tokenUser(r, db).addProperty("isReceive", r.param("isReceive"));
            return true;
        });
        server.route("loginAccount/accountDeleteCheck", (r, db) -> {
            JsonObject u = tokenUser(r, db);
            JsonObject check = new JsonObject();
            check.addProperty("hasOrder", u.has("hasOrder") && u.get("hasOrder").getAsBoolean());
            check.addProperty("hasBalance", u.has("hasBalance") && u.get("hasBalance").getAsBoolean());
            return check;
        });
        server.route("loginAccount/deleteAccount", (r, db) -> {
            JsonObject u = tokenUser(r, db);
            String phone = u.get("mobileNum").getAsString();
            JsonElement code = db.getAsJsonObject("smsCodes").remove(phone + ":8");
            if (code == null || !code.getAsString().equals(r.param("verCode"))) {
                throw new BackendStub.Fail("101", "验证码错误");
            }
            db.getAsJsonArray("users").remove(u);
            db.getAsJsonArray("loginUsers").remove(u);
            return null;
        });
        server.route("logout", (r, db) -> null);
    }
}
