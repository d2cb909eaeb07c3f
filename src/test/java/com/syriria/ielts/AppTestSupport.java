package com.syriria.ielts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.melvetix.net.retrofit.ProgressSubscriber;
import com.melvetix.util.LFMD5;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.network.protocol.api.StartUserLogin;
import com.syriria.ielts.network.retrofitapi.RetrofitInterApi;
import com.syriria.ielts.stubserver.StubServer;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.activity.other.payrecord.PayRecordActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests share: the stand-in server, the permissions a user grants, and waiting for work
 * that the app hands to background threads.
 */
public final class AppTestSupport {

    /**
     * Makes each generated email unique even when two nanoTime readings are equal.
     */
    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    /** Per screen (the context a server call was made with): calls sent, and calls answered and handled. */
    private static final Map<Object, int[]> CALLS = new WeakHashMap<>();

    static {
        // This hook runs on every Observable subscribe for as long as the process lives. Only the
        // app's ProgressSubscriber observers are wrapped, keyed by their private "context" field,
        // which is read by reflection and breaks if that field is renamed.
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> observer instanceof ProgressSubscriber
                ? new Counted<>(observer, ReflectionHelpers.getField(observer, "context")) : observer);
    }

    /**
     * Only static helpers, so no instances.
     */
    private AppTestSupport() {
    }

    /** Grants the permissions that the app asks the user for (the stand-in server is started by HostApplication). */
    public static Application prepare() {
        // The app's log output goes to the test output.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the permission checks the app makes pass without any dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return app;
    }

    /** Runs the main looper until the condition holds, letting background threads finish their work. */
    public static void idleUntil(Condition condition, long timeoutMillis) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, because background threads run in real
        // time.
        long end = System.currentTimeMillis() + timeoutMillis;
        // A condition that already holds returns at once, without running the looper at all.
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each pass moves the looper clock on 50 ms but sleeps only 20 ms, so main-looper
            // timers run faster than real time. The sleep lets other threads post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper until the screen has sent its first server calls (some screens send them
     * up to 200 ms after opening) and the answers to all of them have been handled, as a person
     * waits for a screen to settle before tapping.
     */
    public static void idleUntilAnswered(final Object screen) throws InterruptedException {
        // Without this first 200 ms, a screen that sends its calls late could show equal counts,
        // or none, before those calls exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idleUntil(() -> {
            synchronized (CALLS) {
                int[] calls = CALLS.get(screen);
                // A call counts as answered only once it has completed or failed. A screen that
                // sends no call at all times out after 20 s.
                return calls != null && calls[0] > 0 && calls[0] == calls[1];
            }
        }, 20000);
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(final Activity activity, long timeoutMillis) throws InterruptedException {
        // A one-element array, because the anonymous class cannot assign a local variable.
        final Intent[] started = new Intent[1];
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                // getNextStartedActivity removes the intent from Robolectric's queue, so each
                // started intent is returned only once.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        }, timeoutMillis);
        return started[0];
    }

    /** Runs one of the app's server calls and returns the answer's text. */
    public static String call(Observable<JSONObject> request) {
        // blockingFirst blocks the calling thread until the first answer arrives, and rethrows the
        // call's error.
        return request.blockingFirst().toString();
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
        // Uses the app's own Retrofit service, so the requests take the same path as the app's.
        RetrofitInterApi api = LFApplication.lfApplication.getmRetrofitService();
        Map<String, String> code = new HashMap<>();
        code.put("method", "sendVerfiyCode");
        code.put("email", email);
        // The code must be requested first, because register is sent with the code mailed to this
        // address.
        api.sendVerfiyCode(code).blockingFirst();
        Map<String, String> account = new HashMap<>();
        account.put("email", email);
        // The server receives and keeps the hash, not the plain password.
        account.put("password", md5(password));
        account.put("nickname", "Lily");
        account.put("gender", "1");
        account.put("curCode", StubServer.lastCodeSentTo(email));
        // The user is read from "result", then "data", of the register answer.
        return api.register(account).blockingFirst().getJSONObject("result").getJSONObject("data");
    }

    /** A registered user, logged in and stored as LoginActivity.showUserLoginSucc stores the user. */
    public static UserInfo signIn(String email, String password) throws Exception {
        // Registers first, so the email must not have an account yet.
        newUser(email, password);
        Map<String, String> login = new HashMap<>();
        login.put("email", email);
        login.put("password", md5(password));
        // The answer is parsed by the app's own login answer class.
        UserInfo user = new StartUserLogin(call(LFApplication.lfApplication.getmRetrofitService().login(login)))
                .getUserInfo();
        // Type 0 is what the restart test expects to read back.
        user.setLoginType(0);
        LFApplication.lfApplication.getsPReinstall().saveCurrentLoginInfo(user);
        return user;
    }

    /** The row at a position of a list, after laying the list out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        // Only rows that fit on a 1080×1920 layout are created, so positions beyond the first
        // screen fail the assert below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("row " + position + " shown", row != null);
        return row;
    }

    /** Taps a list row the way a finger does: down and up over its middle. */
    public static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // The middle of the row, in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Down and up at the same point, 10 ms apart, which reads as a tap rather than a scroll or
        // a long press.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Pays on the pay screen with the Alipay app present: the order is saved, then the payment is
     * refused. Returns the newest row of the user's 支付记录.
     */
    public static View payWithAlipay(Intent toPay) throws Exception {
        // Registering a package under this name makes the app see that payment app as installed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        pay.findViewById(R.id.stv_pay_alipay).performClick();
        pay.findViewById(R.id.btn_to_buy).performClick();
        // The refusal message shows once the order has been sent.
        AccountJobTest.waitShows(pay, "支付服务不可用");

        // The record screen is opened for the stored user's id.
        PayRecordActivity record = Robolectric.buildActivity(PayRecordActivity.class, new Intent().putExtra("userId",
                LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId())).setup().get();
        final ListView orders = (ListView) record.findViewById(R.id.lv_pay_record);
        idleUntil(() -> orders.getAdapter().getCount() > 0, 20000);
        // The last row is taken as the newest order. With a null convertView a fresh row view is
        // built.
        return orders.getAdapter().getView(orders.getAdapter().getCount() - 1, null, orders);
    }

    /** The app's observer of one server call, counted for its screen when sent and when handled. */
    private static final class Counted<T> implements Observer<T> {
        private final Observer<T> app;
        private final int[] calls;

        Counted(Observer<T> app, Object screen) {
            this.app = app;
            synchronized (CALLS) {
                // All calls of one screen share a single pair: index 0 counts calls sent, index 1
                // counts calls handled.
                calls = CALLS.computeIfAbsent(screen, s -> new int[2]);
                // Counted at subscribe time, before the call can be answered, so "sent" never
                // trails "handled".
                calls[0]++;
            }
        }

        private void handled() {
            synchronized (CALLS) {
                calls[1]++;
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            app.onSubscribe(d);
        }

        @Override
        public void onNext(T value) {
            // An item alone does not count; a call is handled only when it ends.
            app.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            // The count rises after the app's handler returns; if the handler throws, the call is
            // never counted.
            app.onError(e);
            handled();
        }

        @Override
        public void onComplete() {
            // As with onError, the app's handler runs before the count rises.
            app.onComplete();
            handled();
        }
    }

    public interface Condition {
        boolean holds();
    }
}
