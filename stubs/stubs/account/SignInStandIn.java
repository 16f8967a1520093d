/*
 * Stand-in (not the real service) for sign-in: the account server that the account SDK talks to
 * and its sign-in and account web pages. It is not the real service: it listens on 127.0.0.1
 * only, keeps its accounts, sessions and tokens in memory, and answers only what the SDK calls,
 * in the SDK's envelope {"success":true,"data":...} or {"success":false,"error":{"code","message"}}.
 * It also serves the country picker's list of countries and calling codes.
 *
 * No account is signed in until a test or the start command calls signIn(name), or the sign-in
 * page's form is sent with an account name (submitLoginForm): that is the user signing in on this
 * device (the session the sign-in page sees). signOut() ends it. The page
 * /account-external-sdk/login hands a signed-in session to the SDK through its JS API
 * accountExternalSdk.setToken and closes; with no session it shows the sign-in form. The host has
 * no JS engine, so runLoginPage(jsInterface, url) does what the page's script does, through the
 * web container's JS interface ("HeytapJsApi").
 *
 * The verification routes of the account SDK's verify system are VerifyRoutes': a test names the
 * user token whose identity check passes with passIdentityCheck(userToken).
 *
 * The app key that the web account SDK is set up with is a key of the stand-in's own making (APP_KEY):
 * the SDK's authorize call and its refresh of an app's token must carry it, or are refused.
 *
 * Start: SignInStandIn.start(0); its base URL goes into the setting account.api.baseUrl and its app
 * key into account.api.appKey (which BundledAppKey.readAppKey reads).
 */
