/*
 * Stand-in (not the real server): a small in-memory replacement of the community web API that the
 * program's Retrofit services call (and, as their jobs come in, the store SDK's API and the web
 * pages the program opens). It is not the real service: it listens on 127.0.0.1 only, keeps all
 * state in memory from the requests it gets (starting from the small seed in Seed.java) and
 * answers only the endpoints that the program's jobs call, in the envelope the program parses:
 * {"code":200,"msg":"success","data":...}; any other code is an error (401 = not signed in).
 *
 * Start: ApiStandIn.start(port) (port 0 = any free port), or standalone:
 *   java -cp <classes>:<gson.jar> stubs.api.ApiStandIn [port]
 * The port also comes from the system property community.api.port or the environment variable
 * COMMUNITY_API_PORT. Once started, its base URL (http://127.0.0.1:<port>/) is put in the system
 * property community.api.baseUrl, the setting the program's base URL is read from, and the
 * server's RSA public key in community.api.publicKey, the setting the program stores its public-key
 * config from (BundledAppKey.mediaInfo).
 * The signed-in user is the one whose token comes in the "token" or "OPLUSCOMMUNITY-TOKEN" header
 * (or the "token" query parameter). A token seen for the first time is asked of the account server
 * (the sign-in stand-in, setting account.api.baseUrl): one of its accounts' tokens is that account's
 * user, signed up on the account's first sign-in; any other new token signs up a new user.
 */
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiStandIn {
    /** The setting that holds the base URL of the community API. */
    public static final String BASE_URL_PROPERTY = "community.api.baseUrl";
    public static final String PORT_PROPERTY = "community.api.port";
    /** The setting that holds the server's RSA public key (Base64 X.509) that chat keys are wrapped with. */
    public static final String PUBLIC_KEY_PROPERTY = "community.api.publicKey";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: returns the "data" of the envelope (a JsonElement, or anything gson writes). */
    interface Route {
        Object handle(Req req);
    }

    /** Thrown by a route to answer with an error code in the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Store store = new Store();
    final Views views = new Views(store);
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** The user of each account of the account server (by ssoid). */
    private final Map<String, Long> accountUsers = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private ApiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        Seed.load(this);
        StartRoutes.register(this);
        CircleRoutes.register(this);
        ArticleRoutes.register(this);
        ArticleRoutes.drafts(this);
        SocialRoutes.register(this);
        SearchRoutes.register(this);
        FeedRoutes.register(this);
        Uploads.register(this);
        Pages.register(this);
        RewardRoutes.register(this);
        StickerRoutes.register(this);
        AppUpgradeRoutes.register(this);
        DeactivationRoutes.register(this);
        ForumApi.register(server);
        StoreApi.register(this);
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = any free port) and publishes its base URL. */
    public static ApiStandIn start(int port) {
        try {
            ApiStandIn api = new ApiStandIn(port);
            api.server.start();
            api.publish();
            return api;
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in could not listen on port " + port, e);
        }
    }

    /** Puts this stand-in's base URLs and key in the settings the programs read. */
    public void publish() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        System.setProperty(ForumApi.BASE_URL_PROPERTY, baseUrl());
        System.setProperty(ForumApi.PROBE_ADDRESS_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
        System.setProperty(StoreApi.BASE_URL_PROPERTY, baseUrl() + "store/");
        System.setProperty(MemberRoutes.BASE_URL_PROPERTY, baseUrl() + MemberRoutes.PREFIX.substring(1));
        System.setProperty(MemberRoutes.CLIENT_KEY_PROPERTY, MemberRoutes.clientKey());
        System.setProperty(PUBLIC_KEY_PROPERTY, publicKey());
    }

    /** Starts on the port of the setting community.api.port / COMMUNITY_API_PORT (default 0). */
    public static ApiStandIn start() {
        String port = System.getProperty(PORT_PROPERTY, System.getenv("COMMUNITY_API_PORT"));
        return start(port == null || port.isEmpty() ? 0 : Integer.parseInt(port));
    }

    private static KeyPair keyPair;

    /**
     * The server's key pair: one for every stand-in, made from a fixed seed, as one server keeps
     * one key. The program stores the key once (AppInitializer keeps a stored key), so a stand-in
     * started later (another test's, or the next run's) must answer to the same key.
     */
    static synchronized KeyPair keyPair() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                java.security.SecureRandom seed = java.security.SecureRandom.getInstance("SHA1PRNG");
                seed.setSeed("community API stand-in".getBytes(StandardCharsets.UTF_8));
                generator.initialize(2048, seed);
                keyPair = generator.generateKeyPair();
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }

    /** The server's RSA public key, Base64 of its X.509 encoding. */
    public String publicKey() {
        return java.util.Base64.getEncoder().encodeToString(keyPair().getPublic().getEncoded());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ApiStandIn api = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("API stand-in listening at " + api.baseUrl());
        System.out.println(PUBLIC_KEY_PROPERTY + "=" + api.publicKey());
    }

    /** Requests under [prefix] go to [handler] instead of the community API's routes. */
    void handle(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Static content (images, web pages) under a path prefix, answered without the envelope. */
    private final Map<String, StaticContent> contents = new LinkedHashMap<>();

    interface StaticContent {
        /** Returns {contentType, bytes} for the rest of the path, or null when there is none. */
        Object[] get(String rest);
    }

    void content(String prefix, StaticContent content) {
        contents.put(prefix, content);
    }

    /** Where uploaded files go (PUT) and are read back from (GET). */
    static final String UPLOADS = "/oss/";
    final Map<String, Object[]> uploads = new HashMap<>();

    /**
     * The user of a token. A token seen the first time is asked of the account server (the sign-in
     * stand-in at account.api.baseUrl): a token of one of its accounts is that account's user, so
     * that each sign-in of an account is the same user; any other token signs up a new user.
     */
    synchronized long userOfToken(String token) {
        if (token == null || token.isEmpty()) return 0;
        Long uid = tokens.get(token);
        if (uid == null) {
            JsonObject account = accountOfToken(token);
            String ssoid = account == null ? null : account.get("ssoid").getAsString();
            uid = ssoid == null ? null : accountUsers.get(ssoid);
            if (uid == null) {
                uid = Seed.newUser(this, null).get("id").getAsLong();
                if (ssoid != null) accountUsers.put(ssoid, uid);
            }
            // the account's country is its user's (the credit country that userCredit answers)
            if (account != null) store.get("user", uid).add("countryCode", account.get("country"));
            tokens.put(token, uid);
        }
        return uid;
    }

    /** The account (its ssoid, country...) that the account server says a token is of, or null (no such server, or not its token). */
    private static JsonObject accountOfToken(String token) {
        String accountServer = System.getProperty("account.api.baseUrl");
        if (accountServer == null) return null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(accountServer + "api/open-sdk/v1/user/basic-info").openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setDoOutput(true);
            JsonObject body = new JsonObject();
            body.addProperty("accessToken", token);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.get("success").getAsBoolean() ? answer.getAsJsonObject("data") : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    synchronized void bindToken(String token, long uid) {
        tokens.put(token, uid);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (ex.getRequestMethod().equals("PUT") && path.startsWith(UPLOADS)) {
                // An upload to a signed upload URL (see Uploads): kept as sent, then served back by GET.
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] bytes = ex.getRequestBody().readAllBytes();
                synchronized (this) {
                    uploads.put(path.substring(UPLOADS.length()), new Object[]{type == null ? "application/octet-stream" : type, bytes});
                }
                ex.sendResponseHeaders(200, -1);
                return;
            }
            for (Map.Entry<String, StaticContent> c : contents.entrySet()) {
                if (path.startsWith(c.getKey())) {
                    Object[] found = c.getValue().get(path.substring(c.getKey().length()));
                    if (found == null) break;
                    byte[] bytes = (byte[]) found[1];
                    ex.getResponseHeaders().set("Content-Type", (String) found[0]);
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                    return;
                }
            }
            Route route = routes.get(ex.getRequestMethod() + " " + path.replaceAll("/+$", ""));
            JsonObject envelope = new JsonObject();
            int status = 200;
            if (route == null) {
                status = 404;
                envelope.addProperty("code", 404);
                envelope.addProperty("msg", "No such endpoint: " + ex.getRequestMethod() + " " + path);
                envelope.add("data", JsonNull.INSTANCE);
            } else {
                try {
                    Req req = new Req(this, ex);
                    Object data;
                    synchronized (this) {
                        data = route.handle(req);
                    }
                    envelope.addProperty("code", 200);
                    envelope.addProperty("msg", "success");
                    envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                } catch (ApiError e) {
                    envelope.addProperty("code", e.code);
                    envelope.addProperty("msg", e.getMessage());
                    envelope.add("data", JsonNull.INSTANCE);
                } catch (RuntimeException e) {
                    envelope.addProperty("code", 400);
                    envelope.addProperty("msg", "Bad request: " + e);
                    envelope.add("data", JsonNull.INSTANCE);
                }
            }
            byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    /** One request: its query parameters, its JSON (or form) body and the signed-in user. */
    static final class Req {
        final ApiStandIn api;
        final Map<String, String> query = new HashMap<>();
        /** Every value of each query parameter, in order (a list sent as a repeated parameter). */
        final Map<String, List<String>> queryAll = new HashMap<>();
        final JsonElement body;
        /** The token the request came with, or null. */
        final String token;
        private final long viewer;

        Req(ApiStandIn api, HttpExchange ex) throws IOException {
            this.api = api;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null && !raw.isEmpty()) for (String pair : raw.split("&")) {
                Map<String, String> one = new HashMap<>();
                parseForm(pair, one);
                one.forEach((k, v) -> queryAll.computeIfAbsent(k, x -> new java.util.ArrayList<>()).add(v));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new HashMap<>();
                parseForm(text, form);
                body = GSON.toJsonTree(form);
            } else {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = ex.getRequestHeaders().getFirst("OPLUSCOMMUNITY-TOKEN");
            if (token == null || token.isEmpty()) token = query.get("token");
            this.token = token;
            viewer = api.userOfToken(token);
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** The signed-in user's id, or 0. */
        long viewer() {
            return viewer;
        }

        /** The signed-in user's id; a request without one is answered with code 401. */
        long uid() {
            if (viewer == 0) throw new ApiError(401, "Not signed in");
            return viewer;
        }

        /** The user whose list is asked for: the query's uid, else the signed-in user (401 without one). */
        long owner() {
            return q("uid") == null || q("uid").isEmpty() ? uid() : qLong("uid", 0);
        }

        String q(String key) {
            return query.get(key);
        }

        long qLong(String key, long def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : Long.parseLong(v);
        }

        int page() {
            return (int) Math.max(1, qLong("page", 1));
        }

        int limit() {
            return (int) qLong("limit", qLong("pageSize", qLong("size", 20)));
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The first of these keys found in the body, or else in the query; code 400 when none is. */
        long num(String... keys) {
            for (String key : keys) {
                String v = text(key);
                if (v != null && !v.isEmpty()) return new java.math.BigDecimal(v).longValue();
            }
            throw new ApiError(400, "Missing " + String.join("/", keys));
        }

        /** The first of these keys found in the body, or else in the query, as text; or null. */
        String text(String... keys) {
            for (String key : keys) {
                JsonElement e = obj().get(key);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (query.containsKey(key)) return query.get(key);
            }
            return null;
        }

        boolean flag(String key) {
            return Boolean.parseBoolean(text(key)) || "1".equals(text(key));
        }
    }

    /** A page in the program's PageData shape: {"total", "rows", "page", "next"}. */
    static JsonObject page(List<? extends JsonElement> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        JsonArray rows = new JsonArray();
        all.subList(from, to).forEach(rows::add);
        out.add("rows", rows);
        out.addProperty("page", page);
        out.addProperty("next", to < all.size());
        return out;
    }
}
