/*
 * Drives LoginRegisterActivity under Robolectric in password login, code login, registration
 * (opened from the register link) and password change (opened from settings), and also follows the
 * agreement link. Each test checks toasts, result codes and UserManager state. Server round trips
 * are awaited with AppTest.waitUntil, and checks that run only on the device are read right after
 * idling the looper. setUp swaps the computation scheduler for countdownClock, so the code
 * button's countdown moves only when advanceCountdown moves it. setUp also subscribes to LoginInfo
 * events on the RxUtil bus, and tearDown undoes both.
 */
package com.quaderia.bookstadium.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.TestServer;
import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.config.BookStadiumApplication;
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity;
import com.quaderia.bookstadium.features.mine.SettingActivity;
import com.quaderia.bookstadium.features.user.bean.LoginInfo;
import com.quaderia.common.util.RxUtil;
import com.quaderia.common.util.SPUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login screen in its four modes against the backend replacement. */
@RunWith(AppTestRunner.class)
public class LoginRegisterActivityTest {

    /** The clock of the code button's countdown (the computation scheduler). */
    private final TestScheduler countdownClock = new TestScheduler();
    /**
     * Every LoginInfo posted on the bus while the test runs; assertLoggedIn reads only the last
     * one.
     */
    private final List<LoginInfo> loginEvents = new ArrayList<>();
    /**
     * Disposed in tearDown, so each test's subscription stops adding to its list once that test is
     * over.
     */
    private Disposable events;
    /**
     * The activity that type, text, tap and acceptAgreement act on; each test sets it before using
     * them, and the register and settings tests set it to the screen started from another
     * activity.
     */
    private Activity screen;

    @Before
    public void setUp() {
        // From here on, code that asks for the computation scheduler gets countdownClock, so a
        // countdown that runs on it ticks only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(s -> countdownClock);
        // Subscribed before any screen is built, so no login event of the test is missed.
        events = RxUtil.getDefault().toObservable(LoginInfo.class).subscribe(loginEvents::add);
    }

    @After
    public void tearDown() {
        events.dispose();
        // A null handler brings back the real computation scheduler for the tests that run after
        // this class.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void passwordLogin() {
        // Starts logged out, so the login under test is the only one and assertLoggedIn sees its
        // event.
        AppTest.logout();
        screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        type(R.id.et_phone, "13900000000");
        type(R.id.et_pwd, "test1234");
        acceptAgreement();
        tap(R.id.btn_click);
        // The login answer comes from the server asynchronously; the screen calling finish marks
        // that it arrived.
        AppTest.waitUntil("the login", screen::isFinishing);

        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertLoggedIn("13900000000");

        // A fresh screen opened after the login shows the phone of that login in its phone field.
        screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        assertEquals("13900000000", text(R.id.et_phone));
    }