package stubs.account;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class SignInStandIn {
    public static final String BASE_URL_PROPERTY = "account.api.baseUrl";
    /** The setting that holds the app key the web account SDK is set up with. */
    public static final String APP_KEY_PROPERTY = "account.api.appKey";
    /**
     * The app key this server knows the program by: one for every stand-in, made from a fixed seed,
     * as one server keeps one key (the program stores the key it was set up with, and each test's
     * sandbox loads this class anew).
     */
    static final String APP_KEY = "ak-" + UUID.nameUUIDFromBytes(
            "sign-in stand-in app key".getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    /** How long an app's access token lives, and how long before its end the SDK refreshes it (seconds). */
    static final long ACCESS_TOKEN_MILLIS = 2 * 60 * 60 * 1000L;
    static final long REFRESH_TOKEN_MILLIS = 30L * 24 * 60 * 60 * 1000L;
    static final long REFRESH_AHEAD_SECONDS = 300;

    static final int CODE_ACCESS_TOKEN_EXPIRED = 4040;
    static final int CODE_ACCOUNT_EXPIRED = 4043;
    static final int CODE_PARAMS_ERROR = 4001;
    static final int CODE_LOGGED_OUT = -200;
    static final int CODE_ALREADY_LOGGED_OUT = -201;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static volatile SignInStandIn current;

    /** An account of the account server. */
    static final class Account {
        final String ssoid;
        final String accountName;
        final String userName;
        final String country;

        Account(String ssoid, String accountName, String userName, String country) {
            this.ssoid = ssoid;
            this.accountName = accountName;
            this.userName = userName;
            this.country = country;
        }
    }

    /** A token pair the server handed out: of the account (appId null) or of one app. */
    static final class Grant {
        final String ssoid;
        final String appId;
        final String accessToken;
        final String refreshToken;
        final long accessTokenExp;
        final long refreshTokenExp;

        Grant(String ssoid, String appId, long now) {
            this.ssoid = ssoid;
            this.appId = appId;
            this.accessToken = "at-" + UUID.randomUUID();
            this.refreshToken = "rt-" + UUID.randomUUID();
            this.accessTokenExp = now + ACCESS_TOKEN_MILLIS;
            this.refreshTokenExp = now + REFRESH_TOKEN_MILLIS;
        }
    }

    private final HttpServer server;
    private final VerifyRoutes verify = new VerifyRoutes(this);
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Grant> byAccessToken = new HashMap<>();
    private final Map<String, Grant> byRefreshToken = new HashMap<>();
    private final Map<String, String> secondaryTokens = new HashMap<>();
    private final Map<String, String> idTokens = new HashMap<>();
    private String sessionSsoid;
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    /** The server's clock; tests move it on to let tokens expire. */
    private long clockOffset;

    private SignInStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(2));
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) and publishes its base URL. */
    public static SignInStandIn start(int port) {
        try {
            SignInStandIn standIn = new SignInStandIn(port);
            standIn.server.start();
            standIn.publish();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException("sign-in stand-in could not listen on port " + port, e);
        }
    }

    /** Puts this stand-in's base URL and app key in the settings the program reads. */
    public void publish() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        System.setProperty(APP_KEY_PROPERTY, APP_KEY);
        current = this;
    }

    /** The app key that the SDK's calls must carry. */
    public static String appKey() {
        return APP_KEY;
    }

    /** The stand-in started last, or null. */
    public static SignInStandIn current() {
        return current;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        if (current == this) {
            current = null;
        }
    }

    /** The user signs in on this device as name (an account of the US is made for a new name). */
    public synchronized String signIn(String name) {
        return signIn(name, "US");
    }

    /** The user signs in on this device as name (an account of that country is made for a new name). */
    public synchronized String signIn(String name, String country) {
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.accountName.equals(name)) {
                account = a;
            }
        }
        if (account == null) {
            String ssoid = String.valueOf(100000 + accounts.size() + 1);
            account = new Account(ssoid, name, name, country);
            accounts.put(ssoid, account);
        }
        sessionSsoid = account.ssoid;
        return account.ssoid;
    }

    /** The user signs out on this device: the session and every token of the account end. */
    public synchronized void signOut() {
        if (sessionSsoid != null) {
            revoke(sessionSsoid);
        }
        sessionSsoid = null;
    }

    /** The identity check of the user whose token is userToken passes (no other user's does). */
    public void passIdentityCheck(String userToken) {
        verify.passIdentityCheck(userToken);
    }

    /** What the identity page's script does (VerifyRoutes.runVerifyPage); false when the check is not passed. */
    public static boolean runVerifyPage(Object jsInterface, String pageUrl, String method) {
        return VerifyRoutes.runVerifyPage(jsInterface, pageUrl, method);
    }

    public synchronized String signedInSsoid() {
        return sessionSsoid;
    }

    /** Moves the server's clock on, so that tokens expire. */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private void revoke(String ssoid) {
        byAccessToken.values().removeIf(g -> g.ssoid.equals(ssoid));
        byRefreshToken.values().removeIf(g -> g.ssoid.equals(ssoid));
        secondaryTokens.values().removeIf(s -> s.equals(ssoid));
        idTokens.values().removeIf(s -> s.equals(ssoid));
    }

    /** An id token (header.payload.signature, the payload Base64url JSON) naming the account. */
    private String idToken(Account account) {
        JsonObject payload = new JsonObject();
        payload.addProperty("ssoid", account.ssoid);
        payload.addProperty("brand", "ONEPLUS");
        payload.addProperty("country", account.country);
        payload.addProperty("idc", "local");
        payload.addProperty("exp", now() + REFRESH_TOKEN_MILLIS);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String token = encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + UUID.randomUUID().toString().replace("-", "");
        idTokens.put(token, account.ssoid);
        return token;
    }

    /** What the sign-in page hands the SDK for the signed-in session (setToken's loginResp); null without one. */
    public synchronized String loginResp(String packageName) {
        if (sessionSsoid == null) {
            return null;
        }
        Account account = accounts.get(sessionSsoid);
        Grant grant = grant(account.ssoid, null);
        String secondary = "st-" + UUID.randomUUID();
        secondaryTokens.put(secondary, account.ssoid);
        JsonObject token = new JsonObject();
        token.addProperty("idToken", idToken(account));
        token.addProperty("accessToken", grant.accessToken);
        token.addProperty("refreshToken", grant.refreshToken);
        JsonObject map = new JsonObject();
        map.addProperty(packageName, secondary);
        JsonObject resp = new JsonObject();
        resp.addProperty("ssoid", account.ssoid);
        resp.addProperty("deviceId", deviceId);
        resp.add("accountToken", token);
        resp.add("secondaryTokenMap", map);
        resp.addProperty("primaryToken", "pt-" + account.ssoid);
        resp.addProperty("refreshTicket", grant.refreshToken);
        resp.addProperty("userName", account.userName);
        resp.addProperty("accountName", account.accountName);
        resp.addProperty("avatarUrl", "");
        resp.addProperty("country", account.country);
        return resp.toString();
    }

    private Grant grant(String ssoid, String appId) {
        Grant grant = new Grant(ssoid, appId, now());
        byAccessToken.put(grant.accessToken, grant);
        byRefreshToken.put(grant.refreshToken, grant);
        return grant;
    }

    private JsonObject tokens(Account account, Grant grant) {
        JsonObject token = new JsonObject();
        token.addProperty("idToken", idToken(account));
        token.addProperty("accessToken", grant.accessToken);
        token.addProperty("refreshToken", grant.refreshToken);
        token.addProperty("accessTokenExp", grant.accessTokenExp);
        token.addProperty("refreshTokenExp", grant.refreshTokenExp);
        token.addProperty("accessTokenRfAdv", REFRESH_AHEAD_SECONDS);
        token.addProperty("refreshTokenRfAdv", REFRESH_AHEAD_SECONDS);
        return token;
    }

    /**
     * Does what the sign-in page's script does in a browser: with a signed-in session it calls
     * accountExternalSdk.setToken with the loginResp and then common.close, through the page's JS
     * interface object (invoke(method, argumentsJson, callbackId)). False when no one is signed in
     * (the page then waits on its form).
     */
    public static boolean runLoginPage(Object jsInterface, String pageUrl, String packageName) {
        try {
            String resp = get(pageUrl + "/result?pkg=" + packageName);
            if (resp == null || resp.isEmpty()) {
                return false;
            }
            JsonObject args = new JsonObject();
            args.addProperty("loginResp", resp);
            Method invoke = jsInterface.getClass().getDeclaredMethod("invoke", String.class, String.class, String.class);
            invoke.setAccessible(true);
            invoke.invoke(jsInterface, "accountExternalSdk.setToken", args.toString(), "1");
            invoke.invoke(jsInterface, "common.close", "{}", "2");
            return true;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("sign-in page script failed", e);
        }
    }

    /**
     * What the user does on the sign-in page's form with no one signed in: types the account's name
     * (and, in a browser, its password) and signs in, as signIn(name, country) does.
     */
    public static void submitLoginForm(String pageUrl, String accountName, String country) {
        try {
            get(pageUrl + "?account=" + URLEncoder.encode(accountName, StandardCharsets.UTF_8)
                    + "&country=" + URLEncoder.encode(country, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("sign-in page's form failed", e);
        }
    }

    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getResponseCode() == 200 ? connection.getInputStream() : null) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            if (path.equals("/account-external-sdk/login/result")) {
                String pkg = query != null && query.startsWith("pkg=") ? query.substring(4) : "";
                String resp = loginResp(pkg);
                send(ex, resp == null ? 404 : 200, "application/json", resp == null ? "" : resp);
            } else if (path.equals("/account-external-sdk/login")) {
                Map<String, String> form = new HashMap<>();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
                if (form.containsKey("account")) {
                    signIn(form.get("account"), form.getOrDefault("country", "US"));
                }
                send(ex, 200, "text/html", page(signedInSsoid() != null
                        ? "<p>Signing in...</p><script>fetch(location.pathname+'/result?pkg='+(window.pkg||''))"
                        + ".then(r=>r.text()).then(t=>{HeytapJsApi.invoke('accountExternalSdk.setToken',"
                        + "JSON.stringify({loginResp:t}),'1');HeytapJsApi.invoke('common.close','{}','2');});</script>"
                        : "<form><input name='account'><input name='country' value='US'><button>Sign in</button></form>"));
            } else if (path.equals("/account-external-sdk/usercenter")) {
                send(ex, 200, "text/html", page("<button onclick=\"HeytapJsApi.invoke("
                        + "'accountExternalSdk.invalidToken','{}','1')\">Sign out</button>"));
            } else if (ex.getRequestMethod().equals("GET") && verify.page(path, query) != null) {
                String text = verify.page(path, query);
                send(ex, 200, text.startsWith("{") ? "application/json" : "text/html", text);
            } else if (ex.getRequestMethod().equals("POST")) {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = JsonParser.parseString(text.isEmpty() ? "{}" : text).getAsJsonObject();
                send(ex, 200, "application/json", api(path, body));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    static String page(String body) {
        return "<!doctype html><html><head><meta charset='utf-8'><title>Account</title></head><body>" + body + "</body></html>";
    }

    private synchronized String api(String path, JsonObject body) {
        switch (path) {
            case "/api/open-sdk/v1/authorize": {
                if (!APP_KEY.equals(string(body, "appKey"))) {
                    return error(CODE_PARAMS_ERROR, "unknown app key");
                }
                String ssoid = idTokens.get(string(body, "idToken"));
                if (ssoid == null || !accounts.containsKey(ssoid)) {
                    return error(CODE_ACCOUNT_EXPIRED, "account expired");
                }
                JsonObject data = new JsonObject();
                data.add("bizToken", tokens(accounts.get(ssoid), grant(ssoid, string(body, "appKey"))));
                return ok(data);
            }
            case "/api/open-sdk/v1/token/refresh": {
                Grant old = byRefreshToken.get(string(body, "refreshToken"));
                if (old == null || old.refreshTokenExp < now()) {
                    return error(CODE_ACCOUNT_EXPIRED, "account expired");
                }
                if (old.appId != null && !APP_KEY.equals(string(body, "bizk"))) {
                    return error(CODE_PARAMS_ERROR, "unknown app key");
                }
                byRefreshToken.remove(old.refreshToken);
                byAccessToken.remove(old.accessToken);
                JsonObject data = new JsonObject();
                data.add("v3TokenResp", tokens(accounts.get(old.ssoid), grant(old.ssoid, old.appId)));
                return ok(data);
            }
            case "/api/open-sdk/v1/user/basic-info": {
                Grant grant = byAccessToken.get(string(body, "accessToken"));
                if (grant == null) {
                    return error(CODE_ACCOUNT_EXPIRED, "account expired");
                }
                if (grant.accessTokenExp < now()) {
                    return error(CODE_ACCESS_TOKEN_EXPIRED, "access token expired");
                }
                Account account = accounts.get(grant.ssoid);
                JsonObject data = new JsonObject();
                data.addProperty("ssoid", account.ssoid);
                data.addProperty("userName", account.userName);
                data.addProperty("accountName", account.accountName);
                data.addProperty("avatarUrl", "");
                data.addProperty("country", account.country);
                data.addProperty("classifyByAge", "adult");
                data.addProperty("status", "normal");
                data.addProperty("userNameNeedModify", false);
                return ok(data);
            }
            case "/api/open-sdk/v1/token/convert":
                return error(CODE_PARAMS_ERROR, "no account of the old sign-in");
            case "/api/open-sdk/v1/logout": {
                Grant grant = byAccessToken.get(string(body, "accessToken"));
                if (grant == null) {
                    return error(CODE_ALREADY_LOGGED_OUT, "already signed out");
                }
                revoke(grant.ssoid);
                if (grant.ssoid.equals(sessionSsoid)) {
                    sessionSsoid = null;
                }
                return error(CODE_LOGGED_OUT, "signed out");
            }
            case "/log/upload":
                return ok(new JsonObject());
            case "/country/country-calling-codes":
                return ok(countryCallingCodes(body.has("sortByNumber") && body.get("sortByNumber").getAsBoolean()));
            default: {
                String answer = verify.api(path, body);
                return answer != null ? answer : error(404, "no such API: " + path);
            }
        }
    }

    /** The countries the server knows: ISO code and calling code. */
    static final String[][] COUNTRIES = {
            {"US", "+1"}, {"CA", "+1"}, {"GB", "+44"}, {"DE", "+49"}, {"FR", "+33"}, {"IT", "+39"},
            {"ES", "+34"}, {"NL", "+31"}, {"BE", "+32"}, {"IN", "+91"}, {"ID", "+62"}, {"JP", "+81"},
            {"MY", "+60"}, {"AU", "+61"}, {"BR", "+55"}, {"MX", "+52"}, {"AE", "+971"}, {"SG", "+65"}};

    /**
     * The country list of the picker: groups by the name's initial, in order, each of
     * {countryCode, countryCallingCode, countryName}, by name or, with sortByNumber, by calling code.
     */
    private static JsonObject countryCallingCodes(boolean sortByNumber) {
        java.util.TreeMap<String, java.util.List<String[]>> groups = new java.util.TreeMap<>();
        for (String[] c : COUNTRIES) {
            String name = new java.util.Locale("", c[0]).getDisplayCountry(java.util.Locale.ENGLISH);
            groups.computeIfAbsent(name.substring(0, 1), k -> new java.util.ArrayList<>()).add(new String[]{c[0], c[1], name});
        }
        JsonObject list = new JsonObject();
        for (Map.Entry<String, java.util.List<String[]>> group : groups.entrySet()) {
            group.getValue().sort(sortByNumber
                    ? java.util.Comparator.comparingInt((String[] c) -> Integer.parseInt(c[1].substring(1)))
                    : java.util.Comparator.comparing((String[] c) -> c[2]));
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            for (String[] c : group.getValue()) {
                JsonObject row = new JsonObject();
                row.addProperty("countryCode", c[0]);
                row.addProperty("countryCallingCode", c[1]);
                row.addProperty("countryName", c[2]);
                rows.add(row);
            }
            list.add(group.getKey(), rows);
        }
        JsonObject data = new JsonObject();
        data.addProperty("defaultCountryCode", "US");
        data.addProperty("defaultCountryName", "United States");
        data.addProperty("defaultCountryCallingCode", "+1");
        data.add("countryList", list);
        return data;
    }

    static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    static String ok(JsonObject data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.addProperty("code", 0);
        envelope.add("data", data);
        return GSON.toJson(envelope);
    }

    static String error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("code", code);
        envelope.add("error", error);
        return GSON.toJson(envelope);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}
