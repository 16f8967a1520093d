/*
 * Stand-in (not the real server): a small in-memory replacement of program B's forum web API (the
 * site's /api/ and its /getGeoip.php), served by the API stand-in (ApiStandIn) on the same port.
 * Once started, the site's address is in the system property forum.api.baseUrl, the setting that
 * program B reads its site from. It keeps all state in memory, from the small seed below and the
 * requests it gets, and answers only the endpoints that program B's jobs call, in the shapes that
 * program B parses: a plain JSON object, or on an error an HTTP 4xx with {"errors": ["..."]}.
 * The signed-in user is the one whose token comes in the oauth_token parameter; a token seen for
 * the first time signs up a new user (a token "token-<name>" gets that name).
 * Seed: users 201 "Dana" (token "token-dana"), 202 "Eli" (token "token-eli"); category 30
 * "Phones" with forums 7 "Announcements" and 302 "General" (ids of two of the app's default forum
 * tabs); threads 401 (Dana, Announcements) and 402 (Eli, General) with a reply each; one
 * announcement and one home banner; the feedback categories System (Battery, Network) and Camera
 * (Photos), with the logs that a battery and a network report take, and Suggestions (1: the
 * category that the feedback form takes as its advice form) with Ideas; the released ROMs of the
 * device "ixl9". The feedback system (FMS) of private ROMs is ForumFmsRoutes, the log server
 * ForumLogRoutes, the membership SDK's service MemberRoutes; conversations, the news feed and the
 * content languages ForumSocialRoutes, the pictures of threads, replies and reports
 * ForumAttachmentRoutes.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ForumApi {
    /** The setting that holds the forum site's address (its API is under /api/). */
    static final String BASE_URL_PROPERTY = "forum.api.baseUrl";
    /** The setting (host:port) that program B's sign-in probes for a connection: this server. */
    static final String PROBE_ADDRESS_PROPERTY = "forum.probe.address";

    interface Route {
        Object handle(Req req);
    }

    /** Thrown by a route to answer with an HTTP error and {"errors": [message]}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Pattern> patterns = new HashMap<>();
    final Store store = new Store();
    private final Map<String, Long> tokens = new HashMap<>();

    private ForumApi() {
    }

    /** Serves the forum site on the stand-in's server. */
    static ForumApi register(HttpServer server) {
        ForumApi api = new ForumApi();
        server.createContext("/api/", api::serve);
        server.createContext("/getGeoip.php", api::serve);
        server.createContext("/fms/", api::serve);
        ForumSeed.load(api);
        ForumRoutes.register(api);
        ForumThreadRoutes.register(api);
        ForumUserRoutes.register(api);
        ForumSocialRoutes.register(api);
        ForumAttachmentRoutes.register(api, server);
        ForumFmsRoutes.register(api);
        ForumLogRoutes.register(server);
        MemberRoutes.register(server, api);
        return api;
    }

    /** The forum site's address, with a trailing slash. */
    static String site() {
        String base = System.getProperty(BASE_URL_PROPERTY, "");
        return base.endsWith("/") ? base : base + "/";
    }

    /** A route; {name} in the path matches one path segment, read back with req.path(name). */
    void route(String method, String path, Route route) {
        String key = method + " " + path;
        routes.put(key, route);
        patterns.put(key, Pattern.compile(method + " " + path.replaceAll("\\{[a-z_]+\\}", "([^/]+)")));
    }

    /** The user of a token, signing up a new user the first time a token is seen. */
    synchronized long userOfToken(String token) {
        if (token == null || token.isEmpty()) return 0;
        Long uid = tokens.get(token);
        if (uid == null) {
            String name = token.startsWith("token-") && token.length() > 6
                    ? Character.toUpperCase(token.charAt(6)) + token.substring(7) : null;
            uid = ForumSeed.newUser(this, name);
            tokens.put(token, uid);
        }
        return uid;
    }

    synchronized void bindToken(String token, long uid) {
        tokens.put(token, uid);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String sub = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
            sub = sub.replaceAll("/+$", "");
            String line = ex.getRequestMethod() + " " + sub;
            int status = 200;
            JsonElement body;
            Route route = null;
            Matcher found = null;
            String foundKey = null;
            for (Map.Entry<String, Pattern> e : patterns.entrySet()) {
                Matcher m = e.getValue().matcher(line);
                // a path without {name} parts wins over one with them, else the longer one
                boolean literal = !e.getKey().contains("{");
                if (m.matches() && (foundKey == null || literal && foundKey.contains("{")
                        || literal == !foundKey.contains("{") && e.getKey().length() > foundKey.length())) {
                    found = m;
                    foundKey = e.getKey();
                    route = routes.get(e.getKey());
                }
            }
            if (route == null) {
                status = 404;
                body = errors("No such endpoint: " + line);
            } else {
                try {
                    Req req = new Req(this, ex, foundKey, found);
                    Object data;
                    synchronized (this) {
                        data = route.handle(req);
                    }
                    body = data instanceof JsonElement ? (JsonElement) data : ApiStandIn.GSON.toJsonTree(data);
                } catch (Fail e) {
                    status = e.status;
                    body = errors(e.getMessage());
                } catch (RuntimeException e) {
                    status = 400;
                    body = errors("Bad request: " + e);
                }
            }
            byte[] bytes = ApiStandIn.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static JsonObject errors(String message) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(message);
        o.add("errors", list);
        return o;
    }

    /** One request: its path parts, its query and form parameters, its files and the signed-in user. */
    static final class Req {
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, List<String>> lists = new HashMap<>();
        private final Map<String, String> path = new HashMap<>();
        private final Map<String, Object[]> files = new HashMap<>();
        private final long viewer;

        Req(ForumApi api, HttpExchange ex, String key, Matcher m) throws IOException {
            List<String> names = new ArrayList<>();
            Matcher n = Pattern.compile("\\{([a-z_]+)\\}").matcher(key);
            while (n.find()) names.add(n.group(1));
            for (int i = 0; i < names.size(); i++) path.put(names.get(i), m.group(i + 1));
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/json") && !text.isBlank()) {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else if (type == null || !type.startsWith("multipart/")) {
                parse(text);
            } else {
                // a multipart form's parts, by their names: its text, its files (their names and bytes)
                String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                    int head = part.indexOf("\r\n\r\n");
                    Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
                    if (head > 0 && name.find() && name.start() < head) {
                        String value = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                        Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                        if (file.find()) {
                            files.put(name.group(1), new Object[]{file.group(1), value.getBytes(StandardCharsets.ISO_8859_1)});
                        } else {
                            params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                        }
                    }
                }
            }
            viewer = api.userOfToken(params.get("oauth_token"));
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(k, v);
                lists.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        String q(String key) {
            return params.get(key);
        }

        /** A multipart form's file part: {its file name, its bytes}, or null. */
        Object[] file(String key) {
            return files.get(key);
        }

        /** Every value of a repeated parameter (key[]). */
        List<String> all(String key) {
            return lists.getOrDefault(key, List.of());
        }

        long num(String key, long def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
        }

        /** A required number; 400 when it is missing. */
        long num(String key) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) throw new Fail(400, "Missing " + key);
            return Long.parseLong(v.trim());
        }

        String path(String name) {
            return path.get(name);
        }

        long pathNum(String name) {
            return Long.parseLong(path.get(name));
        }

        int page() {
            return (int) Math.max(1, num("page", 1));
        }

        int limit() {
            return (int) Math.max(1, num("limit", 20));
        }

        long viewer() {
            return viewer;
        }

        /** The signed-in user; 401 when there is none. */
        long uid() {
            if (viewer == 0) throw new Fail(401, "You must be logged in to do that.");
            return viewer;
        }
    }
}
