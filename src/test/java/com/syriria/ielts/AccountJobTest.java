/*
 * Robolectric tests that drive the account screens by typing into fields and clicking buttons,
 * with the stub server answering the app's requests. The screens covered are register, login,
 * password reset and change, profile editing, agency login, one's own page and guest feedback.
 * Each test first calls AppTestSupport.prepare, then builds each screen from the intent the
 * previous one started (AppTestSupport.nextStarted). A screen's result is handed back to its
 * caller with receiveResult, because separately built activities do not pass results on by
 * themselves. Asynchronous steps are awaited with AppTestSupport.idleUntil. Checks read the
 * account as the stub server stores it and the current user the app keeps through getsPReinstall.
 */
package com.syriria.ielts;

import static com.syriria.ielts.AppTestSupport.md5;
import static com.syriria.ielts.AppTestSupport.newEmail;
import static com.syriria.ielts.AppTestSupport.newUser;
import static com.syriria.ielts.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.widgets.verificationCode.ValidationCode;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.network.retrofitapi.RetrofitInterApi;
import com.syriria.ielts.stubserver.StubServer;
import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.other.SetActivity;
import com.syriria.ielts.ui.activity.other.feedback.FeedbackActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadListActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadModifyActivity;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.activity.user.forget.ForgetActivity;
import com.syriria.ielts.ui.activity.user.login.LoginActivity;
import com.syriria.ielts.ui.activity.user.loginforagency.LoginForAgencyActivity;
import com.syriria.ielts.ui.activity.user.modifypwd.ModifyPwdActivity;
import com.syriria.ielts.ui.activity.user.modifyuserinfo.ModifyUserInfoActivity;
import com.syriria.ielts.ui.activity.user.persinal.PersonalCenterEditorActivity;
import com.syriria.ielts.ui.activity.user.register.RegisterActivity;
import com.syriria.ielts.ui.fragment.my.MyFragment;
import com.syriria.ielts.ui.fragment.share.MockOShareFragment;

import java.util.HashMap;
import java.util.Map;

