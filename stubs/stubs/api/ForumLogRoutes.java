/*
 * Stand-in (not the real server): program B's feedback-log upload server, served by the API
 * stand-in under /feedback-logs/ (the address that the forum stand-in's feedback/config hands out
 * as logUploadUrl). A client token (oauth/token), an upload address for a file (upload/location),
 * then a resumable upload to that address: the file in one PUT or in pieces, each with its
 * Content-Range "bytes first-last/total"; a PUT with "bytes * /total" asks how much has arrived
 * (201 when all of it, else 308 with a Range header); a DELETE drops the upload. All but the read
 * back carry the client token (Authorization: Bearer). A finished upload
 * is kept in memory and read back with a GET of its address, which the upload's answer names and
 * the feedback then keeps among its logs.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ForumLogRoutes {
    static final String PREFIX = "/feedback-logs/";
    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");

    /** One upload: the bytes so far and, once told, the file's whole size. */
    private static final class Upload {
        final String name;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        long total = -1;

        Upload(String name) {
            this.name = name;
        }

        boolean done() {
            return total >= 0 && bytes.size() == total;
        }
    }

    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    private ForumLogRoutes() {
    }

    static void register(HttpServer server) {
        ForumLogRoutes routes = new ForumLogRoutes();
        server.createContext(PREFIX, routes::serve);
    }

    /** The upload server's address, with a trailing slash. */
    static String site() {
        return ForumApi.site() + PREFIX.substring(1);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(PREFIX.length());
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("POST".equals(method) && "oauth/token".equals(path)) {
                Map<String, String> form = params(new String(body, StandardCharsets.UTF_8));
                if (!"client_credentials".equals(form.get("grant_type")) || form.get("client_id") == null) {
                    answer(ex, 400, Seed.obj("error", "invalid_request"));
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                answer(ex, 200, Seed.obj("access_token", token, "token_type", "Bearer"));
            } else if ("POST".equals(method) && "upload/location".equals(path)) {
                if (!signedIn(ex)) {
                    answer(ex, 401, Seed.obj("error", "invalid_token"));
                    return;
                }
                Map<String, String> query = params(ex.getRequestURI().getRawQuery());
                String id = UUID.randomUUID().toString().replace("-", "");
                uploads.put(id, new Upload(query.get("fileName")));
                JsonArray locations = new JsonArray();
                locations.add(Seed.obj("url", site() + "upload?upload_id=" + id));
                answer(ex, 200, Seed.obj("notificationId", query.get("notificationId"), "locations", locations));
            } else if (!uploads.containsKey(path)) {
                answer(ex, 404, Seed.obj("error", "no such upload"));
            } else if (!"GET".equals(method) && !signedIn(ex)) {
                answer(ex, 401, Seed.obj("error", "invalid_token"));
            } else if ("PUT".equals(method)) {
                put(ex, path, uploads.get(path), body);
            } else if ("DELETE".equals(method)) {
                uploads.remove(path);
                answer(ex, 200, new JsonObject());
            } else if ("GET".equals(method) && uploads.get(path).done()) {
                byte[] file = uploads.get(path).bytes.toByteArray();
                ex.getResponseHeaders().set("Content-Type", "application/zip");
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
            } else {
                answer(ex, 404, Seed.obj("error", "the upload is not complete"));
            }
        } finally {
            ex.close();
        }
    }

    /** A piece of the file, the whole file, or (no body, "bytes * /total") a status query. */
    private void put(HttpExchange ex, String id, Upload upload, byte[] body) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        if (range == null) {
            upload.bytes.reset();
            upload.bytes.write(body);
            upload.total = body.length;
        } else if (range.startsWith("bytes */")) {
            upload.total = Long.parseLong(range.substring("bytes */".length()).trim());
            if (upload.done()) {
                answer(ex, 201, Seed.obj("url", site() + id));
            } else {
                incomplete(ex, upload);
            }
            return;
        } else {
            Matcher m = RANGE.matcher(range);
            if (!m.matches() || Long.parseLong(m.group(1)) != upload.bytes.size()
                    || Long.parseLong(m.group(2)) - Long.parseLong(m.group(1)) + 1 != body.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + upload.bytes.size());
                answer(ex, 416, Seed.obj("error", "the range does not follow what has arrived"));
                return;
            }
            upload.total = Long.parseLong(m.group(3));
            upload.bytes.write(body);
        }
        if (upload.done()) {
            answer(ex, 200, Seed.obj("url", site() + id, "name", upload.name));
        } else {
            incomplete(ex, upload);
        }
    }

    /** 308: the upload goes on; Range names the bytes that have arrived, if any. */
    private static void incomplete(HttpExchange ex, Upload upload) throws IOException {
        if (upload.bytes.size() > 0) ex.getResponseHeaders().set("Range", "bytes=0-" + (upload.bytes.size() - 1));
        ex.sendResponseHeaders(308, -1);
    }

    private boolean signedIn(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") && tokens.contains(auth.substring(7));
    }

    static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static void answer(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = ApiStandIn.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
