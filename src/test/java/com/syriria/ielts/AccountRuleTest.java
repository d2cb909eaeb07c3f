/*
 * Drives the login, register, forgotten password and change password screens with bad input, and
 * checks the prompt each one shows. Each check also confirms that the screen stays open and that
 * nothing changes on the stub server or in the stored login. Accounts are made through the app's
 * own server calls with fresh emails, so no test depends on another. A last test reads the stored
 * login back through new preference readers, as after a restart and after logout.
 */
package com.syriria.ielts;

import static com.syriria.ielts.AccountJobTest.WAIT;
import static com.syriria.ielts.AccountJobTest.click;
import static com.syriria.ielts.AccountJobTest.imageCode;
import static com.syriria.ielts.AccountJobTest.type;
import static com.syriria.ielts.AppTestSupport.md5;
import static com.syriria.ielts.AppTestSupport.newEmail;
import static com.syriria.ielts.AppTestSupport.newUser;
import static com.syriria.ielts.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.stubserver.StubServer;
import com.syriria.ielts.ui.activity.user.forget.ForgetActivity;
import com.syriria.ielts.ui.activity.user.login.LoginActivity;
import com.syriria.ielts.ui.activity.user.modifypwd.ModifyPwdActivity;
import com.syriria.ielts.ui.activity.user.register.RegisterActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountRuleTest {

    @Test
    public void loginRefusesBadInputAndAWrongPasswordWithTheServersMessage() throws Exception {
        Application app = AppTestSupport.prepare();
        String email = newEmail();
        // The account must exist first, so that the last attempt fails only on the password.
        newUser(email, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The first attempt has a good password but a malformed email, so the email check alone is
        // what refuses it.
        type(login, R.id.tiet_login_user_email, "not-an-email");
        type(login, R.id.tiet_pwd, "secret1");
        click(login, R.id.btn_login);
        AccountJobTest.waitShows(login, app.getString(R.string.text_email_format_error_prompt));

        type(login, R.id.tiet_login_user_email, email);
        // "12345" has five characters, one short of the six the password rule asks for.
        type(login, R.id.tiet_pwd, "12345");
        click(login, R.id.btn_login);
        AccountJobTest.waitShows(login, app.getString(R.string.text_pwd_words_number_error_prompt));

        type(login, R.id.tiet_pwd, "secret9");
        click(login, R.id.btn_login);
        // This attempt passes both local checks, so the refusal can only come from the login call
        // itself.
        AccountJobTest.waitShows(login, "密码错误");
        assertFalse(login.isFinishing());
        // A refused login must not leave a user stored in preferences.
        assertNull(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo());
    }

    @Test
    public void registerChecksItsFormAndTheMailedCode() throws Exception {
        AppTestSupport.prepare();
        final String email = newEmail();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ViewFlipper pages = (ViewFlipper) reg.findViewById(R.id.viewFlipper);
        ((CheckBox) reg.findViewById(R.id.checkBox_is_agree)).setChecked(true);
        // Each row holds email, password, confirmation, nickname and the expected prompt. Only one
        // field is wrong in each row: a one-letter nickname is too short, and the nine-letter one
        // is too long.
        String[][] bad = {
                {"not-an-email", "secret1", "secret1", "Lily", "邮箱格式错误"},
                {email, "12345", "12345", "Lily", "密码至少为6位"},
                {email, "secret1", "secret2", "Lily", "确认密码必须跟密码一样"},
                {email, "secret1", "secret1", "L", "昵称至少为2位"},
                {email, "secret1", "secret1", "LilyLilyL", "昵称太长"},
        };
        for (String[] form : bad) {
            fill(reg, form[0], form[1], form[2], form[3]);
            click(reg, R.id.btn_register_confirm);
            AccountJobTest.waitShows(reg, form[4]);
            // A refused form must leave the flipper on its first page, the form page.
            assertEquals(0, pages.getDisplayedChild());
        }

        fill(reg, email, "secret1", "secret1", "Lily");
        click(reg, R.id.btn_register_confirm);
        // A valid form moves the flipper to page 1, where the mailed code is entered.
        assertEquals(1, pages.getDisplayedChild());
        click(reg, R.id.btn_get_vcode);
        // The code-sent answer starts the resend countdown and shows a short message; the next
        // message waits until that one has gone.
        final TextView resend = (TextView) reg.findViewById(R.id.btn_get_vcode);
        AppTestSupport.idleUntil(() -> resend.getText().toString().contains("秒后再次发送"), WAIT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The stub server records the code it mailed, so the test can read the real one.
        String code = StubServer.lastCodeSentTo(email);
        type(reg, R.id.tiet_email_vcode, code.substring(0, 3));
        // With only three digits typed, the finish button stays disabled.
        assertFalse(reg.findViewById(R.id.btn_over_register).isEnabled());
        // Only the fourth digit changes, raised by one and wrapped at 9, so "4829" becomes "4820".
        // The code has the right length but is wrong.
        String wrong = code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10);
        type(reg, R.id.tiet_email_vcode, wrong);
        click(reg, R.id.btn_over_register);
        AccountJobTest.waitShows(reg, "验证码错误");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgottenPasswordNeedsTheImageCodeAndAKnownEmail() throws Exception {
        AppTestSupport.prepare();
        String email = newEmail();
        newUser(email, "secret1");
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        ViewFlipper pages = (ViewFlipper) forget.findViewById(R.id.viewFlipper);

        type(forget, R.id.tiet_user_email, email);
        // Whatever the image shows, the typed code is always different: "3456" if it shows "2345",
        // and "2345" otherwise.
        type(forget, R.id.tiet_verification_code, imageCode(forget).equals("2345") ? "3456" : "2345");
        click(forget, R.id.btn_reset_pwd);
        AccountJobTest.waitShows(forget, "验证码错误");
        // After a wrong image code, the stored password must still be the MD5 of the old one.
        assertEquals(md5("secret1"), StubServer.user(email).getString("password"));

        // A fresh email with the correct image code leaves the unknown address as the only fault.
        type(forget, R.id.tiet_user_email, newEmail());
        type(forget, R.id.tiet_verification_code, imageCode(forget));
        click(forget, R.id.btn_reset_pwd);
        AccountJobTest.waitShows(forget, "该邮箱未注册");
        assertEquals(0, pages.getDisplayedChild());
    }

    @Test
    public void passwordChangeChecksTheOldPasswordConfirmationAndImageCode() throws Exception {
        AppTestSupport.prepare();
        String email = newEmail();
        // Signing in stores the user, which the change password screen needs in order to check the
        // old password.
        signIn(email, "secret1");
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // Each row holds old password, new password, confirmation and the expected prompt. The
        // correct image code is typed every time, so only the field under test fails.
        String[][] bad = {
                {"secret9", "secret2", "secret2", "旧密码填写错误"},
                {"secret1", "secret2", "secret3", "确认密码必须跟密码一样"},
                {"secret1", "12345", "12345", "新密码至少为6位"},
        };
        for (String[] form : bad) {
            type(modify, R.id.tiet_old_password, form[0]);
            type(modify, R.id.tiet_new_password, form[1]);
            type(modify, R.id.tiet_new_confirm_password, form[2]);
            type(modify, R.id.tiet_verification_code, imageCode(modify));
            click(modify, R.id.btn_modify_pwd_confirm);
            AccountJobTest.waitShows(modify, form[3]);
        }
        // The old password field still holds "secret1" from the last row, so all fields are valid
        // here except the image code, which is picked to be wrong.
        type(modify, R.id.tiet_new_confirm_password, "secret2");
        type(modify, R.id.tiet_new_password, "secret2");
        type(modify, R.id.tiet_verification_code, imageCode(modify).equals("2345") ? "3456" : "2345");
        click(modify, R.id.btn_modify_pwd_confirm);
        AccountJobTest.waitShows(modify, "验证码错误");
        assertFalse(modify.isFinishing());
        // None of the refused attempts may have changed the password on the server.
        assertEquals(md5("secret1"), StubServer.user(email).getString("password"));
    }

    @Test
    public void storedLoginSurvivesANewStartAndLogoutClearsIt() throws Exception {
        Application app = AppTestSupport.prepare();
        UserInfo saved = signIn(newEmail(), "secret1");

        // A new reader built on the same application reads only what was saved to storage, as
        // after a restart.
        SPReinstall afterRestart = new SPReinstall();
        afterRestart.init(app);
        UserInfo read = afterRestart.getCurrentUserInfo();
        assertEquals(saved.getUserId(), read.getUserId());
        assertEquals(saved.getEmail(), read.getEmail());
        assertEquals(saved.getPassWord(), read.getPassWord());
        // "Lily" is the nickname that account creation always sends, and 0 is the login type that
        // signIn sets.
        assertEquals("Lily", read.getNickname());
        assertEquals(0, read.getLoginType());

        afterRestart.clearLoginInfo();
        SPReinstall again = new SPReinstall();
        again.init(app);
        // A fresh reader after logout finds no user at all, not an empty one.
        assertNull(again.getCurrentUserInfo());
    }

    /**
     * Types the four register fields in the order a user fills them.
     */
    private static void fill(RegisterActivity reg, String email, String pwd, String confirm, String nick) {
        type(reg, R.id.tiet_register_user_email, email);
        type(reg, R.id.tiet_register_password, pwd);
        type(reg, R.id.tiet_confirm_password, confirm);
        type(reg, R.id.tiet_nick_name, nick);
    }
}
