// Backend replacement: a stand-in for the app's server (not the real backend).
// HTTP side: JDK com.sun.net.httpserver on 127.0.0.1, routes of net/HttpService, parameter merging
// (query string, form body, JSON body, multipart), token check, the {code,msg,data} envelope, and
// static files (seed pictures, uploads, the user agreement page). Business rules live in Store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Every request goes through handle. The path is normalized and looked up in routes. Unrouted
 * paths outside gymnasium/app/ go to serveFile. Routed ones get their parameters merged, then run
 * under the store's lock, where the clock ticks, the user is resolved for needUser routes, and the
 * result or ApiError is wrapped in a code/msg/data envelope that is always sent with HTTP status
 * 200.
 */
public final class StubServer {

    /** A handler answer with its own success message. */
    static final class Msg {
        /**
         * msg replaces the default "success" in the envelope, and data becomes its data field,
         * which may be null.
         */
        final String msg; final Object data;
        Msg(String msg, Object data) { this.msg = msg; this.data = data; }
    }
    /** One multipart part that carried a file. */
    static final class Part { String name, filename, contentType; byte[] bytes; }

    /** A parsed request: merged parameters, files, the token and the base URL the client used. */
    static final class Req {
        /**
         * A later source overwrites an earlier key, so a body value replaces a query value with
         * the same name.
         */
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        /**
         * header() compares every entry's name without regard to case and returns the first value
         * of the first match, or null.
         */
        final Map<String, List<String>> headers;
        final String base;
        /**
         * Set in handle from store.auth only for routes registered through user(); it stays null
         * on open routes.
         */
        Store.User user;
        Req(Map<String, List<String>> headers, String base) { this.headers = headers; this.base = base; }
        /**
         * Absent and empty parameters both read as "".
         */
        String p(String k) { String v = params.get(k); return v == null ? "" : v; }
        String header(String k) {
            for (Map.Entry<String, List<String>> e : headers.entrySet())
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(k) && !e.getValue().isEmpty()) return e.getValue().get(0);
            return null;
        }
        /** Header token, else Authorization (Bearer optional), else X-Token, else a token parameter. */
        String token() {
            String t = header("token");
            // Each source is tried only while the result so far is blank. The Bearer prefix is
            // matched without regard to case, so "bearer abc" yields "abc", while a value without
            // the prefix is used whole.
            if (blank(t)) { t = header("Authorization"); if (t != null && t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7); }
            if (blank(t)) t = header("X-Token");
            if (blank(t)) t = params.get("token");
            return blank(t) ? null : t.trim();
        }
    }
    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /**
     * serializeNulls keeps "data": null in envelopes with no payload, and disableHtmlEscaping
     * leaves characters such as < and = unescaped.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Path staticDir;
    /**
     * Read once from the system property stub.log; when true, one line per API request goes to
     * stderr.
     */
    private final boolean log = Boolean.getBoolean("stub.log");
    /**
     * Keys carry no leading or trailing slash, the form handle normalizes to; needUser holds the
     * keys whose handler runs only after store.auth.
     */
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Set<String> needUser = new HashSet<>();

    private StubServer(int port, Path seed) throws IOException {
        store = new Store(seed);
        String st = System.getProperty("stub.static");
        // The static folder comes from stub.static, else a static folder beside the seed file; it
        // is made absolute and normalized so serveFile's startsWith check compares like with like.
        staticDir = (st != null ? Paths.get(st) : seed.toAbsolutePath().getParent().resolve("static")).toAbsolutePath().normalize();
        // Route keys have no leading slash. Three routes sit at the root, and the cancelOrder
        // handler is reachable under two paths.
        String app = "gymnasium/app/", appUser = app + "user/";
        open(app + "getSMSCode", store::sendSms);
        open(app + "login", store::login);
        open(app + "register", store::register);
        open(app + "resetPassword", store::resetPassword);
        open(app + "logout", store::logout);
        open(app + "common/getStadiumCount", store::stadiumCount);
        open(app + "common/getStadiumType", store::stadiumTypes);
        open(app + "common/getAreaList", store::areaList);
        open(app + "common/getStadiumList", store::stadiumList);
        open(app + "common/getStadiumDetail", store::stadiumDetail);
        open(app + "common/stadium/getOfficeNews", store::officeNews);
        open(app + "common/stadium/getCommentList", store::stadiumComments);
        open(app + "common/stadium/getActivityList", store::activityList);
        open(app + "common/stadium/getActivityDetail", store::activityDetail);
        open(app + "common/stadium/getSession", store::sessionGrid);
        open(app + "common/stadium/getSessionCount", store::sessionCount);
        open(app + "info/getInfo", store::infoList);
        open(app + "info/getInfoDetail", store::infoDetail);
        open(app + "info/getPolicyList", store::policyList);
        open(app + "info/getPolicyDetail", store::policyDetail);
        open("getPayChannel", store::payChannels);
        user(appUser + "setCollectStadium", store::setCollect);
        user(appUser + "getCollectionStadiumList", store::collectionList);
        user(appUser + "getPayData", store::payData);
        user(appUser + "uploadImg", store::uploadImg);
        user(appUser + "order/addOrder", store::addOrder);
        user(appUser + "order/orderList", store::orderList);
        user(appUser + "order/getOrderDetail", store::orderDetail);
        user(appUser + "order/cancelOrder", store::cancelOrder);
        user(appUser + "order/payOrder", store::payOrder);
        user(appUser + "order/refundOrder", store::refundOrder);
        user(appUser + "order/addComment", store::addComment);
        user(appUser + "order/getCommentList", store::myComments);
        user("createOrder", store::createOrder);
        user("cancelOrder", store::cancelOrder);

        // Handlers run on up to eight daemon threads, but they take the store lock in handle, so
        // only one at a time touches the store.
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        // Bound to the loopback address with a backlog of 64; with port 0 the system picks a port,
        // which port() then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        http.setExecutor(pool);
        // One context at / receives every path, and dispatch happens in handle.
        http.createContext("/", this::handle);
        http.start();
    }
    private void open(String path, Function<Req, Object> h) { routes.put(path, h); }
    private void user(String path, Function<Req, Object> h) { routes.put(path, h); needUser.add(path); }

    // ---------------------------------------------------------------- public API
    /** Starts a server with a fresh store from the seed (system property stub.seed, else stubs/server/seed.json). Port 0 = any free port. */
    public static StubServer start(int port) { return start(port, locateSeed()); }
    /**
     * An IOException during construction, such as a port already in use, is rethrown as
     * UncheckedIOException.
     */
    public static StubServer start(int port, Path seed) {
        try { return new StubServer(port, seed); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    /**
     * Stops with no grace delay and interrupts running handlers.
     */
    public void stop() { http.stop(0); pool.shutdownNow(); }
    /** The last SMS code made for this phone (any type), or null. */
    public String lastSmsCode(String phone) { synchronized (store) { return store.lastSms.get(phone); } }
    /** Moves the server's clock forward (e.g. to let paid orders finish); sessions and transitions follow it. */
    public void advanceClock(Duration d) { synchronized (store) { store.advanceClock(d); } }

    public static void main(String[] args) {
        // A non-numeric argument throws NumberFormatException before anything starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Backend replacement listening on " + s.baseUrl() + " (seed " + s.store.seedFile + ", static " + s.staticDir + ")");
    }

    /**
     * The first existing regular file wins. The stub.seed property is returned without that check.
     * Otherwise the order is: stubs/server/seed.json under the working directory, then both
     * stubs/server/seed.json and seed.json for the class location and each of its parents, then
     * stubs/server/seed.json under each parent of the working directory.
     */
    static Path locateSeed() {
        String p = System.getProperty("stub.seed");
        if (!blank(p)) return Paths.get(p);
        List<Path> tried = new ArrayList<>();
        Path cwd = Paths.get("").toAbsolutePath();
        tried.add(cwd.resolve("stubs/server/seed.json"));
        try { // next to the sources: walk up from where the classes were loaded
            Path c = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = c; d != null; d = d.getParent()) { tried.add(d.resolve("stubs/server/seed.json")); tried.add(d.resolve("seed.json")); }
        } catch (Exception ignored) { }
        for (Path d = cwd; d != null; d = d.getParent()) tried.add(d.resolve("stubs/server/seed.json"));
        for (Path t : tried) if (Files.isRegularFile(t)) return t;
        // The message names only the first candidate, the one under the working directory.
        throw new IllegalStateException("seed.json not found (set -Dstub.seed=...); tried " + tried.get(0));
    }

    // ---------------------------------------------------------------- HTTP plumbing
    private void handle(HttpExchange ex) {
        try {
            String raw = ex.getRequestURI().getRawPath();
            // Percent-decoding comes first, and URLDecoder also turns + into a space. Then runs of
            // slashes collapse and one leading and one trailing slash are removed, so
            // "//gymnasium/app//login/" becomes "gymnasium/app/login".
            String path = URLDecoder.decode(raw == null ? "" : raw, StandardCharsets.UTF_8).replaceAll("/{2,}", "/").replaceAll("^/|/$", "");
            Function<Req, Object> h = routes.get(path);
            if (h == null && path.isEmpty() && "POST".equals(ex.getRequestMethod())) { // apiCommon: bare JsonObject, unused by the app
                sendJson(ex, envelope(404, "接口不存在", null));
                return;
            }
            // Unrouted paths under the API prefix get a 404 envelope rather than a file lookup.
            if (h == null && !path.startsWith("gymnasium/app/")) { serveFile(ex, path); return; }
            Map<String, Object> env;
            if (h == null) env = envelope(404, "接口不存在", null);
            else {
                String host = ex.getRequestHeaders().getFirst("Host");
                Req r = new Req(ex.getRequestHeaders(), blank(host) ? baseUrl() : "http://" + host.trim() + "/");
                parseParams(ex, r);
                // Ticking, auth and the handler share one critical section, so each handler sees
                // the clock and user exactly as checked for it.
                synchronized (store) {
                    store.tick();
                    try {
                        // When auth throws ApiError the handler is skipped, and that error's code
                        // and message form the envelope.
                        if (needUser.contains(path)) r.user = store.auth(r);
                        Object out = h.apply(r);
                        // A Msg supplies its own message; any other result, null included, becomes
                        // data under "success".
                        env = out instanceof Msg ? envelope(200, ((Msg) out).msg, ((Msg) out).data) : envelope(200, "success", out);
                    } catch (Store.ApiError e) {
                        // The error code travels inside the envelope, while the HTTP status stays
                        // 200.
                        env = envelope(e.code, e.getMessage(), null);
                    }
                }
            }
            // Adds the message only when it is not "success".
            if (log) System.err.println(ex.getRequestMethod() + " /" + path + " -> " + env.get("code") + ("success".equals(env.get("msg")) ? "" : " " + env.get("msg")));
            sendJson(ex, env);
        } catch (Throwable t) {
            t.printStackTrace();
            try { sendJson(ex, envelope(500, "服务器内部错误", null)); }
            catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) { return Store.m("code", code, "msg", msg, "data", data); }

    private static void sendJson(HttpExchange ex, Map<String, Object> env) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        // For HEAD or an empty body, -1 declares that no body follows; otherwise the exact length
        // is declared before writing.
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Store.Upload up;
        // Uploads held in memory take priority over disk files, and the map is read under the
        // store lock because it belongs to the store.
        synchronized (store) { up = store.uploads.get(path); }
        if (up != null) { send(ex, 200, up.contentType, up.bytes); return; }
        Path f = staticDir.resolve(path).normalize();
        // An empty path, or one whose normalized form leaves staticDir (such as "../seed.json"),
        // falls through to the plain-text 404.
        if (!path.isEmpty() && f.startsWith(staticDir) && Files.isRegularFile(f)) { send(ex, 200, contentType(path), Files.readAllBytes(f)); return; }
        send(ex, 404, "text/plain; charset=utf-8", ("未找到: /" + path).getBytes(StandardCharsets.UTF_8));
    }

    static String contentType(String path) {
        // The extension is matched after lower-casing, so "A.JPG" gives image/jpeg; unlisted types
        // go out as application/octet-stream.
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".html") || p.endsWith(".htm")) return "text/html; charset=utf-8";
        if (p.endsWith(".css")) return "text/css; charset=utf-8";
        if (p.endsWith(".js")) return "application/javascript; charset=utf-8";
        if (p.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    /** Merges query string, then form / JSON / multipart body parameters (body wins). */
    private static void parseParams(HttpExchange ex, Req r) throws IOException {
        // Query pairs go in first, so body pairs written afterwards replace them.
        decodeForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) return;
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
        // The original header is passed on because the boundary value is case-sensitive.
        if (ct.startsWith("multipart/")) { parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r); return; }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        // A body starting with { is read as JSON even without a JSON content type. Unparseable
        // JSON or a non-object adds nothing.
        if (ct.contains("json") || text.startsWith("{")) {
            try {
                JsonElement el = new JsonParser().parse(text);
                if (el.isJsonObject()) for (Map.Entry<String, JsonElement> e : ((JsonObject) el).entrySet()) {
                    JsonElement v = e.getValue();
                    // Strings and numbers become their text and null becomes "". Arrays and
                    // objects keep their JSON text, so {"ids":[1,2]} gives ids = "[1,2]".
                    r.params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) { }
        } else decodeForm(text, r.params);
    }

    private static void decodeForm(String s, Map<String, String> into) {
        if (blank(s)) return;
        // Empty pairs are skipped, a pair without = gets "", and a later duplicate overwrites;
        // "a=1&b&a=2" gives a=2 and b="".
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try { into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8)); }
            catch (IllegalArgumentException e) { into.put(k, v); }
        }
    }

    /**
     * Walks from one delimiter to the next. For each part it drops the CRLF before the next
     * delimiter and splits headers from content at the first blank line. Parts with a filename
     * become files; the rest become text parameters.
     */
    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String b = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            // Surrounding quotes are stripped from the boundary, and without a boundary the body
            // is ignored.
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) b = piece.substring(9).replaceAll("^\"|\"$", "");
        }
        if (b == null) return;
        // ISO-8859-1 maps each char to one byte, so the delimiter matches the raw bytes.
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            // A part with no following delimiter is not read.
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            // A part whose blank line falls outside it is skipped.
            if (hdrEnd >= 0 && hdrEnd <= end) {
                String hdrs = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
                // When the blank line ends right before the trailing CRLF, hdrEnd + 4 exceeds end;
                // Math.max then gives empty content instead of an invalid range.
                byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, end));
                String name = null, filename = null, ctype = null;
                for (String line : hdrs.split("\r\n")) {
                    String l = line.toLowerCase(Locale.ROOT);
                    if (l.startsWith("content-disposition:")) { name = attr(line, "name"); filename = attr(line, "filename"); }
                    else if (l.startsWith("content-type:")) ctype = line.substring(13).trim();
                }
                if (filename != null) {
                    Part p = new Part();
                    p.name = name == null ? "" : name; p.filename = filename; p.contentType = ctype; p.bytes = content;
                    r.files.add(p);
                } else if (name != null) r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }
    private static String attr(String header, String key) {
        // The key must begin the header or follow ; or whitespace, so looking up name does not
        // match inside filename=. For example, name="img"; filename="a.png" yields img and a.png,
        // with the quotes removed.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])" + key + "=(\"([^\"]*)\"|([^;\\s]*))").matcher(header);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(3)) : null;
    }
    private static int skipCrlf(byte[] b, int i) { return i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n' ? i + 2 : i; }
    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
