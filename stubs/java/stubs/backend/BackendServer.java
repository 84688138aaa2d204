/*
 * Stand-in for the maker's backend server (/api/...), which cannot be had: a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) that the app reaches through its api-url setting. Requests
 * are JSON, answers {status, msg, data}; accounts, score, orders and tasks live in memory. Orders
 * are created unpaid and never become paid by money (a score-mall redemption is paid by score);
 * VIP and score change only through the app's own calls (sign-in, deduct, redeem) or through the
 * admin calls that tests make.
 * Paths the app's code does not show were chosen here (README lists them).
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public final class BackendServer {
    public static final int OK = 0;
    public static final int PARAM_ERROR = 5;
    public static final int SCORE_NOT_ENOUGH = 100003;
    public static final int ALREADY_SIGNED_IN = 100004;
    public static final int LOGIN_NEEDED = 100008;
    public static final int VIP_NEEDED = 100012;
    public static final int NO_ACCOUNT = 100019;
    public static final int WRONG_PASSWORD = 100026;
    public static final int WRONG_CAPTCHA = 100027;
    public static final int BAD_PASSWORD = 100032;
    public static final int ACCOUNT_EXISTS = 100033;
    public static final int INVALID_EMAIL = 100034;
    public static final int INVALID_PHONE = 100035;

    /** Score granted by one daily sign-in. */
    public static final int SIGN_IN_SCORE = 10;

    /** Seconds the app waits before another verification code may be sent (send_duration_s). */
    public static final int CODE_WAIT_SECONDS = 90;

    private static BackendServer running;

    private final HttpServer server;
    public final File dataDir;
    final Map<String, Function<JSONObject, Object>> routes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> captchas = new HashMap<>();
    public final Map<String, JSONObject> redeemCodes = new HashMap<>();
    public final List<JSONObject> orders = new ArrayList<>();
    public final List<JSONObject> complaints = new ArrayList<>();
    public final List<JSONObject> tasks = new ArrayList<>();
    public final List<JSONObject> requests = new ArrayList<>();
    /** Fields a test adds to (or overrides in) the app config answer, e.g. ads. */
    public final JSONObject configExtra = new JSONObject();

    /** One account, as the app's LoginManager.applyAccount reads it. */
    public static final class Account {
        public long id;
        public String username;
        public String password;
        public String token;
        public String deviceId;
        public boolean vip;
        public String vipExpireDate = "";
        public int score;
        public String signedInOn;
        public int continueSignInCount;
        public final List<JSONObject> scoreLog = new ArrayList<>();
        public final List<JSONObject> batches = new ArrayList<>();
    }

    /** The port R.string.lib_plugins_api_url names; another one is taken when it is busy. */
    public static final int DEFAULT_PORT = 18321;

    /** Starts the server once per JVM on 127.0.0.1 and returns it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            try {
                running = new BackendServer(Integer.getInteger("stubs.backend.port", DEFAULT_PORT));
            } catch (java.net.BindException e) {
                running = new BackendServer(0);
            }
        }
        return running;
    }

    public static synchronized BackendServer get() {
        return running;
    }

    public BackendServer(int port) throws IOException {
        // Uploads and material files go to a new temporary directory for each server, so they are
        // gone after a restart, like the accounts held in memory.
        dataDir = Files.createTempDirectory("backend").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        routes();
        OnlineJobs.register(this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(ex, new File(dataDir, URLDecoder.decode(path.substring(7), "UTF-8")));
                return;
            }
            if (path.startsWith("/bucket/")) {
                File f = new File(dataDir, "bucket/" + path.substring(8));
                if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
                    f.getParentFile().mkdirs();
                    Files.write(f.toPath(), ex.getRequestBody().readAllBytes());
                    send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                } else {
                    serveFile(ex, f);
                }
                return;
            }
            Function<JSONObject, Object> route = routes.get(path);
            if (route == null) {
                // connectivity probes and pages: any other GET answers 200
                String page = "<html><body>" + path + "</body></html>";
                send(ex, "GET".equals(ex.getRequestMethod()) ? 200 : 404, "text/html",
                        page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject req = parseBody(body, ex.getRequestURI().getRawQuery());
            String token = ex.getRequestHeaders().getFirst("xgm-token");
            if (token != null) req.put("__token", token);
            synchronized (this) {
                requests.add(new JSONObject().fluentPut("path", path).fluentPut("body", req));
            }
            Object out;
            synchronized (this) {
                out = route.apply(req);
            }
            JSONObject reply = out instanceof Reply ? ((Reply) out).json : ok(out).json;
            send(ex, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JSONObject reply = new JSONObject().fluentPut("status", PARAM_ERROR).fluentPut("msg", String.valueOf(e));
            send(ex, 200, "application/json", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject parseBody(String body, String query) {
        JSONObject req = new JSONObject();
        String text = body.trim();
        if (text.startsWith("{")) {
            req.putAll(JSON.parseObject(text));
        } else {
            addForm(req, text);
        }
        if (query != null) addForm(req, query);
        return req;
    }

    private static void addForm(JSONObject req, String form) {
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            try {
                req.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void serveFile(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** A complete answer; a route returning anything else is answered {status: 0, data: it}. */
    public static final class Reply {
        final JSONObject json;

        Reply(int status, String msg, Object data) {
            json = new JSONObject().fluentPut("status", status).fluentPut("msg", msg).fluentPut("data", data);
        }
    }

    static Reply ok(Object data) {
        return new Reply(OK, "ok", data);
    }

    static Reply fail(int status, String msg) {
        return new Reply(status, msg, null);
    }

    // ---------------------------------------------------------------- accounts

    private Account newAccount() {
        Account a = new Account();
        a.id = ids.incrementAndGet();
        a.token = UUID.randomUUID().toString();
        accounts.put(a.id, a);
        return a;
    }

    /** The account a request is made for: by its token (header or field), else by its accountId field. */
    Account caller(JSONObject req) {
        String token = req.getString("__token");
        if (token == null) token = req.getString("token");
        for (Account a : accounts.values()) {
            if (a.token.equals(token)) return a;
        }
        return token == null ? accounts.get(r0(req.get("accountId"))) : null;
    }

    private static long r0(Object id) {
        try {
            return id == null ? -1 : Long.parseLong(String.valueOf(id));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public JSONObject accountJson(Account a) {
        JSONObject user = new JSONObject()
                .fluentPut("id", a.id).fluentPut("name", a.username == null ? "User" + a.id : a.username)
                .fluentPut("username", a.username).fluentPut("avatar", "").fluentPut("gender", 0)
                .fluentPut("status", 0).fluentPut("token", a.token).fluentPut("tokenExpire", "");
        return new JSONObject()
                .fluentPut("id", a.id).fluentPut("deviceId", a.deviceId).fluentPut("deviceName", "")
                .fluentPut("vip", a.vip).fluentPut("score", a.score)
                .fluentPut("signIned", today().equals(a.signedInOn))
                .fluentPut("continueSignInCount", a.continueSignInCount).fluentPut("signScore", SIGN_IN_SCORE)
                .fluentPut("rewardAdScore", 0).fluentPut("vipDays", 0).fluentPut("vipExpireDate", a.vipExpireDate)
                .fluentPut("user", user);
    }

    private void changeScore(Account a, int change, int type, String info) {
        a.score += change;
        a.scoreLog.add(0, new JSONObject().fluentPut("id", ids.incrementAndGet()).fluentPut("accountId", a.id)
                .fluentPut("chage", change).fluentPut("score", a.score).fluentPut("type", type)
                .fluentPut("info", info).fluentPut("created", now()));
        if (change > 0) {
            a.batches.add(0, new JSONObject().fluentPut("id", ids.incrementAndGet()).fluentPut("accountId", a.id)
                    .fluentPut("earn", change).fluentPut("cost", 0).fluentPut("type", type)
                    .fluentPut("expireTime", "").fluentPut("valid", true).fluentPut("info", info)
                    .fluentPut("created", now()));
        }
    }

    /** Checks login, VIP and score for a server job; deducts the price when all pass. */
    Reply charge(JSONObject req, boolean needVip, int price, String info) {
        Account a = caller(req);
        if (a == null) return fail(LOGIN_NEEDED, "login needed");
        if (needVip && !a.vip) return fail(VIP_NEEDED, "vip needed");
        if (!a.vip && price > 0) {
            if (a.score < price) return fail(SCORE_NOT_ENOUGH, "score not enough");
            changeScore(a, -price, 2, info);
        }
        return null;
    }

    private static JSONObject page(List<JSONObject> all, int page) {
        int size = 20;
        int from = Math.max(0, page) * size;
        List<JSONObject> content = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        int pages = (all.size() + size - 1) / size;
        return new JSONObject().fluentPut("number", page).fluentPut("totalPages", pages)
                .fluentPut("last", from + size >= all.size()).fluentPut("content", new JSONArray(new ArrayList<>(content)));
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routes.put("/ping", r -> "pong");
        routes.put("/api/app/config/info", r -> new JSONObject()
                .fluentPut("current_version", "").fluentPut("min_version", "").fluentPut("version_tips", "")
                .fluentPut("apk_url", "").fluentPut("api_url", url())
                .fluentPut("menu_support", true).fluentPut("ad_apk_download_confirm", true).fluentPut("log", false)
                .fluentPut("ad_round", 0).fluentPut("qrcode_url", "").fluentPut("share_wx_mini_origin_id", "")
                .fluentPut("share_qq_mini_app_id", "").fluentPut("can_share_mini_video", false)
                .fluentPut("can_annm_login", true).fluentPut("can_pwd_login", true)
                .fluentPut("can_email_register", true).fluentPut("can_phone_register", false)
                .fluentPut("can_wx_login", false).fluentPut("can_qq_login", false)
                .fluentPut("can_google_login", false).fluentPut("can_facebook_login", false)
                .fluentPut("can_bytedance_login", false).fluentPut("can_huawei_login", false)
                .fluentPut("captcha_bridge_url", url() + "/captcha?ch={channelId}&a={action}")
                .fluentPut("feedback_url", url() + "/feedback").fluentPut("vip_privileges_url", url() + "/vip")
                .fluentPut("tutorial_url", url() + "/tutorial").fluentPut("share_content", "")
                .fluentPut("track_event", false).fluentPut("track_error", false).fluentPut("track_crash", true)
                .fluentPut("custom_data", new JSONObject().fluentPut("swallow_native_crash", true)).fluentPut("recommend_apps", new JSONArray()
                        .fluentAdd(new JSONObject().fluentPut("type", 1).fluentPut("title", "Audio Editor")
                                .fluentPut("info", "this app").fluentPut("packageName", "com.fuyou.aextrator"))
                        .fluentAdd(new JSONObject().fluentPut("type", 1).fluentPut("title", "Video Maker")
                                .fluentPut("info", "Cut and join videos").fluentPut("packageName", "com.example.videomaker"))
                        .fluentAdd(new JSONObject().fluentPut("type", 2).fluentPut("title", "Ringtones")
                                .fluentPut("info", "Free ringtones online").fluentPut("url", url() + "/ringtones"))
                        .toJSONString())
                .fluentPut("use_old_features", new JSONArray())
                .fluentPut("pay_methods", new JSONArray().fluentAdd("ALIPAY_APP").fluentAdd("WECHAT_APP"))
                .fluentPut("ads", new JSONArray()).fluentPutAll(configExtra));

        routes.put("/api/app/account/ticket", r -> {
            Account a = caller(r);
            return a == null ? "" : "ticket-" + a.id + "-" + UUID.randomUUID();
        });
        routes.put("/api/app/account/login/anonymous", r -> {
            Account a = newAccount();
            JSONObject dev = r.getJSONObject("deviceInfo");
            a.deviceId = dev == null ? null : dev.getString("deviceId");
            return accountJson(a);
        });
        routes.put("/api/app/account/login/token", r -> {
            Account a = accounts.get(r.getLongValue("accountId"));
            if (a == null || !a.token.equals(r.getString("token"))) return fail(LOGIN_NEEDED, "token invalid");
            return accountJson(a);
        });
        routes.put("/api/app/account/login/pwd2", r -> {
            for (Account a : accounts.values()) {
                if (a.username != null && a.username.equals(r.getString("username"))) {
                    if (!a.password.equals(r.getString("password"))) return fail(WRONG_PASSWORD, "wrong password");
                    return accountJson(a);
                }
            }
            return fail(WRONG_PASSWORD, "wrong account or password");
        });
        routes.put("/api/infra/captcha/send", r -> {
            String item = r.getString("item") == null ? "" : r.getString("item");
            String type = r.getString("sendCaptchaType");
            if ("EMAIL".equalsIgnoreCase(type) && !item.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail(INVALID_EMAIL, "invalid email address");
            }
            if ("SMS".equalsIgnoreCase(type) && !item.matches("\\+?[0-9]{5,15}")) {
                return fail(INVALID_PHONE, "invalid phone number");
            }
            // The code is only printed to standard output and kept in captchas for captchaOk; no
            // email or SMS reaches the address or number in item.
            String code = String.format("%06d", (int) (Math.random() * 1000000));
            captchas.put(r.getString("item"), code);
            System.out.println("[backend] captcha for " + r.getString("item") + ": " + code);
            Reply sent = ok(null);
            sent.json.put("send_duration_s", CODE_WAIT_SECONDS);
            return sent;
        });
        routes.put("/api/app/account/register", r -> {
            String username = r.getString("username");
            String password = r.getString("password");
            if (username == null || username.isEmpty()) return fail(PARAM_ERROR, "username");
            if (password == null || password.length() < 6) return fail(BAD_PASSWORD, "bad password");
            if (!captchaOk(r, username)) return fail(WRONG_CAPTCHA, "wrong captcha");
            for (Account a : accounts.values()) {
                if (username.equals(a.username)) return fail(ACCOUNT_EXISTS, "account exists");
            }
            Account a = newAccount();
            a.username = username;
            a.password = password;
            return null;
        });
        routes.put("/api/app/account/password/reset", r -> {
            String username = r.getString("username");
            for (Account a : accounts.values()) {
                if (username != null && username.equals(a.username)) {
                    if (!captchaOk(r, username)) return fail(WRONG_CAPTCHA, "wrong captcha");
                    String password = r.getString("password");
                    if (password == null || password.length() < 6) return fail(BAD_PASSWORD, "bad password");
                    a.password = password;
                    return null;
                }
            }
            return fail(NO_ACCOUNT, "no such account");
        });
        routes.put("/api/app/account/info", r -> {
            Account a = caller(r);
            return a == null ? fail(LOGIN_NEEDED, "login needed") : accountJson(a);
        });
        routes.put("/api/app/account/logout", r -> null);
        routes.put("/api/app/account/unregister", r -> {
            Account a = caller(r);
            if (a != null) accounts.remove(a.id);
            return null;
        });
        routes.put("/api/app/account/delete", r -> {
            Account a = caller(r);
            if (a != null) accounts.remove(a.id);
            return null;
        });
        routes.put("/api/app/account/signin", r -> {
            Account a = caller(r);
            if (a == null) return fail(LOGIN_NEEDED, "login needed");
            if (today().equals(a.signedInOn)) return fail(ALREADY_SIGNED_IN, "already signed in today");
            a.signedInOn = today();
            a.continueSignInCount++;
            changeScore(a, SIGN_IN_SCORE, 1, "daily sign-in");
            return accountJson(a);
        });
        routes.put("/api/app/account/redeem", r -> {
            Account a = caller(r);
            if (a == null) return fail(LOGIN_NEEDED, "login needed");
            JSONObject code = redeemCodes.remove(r.getString("code"));
            if (code == null) return fail(PARAM_ERROR, "invalid code");
            int days = code.getIntValue("vipDays");
            int score = code.getIntValue("earnScore");
            if (days > 0) {
                a.vip = true;
                a.vipExpireDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(System.currentTimeMillis() + days * 86400000L));
            }
            if (score > 0) changeScore(a, score, 3, "redeem");
            return new JSONObject().fluentPut("id", ids.incrementAndGet()).fluentPut("vipDays", days)
                    .fluentPut("earnScore", score).fluentPut("expiredDate", a.vipExpireDate)
                    .fluentPut("accountId", a.id).fluentPut("redeemDate", now());
        });
        routes.put("/api/app/account/score/list", r -> {
            Account a = caller(r);
            return a == null ? fail(LOGIN_NEEDED, "login needed") : page(a.scoreLog, r.getIntValue("page"));
        });
        routes.put("/api/app/account/score/batch", r -> {
            Account a = caller(r);
            return a == null ? fail(LOGIN_NEEDED, "login needed") : page(a.batches, r.getIntValue("page"));
        });
        routes.put("/api/app/score/deduct", r -> {
            Account a = caller(r);
            if (a == null) return fail(LOGIN_NEEDED, "login needed");
            int price = r.getIntValue("score");
            if (a.vip || price <= 0) return null;
            if (a.score < price) return fail(SCORE_NOT_ENOUGH, "score not enough");
            changeScore(a, -price, 2, r.getString("info"));
            return null;
        });

        // shop: goods are listed, orders are created unpaid and stay unpaid (money is never paid;
        // a mall order redeemed with score is paid by the score)
        routes.put("/api/app/goods/list", r -> goods(r.getString("type")));
        routes.put("/api/app/goods/detail", r -> {
            JSONObject g = goodsById(r.getLongValue("id"));
            return g == null ? fail(PARAM_ERROR, "no such goods") : g;
        });
        routes.put("/api/app/mall/order/create", r -> {
            Account a = caller(r);
            JSONObject goods = goodsById(r.getLongValue("goodsId"));
            if (a == null || goods == null || !r.getBooleanValue("useScore")) return order(r, "MALL");
            // redeemed with score: the score pays for the goods, so no money is asked
            int cost = goods.getIntValue("costScore");
            if (a.score < cost) return fail(SCORE_NOT_ENOUGH, "score not enough");
            changeScore(a, -cost, 2, "score mall: " + goods.getString("title"));
            JSONObject o = (JSONObject) order(r, "MALL");
            return o.fluentPut("useScore", cost).fluentPut("fee", goods.getIntValue("postageFee")).fluentPut("status", "PAYED");
        });
        routes.put("/api/app/donate/order/create", r -> order(r, "DONATE"));
        routes.put("/api/app/order/create", r -> order(r, "VIP"));
        routes.put("/api/app/order/query", r -> findOrder(r.getString("orderId")));
        // no store can be asked here, so no Google Play purchase is ever confirmed
        routes.put("/api/app/order/google/verify", r -> fail(PARAM_ERROR, "purchase not verified"));
        routes.put("/api/app/order/recent", r -> {
            Account a = caller(r);
            JSONArray list = new JSONArray();
            for (JSONObject o : orders) {
                if (a != null && o.getLongValue("accountId") == a.id) list.add(o);
            }
            return list;
        });
        routes.put("/api/app/order/cancel", r -> {
            Object o = findOrder(r.getString("orderId"));
            if (o instanceof JSONObject) ((JSONObject) o).put("status", "CLOSED");
            return null;
        });

        routes.put("/api/app/mediamaterial", r -> materials(r.getIntValue("type")));
        // The secret, key and session token are fixed placeholders and the endpoint is this
        // server's /bucket/ path, where handle stores each PUT or POST body under dataDir/bucket
        // without checking any signature.
        routes.put("/api/infra/bucket/tx/config", r -> new JSONObject()
                .fluentPut("bucket", "local").fluentPut("region", "local").fluentPut("uploadPath", "uploads")
                .fluentPut("inputPath", "uploads").fluentPut("endpoint", url() + "/bucket/")
                .fluentPut("tmpSecretId", "local").fluentPut("tmpSecretKey", "local")
                .fluentPut("sessionToken", "local").fluentPut("startTime", System.currentTimeMillis() / 1000)
                .fluentPut("expiredTime", System.currentTimeMillis() / 1000 + 3600));
        routes.put("/api/app/complaint/submit", r -> {
            complaints.add(r);
            return null;
        });
        routes.put("/api/mediatask/list", r -> {
            Account a = caller(r);
            if (a == null) return fail(LOGIN_NEEDED, "login needed");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject t : tasks) {
                if (t.getLongValue("accountId") == a.id) mine.add(t);
            }
            return page(mine, r.getIntValue("pageIndex"));
        });
    }

    private boolean captchaOk(JSONObject r, String item) {
        Object data = r.get("captchaData");
        JSONObject c = data instanceof String ? JSON.parseObject((String) data) : (JSONObject) data;
        String expected = captchas.get(item);
        return c != null && expected != null && expected.equals(c.getString("captchaData"));
    }

    private JSONArray goods(String type) {
        JSONArray list = new JSONArray();
        // The catalogue is a fixed list of six items that is rebuilt on each call, so ids 1 to 6
        // are the only goods that goodsById can find.
        list.add(product(1, "VIP 1 month", "VIP", 1800, 0, 30));
        list.add(product(2, "VIP 1 year", "VIP", 9800, 0, 365));
        list.add(product(3, "100 score", "SCORE", 600, 100, 0));
        list.add(product(4, "A cup of coffee", "DONATE", 1200, 0, 0));
        list.add(product(5, "A meal", "DONATE", 3000, 0, 0));
        list.add(product(6, "Earphones", "MALL", 5900, 0, 0).fluentPut("costScore", 50));
        JSONArray out = new JSONArray();
        for (Object o : list) {
            if (type == null || type.equals(((JSONObject) o).getString("type"))) out.add(o);
        }
        return out;
    }

    private JSONObject goodsById(long id) {
        for (Object g : goods(null)) {
            if (((JSONObject) g).getLongValue("id") == id) return (JSONObject) g;
        }
        return null;
    }

    /** A goods item as ProductItem reads it: price in hundredths, discount in percent (100 = none). */
    private static JSONObject product(long id, String title, String type, int price, int earnScores, int vipDays) {
        return new JSONObject().fluentPut("id", id).fluentPut("title", title).fluentPut("content", title)
                .fluentPut("icon", "").fluentPut("price", price).fluentPut("costScore", 0)
                .fluentPut("earnScores", earnScores).fluentPut("inventory", 100).fluentPut("discount", 100)
                .fluentPut("postageFee", 0).fluentPut("vipDays", vipDays).fluentPut("seq", id)
                .fluentPut("type", type).fluentPut("googleSku", "").fluentPut("googleSkuType", "");
    }

    private Object order(JSONObject r, String kind) {
        Account a = caller(r);
        if (a == null && !"DONATE".equals(kind)) return fail(LOGIN_NEEDED, "login needed");
        long id = ids.incrementAndGet();
        JSONObject goods = goodsById(r.getLongValue("goodsId"));
        String title = r.getString("title") != null || goods == null ? r.getString("title") : goods.getString("title");
        int fee = r.containsKey("fee") || goods == null ? r.getIntValue("fee") : goods.getIntValue("price");
        JSONObject o = new JSONObject().fluentPut("id", id)
                .fluentPut("orderId", "O" + id).fluentPut("kind", kind).fluentPut("title", title)
                .fluentPut("accountId", a == null ? 0 : a.id).fluentPut("goodsId", r.get("goodsId"))
                .fluentPut("payMethod", r.getString("payMethod")).fluentPut("status", "NOT_PAY")
                .fluentPut("fee", fee).fluentPut("address", r.getString("address"))
                .fluentPut("paid", false).fluentPut("created", now());
        orders.add(o);
        return o;
    }

    /** The order named by its order number ("O" and its id) or by its id alone. */
    private Object findOrder(String orderId) {
        for (JSONObject o : orders) {
            if (o.getString("orderId").equals(orderId) || o.getString("id").equals(orderId)) return o;
        }
        return fail(PARAM_ERROR, "no such order");
    }

    /** Files under dataDir/material/<type>/<subType>/ are listed; streamUrl serves them. */
    private JSONObject materials(int type) {
        File root = new File(dataDir, "material/" + type);
        JSONArray subTypes = new JSONArray();
        JSONArray list = new JSONArray();
        File[] dirs = root.listFiles(File::isDirectory);
        for (int s = 0; dirs != null && s < dirs.length; s++) {
            subTypes.add(new JSONObject().fluentPut("subType", s).fluentPut("name", dirs[s].getName()));
            File[] files = dirs[s].listFiles(File::isFile);
            for (int i = 0; files != null && i < files.length; i++) {
                String rel = "material/" + type + "/" + escape(dirs[s].getName()) + "/" + escape(files[i].getName());
                list.add(new JSONObject().fluentPut("id", ids.incrementAndGet()).fluentPut("type", type)
                        .fluentPut("subType", s).fluentPut("name", files[i].getName())
                        .fluentPut("iconUrl", "").fluentPut("iconBackupUrl", "")
                        .fluentPut("streamUrl", url() + "/files/" + rel).fluentPut("streamBackupUrl", "")
                        .fluentPut("author", "").fluentPut("fromUrl", ""));
            }
        }
        return new JSONObject().fluentPut("type", type).fluentPut("subTypes", subTypes).fluentPut("materials", list);
    }

    /** One path segment escaped, as a URL must have it: "Text to speech.mp3" → "Text%20to%20speech.mp3". */
    private static String escape(String segment) {
        return java.net.URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20");
    }

    // ---------------------------------------------------------------- admin (tests only)

    /** Sets an account's VIP flag and score; only tests call this. */
    public synchronized void adminSetAccount(long id, boolean vip, int score) {
        Account a = accounts.get(id);
        if (a == null) return;
        a.vip = vip;
        a.score = score;
    }

    /** Adds a redeem code; only tests call this. */
    public synchronized void adminAddRedeemCode(String code, int vipDays, int earnScore) {
        redeemCodes.put(code, new JSONObject().fluentPut("vipDays", vipDays).fluentPut("earnScore", earnScore));
    }

    /** Creates a task record with one output file; used by the server jobs. */
    synchronized JSONObject addTask(Account a, String action, File output) {
        JSONObject t = new JSONObject().fluentPut("id", ids.incrementAndGet()).fluentPut("accountId", a.id)
                .fluentPut("action", action).fluentPut("status", "FINISHED").fluentPut("progress", 100)
                .fluentPut("msg", "").fluentPut("created", now()).fluentPut("mediaInputs", new JSONArray());
        JSONArray outputs = new JSONArray();
        if (output != null) {
            StringBuilder rel = new StringBuilder();
            for (java.nio.file.Path part : dataDir.toPath().relativize(output.toPath())) {
                rel.append(rel.length() == 0 ? "" : "/").append(escape(part.toString()));
            }
            outputs.add(new JSONObject().fluentPut("id", ids.incrementAndGet()).fluentPut("taskId", t.get("id"))
                    .fluentPut("path", url() + "/files/" + rel).fluentPut("fileSize", output.length())
                    .fluentPut("updated", now()));
        }
        t.put("mediaOutputs", outputs);
        tasks.add(0, t);
        return t;
    }
}
