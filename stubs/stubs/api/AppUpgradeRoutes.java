/*
 * Stand-in (not the real server): the app-upgrade endpoints of the community API stand-in
 * (ApiStandIn). Releases are published to it and withdrawn (operator endpoints the program does not call):
 * each keeps its APK bytes, served back from this server with their size and SHA-256. The
 * program's upgrade check gets the newest published release; with none published it is told so.
 */
package stubs.api;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AppUpgradeRoutes {
    private AppUpgradeRoutes() {
    }

    /** Where the published APKs are read from. */
    static final String APKS = "/apk/";

    static void register(ApiStandIn api) {
        Store s = api.store;
        Map<String, byte[]> apks = new HashMap<>();
        api.content(APKS, rest -> {
            byte[] bytes;
            synchronized (api) {
                bytes = apks.get(rest);
            }
            return bytes == null ? null : new Object[]{"application/vnd.android.package-archive", bytes};
        });

        // Operator: publish a release {versionCode, versionName, releaseNote, forceUpdate, type,
        // marketPackageName, content (Base64 of the APK)}.
        api.route("POST", "/operate/api/apk/v2/publish", req -> {
            JsonObject in = req.obj();
            long code = req.num("versionCode");
            if (code <= 0) throw new ApiStandIn.ApiError(400, "versionCode must be positive");
            byte[] apk = Base64.getDecoder().decode(req.text("content") == null ? "" : req.text("content"));
            String name = "community_" + code + ".apk";
            apks.put(name, apk);
            JsonObject release = new JsonObject();
            release.addProperty("fileSize", apk.length);
            release.addProperty("url", api.baseUrl() + APKS.substring(1) + name);
            release.addProperty("versionCode", code);
            release.addProperty("versionName", req.text("versionName") == null ? String.valueOf(code) : req.text("versionName"));
            release.addProperty("hashCode", sha256(apk));
            release.addProperty("forceUpdate", in.has("forceUpdate") ? in.get("forceUpdate").getAsInt() : 0);
            release.addProperty("releaseNote", req.text("releaseNote") == null ? "" : req.text("releaseNote"));
            release.addProperty("type", in.has("type") ? in.get("type").getAsInt() : 1);
            if (req.text("marketPackageName") != null) release.addProperty("marketPackageName", req.text("marketPackageName"));
            return s.add("apkRelease", release);
        });

        // Operator: withdraw the release {versionCode}; its APK is no longer served.
        api.route("POST", "/operate/api/apk/v2/withdraw", req -> {
            long code = req.num("versionCode");
            s.find("apkRelease", r -> Store.num(r, "versionCode") == code).forEach(r -> s.remove("apkRelease", Store.num(r, "id")));
            apks.remove("community_" + code + ".apk");
            return true;
        });

        // The program's upgrade check: the newest published release.
        api.route("GET", "/operate/api/apk/v2/get", req -> {
            List<JsonObject> all = s.all("apkRelease");
            return all.stream().max(Comparator.comparingLong(r -> Store.num(r, "versionCode")))
                    .orElseThrow(() -> new ApiStandIn.ApiError(404, "No release published"));
        });
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