import java.io.File;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * Timeout in milliseconds for waits on server answers and on screens finishing; screen starts
     * are awaited with a shorter 5000.
     */
    static final long WAIT = 30000;

    @Test
    public void registerHandsTheNewAccountBackToLogin() throws Exception {
        AppTestSupport.prepare();
        final String email = newEmail();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.text_to_register);
        // The intent the login screen started is kept: it builds the register screen, and later it
        // identifies the request when the result is handed back.
        Intent toRegister = AppTestSupport.nextStarted(login, 5000);
        final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        type(reg, R.id.tiet_register_user_email, email);
        type(reg, R.id.tiet_register_password, "secret1");
        type(reg, R.id.tiet_confirm_password, "secret1");
        type(reg, R.id.tiet_nick_name, "Lily");
        ((CheckBox) reg.findViewById(R.id.checkBox_is_agree)).setChecked(true);
        click(reg, R.id.btn_register_confirm);
        click(reg, R.id.btn_get_vcode);
        // The stub server records the code it mailed to the address; the test waits for it and
        // types exactly that code.
        AppTestSupport.idleUntil(() -> StubServer.lastCodeSentTo(email) != null, WAIT);
        type(reg, R.id.tiet_email_vcode, StubServer.lastCodeSentTo(email));
        click(reg, R.id.btn_over_register);
        // Finishing marks a successful registration; its result code and intent are read from the
        // shadow below.
        AppTestSupport.idleUntil(reg::isFinishing, WAIT);

        // Delivering the register screen's result to the login screen is what fills the login
        // fields with the new account.
        shadowOf(login).receiveResult(toRegister, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals(email, text(login, R.id.tiet_login_user_email));
        assertEquals("secret1", text(login, R.id.tiet_pwd));
        // The server keeps what the app sent: the MD5 of the typed password.
        assertEquals(md5("secret1"), StubServer.user(email).getString("password"));
    }

    @Test
    public void loginKeepsTheUserAndReturns() throws Exception {
        AppTestSupport.prepare();
        String email = newEmail();
        // newUser creates the account on the stub server directly; its JSON answer carries the
        // userId compared below.
        int userId = newUser(email, "secret1").getInt("userId");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.tiet_login_user_email, email);
        type(login, R.id.tiet_pwd, "secret1");
        click(login, R.id.btn_login);
        AppTestSupport.idleUntil(login::isFinishing, WAIT);

        // The login screen finishes with result code 1 after a successful login.
        assertEquals(1, shadowOf(login).getResultCode());
        // The current user comes from the app's stored preferences, so this checks what login
        // kept, not what the server holds.
        UserInfo current = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        assertEquals(userId, current.getUserId());
        assertEquals(email, current.getEmail());
        // Login keeps the MD5 of the password, the same form the server stores.
        assertEquals(md5("secret1"), current.getPassWord());
    }

    @Test
    public void forgottenPasswordMailsANewOne() throws Exception {
        AppTestSupport.prepare();
        String email = newEmail();
        newUser(email, "secret1");
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.tiet_user_email, email);
        // The image code is read from the widget, as a user would read it off the screen.
        type(forget, R.id.tiet_verification_code, imageCode(forget));
        click(forget, R.id.btn_reset_pwd);
        final ViewFlipper pages = (ViewFlipper) forget.findViewById(R.id.viewFlipper);
        // The flipper's second page (index 1) appears once the reset request has been answered.
        AppTestSupport.idleUntil(() -> pages.getDisplayedChild() == 1, WAIT);

        // The stub server's last mail to the address holds the new password. The server keeps its
        // MD5, so a match shows the mailed text is the password now in force.
        String mailed = StubServer.lastCodeSentTo(email);
        assertEquals(md5(mailed), StubServer.user(email).getString("password"));
    }

    @Test
    public void passwordChangedInSettingsLogsTheUserOut() throws Exception {
        AppTestSupport.prepare();
        String email = newEmail();
        signIn(email, "secret1");
        Robolectric.buildActivity(HomeActivity.class).setup();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.text_modify_pwd);
        Intent toModify = AppTestSupport.nextStarted(set, 5000);
        final ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, toModify).setup().get();
        type(modify, R.id.tiet_old_password, "secret1");
        type(modify, R.id.tiet_new_password, "secret2");
        type(modify, R.id.tiet_new_confirm_password, "secret2");
        type(modify, R.id.tiet_verification_code, imageCode(modify));
        click(modify, R.id.btn_modify_pwd_confirm);
        AppTestSupport.idleUntil(modify::isFinishing, WAIT);
        // The server holds the new password's MD5 once the change screen has finished.
        assertEquals(md5("secret2"), StubServer.user(email).getString("password"));

        // Handing the change screen's result to settings makes settings finish and forget the
        // user, so the stored current user is null afterwards.
        shadowOf(set).receiveResult(toModify, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        AppTestSupport.idleUntil(set::isFinishing, WAIT);
        assertNull(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo());
    }

    @Test
    public void nicknameAndCameraPhotoReachServerAndStoredUser() throws Exception {
        AppTestSupport.prepare();
        String email = newEmail();
        signIn(email, "secret1");
        final PersonalCenterEditorActivity editor =
                Robolectric.buildActivity(PersonalCenterEditorActivity.class).setup().get();
        // The editor loads the profile from the server; Lily is the nickname the account made by
        // signIn starts with in these tests.
        AppTestSupport.idleUntil(() -> "Lily".equals(text(editor, R.id.text_name)), WAIT);
        click(editor, R.id.relative_name);
        Intent toModify = AppTestSupport.nextStarted(editor, 5000);
        ModifyUserInfoActivity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, toModify).setup().get();
        type(modify, R.id.tiet_modify_content, "Lucy");
        // The title bar's right text saves; the modify screen finishes within the click's looper
        // run, with no server wait.
        click(modify, R.id.top_title_right_textview);
        assertTrue(modify.isFinishing());

        // The new nickname travels back in the result. The editor then sends it to the server and
        // shows it, and the two waits below follow that order.
        shadowOf(editor).receiveResult(toModify, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        AppTestSupport.idleUntil(() -> "Lucy".equals(StubServer.user(email).optString("nickname")), WAIT);
        AppTestSupport.idleUntil(() -> "Lucy".equals(text(editor, R.id.text_name)), WAIT);
        // The stored current user carries the new nickname too.
        assertEquals("Lucy", LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getNickname());

        // A new photo from the camera: the app shares its cache file with the camera through its
        // FileProvider; the camera writes that file (named by the uri's last segment) and returns.
        click(editor, R.id.rl_user_head_pic);
        // Waits for the picture source dialog to be built with its camera button before tapping
        // it.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_image_cropping_by_camera) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_image_cropping_by_camera).performClick();
        Intent toCamera = AppTestSupport.nextStarted(editor, 5000);
        // The camera request must be an image capture whose output is a content uri, not a file
        // uri.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        Uri photo = toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        // Four bytes are written where the camera would write the photo: the app's external cache
        // directory, under the uri's last path segment.
        Files.write(new File(LFApplication.lfApplication.getFileManager().getExternalCacheDir(),
                photo.getLastPathSegment()).toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // The camera returns OK with no data intent, so the app has to read the photo from the
        // file it shared.
        shadowOf(editor).receiveResult(toCamera, Activity.RESULT_OK, null);
        // waitShows returns only after the message has also gone again.
        waitShows(editor, "上传成功！");
        String kept = StubServer.user(email).getString("photo");
        // The server keeps a relative path; the stored user holds that path prefixed with
        // AppConfig.CURRENT_ADDRESS.
        assertEquals(AppConfig.CURRENT_ADDRESS + kept,
                LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getPhoto());
    }

    @Test
    public void agencyLogsInFromTheLoginScreen() throws Exception {
        AppTestSupport.prepare();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_account).performClick();
        // Idling lets the account tab's fragment attach before MyFragment.fragment is used.
        shadowOf(Looper.getMainLooper()).idle();
        // For a guest, tapping the user name opens the login screen.
        MyFragment.fragment.getView().findViewById(R.id.tv_user_name).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppTestSupport.nextStarted(home, 5000)).setup().get();
        click(login, R.id.text_login_for_agency);
        Intent toAgency = AppTestSupport.nextStarted(login, 5000);
        final LoginForAgencyActivity agency = Robolectric.buildActivity(LoginForAgencyActivity.class, toAgency).setup().get();
        // The agency code and password are ones the stub server accepts; the checks below expect
        // its user id 9001 and the agency flag 1.
        type(agency, R.id.tiet_login_agency_code, "AG0001");
        type(agency, R.id.tiet_login_agency_pwd, "123456");
        click(agency, R.id.btn_login_for_agency);
        AppTestSupport.idleUntil(agency::isFinishing, WAIT);

        // The login screen takes the stored agency user as logged in and closes.
        shadowOf(login).receiveResult(toAgency, shadowOf(agency).getResultCode(), shadowOf(agency).getResultIntent());
        // No wait is needed here: the login screen finishes while handling the result.
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
        UserInfo current = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        assertEquals(9001, current.getUserId());
        assertEquals(1, current.getIsAgency());
    }

    @Test
    public void ownPageOpensOwnStudyAbroadEntriesToModify() throws Exception {
        AppTestSupport.prepare();
        // signIn returns the stored UserInfo, whose id owns the data seeded next.
        int me = signIn(newEmail(), "secret1").getUserId();
        RetrofitInterApi api = LFApplication.lfApplication.getmRetrofitService();
        Map<String, String> share = new HashMap<>();
        share.put("userId", "" + me);
        share.put("testCenterId", "1");
        share.put("part1", "Hometown and weather.");
        // AppTestSupport.call runs the Retrofit calls directly, seeding one speaking share and one
        // study-together entry for this user without going through their screens.
        AppTestSupport.call(api.saveMockOShare(share));
        Map<String, String> entry = new HashMap<>();
        entry.put("method", "save");
        entry.put("userId", "" + me);
        entry.put("discipline", "Law");
        AppTestSupport.call(api.addStudyTogether(entry));

        // 我的 has no link to one's own page; the avatar on one's own speaking share opens it.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        // The account fragment is captured now, so its event bus registration can be checked after
        // the home screen is destroyed.
        MyFragment account = MyFragment.fragment;
        home.findViewById(R.id.menu_share).performClick();
        // Idling attaches the share tab's fragment before MockOShareFragment.fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView shares = (RecyclerView) MockOShareFragment.fragment.getView().findViewById(R.id.rv_list);
        // The share list fills from the server asynchronously; the first row is tapped only once
        // data is there.
        AppTestSupport.idleUntil(() -> !((BaseQuickAdapter<?, ?>) shares.getAdapter()).getData().isEmpty(), WAIT);
        AppTestSupport.row(shares, 0).findViewById(R.id.img_share_user_pic).performClick();
        ActivityController<PersonalCenterOtherActivity> pageScreen = Robolectric.buildActivity(
                PersonalCenterOtherActivity.class, AppTestSupport.nextStarted(home, 5000)).setup();
        final PersonalCenterOtherActivity page = pageScreen.get();
        // The page has loaded when the owner's nickname shows.
        AppTestSupport.idleUntil(() -> "Lily".equals(text(page, R.id.tv_other_user_name)), WAIT);
        // isShown requires the button and all its parents to be visible, so this checks that the
        // study-abroad entry is offered on one's own page.
        assertTrue(page.findViewById(R.id.stv_other_study_abroad_together).isShown());

        click(page, R.id.stv_other_study_abroad_together);
        StudyAbroadListActivity list = Robolectric.buildActivity(StudyAbroadListActivity.class,
                AppTestSupport.nextStarted(page, 5000)).setup().get();
        final RecyclerView entries = (RecyclerView) list.findViewById(R.id.rv_list);
        AppTestSupport.idleUntil(() -> !((BaseQuickAdapter<?, ?>) entries.getAdapter()).getData().isEmpty(), WAIT);
        // For its owner, the first entry row opens the modify screen, as the next check requires.
        AppTestSupport.row(entries, 0).performClick();
        Intent toModify = AppTestSupport.nextStarted(list, 5000);
        assertEquals(StudyAbroadModifyActivity.class.getName(), toModify.getComponent().getClassName());
        // The entry goes across as a Serializable extra named studyTogether.
        assertEquals("Law", ((StudyTogether) toModify.getSerializableExtra("studyTogether")).getDiscipline());
        // Building the modify screen from that intent must succeed.
        Robolectric.buildActivity(StudyAbroadModifyActivity.class, toModify).setup();

        // Closed screens leave the event bus.
        pageScreen.pause().stop().destroy();
        homeScreen.pause().stop().destroy();
        // After destroy, none of the three screens may still be registered on the default bus.
        assertFalse(EventBus.getDefault().isRegistered(page));
        assertFalse(EventBus.getDefault().isRegistered(home));
        assertFalse(EventBus.getDefault().isRegistered(account));
    }

    @Test
    public void guestFeedbackGoesThroughLoginThenIsSent() throws Exception {
        AppTestSupport.prepare();
        String email = newEmail();
        newUser(email, "secret1");
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.edit_feedback_content, "The listening audio is too quiet");
        // Sending as a guest does not send yet: it opens the login screen first.
        click(feedback, R.id.top_title_right_textview);
        Intent toLogin = AppTestSupport.nextStarted(feedback, 5000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.tiet_login_user_email, email);
        type(login, R.id.tiet_pwd, "secret1");
        click(login, R.id.btn_login);
        AppTestSupport.idleUntil(login::isFinishing, WAIT);
        // Back from login, the feedback screen sends the text and finishes.
        shadowOf(feedback).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppTestSupport.idleUntil(feedback::isFinishing, WAIT);
        // The content field is emptied once the feedback has been sent.
        assertEquals("", text(feedback, R.id.edit_feedback_content));
    }

    // ------------------------------------------------------------------ helpers

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static String text(Activity a, int id) {
        // Reads a TextView's current text; an id absent from the layout gives a
        // NullPointerException, and a view that is no TextView gives a ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view as a user can: it must be enabled; then lets the main looper run. */
    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // A disabled view fails the test, and the message names the view's resource entry.
        assertTrue("enabled: " + a.getResources().getResourceEntryName(id), v.isEnabled());
        v.performClick();
        // 600 ms of looper time lets posted and short delayed tasks run, such as a dialog showing
        // or an intent being started, before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** The code the image shows (what the user reads off the screen). */
    static String imageCode(Activity a) {
        ValidationCode image = (ValidationCode) a.findViewById(R.id.img_verification_code);
        // Reads the widget's private field code by reflection.
        return ReflectionHelpers.getField(image, "code");
    }

    /** Waits until some text on the screen (a snackbar) contains the text. */
    static void waitShows(final Activity a, final String text) throws InterruptedException {
        try {
            // The AssertionError that idleUntil raises here on timeout is replaced by one naming
            // the text that never showed.
            AppTestSupport.idleUntil(() -> contains(a.getWindow().getDecorView(), text), WAIT);
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + text);
        }
        // Waits until the message is gone again, so that the next one is not queued behind it.
        AppTestSupport.idleUntil(() -> !contains(a.getWindow().getDecorView(), text), WAIT);
    }

    /**
     * Depth-first search of the view tree for a TextView, which includes EditText and Button,
     * whose text contains the given text. For example a snackbar reading 上传成功！ anywhere under the
     * decor view matches 上传成功！.
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (contains(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
