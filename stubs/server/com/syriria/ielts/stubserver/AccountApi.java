/*
 * Part of the test stand-in for the app's web server: accounts (verification codes, register,
 * login, user info, changes of info/password/photo, forgotten password, third-party binding,
 * agencies, feedback and crash reports).
 */
package com.syriria.ielts.stubserver;

import static com.syriria.ielts.stubserver.StubServer.fail;
import static com.syriria.ielts.stubserver.StubServer.ok;
import static com.syriria.ielts.stubserver.StubServer.route;

import com.melvetix.util.LFMD5;

import org.json.JSONArray;
import org.json.JSONObject;

/** Account calls: client/v2/userAction.go, registV2.go, login.go, getUserInfo*.go, ... */
final class AccountApi {

    private static final String USER_ACTION = "/client/v2/userAction.go";

    private AccountApi() {
    }

    static void register() {
        route(USER_ACTION, "sendVerfiyCode", AccountApi::sendRegisterCode);
        route(USER_ACTION, "sendBindVerfiyCode", AccountApi::sendBindCode);
        route(USER_ACTION, "bindEmail", AccountApi::bindEmail);
        route(USER_ACTION, "findThirdIdByUser", AccountApi::findThirdId);
        route(USER_ACTION, "modifyPassword", AccountApi::modifyPassword);
        route("/client/v2/registV2.go", null, AccountApi::registerUser);
        route("/client/v2/login.go", null, AccountApi::login);
        route("/client/v2/getUserInfo.go", null, r -> {
            JSONObject u = Store.get().userById(r.num("userId"));
            return u == null ? fail("用户不存在") : ok(view(u));
        });
        route("/client/v2/modifyUserInfo.go", null, AccountApi::modifyInfo);
        route("/client/v2/uploadPhoto.go", null, AccountApi::uploadPhoto);
        route("/client/v2/forgetPassword.go", null, AccountApi::forgetPassword);
        route("/client/v2/agencyAction.go", "getAgencyList", r -> {
            JSONArray out = new JSONArray();
            JSONArray a = Store.get().list("agencies");
            for (int i = 0; i < a.length(); i++) {
                JSONObject v = agencyView(a.optJSONObject(i));
                // The list shows agencies to any user: no password hash or device in it.
                v.remove("password");
                v.remove("deviceCode");
                out.put(v);
            }
            return ok(out);
        });
        route("/client/v2/agencyAction.go", "agencyLogin", AccountApi::agencyLogin);
        route("/client/v2/agencyAction.go", "saveAgency", r -> {
            if (r.str("agencyName").trim().isEmpty() || r.str("mobile").trim().isEmpty()) {
                return fail("请填写机构名称和电话");
            }
            Store.get().agencyReferrals.add(new JSONObject().put("agencyName", r.str("agencyName"))
                    .put("agencyCity", r.str("agencyCity")).put("contact", r.str("contact"))
                    .put("mobile", r.str("mobile")).put("createTime", Store.now()));
            return ok(null);
        });
        route("/client/v2/saveFeedback.go", null, r -> {
            if (r.str("content").trim().isEmpty()) {
                return fail("反馈内容不能为空");
            }
            Store.get().feedback.add(new JSONObject().put("userId", r.str("userId"))
                    .put("content", r.str("content")).put("createTime", Store.now()));
            return ok(null);
        });
        route("/client/v2/crashAction.go", null, r -> {
            StubServer.Upload f = r.files.get("file");
            if (f == null) {
                return fail("没有日志文件");
            }
            Store.get().crashReports.add(new JSONObject().put("fileName", r.str("fileName"))
                    .put("brand", r.str("brand")).put("model", r.str("model")).put("os", r.str("os"))
                    .put("versionCode", r.str("versionCode")).put("userId", r.str("userId"))
                    .put("size", f.bytes.length).put("createTime", Store.now()));
            return ok(null);
        });
    }

