package com.quaderia.bookstadium;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.quaderia.bookstadium.config.BookStadiumApplication;
import com.quaderia.bookstadium.features.home.HomeTabs;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.features.user.bean.LoginInfo;
import com.quaderia.common.util.EncryptUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for the app the way a user waits: results from the io threads reach the main looper later. */
public final class AppTest {

    private AppTest() {
    }

    /**
     * Lets the main looper run, 100 ms of its clock at a time, until the condition holds; at most ten
     * seconds of real time.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Logs in through the backend replacement's password login and keeps the user and token where
     * the app's login screen keeps them.
     */
    public static LoginInfo loginAs(String phone, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.get().baseUrl() + "gymnasium/app/login").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("phone=" + phone + "&password=" + URLEncoder.encode(EncryptUtil.toMD5(password), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        LoginResult result;
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            result = new Gson().fromJson(in, LoginResult.class);
        }
        if (result.code != 200) {
            fail("login refused: " + result.msg);
        }
        UserManager.getInstance().setUser(result.data.getAppUser());
        UserManager.getInstance().setToken(result.data.getToken());
        BookStadiumApplication.getHeaderData().setToken(result.data.getToken());
        return result.data;
    }

    /** Registers an account on the backend replacement (register code, then register), logged in nowhere. */
    public static void register(String phone, String password) throws Exception {
        String base = TestServer.get().baseUrl() + "gymnasium/app/";
        postForm(base + "getSMSCode", "phone=" + phone + "&type=2");
        LoginResult result = postForm(base + "register", "phone=" + phone + "&smsCode="
                + TestServer.get().lastSmsCode(phone) + "&password=" + EncryptUtil.toMD5(password));
        if (result.code != 200) {
            fail("register refused: " + result.msg);
        }
    }

    private static LoginResult postForm(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, LoginResult.class);
        }
    }

    /** Taps the row (the nearest clickable view around it) that shows the text, as a finger would. */
    public static void tapText(android.view.View root, String text) {
        android.view.View view = HomeTabs.find(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }

    /** Forgets the logged-in user and stops sending its token. */
    public static void logout() {
        UserManager.getInstance().cleanUserInfo();
        BookStadiumApplication.getHeaderData().setToken("");
    }

    private static final class LoginResult {
        int code;
        String msg;
        LoginInfo data;
    }
}
