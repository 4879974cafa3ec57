/*
 * Runs real HTTP on loopback against a JDK HttpServer that answers by path, checking which
 * HttpResultSubscriber callback each outcome reaches. The server records the token header sent for
 * each path. Six calls go through HttpManager's Retrofit service for Probe and are delivered
 * through io2Main. waitFor pumps the main looper until all of them end, and only then are the
 * assertions made. A bus subscription counts the NeedReLogin events, and the finally block stops
 * the server, its threads and the subscription.
 */
package com.quaderia.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.common.CommonConfig;
import com.quaderia.common.util.NeedReLogin;
import com.quaderia.common.util.RxUtil;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The result handling under every request, over real HTTP on loopback through HttpManager: the
 * envelope's code, and the stream errors a phone meets (no server, a silent server, a page that is
 * not JSON).
 */
@RunWith(AppTestRunner.class)
public class HttpResultSubscriberTest {

    interface Probe {
        @GET
        Flowable<Result<String>> get(@Url String url);
    }

    @Test
    public void codesAndStreamErrorsReachTheirCallbacks() throws Exception {
        AppTest.logout();
        // Set after logout, so the value seen by the server comes from this line.
        CommonConfig.getHeaderData().setToken("tok-42");
        // Synchronized because the handler adds entries on the server's pool threads.
        List<String> tokensSeen = java.util.Collections.synchronizedList(new ArrayList<>());
        // Port 0 picks any free port; backlog 0 takes the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService threads = Executors.newCachedThreadPool();
        http.setExecutor(threads);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            tokensSeen.add(path + "=" + exchange.getRequestHeaders().getFirst("token"));
            // Every answer has HTTP status 200, so failures come only from the envelope's code
            // (302, 500) or from a body that is not JSON; every unlisted path gets the HTML page.
            String body = path.equals("/ok") ? "{\"code\":200,\"msg\":\"\",\"data\":\"hello\"}"
                    : path.equals("/relogin") ? "{\"code\":302,\"msg\":\"请先登录\",\"data\":null}"
                    : path.equals("/refused") ? "{\"code\":500,\"msg\":\"场地已被预订\",\"data\":null}"
                    : "<html>502 Bad Gateway</html>";
            if (path.equals("/silent")) {
                try {
                    // 21 s is longer than the 20 s read timeout, so the client gives up first.
                    Thread.sleep(21_000);
                } catch (InterruptedException e) {
                    // shutdownNow in the finally block interrupts this sleep, and the exchange is
                    // then dropped without an answer.
                    return;
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        int closedPort;
        // The socket is bound to a free port and closed right away, so the port most likely has no
        // listener and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        List<NeedReLogin> reLogins = new ArrayList<>();
        Disposable bus = RxUtil.getDefault().toObservable(NeedReLogin.class).subscribe(reLogins::add);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            // All six calls start before any wait, so they run side by side and the whole wait
            // lasts about as long as the silent call's timeout.
            Outcome ok = call(base + "ok");
            Outcome relogin = call(base + "relogin");
            Outcome refused = call(base + "refused");
            Outcome notJson = call(base + "html");
            Outcome noServer = call("http://127.0.0.1:" + closedPort + "/ok");
            Outcome silent = call(base + "silent");
            waitFor(ok, relogin, refused, notJson, noServer, silent);

            assertEquals("hello", ok.data);
            assertNull(ok.error);
            assertEquals(HttpError.NEED_RELOGIN, relogin.error);
            assertEquals(302, ((HttpResultException) relogin.exception).getCode());
            // Only the 302 envelope posts a NeedReLogin, exactly once.
            assertEquals(1, reLogins.size());
            assertEquals(HttpError.RESULT_ERROR, refused.error);
            assertEquals("场地已被预订", refused.exception.getMessage());
            assertEquals(HttpError.DATA_PARSE_ERROR, notJson.error);
            assertEquals(HttpError.CONNECT_ERROR, noServer.error);
            assertEquals(HttpError.TIMEOUT, silent.error);
            // The list is the failure message, so a missing header shows what the server did see.
            assertTrue(tokensSeen.toString(), tokensSeen.contains("/ok=tok-42"));
        } finally {
            bus.dispose();
            http.stop(0);
            // Interrupts a handler still sleeping in /silent.
            threads.shutdownNow();
            AppTest.logout();
        }
    }

    private static Outcome call(String url) {
        Outcome outcome = new Outcome();
        // Callbacks come through io2Main, which is why waitFor has to run the main looper before
        // any Outcome can end.
        HttpManager.getInstance().getHttpService(Probe.class).get(url)
                .compose(RxUtil.io2Main()).subscribeWith(outcome);
        return outcome;
    }

    /** Lets the main looper run until every call has ended; the silent server needs the 20 s read timeout. */
    private static void waitFor(Outcome... outcomes) throws InterruptedException {
        // 40 s is twice the 20 s timeout. Each pass runs 100 ms of main-looper time, checks every
        // outcome, then sleeps 50 ms of real time so the network threads can move on.
        long end = System.currentTimeMillis() + 40_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean all = true;
            for (Outcome outcome : outcomes) {
                all &= outcome.ended;
            }
            if (all) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the calls did not end");
    }

    /**
     * Records whichever callback fires and sets ended in both, so waitFor can tell when the call
     * is over.
     */
    private static final class Outcome extends HttpResultSubscriber<String> {
        String data;
        HttpError error;
        Exception exception;
        boolean ended;

        @Override
        public void onSuccess(String data) {
            this.data = data;
            ended = true;
        }

        @Override
        public void onFailure(HttpError error, Exception e) {
            this.error = error;
            this.exception = e;
            ended = true;
        }
    }
}
