package com.syriria.ielts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melvetix.util.LFMD5;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.network.protocol.api.StartUserLogin;
import com.syriria.ielts.network.retrofitapi.RetrofitInterApi;
import com.syriria.ielts.stubserver.StubServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests share: the stand-in server, the permissions a user grants, and waiting for work
 * that the app hands to background threads.
 */
public final class AppTestSupport {

    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    private AppTestSupport() {
    }

    /** Grants the permissions that the app asks the user for (the stand-in server is started by HostApplication). */
    public static Application prepare() {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return app;
    }

    /** Runs the main looper until the condition holds, letting background threads finish their work. */
    public static void idleUntil(Condition condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(final Activity activity, long timeoutMillis) throws InterruptedException {
        final Intent[] started = new Intent[1];
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        }, timeoutMillis);
        return started[0];
    }

    /** An email that no account has yet. */
    public static String newEmail() {
        return "user" + System.nanoTime() + "x" + ACCOUNTS.incrementAndGet() + "@example.com";
    }

    /** The password as the app sends and the server keeps it. */
    public static String md5(String password) {
        return new LFMD5().getMD5ofStr(password);
    }

    /** Registers an account through the app's server calls (code, then register), nickname "Lily"; returns the server's user. */
    public static JSONObject newUser(String email, String password) throws Exception {
        RetrofitInterApi api = LFApplication.lfApplication.getmRetrofitService();
        Map<String, String> code = new HashMap<>();
        code.put("method", "sendVerfiyCode");
        code.put("email", email);
        api.sendVerfiyCode(code).blockingFirst();
        Map<String, String> account = new HashMap<>();
        account.put("email", email);
        account.put("password", md5(password));
        account.put("nickname", "Lily");
        account.put("gender", "1");
        account.put("curCode", StubServer.lastCodeSentTo(email));
        return api.register(account).blockingFirst().getJSONObject("result").getJSONObject("data");
    }

    /** A registered user, logged in and stored as LoginActivity.showUserLoginSucc stores the user. */
    public static UserInfo signIn(String email, String password) throws Exception {
        newUser(email, password);
        Map<String, String> login = new HashMap<>();
        login.put("email", email);
        login.put("password", md5(password));
        UserInfo user = new StartUserLogin(LFApplication.lfApplication.getmRetrofitService().login(login)
                .blockingFirst().toString()).getUserInfo();
        user.setLoginType(0);
        LFApplication.lfApplication.getsPReinstall().saveCurrentLoginInfo(user);
        return user;
    }

    public interface Condition {
        boolean holds();
    }
}
