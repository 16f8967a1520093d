/*
 * Stand-in (not the real server): the membership SDK's service that program B's Me tab asks
 * whether the member entrance is open, served by the API stand-in under /membership/ (its address
 * goes into the setting member.api.baseUrl, the SDK's API and its member centre pages both). A
 * client token (v2/oauth/token, client-credentials grant), then v2/api/router, whose "method"
 * names the call and whose "biz_content" holds its JSON; each call carries the token (else HTTP
 * 401, and the SDK fetches one and signs again) and the RSA-SHA256 "sign" of its fields, checked
 * with the client's key pair made here (its private half goes into the setting
 * member.api.clientKey, which the SDK signs with). Calls: member.app.config.get (the service's
 * settings by configKey and language), member.app.device.bind / unbind (the signed-in member's
 * phones, the member found by the account token in biz_content, as the forum stand-in knows it).
 * Answers: {"ret": "1", "data": ...}, or "0" with errCode and errMsg.
 * member/sdk is the member centre's page: the member of the account token in its cookies
 * (ONEPLUSID) with their bound phones; the paid membership is always not purchased (no billing
 * here). All state is in the forum stand-in's store.
 */
package stubs.api;

import static stubs.api.ForumLogRoutes.answer;
import static stubs.api.ForumLogRoutes.params;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class MemberRoutes {
    static final String BASE_URL_PROPERTY = "member.api.baseUrl";
    static final String CLIENT_KEY_PROPERTY = "member.api.clientKey";
    static final String PREFIX = "/membership/";
    private static KeyPair clientKeys;

    private final ForumApi api;
    private final Set<String> tokens = new HashSet<>();

    private MemberRoutes(ForumApi api) {
        this.api = api;
    }

    static void register(HttpServer server, ForumApi api) {
        MemberRoutes routes = new MemberRoutes(api);
        api.store.add("memberConfig", Seed.obj("key", "sdk.entrance.open", "value", "true"));
        api.store.add("memberConfig", Seed.obj("key", "sdk.entrance.title", "lang", "en", "value", "Member Club"));
        server.createContext(PREFIX, routes::serve);
    }

    /** The client's key pair, which the client signs its calls with. */
    static synchronized KeyPair clientKeys() {
        if (clientKeys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                clientKeys = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return clientKeys;
    }

    /** The client's private key, Base64 of its PKCS#8 encoding. */
    static String clientKey() {
        return Base64.getEncoder().encodeToString(clientKeys().getPrivate().getEncoded());
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(PREFIX.length());
            if ("GET".equals(ex.getRequestMethod()) && "member/sdk".equals(path)) {
                page(ex);
                return;
            }
            Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if ("v2/oauth/token".equals(path)) {
                if (!"client_credentials".equals(form.get("grant_type")) || isEmpty(form.get("client_id"))) {
                    answer(ex, 400, Seed.obj("error", "invalid_request"));
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                answer(ex, 200, Seed.obj("access_token", token, "token_type", "bearer", "expires_in", "86400", "scope", "default"));
            } else if ("v2/api/router".equals(path)) {
                if (!tokens.contains(form.get("access_token"))) {
                    answer(ex, 401, Seed.obj("error", "invalid_token"));
                    return;
                }
                JsonObject out;
                try {
                    out = Seed.obj("ret", "1", "errCode", "", "errMsg", "", "data", call(form));
                } catch (Refused e) {
                    out = Seed.obj("ret", "0", "errCode", e.code, "errMsg", e.getMessage());
                }
                answer(ex, 200, out);
            } else {
                answer(ex, 404, Seed.obj("error", "no such endpoint: " + path));
            }
        } finally {
            ex.close();
        }
    }

    private static final class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private Object call(Map<String, String> form) {
        if (!signed(form)) throw new Refused("INVALID_SIGN", "the sign does not match the fields");
        JsonObject biz = isEmpty(form.get("biz_content")) ? new JsonObject()
                : JsonParser.parseString(form.get("biz_content")).getAsJsonObject();
        String method = String.valueOf(form.get("method"));
        switch (method) {
            case "member.app.config.get": {
                String key = Store.str(biz, "configKey");
                String lang = String.valueOf(Store.str(biz, "lang"));
                JsonObject found = null;
                for (JsonObject row : api.store.find("memberConfig", r -> r.get("key").getAsString().equals(key))) {
                    String rowLang = Store.str(row, "lang");
                    if (rowLang == null && found == null || rowLang != null
                            && (lang.equalsIgnoreCase(rowLang) || lang.toLowerCase().startsWith(rowLang.toLowerCase() + "-"))) {
                        found = row;
                    }
                }
                if (found == null) throw new Refused("CONFIG_NOT_FOUND", "no setting " + key);
                return found.get("value").getAsString();
            }
            case "member.app.device.bind": {
                long uid = member(biz);
                String imei = required(biz, "imei");
                for (JsonObject row : api.store.find("memberDevice", r -> imei.equals(Store.str(r, "imei")))) {
                    if (Store.num(row, "uid") != uid) throw new Refused("DEVICE_BOUND", "the phone is bound to another member");
                    return devices(uid).size();
                }
                api.store.add("memberDevice", Seed.obj("uid", uid, "imei", imei, "pcbNo", Store.str(biz, "pcbNo")));
                return devices(uid).size();
            }
            case "member.app.device.unbind": {
                long uid = member(biz);
                String imei = required(biz, "imei");
                for (JsonObject row : devices(uid)) {
                    if (imei.equals(Store.str(row, "imei"))) {
                        api.store.remove("memberDevice", Store.num(row, "id"));
                        return devices(uid).size();
                    }
                }
                throw new Refused("DEVICE_NOT_BOUND", "the phone is not bound to this member");
            }
            default:
                throw new Refused("METHOD_NOT_FOUND", "no such method: " + method);
        }
    }

    /** The fields' sign as the client makes it: sorted key=value pairs (blank ones left out), RSA-SHA256. */
    private static boolean signed(Map<String, String> form) {
        List<String> keys = new ArrayList<>(form.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            String value = form.get(key);
            if ("sign".equals(key) || isEmpty(key) || isEmpty(value) || value.isBlank()) continue;
            content.append(content.length() == 0 ? "" : "&").append(key).append('=').append(value);
        }
        try {
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(clientKeys().getPublic());
            signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
            return !isEmpty(form.get("sign")) && signature.verify(Base64.getMimeDecoder().decode(form.get("sign")));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The member of the account token in biz_content (a member from the first time seen). */
    private long member(JsonObject biz) {
        long uid = api.userOfToken(Store.str(biz, "token"));
        if (uid == 0) throw new Refused("SERVICE_AUTH_TOKEN_INVALID", "not signed in");
        return joined(uid);
    }

    private long joined(long uid) {
        if (api.store.get("member", uid) == null) api.store.add("member", Seed.obj("id", uid, "paid", false));
        return uid;
    }

    private List<JsonObject> devices(long uid) {
        return api.store.find("memberDevice", r -> Store.num(r, "uid") == uid);
    }

    private static String required(JsonObject biz, String key) {
        String value = Store.str(biz, key);
        if (isEmpty(value)) throw new Refused("PARAM_MISSING", key + " is required");
        return value;
    }

    /** The member centre: the member of the cookies' account token, or a sign-in button. */
    private void page(HttpExchange ex) throws IOException {
        Map<String, String> cookies = new HashMap<>();
        String header = ex.getRequestHeaders().getFirst("Cookie");
        for (String pair : header == null ? new String[0] : header.split(";\\s*")) {
            int eq = pair.indexOf('=');
            if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        String token = cookies.get("ONEPLUSID");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Member centre</title></head><body>");
        if (isEmpty(token)) {
            html.append("<p>Sign in to see your membership.</p><button onclick=\"JSBridge.onAsyncEvent(")
                    .append("JSON.stringify({method: 'reqLogin'}))\">Sign in</button>");
        } else {
            long uid = joined(api.userOfToken(token));
            JsonObject member = api.store.get("member", uid);
            JsonObject user = api.store.get("user", uid);
            html.append("<h1>").append(escape(Store.str(user, "username"))).append("</h1>")
                    .append("<p>Member since ").append(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Store.num(member, "ctime")))).append("</p>")
                    .append("<p>Bound phones: ").append(devices(uid).size()).append("</p>")
                    .append("<p>Paid membership: ").append(member.get("paid").getAsBoolean() ? "active" : "not purchased").append("</p>")
                    .append("<button onclick=\"JSBridge.onAsyncEvent(JSON.stringify({method: 'bindPhone', callback: 'bound'}))\">")
                    .append("Bind this phone</button>");
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
