// Backend replacement: a stand-in for the app's server (not the real backend).
// The in-memory store: loaded from seed.json at start, holds every entity and the business rules
// (accounts, SMS codes, tokens, sessions, orders, comments, collections, uploads).
// Every answer is computed here from the store and the request parameters.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Builds an in-memory booking service from a seed JSON file. Each request handler takes a
 * StubServer.Req and returns a StubServer.Msg, a map or a pager from page, or throws ApiError. The
 * constructor fills the lookup maps, then rebuilds the seed orders with dates relative to today
 * through sessionsOf and newOrder. Sessions are never stored: sessionsOf derives them from a
 * ground's slot template for each date and caches them, and a session counts as taken only through
 * heldSessions, which scans orders in status 0, 1 or 2. Order status goes from 0 to 1 on payment
 * or a zero total, from 0 to 4 on cancel or through tick once the first session has started, from
 * 1 to 3 on refund, and from 1 to 2 through tick after the last session ends. The clock is the
 * system time plus an offset that advanceClock moves, and auth maps a token to its user or answers
 * with code 302.
 */
final class Store {

    /** A failure answered as {code, msg, data:null} (HTTP 200). */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }
    static ApiError fail(String msg) { return new ApiError(500, msg); }

    // ---- seed shapes (field names = seed.json keys) ----
    static final class Area { String id, code, name; int type; List<Area> districts = new ArrayList<>(); }
    static final class SportType { String id, typeName, imgUrl = ""; int sortIndex; boolean hidden; }
    static final class Slot { String start, end; double price; Double weekendPrice; }
    static final class Ground { String id, groundName, typeId, template; transient String stadiumId; }
    static final class Stadium {
        String id, stadiumName, phone = "", cityCode, areaCode, street = "", imgUrls = "|", openPeriod = "",
                beneficialDescription = "", synopsis = "";
        double addressLat, addressLon, starNum;
        boolean cancelable = true, orderable = true;
        int supportPayType, refundHour;
        List<Ground> grounds = new ArrayList<>();
    }
    static final class Info { String id, title, introduction = "", imgUrl = "", updateDate, content = "", stadiumId = ""; int type; boolean isHot; }
    static final class Policy { String id, title, updateDate, content = ""; }
    static final class Activity {
        String id, stadiumId, type = "2", title, startTime = "", endTime = "", joinPersons = "", officeName = "",
                detail = "", hostUnit = "", joinUnit = "", coachUnit = "";
    }
    static final class User { String id, phone, password, createDate, updateDate, gender = "0", username, userIconUrl = ""; }
    static final class Comment { String id, userId, stadiumId, orderId = "", comment, createDate, updateDate; double starNum; int daysAgo; }
    static final class Collection { String userId, stadiumId, time; int daysAgo; }
    static final class SeedOrder { String id, userId, stadiumId, payChannel = ""; int dayOffset, status, createdDaysAgo; boolean commented; List<String> sessions; }
    static final class Seed {
        List<Area> areas; List<SportType> sportTypes; Map<String, List<Slot>> slotTemplates; List<Stadium> stadiums;
        List<Info> infos; List<Policy> policies; List<Activity> activities; List<User> users; List<Comment> comments;
        List<SeedOrder> orders; List<Collection> collections;
    }

    // ---- runtime shapes ----
    static final class Session { String id, groundId, date, start, end; double price; }
    static final class OrderSession { String id, sessionId, groundId, startTime, endTime; BigDecimal price; }
    static final class Order {
        String id, orderNo, userId, stadiumId, bookDate, createDate, updateDate, payChannel = "", payTime = "";
        int status; boolean commented; BigDecimal total; long seq; List<OrderSession> sessions = new ArrayList<>();
    }
    static final class Sms { String code; LocalDateTime sentAt, expires; }
    static final class Upload { final byte[] bytes; final String contentType; Upload(byte[] b, String t) { bytes = b; contentType = t; } }

    static final Gson JSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter ORDER_NO_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final int DAYS = 7, DAILY_LIMIT = 3, MAX_COMMENT = 150;
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    final Path seedFile;
    final Map<String, Area> cities = new LinkedHashMap<>(), districts = new HashMap<>();
    final Map<String, SportType> types = new LinkedHashMap<>();
    final Map<String, List<Slot>> templates;
    final Map<String, Stadium> stadiums = new LinkedHashMap<>();
    final Map<String, Ground> grounds = new LinkedHashMap<>();
    final List<Info> infos; final List<Policy> policies; final List<Activity> activities;
    final Map<String, User> users = new LinkedHashMap<>();
    final List<Comment> comments; final List<Collection> collections;
    final List<Order> orders = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> userId
    final Map<String, Sms> sms = new HashMap<>();                // phone|type -> code
    final Map<String, String> lastSms = new HashMap<>();         // phone -> last code
    final Map<String, List<Session>> sessionCache = new HashMap<>(); // groundId|date -> sessions
    final Map<String, Upload> uploads = new HashMap<>();         // relative path -> bytes
    private final Random rnd = new SecureRandom();
    private Duration clockOffset = Duration.ZERO;
    private long seq;

    Store(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        Seed s = new Gson().fromJson(Files.readString(seedFile, StandardCharsets.UTF_8), Seed.class);
        for (Area c : nn(s.areas)) {
            if (c.type == 0) c.type = 3;
            if (c.id == null) c.id = "area-" + c.code;
            cities.put(c.code, c);
            for (Area d : nn(c.districts)) {
                if (d.type == 0) d.type = 4;
                if (d.id == null) d.id = "area-" + d.code;
                districts.put(d.code, d);
            }
        }
        for (SportType t : nn(s.sportTypes)) types.put(t.id, t);
        templates = s.slotTemplates == null ? new HashMap<>() : s.slotTemplates;
        for (Stadium st : nn(s.stadiums)) {
            stadiums.put(st.id, st);
            for (Ground g : nn(st.grounds)) { g.stadiumId = st.id; grounds.put(g.id, g); }
        }
        infos = new ArrayList<>(nn(s.infos));
        policies = new ArrayList<>(nn(s.policies));
        activities = new ArrayList<>(nn(s.activities));
        for (User u : nn(s.users)) {
            if (u.updateDate == null) u.updateDate = u.createDate;
            if (u.username == null) u.username = u.phone;
            users.put(u.id, u);
        }
        LocalDateTime now = now();
        comments = new ArrayList<>(nn(s.comments));
        for (Comment c : comments) {
            if (c.createDate == null) c.createDate = ts(now.minusDays(c.daysAgo).withHour(20).withMinute(15).withSecond(0));
            if (c.updateDate == null) c.updateDate = c.createDate;
        }
        collections = new ArrayList<>(nn(s.collections));
        for (Collection c : collections) if (c.time == null) c.time = ts(now.minusDays(c.daysAgo));
        collections.sort(Comparator.comparing(c -> c.time));
        // Seed orders: dates relative to today; "groundId@HH:mm" names a session.
        for (SeedOrder so : nn(s.orders)) {
            LocalDate d = today().plusDays(so.dayOffset);
            List<Session> ss = new ArrayList<>();
            for (String ref : so.sessions) {
                String[] p = ref.split("@");
                Ground g = grounds.get(p[0]);
                if (g == null) throw new IllegalStateException("seed order " + so.id + ": unknown ground " + p[0]);
                sessionsOf(g, d).stream().filter(x -> x.start.equals(p[1])).findFirst().ifPresentOrElse(ss::add,
                        () -> { throw new IllegalStateException("seed order " + so.id + ": no session " + ref); });
            }
            Order o = newOrder(so.userId, stadiums.get(so.stadiumId), d.toString(), ss, now.minusDays(so.createdDaysAgo).minusHours(1));
            if (so.id != null) o.id = so.id;
            o.status = so.status; o.commented = so.commented; o.payChannel = so.payChannel;
            if (so.status >= 1 && so.status != 4) o.payTime = o.createDate;
        }
        tick();
    }

    static <T> List<T> nn(List<T> l) { return l == null ? Collections.emptyList() : l; }

    // ---------------------------------------------------------------- clock
    LocalDateTime now() { return LocalDateTime.now().plus(clockOffset).withNano(0); }
    LocalDate today() { return now().toLocalDate(); }
    void advanceClock(Duration d) { clockOffset = clockOffset.plus(d); tick(); }
    static String ts(LocalDateTime t) { return TS.format(t); }

    /** Time-based transitions (applied lazily before every request): unpaid at first start -> 4, paid after last end -> 2. */
    void tick() {
        LocalDateTime now = now();
        for (Order o : orders) {
            if (o.status == 0 && !now.isBefore(firstStart(o))) { o.status = 4; o.updateDate = ts(now); }
            else if (o.status == 1 && !now.isBefore(lastEnd(o))) { o.status = 2; o.updateDate = ts(now); }
        }
    }
    static LocalDateTime firstStart(Order o) {
        String t = o.sessions.stream().map(x -> x.startTime).min(String::compareTo).orElse("00:00");
        return LocalDate.parse(o.bookDate).atTime(LocalTime.parse(t));
    }
    static LocalDateTime lastEnd(Order o) {
        String t = o.sessions.stream().map(x -> x.endTime).max(String::compareTo).orElse("23:59");
        LocalDate d = LocalDate.parse(o.bookDate);
        return t.equals("24:00") ? d.plusDays(1).atStartOfDay() : d.atTime(LocalTime.parse(t));
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String code6(String c) {
        if (c == null) return null;
        c = c.trim();
        if (c.isEmpty() || c.equals("000") || c.equals("0")) return null;
        return c.length() > 6 ? c.substring(0, 6) : c;
    }
    static double dbl(String s) { try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; } }
    static int intOr(String s, int def) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; } }
    static String absUrl(String base, String rel) {
        if (rel == null || rel.isEmpty()) return "";
        return rel.startsWith("http://") || rel.startsWith("https://") ? rel : base + (rel.startsWith("/") ? rel.substring(1) : rel);
    }
    static String firstImg(String imgUrls) {
        for (String p : (imgUrls == null ? "" : imgUrls).split("\\|")) if (!p.isEmpty()) return p;
        return "";
    }
    static String mask(String phone) { return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : String.valueOf(phone); }
    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371008.8, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    String newId(String prefix) { return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12); }

    /** Pager {pageNo,pageSize,total,list}: 1-based pageNo echoed; no pageSize = everything. */
    static Map<String, Object> page(List<?> all, StubServer.Req r) {
        int pageNo = Math.max(1, intOr(r.p("pageNo"), 1));
        int pageSize = intOr(r.p("pageSize"), 0);
        List<?> slice;
        if (pageSize <= 0) { pageSize = Math.max(all.size(), 1); slice = pageNo == 1 ? all : List.of(); }
        else {
            long from = (long) (pageNo - 1) * pageSize;
            slice = from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
        }
        return m("pageNo", pageNo, "pageSize", pageSize, "total", all.size(), "list", new ArrayList<>(slice));
    }

    // ---------------------------------------------------------------- accounts
    User userByPhone(String phone) { return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null); }
    static String checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return phone;
    }

    Object sendSms(StubServer.Req r) {
        String phone = checkPhone(r.p("phone")), type = r.p("type").isEmpty() ? "1" : r.p("type");
        User u = userByPhone(phone);
        if (type.equals("2") && u != null) throw fail("该手机号已注册");
        if ((type.equals("1") || type.equals("3")) && u == null) throw fail("该手机号未注册");
        LocalDateTime now = now();
        String key = phone + "|" + type;
        Sms s = sms.get(key);
        if (s == null || s.sentAt.plusSeconds(60).isBefore(now) || s.expires.isBefore(now)) {
            s = new Sms();
            s.code = String.format("%06d", rnd.nextInt(1_000_000));
            s.sentAt = now; s.expires = now.plusMinutes(5);
            sms.put(key, s);
        } // a repeat request within 60 s gets the same code again
        lastSms.put(phone, s.code);
        System.out.println("SMS code for " + phone + " (type " + type + "): " + s.code);
        System.out.flush();
        return new StubServer.Msg("验证码已发送", m("expireSeconds", 300));
    }
    void useSms(String phone, String type, String code) {
        Sms s = sms.get(phone + "|" + type);
        if (code.isEmpty()) throw fail("请输入验证码");
        if (s == null || s.expires.isBefore(now()) || !s.code.equals(code)) throw fail("验证码错误或已过期");
        sms.remove(phone + "|" + type);
    }
    static String checkPwd(String pwd) {
        if (pwd.isEmpty()) throw fail("请输入密码");
        return pwd.toLowerCase(Locale.ROOT);
    }
    Map<String, Object> loginInfo(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return m("token", token, "appUser", userJson(u));
    }
    static Map<String, Object> userJson(User u) {
        return m("id", u.id, "createDate", u.createDate, "updateDate", u.updateDate, "gender", u.gender,
                "phone", u.phone, "username", u.username, "userIconUrl", u.userIconUrl == null ? "" : u.userIconUrl);
    }

    Object login(StubServer.Req r) {
        String phone = checkPhone(r.p("phone"));
        User u = userByPhone(phone);
        if (!r.p("password").isEmpty()) {
            if (u == null || !u.password.equalsIgnoreCase(r.p("password"))) throw fail("手机号或密码错误");
        } else if (!r.p("smsCode").isEmpty()) {
            if (u == null) throw fail("该手机号未注册");
            useSms(phone, "1", r.p("smsCode"));
        } else throw fail("请输入密码或验证码");
        return new StubServer.Msg("登录成功", loginInfo(u));
    }

    Object register(StubServer.Req r) {
        String phone = checkPhone(r.p("phone"));
        if (userByPhone(phone) != null) throw fail("该手机号已注册");
        String pwd = checkPwd(r.p("password"));
        useSms(phone, "2", r.p("smsCode"));
        User u = new User();
        u.id = newId("u-"); u.phone = phone; u.username = phone; u.password = pwd; u.gender = "0";
        u.createDate = u.updateDate = ts(now());
        users.put(u.id, u);
        return new StubServer.Msg("注册成功", loginInfo(u));
    }

    Object resetPassword(StubServer.Req r) {
        String phone = checkPhone(r.p("phone"));
        User u = userByPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        String pwd = checkPwd(r.p("password"));
        useSms(phone, "3", r.p("smsCode"));
        u.password = pwd; u.updateDate = ts(now());
        tokens.values().removeIf(u.id::equals); // other sessions end with a password change
        return new StubServer.Msg("密码已重置", loginInfo(u));
    }

    Object logout(StubServer.Req r) {
        String t = r.token();
        if (t != null && tokens.containsKey(t)) tokens.remove(t);
        else if (!r.p("userId").isEmpty()) tokens.values().removeIf(r.p("userId")::equals);
        return new StubServer.Msg("已退出登录", null);
    }

    /** The user behind the token, else code 302. A userId parameter must name the same user. */
    User auth(StubServer.Req r) {
        String t = r.token();
        if (t == null) throw new ApiError(302, "请先登录");
        User u = users.get(tokens.get(t));
        if (u == null) throw new ApiError(302, "登录已失效，请重新登录");
        String uid = r.p("userId");
        if (!uid.isEmpty() && !uid.equals(u.id)) throw new ApiError(302, "登录已失效，请重新登录");
        return u;
    }

    Object uploadImg(StubServer.Req r) {
        StubServer.Part f = r.files.isEmpty() ? null : r.files.stream().filter(p -> p.name.equals("file")).findFirst().orElse(r.files.get(0));
        if (f == null || f.bytes.length == 0) throw fail("请选择要上传的图片");
        if (f.bytes.length > 10 * 1024 * 1024) throw fail("图片不能超过10M");
        String ext = f.filename == null ? "" : f.filename.toLowerCase(Locale.ROOT).replaceAll(".*\\.", "");
        if (!Set.of("png", "jpg", "jpeg", "gif", "webp").contains(ext)) ext = sniff(f.bytes);
        if (ext == null) throw fail("仅支持上传图片文件");
        String path = "userfiles/avatar/" + r.user.id + "-" + System.currentTimeMillis() + "." + ext;
        uploads.put(path, new Upload(f.bytes, StubServer.contentType(path)));
        r.user.userIconUrl = path; r.user.updateDate = ts(now());
        return new StubServer.Msg("上传成功", path);
    }
    static String sniff(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) return "jpg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E') return "webp";
        return null;
    }

    // ---------------------------------------------------------------- areas, types, stadiums
    Object areaList(StubServer.Req r) {
        String code = code6(r.p("code"));
        List<Area> list;
        if (code == null) list = new ArrayList<>(cities.values());
        else if (cities.containsKey(code)) list = new ArrayList<>(cities.get(code).districts);
        else list = new ArrayList<>();
        list.sort(Comparator.comparing(a -> a.code));
        return page(list.stream().map(a -> m("id", a.id, "code", a.code, "name", a.name, "type", a.type)).collect(Collectors.toList()), r);
    }

    Object stadiumCount(StubServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Area c : cities.values()) {
            long n = stadiums.values().stream().filter(s -> c.code.equals(s.cityCode)).count();
            if (n > 0) list.add(m("cityCode", c.code, "cityName", c.name, "count", (int) n));
        }
        list.sort(Comparator.comparing((Map<String, Object> x) -> -(int) x.get("count")).thenComparing(x -> (String) x.get("cityCode")));
        return page(list, r);
    }

    Object stadiumTypes(StubServer.Req r) {
        String code = code6(r.p("code"));
        Set<String> offered = null;
        if (code != null) {
            offered = new HashSet<>();
            for (Stadium s : stadiums.values()) if (code.equals(s.cityCode)) for (Ground g : s.grounds) offered.add(g.typeId);
        }
        Set<String> off = offered;
        List<Map<String, Object>> list = types.values().stream()
                .filter(t -> !t.hidden && !t.id.equals("1bbb0cf1aee84b158b3c31cbf1fdf825") && (off == null || off.contains(t.id)))
                .sorted(Comparator.comparingInt(t -> t.sortIndex))
                .map(t -> m("id", t.id, "typeName", t.typeName, "imgUrl", t.imgUrl, "sortIndex", t.sortIndex))
                .collect(Collectors.toList());
        return page(list, r);
    }

    String typeIds(Stadium s) { return s.grounds.stream().map(g -> g.typeId).distinct().collect(Collectors.joining(",")); }
    double lowestPrice(Stadium s) {
        return s.grounds.stream().flatMap(g -> templates.getOrDefault(g.template, List.of()).stream())
                .flatMapToDouble(x -> x.weekendPrice == null ? java.util.stream.DoubleStream.of(x.price) : java.util.stream.DoubleStream.of(x.price, x.weekendPrice))
                .min().orElse(0);
    }
    double starNum(Stadium s) {
        OptionalDouble avg = comments.stream().filter(c -> c.stadiumId.equals(s.id)).mapToDouble(c -> c.starNum).average();
        return avg.isPresent() ? Math.round(avg.getAsDouble() * 10) / 10.0 : s.starNum;
    }
    String cityName(Stadium s) { Area a = cities.get(s.cityCode); return a == null ? "" : a.name; }
    String areaName(Stadium s) { Area a = districts.get(s.areaCode); return a == null ? "" : a.name; }
    static double distance(Stadium s, StubServer.Req r) {
        double lat = dbl(r.p("latitude")), lon = dbl(r.p("longitude"));
        if (lat <= 0.01 || lon <= 0.01) return 0;
        return Math.round(haversine(lat, lon, s.addressLat, s.addressLon) * 10) / 10.0;
    }
    Stadium stadium(String id) {
        Stadium s = stadiums.get(id);
        if (s == null) throw fail("场馆不存在");
        return s;
    }

    Map<String, Object> stadiumItem(Stadium s, double distance) {
        return m("id", s.id, "stadiumName", s.stadiumName, "imgUrls", s.imgUrls, "cityCode", s.cityCode, "cityName", cityName(s),
                "areaCode", s.areaCode, "areaName", areaName(s), "street", s.street, "distance", distance,
                "lowestPrice", lowestPrice(s), "cancelable", s.cancelable, "orderable", s.orderable,
                "addressLat", s.addressLat, "addressLon", s.addressLon, "typeIds", typeIds(s), "starNum", starNum(s),
                "openPeriod", s.openPeriod, "phone", s.phone, "supportPayType", s.supportPayType, "refundHour", s.refundHour);
    }

    Object stadiumList(StubServer.Req r) {
        String c = code6(r.p("cCode")), a = code6(r.p("aCode")), type = r.p("typeId").trim(), kw = r.p("keyword").trim().toLowerCase(Locale.ROOT);
        Predicate<Stadium> f = s -> (c == null || c.equals(s.cityCode)) && (a == null || a.equals(s.areaCode))
                && (type.isEmpty() || s.grounds.stream().anyMatch(g -> g.typeId.equals(type)))
                && (kw.isEmpty() || s.stadiumName.toLowerCase(Locale.ROOT).contains(kw)
                    || (cityName(s) + areaName(s) + s.street).toLowerCase(Locale.ROOT).contains(kw));
        boolean located = dbl(r.p("latitude")) > 0.01 && dbl(r.p("longitude")) > 0.01;
        List<Map<String, Object>> list = stadiums.values().stream().filter(f).map(s -> stadiumItem(s, distance(s, r))).collect(Collectors.toList());
        if (located) list.sort(Comparator.comparingDouble(x -> (double) x.get("distance"))); // else seed order
        return page(list, r);
    }

    Object stadiumDetail(StubServer.Req r) {
        Stadium s = stadium(r.p("id").isEmpty() ? r.p("stadiumId") : r.p("id"));
        Map<String, Object> d = stadiumItem(s, distance(s, r));
        String uid = r.p("userId");
        d.put("collected", !uid.isEmpty() && collections.stream().anyMatch(x -> x.userId.equals(uid) && x.stadiumId.equals(s.id)));
        d.put("beneficialDescription", s.beneficialDescription);
        d.put("synopsis", s.synopsis);
        return d;
    }

    Object setCollect(StubServer.Req r) {
        Stadium s = stadium(r.p("stadiumId"));
        String want = r.p("isCollect");
        boolean add = want.equals("1") || want.equalsIgnoreCase("true");
        collections.removeIf(x -> x.userId.equals(r.user.id) && x.stadiumId.equals(s.id));
        if (add) {
            Collection c = new Collection();
            c.userId = r.user.id; c.stadiumId = s.id; c.time = ts(now());
            collections.add(c);
        }
        return new StubServer.Msg(add ? "收藏成功" : "已取消收藏", m("success", true, "collected", add));
    }

    Object collectionList(StubServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = collections.size() - 1; i >= 0; i--) { // most recent first
            Collection c = collections.get(i);
            Stadium s = stadiums.get(c.stadiumId);
            if (c.userId.equals(r.user.id) && s != null) list.add(stadiumItem(s, distance(s, r)));
        }
        return page(list, r);
    }

    Object payChannels(StubServer.Req r) { return channels(stadium(r.p("stadiumId"))); }
    static List<String> channels(Stadium s) {
        switch (s.supportPayType) {
            case 0: return List.of("wx", "alipay");
            case 1: return List.of("alipay");
            case 2: return List.of("wx");
            default: return List.of();
        }
    }

    // ---------------------------------------------------------------- info, policies, activities
    Object infoList(StubServer.Req r) {
        int type = intOr(r.p("type"), 0);
        Comparator<Info> byDate = Comparator.comparing((Info i) -> i.updateDate).reversed();
        List<Map<String, Object>> list = infos.stream().filter(i -> i.type == type && (i.stadiumId == null || i.stadiumId.isEmpty()))
                .sorted(type == 0 ? Comparator.comparing((Info i) -> !i.isHot).thenComparing(byDate) : byDate)
                .map(i -> type == 0
                        ? m("id", i.id, "title", i.title, "introduction", i.introduction, "imgUrl", i.imgUrl, "updateDate", i.updateDate, "detailUrl", "", "isHot", i.isHot)
                        : m("id", i.id, "title", i.title, "updateDate", i.updateDate, "detailUrl", ""))
                .collect(Collectors.toList());
        return page(list, r);
    }

    Object infoDetail(StubServer.Req r) {
        String id = r.p("id");
        for (Info i : infos) if (i.id.equals(id)) return i.content.replace("{base}", r.base);
        for (Policy p : policies) if (p.id.equals(id)) return p.content.replace("{base}", r.base);
        throw fail("信息不存在");
    }

    Object officeNews(StubServer.Req r) {
        String sid = r.p("stadiumId");
        return infos.stream().filter(i -> !sid.isEmpty() && sid.equals(i.stadiumId))
                .sorted(Comparator.comparing((Info i) -> i.updateDate).reversed())
                .map(i -> m("id", i.id, "type", i.type, "title", i.title, "time", i.updateDate, "updateDate", i.updateDate, "stadiumId", i.stadiumId))
                .collect(Collectors.toList());
    }

    Object policyList(StubServer.Req r) {
        return page(policies.stream().sorted(Comparator.comparing((Policy p) -> p.updateDate).reversed())
                .map(p -> m("id", p.id, "title", p.title, "updateDate", p.updateDate, "detailUrl", "")).collect(Collectors.toList()), r);
    }

    Object policyDetail(StubServer.Req r) {
        for (Policy p : policies) if (p.id.equals(r.p("id"))) return p.content.replace("{base}", r.base);
        throw fail("政策法规不存在");
    }

    Map<String, Object> activityJson(Activity a) {
        return m("id", a.id, "stadiumId", a.stadiumId, "title", a.title, "type", a.type,
                "time", a.startTime + (a.endTime.isEmpty() ? "" : " 至 " + a.endTime), "startTime", a.startTime, "endTime", a.endTime,
                "joinPersons", a.joinPersons, "officeName", a.officeName, "detail", a.detail,
                "hostUnit", a.hostUnit, "joinUnit", a.joinUnit, "coachUnit", a.coachUnit);
    }
    Object activityList(StubServer.Req r) {
        String sid = r.p("stadiumId");
        return page(activities.stream().filter(a -> sid.isEmpty() || sid.equals(a.stadiumId))
                .sorted(Comparator.comparing((Activity a) -> a.startTime)).map(this::activityJson).collect(Collectors.toList()), r);
    }
    Object activityDetail(StubServer.Req r) {
        return activities.stream().filter(a -> a.id.equals(r.p("id"))).findFirst().map(this::activityJson).orElseThrow(() -> fail("活动不存在"));
    }

    // ---------------------------------------------------------------- sessions
    /** Sessions of one ground on one date, made from its slot template (cached; ids derived from ground, date, start). */
    List<Session> sessionsOf(Ground g, LocalDate d) {
        return sessionCache.computeIfAbsent(g.id + "|" + d, k -> {
            boolean weekend = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
            List<Session> out = new ArrayList<>();
            for (Slot sl : templates.getOrDefault(g.template, List.of())) {
                Session s = new Session();
                s.id = g.id + "_" + d + "_" + sl.start.replace(":", "");
                s.groundId = g.id; s.date = d.toString(); s.start = sl.start; s.end = sl.end;
                s.price = weekend && sl.weekendPrice != null ? sl.weekendPrice : sl.price;
                out.add(s);
            }
            out.sort(Comparator.comparing(x -> x.start));
            return out;
        });
    }
    Session findSession(String id) {
        int b = id.lastIndexOf('_'), a = b > 0 ? id.lastIndexOf('_', b - 1) : -1;
        if (a <= 0) return null;
        Ground g = grounds.get(id.substring(0, a));
        LocalDate d;
        try { d = LocalDate.parse(id.substring(a + 1, b)); } catch (Exception e) { return null; }
        if (g == null) return null;
        return sessionsOf(g, d).stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }
    static boolean holds(Order o) { return o.status == 0 || o.status == 1 || o.status == 2; }
    Map<String, Order> heldSessions() {
        Map<String, Order> held = new HashMap<>();
        for (Order o : orders) if (holds(o)) for (OrderSession s : o.sessions) held.put(s.sessionId, o);
        return held;
    }
    /** 0 free; 2 held by this user; 1 held by someone else; 3 past, not yet open or stadium closed for booking. */
    int sessionStatus(Session s, Map<String, Order> held, String userId) {
        Order o = held.get(s.id);
        if (o != null) return !userId.isEmpty() && o.userId.equals(userId) ? 2 : 1;
        LocalDate d = LocalDate.parse(s.date);
        if (!d.atTime(LocalTime.parse(s.start)).isAfter(now()) || d.isAfter(today().plusDays(DAYS - 1))) return 3;
        Ground g = grounds.get(s.groundId);
        return stadiums.get(g.stadiumId).orderable ? 0 : 3;
    }
    LocalDate dateParam(String v) {
        if (v.isEmpty()) return today();
        try { return LocalDate.parse(v.trim()); } catch (Exception e) { throw fail("日期格式错误"); }
    }

    Object sessionGrid(StubServer.Req r) {
        Stadium s = stadium(r.p("stadiumId"));
        LocalDate d = dateParam(r.p("date"));
        String type = r.p("typeId"), uid = r.p("userId");
        Map<String, Order> held = heldSessions();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Ground g : s.grounds) {
            if (!type.isEmpty() && !g.typeId.equals(type)) continue;
            List<Map<String, Object>> slots = sessionsOf(g, d).stream().map(x -> m("id", x.id, "timeInterval", x.start + "-" + x.end,
                    "startTime", x.start, "endTime", x.end, "price", x.price, "status", sessionStatus(x, held, uid))).collect(Collectors.toList());
            list.add(m("groundId", g.id, "groundName", g.groundName, "date", d.toString(), "typeId", g.typeId, "list", slots));
        }
        return m("stadiumId", s.id, "typeId", type, "date", d.toString(), "list", list);
    }

    Object sessionCount(StubServer.Req r) {
        Stadium s = stadium(r.p("stadiumId"));
        String type = r.p("typeId");
        Map<String, Order> held = heldSessions();
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate today = today();
        for (int i = 0; i < DAYS; i++) {
            LocalDate d = today.plusDays(i);
            int free = 0;
            for (Ground g : s.grounds)
                if (type.isEmpty() || g.typeId.equals(type))
                    for (Session x : sessionsOf(g, d)) if (sessionStatus(x, held, "") == 0) free++;
            String dow = i == 0 ? "今天" : i == 1 ? "明天" : WEEK[d.getDayOfWeek().getValue() - 1];
            list.add(m("stadiumId", s.id, "typeId", type, "date", d.toString(), "dayOfWeek", dow, "count", free));
        }
        return page(list, r);
    }

    // ---------------------------------------------------------------- orders
    Order newOrder(String userId, Stadium st, String bookDate, List<Session> ss, LocalDateTime created) {
        Order o = new Order();
        o.seq = ++seq;
        o.orderNo = ORDER_NO_TIME.format(created) + String.format("%04d", o.seq);
        o.id = "o" + o.orderNo;
        o.userId = userId; o.stadiumId = st.id; o.bookDate = bookDate;
        o.createDate = o.updateDate = ts(created);
        o.total = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP);
        for (Session x : ss) {
            OrderSession os = new OrderSession();
            os.id = "os" + o.orderNo + "-" + (o.sessions.size() + 1);
            os.sessionId = x.id; os.groundId = x.groundId; os.startTime = x.start; os.endTime = x.end;
            os.price = BigDecimal.valueOf(x.price).setScale(2, RoundingMode.HALF_UP);
            o.total = o.total.add(os.price);
            o.sessions.add(os);
        }
        o.sessions.sort(Comparator.comparing((OrderSession x) -> x.startTime).thenComparing(x -> x.groundId));
        orders.add(o);
        return o;
    }

    Map<String, Object> orderJson(Order o) {
        Stadium s = stadiums.get(o.stadiumId);
        List<Map<String, Object>> ss = new ArrayList<>();
        for (OrderSession x : o.sessions) {
            Ground g = grounds.get(x.groundId);
            SportType t = types.get(g.typeId);
            ss.add(m("id", x.id, "createDate", o.createDate, "updateDate", o.updateDate, "bookDate", o.bookDate, "groundId", x.groundId,
                    "orderId", o.id, "sessionId", x.sessionId, "startTime", x.startTime, "endTime", x.endTime, "price", x.price,
                    "ground", m("id", g.id, "typeId", g.typeId, "groundName", g.groundName, "typeName", t == null ? "" : t.typeName)));
        }
        Map<String, Object> st = m("id", s.id, "stadiumName", s.stadiumName, "phone", s.phone, "cityCode", s.cityCode, "cityName", cityName(s),
                "areaCode", s.areaCode, "areaName", areaName(s), "street", s.street, "imgUrls", s.imgUrls, "typeIds", typeIds(s),
                "lowestPrice", (int) Math.floor(lowestPrice(s)), "cancelable", s.cancelable, "orderable", s.orderable, "distance", 0,
                "supportPayType", s.supportPayType, "refundHour", s.refundHour);
        return m("id", o.id, "createDate", o.createDate, "updateDate", o.updateDate, "orderNo", o.orderNo, "userId", o.userId,
                "stadiumId", o.stadiumId, "status", o.status, "totalPrice", o.total, "bookDate", o.bookDate, "orderType", 1,
                "orderSessionList", ss, "stadium", st, "commented", o.commented, "unSubscribeInterval", s.refundHour,
                "payChannel", o.payChannel, "payTime", o.payTime);
    }

    Order myOrder(StubServer.Req r) {
        String id = r.p("orderId").isEmpty() ? r.p("id") : r.p("orderId");
        if (id.isEmpty()) throw fail("缺少订单号");
        return orders.stream().filter(o -> o.id.equals(id) && o.userId.equals(r.user.id)).findFirst().orElseThrow(() -> fail("订单不存在"));
    }

    Object addOrder(StubServer.Req r) {
        Stadium st = stadium(r.p("stadiumId"));
        if (!st.orderable) throw fail("该场馆暂未开放在线预订");
        List<String> ids = Arrays.stream(r.p("sessionArray").split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        if (ids.isEmpty()) throw fail("请选择要预订的场次");
        if (new HashSet<>(ids).size() != ids.size()) throw fail("场次重复");
        Map<String, Order> held = heldSessions();
        List<Session> ss = new ArrayList<>();
        String date = r.p("bookDate");
        for (String id : ids) {
            Session x = findSession(id);
            if (x == null || !grounds.get(x.groundId).stadiumId.equals(st.id)) throw fail("场次不存在");
            if (date.isEmpty()) date = x.date;
            if (!x.date.equals(date)) throw fail("一个订单只能预订同一天的场次");
            int status = sessionStatus(x, held, r.user.id);
            if (status == 1 || status == 2) throw fail("场次已被预订：" + grounds.get(x.groundId).groundName + " " + x.start + "-" + x.end);
            if (status != 0) throw fail("该场次已过期或暂未开放预订");
            ss.add(x);
        }
        String d = date;
        long mine = orders.stream().filter(o -> holds(o) && o.userId.equals(r.user.id) && o.bookDate.equals(d)).mapToLong(o -> o.sessions.size()).sum();
        if (mine + ss.size() > DAILY_LIMIT) throw fail("每位用户每天最多只能订" + DAILY_LIMIT + "场次");
        Order o = newOrder(r.user.id, st, date, ss, now());
        if (o.total.signum() == 0) { o.status = 1; o.payTime = o.createDate; o.payChannel = "free"; }
        return new StubServer.Msg("订单提交成功", orderJson(o));
    }

    Object orderList(StubServer.Req r) {
        int status = intOr(r.p("status"), -1);
        List<Map<String, Object>> list = orders.stream().filter(o -> o.userId.equals(r.user.id))
                .filter(o -> status == -1 || (status == 5 ? o.status == 2 && !o.commented : o.status == status))
                .sorted(Comparator.comparing((Order o) -> o.createDate).thenComparingLong(o -> o.seq).reversed())
                .map(this::orderJson).collect(Collectors.toList());
        return page(list, r);
    }

    Object orderDetail(StubServer.Req r) { return orderJson(myOrder(r)); }

    Object cancelOrder(StubServer.Req r) {
        Order o = myOrder(r);
        if (o.status != 0) throw fail("当前订单状态不可取消");
        o.status = 4; o.updateDate = ts(now());
        return new StubServer.Msg("订单已取消", orderJson(o));
    }

    void markPaid(Order o, String channel) {
        if (o.status != 0) throw fail("当前订单状态不可支付");
        o.status = 1; o.payChannel = channel.isEmpty() ? "test" : channel; o.payTime = o.updateDate = ts(now());
    }
    Object payOrder(StubServer.Req r) {
        Order o = myOrder(r);
        markPaid(o, r.p("payChannel"));
        return new StubServer.Msg("支付成功", orderJson(o));
    }

    Object refundOrder(StubServer.Req r) {
        Order o = myOrder(r);
        Stadium s = stadiums.get(o.stadiumId);
        if (o.status != 1) throw fail("当前订单状态不可退订");
        if (!s.cancelable) throw fail("该场馆不支持取消");
        if (!now().plusHours(s.refundHour).isBefore(firstStart(o))) throw fail("该场馆只能在进场前" + s.refundHour + "小时前退订");
        o.status = 3; o.updateDate = ts(now());
        return new StubServer.Msg("退订成功", orderJson(o));
    }

    Object payData(StubServer.Req r) {
        Order o = myOrder(r);
        if (o.status != 0) throw fail(o.status == 1 ? "订单已支付" : "当前订单状态不可支付");
        String ch = r.p("payChannel");
        if (!ch.isEmpty() && !channels(stadiums.get(o.stadiumId)).contains(ch)) throw fail("该场馆不支持此支付方式");
        String appId = "wx0000000000000000", nonce = UUID.randomUUID().toString().replace("-", "");
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        String json;
        if (ch.equals("alipay")) {
            json = "app_id=2020000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + ts(now())
                    + "&biz_content={\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + o.total + "\",\"subject\":\"场地预订\"}&sign=STUB";
        } else {
            json = JSON.toJson(m("appid", appId, "partnerid", "1900000000", "prepayid", "wx" + o.orderNo, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", stamp, "sign", md5(appId + o.orderNo + nonce + stamp).toUpperCase(Locale.ROOT)));
        }
        return m("orderId", o.id, "payChannel", ch, "payId", appId, "totalPrice", o.total, "JSONString", json);
    }

    /** createOrder (no prefix): addOrder with a JSON body, answering the new order id. */
    Object createOrder(StubServer.Req r) {
        @SuppressWarnings("unchecked") Map<String, Object> o = (Map<String, Object>) ((StubServer.Msg) addOrder(r)).data;
        return o.get("id");
    }

    // ---------------------------------------------------------------- comments
    Object addComment(StubServer.Req r) {
        Order o = myOrder(r);
        if (!r.p("stadiumId").isEmpty() && !r.p("stadiumId").equals(o.stadiumId)) throw fail("场馆与订单不符");
        if (o.status != 2) throw fail("订单完成后才能评价");
        if (o.commented) throw fail("该订单已评价");
        double star = dbl(r.p("starNum"));
        if (star < 0.01 || star > 5) throw fail("请给场馆打分");
        String text = r.p("comment");
        if (text.trim().isEmpty()) throw fail("请输入评价内容");
        if (text.codePointCount(0, text.length()) > MAX_COMMENT) throw fail("评价内容不能超过" + MAX_COMMENT + "字");
        Comment c = new Comment();
        c.id = newId("c-"); c.userId = r.user.id; c.stadiumId = o.stadiumId; c.orderId = o.id; c.starNum = star; c.comment = text;
        c.createDate = c.updateDate = ts(now());
        comments.add(c);
        o.commented = true; o.updateDate = c.createDate;
        return new StubServer.Msg("评价成功", m("id", c.id));
    }

    List<Comment> newestFirst(Predicate<Comment> f) {
        List<Comment> l = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) if (f.test(comments.get(i))) l.add(comments.get(i));
        l.sort(Comparator.comparing((Comment c) -> c.createDate).reversed()); // stable: later-added first among equal times
        return l;
    }

    Object stadiumComments(StubServer.Req r) {
        String sid = r.p("stadiumId");
        return page(newestFirst(c -> c.stadiumId.equals(sid)).stream().map(c -> {
            User u = users.get(c.userId);
            String icon = u == null || u.userIconUrl == null || u.userIconUrl.isEmpty() ? "userfiles/avatar/default.png" : u.userIconUrl;
            String phone = u == null ? "" : mask(u.phone);
            return m("id", c.id, "stadiumId", c.stadiumId, "orderId", c.orderId, "starNum", c.starNum, "comment", c.comment,
                    "createDate", c.createDate, "updateDate", c.updateDate,
                    "user", m("id", c.userId, "phone", phone, "username", phone, "userIconUrl", absUrl(r.base, icon)));
        }).collect(Collectors.toList()), r);
    }

    Object myComments(StubServer.Req r) {
        return page(newestFirst(c -> c.userId.equals(r.user.id)).stream().map(c -> {
            Stadium s = stadiums.get(c.stadiumId);
            return m("id", c.id, "stadiumId", c.stadiumId, "orderId", c.orderId, "stadiumName", s == null ? "" : s.stadiumName,
                    "comment", c.comment, "starNum", c.starNum, "createDate", c.createDate, "updateDate", c.updateDate,
                    "stadiumImgUrls", s == null ? "" : absUrl(r.base, firstImg(s.imgUrls)));
        }).collect(Collectors.toList()), r);
    }
}