    @Test
    public void loginMessages() {
        AppTest.logout();
        screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        type(R.id.et_phone, "13900000000");
        type(R.id.et_pwd, "test1234");
        // The phone and password are both valid here, yet the tap is refused because the agreement
        // box is unchecked.
        tap(R.id.btn_click);
        assertToast("请勾选下方同意《广东场馆注册用户协议》");

        acceptAgreement();
        // 12900000000 has eleven digits and is still refused, so the phone check is more than a
        // length check.
        type(R.id.et_phone, "12900000000");
        tap(R.id.btn_click);
        assertToast("请输入正确11位手机号");

        type(R.id.et_phone, "13900000000");
        // Eight digits with no letter fail the letters-plus-digits rule, while test1234 and
        // wrong1234 pass it.
        type(R.id.et_pwd, "12345678");
        tap(R.id.btn_click);
        assertToast("密码为6-12位字母+数字组合");

        type(R.id.et_pwd, "wrong1234");
        tap(R.id.btn_click);
        // wrong1234 passes every local rule, so the refusal comes from the server and has to be
        // awaited.
        AppTest.waitUntil("the server's refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        tap(R.id.rbtn_code);
        // A three-digit code is refused without any wait, so this check runs before any server
        // call.
        type(R.id.et_code, "123");
        tap(R.id.btn_click);
        assertToast("验证码错误");
        // None of the refusals above finished the screen or logged anyone in.
        assertFalse(screen.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aTokenCountsOnlyWithAUserAndLogoutForgetsTheStoredOne() throws Exception {
        AppTest.logout();
        // A stored token with no user is not enough for isLogin to be true.
        UserManager.getInstance().setToken("t-without-user");
        assertFalse(UserManager.getInstance().isLogin());
        AppTest.loginAs("13900000000", "test1234");
        UserManager.getInstance().cleanUserInfo();
        assertFalse(UserManager.getInstance().isLogin());
        // After cleanUserInfo the stored "token" preference reads back as an empty string.
        assertEquals("", SPUtil.getString("token"));
    }

    @Test
    public void codeLogin() {
        AppTest.logout();
        screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        acceptAgreement();
        tap(R.id.rbtn_code);
        type(R.id.et_phone, "13700000000");
        requestCode();
        // requestCode's advanceCountdown(0) has already run the first tick, so the label shows the
        // full 60 seconds and the button is locked.
        assertEquals("重新发送(60s)", text(R.id.btn_code));
        assertFalse(screen.findViewById(R.id.btn_code).isEnabled());

        // The code is the one the test server last sent to this phone, so it matches what the
        // server expects.
        type(R.id.et_code, TestServer.get().lastSmsCode("13700000000"));
        tap(R.id.btn_click);
        AppTest.waitUntil("the code login", screen::isFinishing);
        assertLoggedIn("13700000000");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void countdownLocksTheCodeButtonForSixtySeconds() {
        AppTest.logout();
        screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        // The agreement box is never checked in this test, yet a code is sent, so the code request
        // does not need the agreement.
        tap(R.id.rbtn_code);
        type(R.id.et_phone, "13700000000");
        requestCode();
        // requestCode reset ShadowToast, so this count covers only toasts shown after the code was
        // sent.
        int shown = ShadowToast.shownToastCount();

        // 60 minus 59 leaves 1 second; a tap now adds no toast and the phone field stays locked.
        advanceCountdown(59);
        assertEquals("重新发送(1s)", text(R.id.btn_code));
        tap(R.id.btn_code);
        assertEquals(shown, ShadowToast.shownToastCount());
        assertFalse(screen.findViewById(R.id.et_phone).isEnabled());

        // The sixtieth second ends the countdown: the label changes, both views unlock, and a new
        // request starts again at 60s.
        advanceCountdown(1);
        assertEquals("重新获取", text(R.id.btn_code));
        assertTrue(screen.findViewById(R.id.btn_code).isEnabled());
        assertTrue(screen.findViewById(R.id.et_phone).isEnabled());
        requestCode();
        assertEquals("重新发送(60s)", text(R.id.btn_code));
    }

    @Test
    public void register() throws Exception {
        AppTest.logout();
        Activity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // The register link starts another LoginRegisterActivity; building it from that intent
        // gives the register mode, labelled "注册".
        screen = Robolectric.buildActivity(LoginRegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("注册", text(R.id.btn_click));
        acceptAgreement();
        String phone = "13522220001";
        type(R.id.et_phone, phone);
        requestCode();
        type(R.id.et_code, TestServer.get().lastSmsCode(phone));
        type(R.id.et_pwd, "abc12345");
        // abc12354 swaps the last two digits of abc12345, so the two passwords differ.
        type(R.id.et_pwd_again, "abc12354");
        tap(R.id.btn_click);
        assertToast("两次密码不匹配");

        type(R.id.et_pwd_again, "abc12345");
        tap(R.id.btn_click);
        AppTest.waitUntil("the registration", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertLoggedIn(phone);
        // A successful registration logs the user in and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logging in again with the new password shows the account now exists on the server.
        AppTest.loginAs(phone, "abc12345");
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String phone = "13522220002";
        AppTest.register(phone, "old12345");
        AppTest.loginAs(phone, "old12345");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings row starts LoginRegisterActivity in change mode, labelled "确认修改".
        AppTest.tapText(settings.getWindow().getDecorView(), "修改登录密码");
        screen = Robolectric.buildActivity(LoginRegisterActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("确认修改", text(R.id.btn_click));
        acceptAgreement();
        // A phone other than the logged-in user's is refused locally, even with every other field
        // filled in.
        type(R.id.et_phone, "13800000000");
        type(R.id.et_code, "123456");
        type(R.id.et_pwd, "new12345");
        type(R.id.et_pwd_again, "new12345");
        tap(R.id.btn_click);
        assertToast("请输入当前登录用户手机号");

        type(R.id.et_phone, phone);
        requestCode();
        type(R.id.et_code, TestServer.get().lastSmsCode(phone));
        tap(R.id.btn_click);
        AppTest.waitUntil("the reset", screen::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertLoggedIn(phone);
        // The old session stays logged in, and the new password now logs in on the server.
        AppTest.loginAs(phone, "new12345");
    }

    @Test
    public void agreementLink() throws Exception {
        screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        tap(R.id.tv_protocol);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebUrlBrowserActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebUrlBrowserActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Together with the next assertion, this needs AppConfig's protocol link to point at the
        // test server when the tests run; the server must then answer the page with 200.
        assertEquals(TestServer.get().baseUrl() + "gymnasium/static/AppDescription.html", url);
        assertEquals(AppConfig.LINK_USER_PROTOCOL, url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    /**
     * Four places must agree: the user's phone, isLogin, the token in the application's request
     * header data, and the last LoginInfo event. With no event at all, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private void assertLoggedIn(String phone) {
        UserManager users = UserManager.getInstance();
        assertEquals(phone, users.getUser().getPhone());
        assertTrue(users.isLogin());
        assertEquals(users.getToken(), BookStadiumApplication.getHeaderData().getToken());
        assertEquals(users.getToken(), loginEvents.get(loginEvents.size() - 1).getToken());
    }

    private void requestCode() {
        tap(R.id.btn_code);
        // The code request is answered by the server; its toast marks that the code now exists for
        // lastSmsCode.
        AppTest.waitUntil("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts means later assertions see only toasts shown after the code was
        // sent.
        ShadowToast.reset();
        // Advancing by zero runs the actions due at the current test time, such as the countdown's
        // first tick.
        advanceCountdown(0);
    }

    private void advanceCountdown(int seconds) {
        // Runs the countdown ticks that fall due within the given seconds.
        countdownClock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Lets the view updates the ticks post to the main thread run before the labels are read.
        ShadowLooper.idleMainLooper();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void acceptAgreement() {
        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
    }

    /** A tap after the 500 ms that the screen's click throttle asks between taps. */
    private void tap(int id) {
        // 600 ms is more than 500 ms, so taps made one after another in a test are never dropped
        // as fast clicks.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        screen.findViewById(id).performClick();
    }

    private static void assertToast(String text) {
        // Runs the posted main-thread work first, so a toast shown from it counts as the latest.
        ShadowLooper.idleMainLooper();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
