/*
 * Drives the account screens under Robolectric against the back end that ServerTest provides. Each
 * test builds an activity, types into its fields, clicks its buttons, and checks toasts, started
 * activities and the login state kept in MyApplition and SpUtils. SMS codes are read back from
 * backEnd by phone number. Results that depend on a reply are awaited with waitUntil or
 * waitForToast, while checks made before any request read the toast at once.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.jiajiale.activity.AboutUsActivity;
import com.example.jiajiale.activity.AgreementActivity;
import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.activity.RegisterActivity;
import com.example.jiajiale.activity.SettingActivity;
import com.example.jiajiale.bean.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.main.core.util.SpUtils;

public class AccountTest extends ServerTest {

    /**
     * The existing account, which logs in with password 123456; registering it again is refused,
     * so the back end must already know it.
     */
    private static final String PHONE = "13800000000";

    private static void click(Activity activity, int id) {
        // performClick runs the view's click listener at once, as a tap would.
        activity.findViewById(id).performClick();
    }

    private static String started(Activity activity) throws Exception {
        // peek leaves the intent in place for the get below. The wait is needed because the start
        // comes only after the back end replies.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private LoginActivity loginScreen() {
        // setup() takes the activity through create to resumed and visible.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private RegisterActivity registerScreen(boolean register) {
        // typepage true opens the screen for registering and false for resetting the password, as
        // the title checks below show.
        Intent intent = new Intent().putExtra("typepage", register);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private String sendCode(Activity activity, int phoneId, int buttonId, String phone) throws Exception {
        type(activity, phoneId, phone);
        click(activity, buttonId);
        // The code is taken from the back end rather than from the screen, so the caller can type
        // it in as a user would.
        waitUntil(() -> backEnd.lastSmsCode(phone) != null);
        return backEnd.lastSmsCode(phone);
    }

    private static void submitRegistration(RegisterActivity register, String name, String code) {
        type(register, R.id.register_name, name);
        type(register, R.id.register_code, code);
        type(register, R.id.register_password, "abcdef");
        type(register, R.id.register_password_algin, "abcdef");
        ((CheckBox) register.findViewById(R.id.register_check)).setChecked(true);
        click(register, R.id.register_success);
    }

    /**
     * Builds a fresh login screen and does not wait, so callers wait on MyApplition.userBean
     * instead.
     */
    private void loginWithPassword(String phone, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_bottom);
    }

    @Test
    public void logInWithPasswordKeepsTheUserAndSendsTheTokenAfterwards() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.login_phone, PHONE);
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_bottom);

        // started waits for the login reply, so the state checked below has been stored by then.
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, MyApplition.preferences.get("logintype", false));
        assertEquals(PHONE, MyApplition.userBean.getPhone());
        // The token must be both in the user object and in the preferences, where later requests
        // read it.
        assertEquals(MyApplition.userBean.getToken(), MyApplition.preferences.get("token", ""));
        assertEquals(PHONE, ((UserBean) SpUtils.readObject(login, "usermessage")).getPhone());

        // MainActivity refreshes the user, which the back end gives only with the login token.
        MyApplition.userBean = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> MyApplition.userBean != null);
        assertEquals("安居用户", MyApplition.userBean.getNickname());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.login_phone, PHONE);
        type(login, R.id.login_password, "654321");
        click(login, R.id.login_bottom);

        // A wait is needed because this refusal comes from the back end, unlike the local input
        // checks.
        waitForToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(MyApplition.userBean);
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        LoginActivity login = loginScreen();
        // codelogin switches the screen to code mode and shows the code field's layout.
        click(login, R.id.codelogin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_codelayout).getVisibility());
        String code = sendCode(login, R.id.login_phone, R.id.login_code_tv, PHONE);
        TextView sendButton = login.findViewById(R.id.login_code_tv);
        // Right after sending, the button is disabled for the countdown.
        assertFalse(sendButton.isClickable());

        type(login, R.id.login_code, code);
        click(login, R.id.login_bottom);

        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals(PHONE, MyApplition.userBean.getPhone());

        // After the countdown the button sends again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", sendButton.getText().toString());
        assertTrue(sendButton.isClickable());
    }

    @Test
    public void aWrongOrReusedSmsCodeIsRefused() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.codelogin);
        String code = sendCode(login, R.id.login_phone, R.id.login_code_tv, PHONE);
        // Picks a code sure to differ from the real one: 000000 unless that happens to be the real
        // code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(login, R.id.login_code, wrong);
        click(login, R.id.login_bottom);
        waitForToast("验证码错误");

        // The right code still works after a wrong try, so a refusal does not use it up.
        type(login, R.id.login_code, code);
        click(login, R.id.login_bottom);
        assertEquals(MainActivity.class.getName(), started(login));

        // Reset so that the wait below sees only the toast from the third attempt.
        ShadowToast.reset();
        // The code was spent by the successful login, so sending it again must not log in.
        click(login, R.id.login_bottom);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Any refusal text passes; only the success text is ruled out.
        assertNotEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theLoginScreenChecksItsInputBeforeSending() throws Exception {
        LoginActivity login = loginScreen();
        // These checks run before any request, so the toast is there at once and no wait is
        // needed.
        click(login, R.id.login_bottom);
        assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone, PHONE);
        click(login, R.id.login_bottom);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());

        click(login, R.id.codelogin);
        click(login, R.id.login_bottom);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Seven digits are too few for a phone number, so the send button must refuse.
        type(login, R.id.login_phone, "1380000");
        click(login, R.id.login_code_tv);
        assertEquals("请检查手机号是否正确", ShadowToast.getTextOfLatestToast());

        // Runs anything posted, then checks that no dialog opened, no code reached the back end
        // and the send button stayed enabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(backEnd.lastSmsCode("1380000"));
        assertTrue(login.findViewById(R.id.login_code_tv).isClickable());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        RegisterActivity register = registerScreen(true);
        assertEquals("注册账号", ((TextView) register.findViewById(R.id.tv_title)).getText().toString());
        // The new number must be unknown to the back end, or registration is refused as in
        // aPhoneRegistersOnlyOnce.
        String code = sendCode(register, R.id.register_phone, R.id.register_code_tv, "13900000001");
        TextView codeButton = register.findViewById(R.id.register_code_tv);
        // While sending is blocked, the countdown text replaces the button's label.
        assertTrue(codeButton.getText().toString().startsWith("重新发送("));
        // Sending a code must not change the screen's mode.
        assertEquals("注册账号", ((TextView) register.findViewById(R.id.tv_title)).getText().toString());

        submitRegistration(register, "新租客", code);

        waitForToast("注册成功");
        // Success closes the register screen.
        assertTrue(register.isFinishing());

        // Logging in with the new password and seeing the new name shows the back end stored the
        // account.
        loginWithPassword("13900000001", "abcdef");
        waitUntil(() -> MyApplition.userBean != null);
        assertEquals("新租客", MyApplition.userBean.getNickname());
    }

    @Test
    public void aPhoneRegistersOnlyOnce() throws Exception {
        RegisterActivity register = registerScreen(true);
        String code = sendCode(register, R.id.register_phone, R.id.register_code_tv, PHONE);
        submitRegistration(register, "再来一次", code);

        waitForToast("该手机号已注册");
        // A refused registration keeps the screen open for another try.
        assertFalse(register.isFinishing());
    }

    @Test
    public void theRegisterScreenChecksItsInputBeforeSending() {
        RegisterActivity register = registerScreen(true);
        click(register, R.id.register_success);
        // Empty fields are refused before any length rule is checked.
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_name, "新");
        type(register, R.id.register_phone, "13900000002");
        type(register, R.id.register_code, "123456");
        type(register, R.id.register_password, "abcde");
        type(register, R.id.register_password_algin, "abcde");
        click(register, R.id.register_success);
        // The one-character name fails the length check before the password is looked at; 新租客
        // below, three characters, passes.
        assertEquals("昵称必须大2位小于10位", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_name, "新租客");
        click(register, R.id.register_success);
        // abcde has five characters, one short of the minimum.
        assertEquals("密码不可少于6位", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_password, "abcdef");
        click(register, R.id.register_success);
        // The confirm field still holds abcde.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_password_algin, "abcdef");
        click(register, R.id.register_success);
        // Every field now passes, so only the unticked agreement box is left to refuse.
        assertEquals("请先同意用户服务协议", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetTheLoginPassword() throws Exception {
        // In reset mode the same screen needs no name.
        RegisterActivity reset = registerScreen(false);
        assertEquals("修改密码", ((TextView) reset.findViewById(R.id.tv_title)).getText().toString());
        String code = sendCode(reset, R.id.register_phone, R.id.register_code_tv, PHONE);
        type(reset, R.id.register_code, code);
        // newpass has seven characters, above the six-character minimum.
        type(reset, R.id.register_password, "newpass");
        type(reset, R.id.register_password_algin, "newpass");
        click(reset, R.id.register_success);

        waitForToast("密码修改成功");
        assertTrue(reset.isFinishing());

        // A successful login with newpass shows the change reached the back end.
        loginWithPassword(PHONE, "newpass");
        waitUntil(() -> MyApplition.userBean != null);
    }

    @Test
    public void readTheAgreementAndThePrivacyPolicy() {
        // isreset true loads the registration agreement and false the privacy policy; only the end
        // of the URL is checked, so the host is not fixed here.
        Intent intent = new Intent().putExtra("isreset", true);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        assertEquals("用户注册协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(agreement.webView).getLastLoadedUrl().endsWith("/registration.html"));

        intent = new Intent().putExtra("isreset", false);
        AgreementActivity privacy = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        assertEquals("用户隐私协议", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(privacy.webView).getLastLoadedUrl().endsWith("/privacy.html"));
    }

    @Test
    public void checkForAnUpdateAndInstallIt() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        click(about, R.id.tv_updata_about);
        // The dialog appears only after the back end's version reply, so the test waits until it
        // shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.修复已知问题\n2.优化使用体验", ((TextView) dialog.findViewById(R.id.update_info)).getText().toString());
        // A visible update_later button means this update can be put off.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_later).getVisibility());
        dialog.findViewById(R.id.update_ok).performClick();

        // The install intent comes only after the download, so the test waits for it.
        waitUntil(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download must land in the cache directory as update.apk and must not be empty.
        assertTrue(new java.io.File(about.getCacheDir(), "update.apk").length() > 0);
    }

    @Test
    public void mainActivityOffersTheUpdateAtStart() throws Exception {
        // Building the main screen alone must check for an update and show the same dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update_ok));
    }

    @Test
    public void logOut() throws Exception {
        // Logs in first so that the logout button shows and there is state to clear.
        loginWithPassword(PHONE, "123456");
        waitUntil(() -> MyApplition.userBean != null);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.login_out).getVisibility());
        click(setting, R.id.login_out);

        assertTrue(setting.isFinishing());
        assertNull(MyApplition.userBean);
        // Reading with a default of true means a removed key would fail this check, so logout must
        // store false explicitly.
        assertEquals(false, MyApplition.preferences.get("logintype", true));
        assertNull(SpUtils.readObject(setting, "usermessage"));
    }

    @Test
    public void theMinePageOpensLoginUntilSomeoneLogsInAndSettingsAlways() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_mine);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_mine).getVisibility());
        click(main, R.id.mine_login);
        // Before anyone logs in, the login entry opens LoginActivity, and the settings entry works
        // either way.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.mine_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loginWithPassword(PHONE, "123456");
        waitUntil(() -> MyApplition.userBean != null);
        // A MainActivity built after login reads the logged-in state during setup and hides the
        // login entry.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.mine_login).getVisibility());
    }
}