    /** The user as the app reads it (login, user info, third-party login). */
    static JSONObject view(JSONObject u) {
        JSONObject v = Store.copy(u);
        try {
            v.remove("agencyCode");
            if (!v.has("photos")) {
                v.put("photos", new JSONArray());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    private static JSONObject agencyView(JSONObject a) throws Exception {
        JSONObject v = Store.copy(a);
        v.remove("agencyCode");
        v.put("hasOnline", 0);
        return v;
    }

    private static Object sendRegisterCode(StubServer.Req r) {
        String email = r.str("email").trim();
        if (!email.contains("@")) {
            return fail("邮箱格式错误");
        }
        if (Store.get().userByEmail(email) != null) {
            return fail("该邮箱已被注册");
        }
        Store.get().issueCode(email);
        return ok(null);
    }

    private static Object sendBindCode(StubServer.Req r) {
        String email = r.str("email").trim();
        if (!email.contains("@")) {
            return fail("邮箱格式错误");
        }
        Store.get().issueCode(email);
        return ok(null);
    }

    private static JSONObject newUser(String email, String password, String nickname, int gender) throws Exception {
        Store s = Store.get();
        JSONObject u = new JSONObject();
        u.put("userId", s.newId());
        u.put("email", email.trim());
        u.put("password", password);
        u.put("nickname", nickname);
        u.put("gender", gender);
        u.put("photo", "");
        u.put("aboutMe", "");
        u.put("birthday", "");
        u.put("myCity", "");
        u.put("destinationCountry", "");
        u.put("destinationUniversity", "");
        u.put("currentUniversity", "");
        u.put("hobbies", "");
        u.put("isInBlackList", 0);
        u.put("isAgency", 0);
        u.put("photos", new JSONArray());
        u.put("_thirdIds", new JSONArray());
        s.users.add(u);
        return u;
    }

    private static Object registerUser(StubServer.Req r) throws Exception {
        String email = r.str("email").trim();
        String password = r.str("password");
        if (!email.contains("@") || password.isEmpty()) {
            return fail("邮箱或密码为空");
        }
        if (Store.get().userByEmail(email) != null) {
            return fail("该邮箱已被注册");
        }
        if (!Store.get().takeCode(email, r.str("curCode"))) {
            return fail("验证码错误");
        }
        JSONObject u = newUser(email, password, r.text("nickname"), r.num("gender"));
        return ok(view(u));
    }

    private static Object login(StubServer.Req r) {
        JSONObject u = Store.get().userByEmail(r.str("email"));
        if (u == null) {
            return fail("该邮箱未注册");
        }
        if (!Store.passwordMatches(u, r.str("password"))) {
            return fail("密码错误");
        }
        return ok(view(u));
    }

    private static Object findThirdId(StubServer.Req r) {
        String third = r.str("thirdUserId");
        JSONObject u = third.isEmpty() ? null : Store.get().userByThirdId(third);
        // Not bound yet: success with code 0, so the app opens the binding screen.
        return u == null ? ok(null, "code", 0) : ok(view(u));
    }

    private static Object bindEmail(StubServer.Req r) throws Exception {
        String email = r.str("email").trim();
        String third = r.str("thirdUserId");
        if (third.isEmpty()) {
            return fail("缺少第三方账号");
        }
        if (!Store.get().takeCode(email, r.str("curCode"))) {
            return fail("验证码错误");
        }
        JSONObject bound = Store.get().userByThirdId(third);
        if (bound != null) {
            return fail("该第三方账号已绑定");
        }
        JSONObject u = Store.get().userByEmail(email);
        if (u == null) {
            u = newUser(email, r.str("password"), r.text("nickname"), 0);
        } else if (!Store.passwordMatches(u, r.str("password"))) {
            return fail("密码错误");
        }
        u.getJSONArray("_thirdIds").put(third);
        return ok(view(u));
    }

    private static Object modifyPassword(StubServer.Req r) throws Exception {
        JSONObject u = Store.get().userByEmail(r.str("email"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!Store.passwordMatches(u, r.str("oldpassword"))) {
            return fail("旧密码错误");
        }
        if (r.str("password").isEmpty()) {
            return fail("新密码为空");
        }
        u.put("password", r.str("password"));
        return ok(view(u));
    }

    private static Object modifyInfo(StubServer.Req r) throws Exception {
        JSONObject u = Store.get().authed(r);
        if (u == null) {
            return fail("用户验证失败");
        }
        if (r.has("nickname")) {
            String nick = r.str("nickname").trim();
            if (nick.isEmpty()) {
                return fail("昵称不能为空");
            }
            u.put("nickname", nick);
        }
        for (String key : new String[]{"birthday", "aboutMe", "myCity", "hobbies", "destinationCountry",
                "destinationUniversity", "currentUniversity"}) {
            if (r.has(key)) {
                u.put(key, r.str(key));
            }
        }
        if (r.has("gender")) {
            u.put("gender", r.num("gender"));
        }
        return ok(view(u));
    }

    private static Object uploadPhoto(StubServer.Req r) throws Exception {
        JSONObject u = Store.get().authed(r);
        if (u == null) {
            return fail("用户验证失败");
        }
        StubServer.Upload image = r.files.get("image");
        if (image == null || image.bytes.length == 0) {
            return fail("没有图片");
        }
        String path = ServedFiles.keepUpload("photo_" + u.optInt("userId"), image);
        if ("1".equals(r.str("isforMyFace"))) {
            u.put("photo", path);
        } else {
            JSONArray photos = u.getJSONArray("photos");
            photos.put(new JSONObject().put("userId", u.optInt("userId")).put("sort", photos.length() + 1)
                    .put("photoId", Store.get().newId()).put("path", path));
        }
        return ok(new JSONObject().put("photo", path));
    }

    /**
     * Forgotten password: the server "mails" a new 6-digit password; the account's password
     * becomes its MD5. Tests read the mailed password with StubServer.lastCodeSentTo(email).
     */
    private static Object forgetPassword(StubServer.Req r) throws Exception {
        String email = r.str("email").trim();
        JSONObject u = Store.get().userByEmail(email);
        if (u == null) {
            return fail("该邮箱未注册");
        }
        if (u.optString("password").isEmpty()) {
            return fail("该账号不能登录"); // sample users (seeded content) have no password
        }
        String newPassword = Store.get().randomDigits(6);
        u.put("password", new LFMD5().getMD5ofStr(newPassword));
        Store.get().noteSent(email, newPassword);
        return ok(null);
    }

    private static Object agencyLogin(StubServer.Req r) throws Exception {
        JSONArray a = Store.get().list("agencies");
        for (int i = 0; i < a.length(); i++) {
            JSONObject ag = a.optJSONObject(i);
            if (ag.optString("agencyCode").equalsIgnoreCase(r.str("agencyCode").trim())) {
                if (!Store.passwordMatches(ag, r.str("password"))) {
                    return fail("密码错误");
                }
                ag.put("deviceCode", r.str("deviceCode"));
                return ok(agencyView(ag));
            }
        }
        return fail("机构账号不存在");
    }
}
