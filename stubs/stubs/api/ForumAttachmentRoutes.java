/*
 * Stand-in (not the real server): the forum API stand-in's (ForumApi) attachments. A picture
 * uploaded for a new thread or a feedback report (threads/attachments, with its forum_id) or for a
 * reply (posts/attachments, with its thread_id, or the post_id of a post being edited) is kept,
 * its bytes too, and answered as {"attachment": {...}}; its address (under /attachments/ of the
 * site) serves the file back. The thread or reply whose text then names it ([ATTACH=full]id[/ATTACH])
 * or the report whose imgs[] list it carries it among its post's attachments. An upload that no
 * post has taken yet can be deleted (DELETE threads/attachments).
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ForumAttachmentRoutes {
    private static final String PREFIX = "/attachments/";
    private static final Pattern ATTACH = Pattern.compile("(?i)\\[ATTACH(?:=full)?\\](\\d+)\\[/ATTACH\\]");

    private ForumAttachmentRoutes() {
    }

    static void register(ForumApi api, HttpServer server) {
        Store s = api.store;
        Map<Long, byte[]> files = new HashMap<>();
        ForumApi.Route upload = req -> {
            long uid = req.uid();
            Object[] file = req.file("file");
            if (file == null || ((byte[]) file[1]).length == 0) throw new ForumApi.Fail(400, "Please upload a valid file.");
            JsonObject a = s.add("attachment", Seed.obj("uid", uid, "filename", file[0], "post", 0));
            files.put(Store.num(a, "id"), (byte[]) file[1]);
            return Seed.obj("attachment", view(a));
        };
        api.route("POST", "threads/attachments", upload);
        api.route("POST", "posts/attachments", upload);
        api.route("DELETE", "threads/attachments", req -> {
            JsonObject a = s.get("attachment", req.num("attachment_id"));
            if (a == null || Store.num(a, "uid") != req.uid() || Store.num(a, "post") != 0) {
                throw new ForumApi.Fail(404, "The requested attachment could not be found.");
            }
            s.remove("attachment", Store.num(a, "id"));
            files.remove(Store.num(a, "id"));
            return Seed.obj("status", "ok", "message", "Deleted");
        });
        server.createContext(PREFIX, ex -> {
            try {
                String id = ex.getRequestURI().getPath().substring(PREFIX.length());
                byte[] bytes;
                synchronized (api) {
                    bytes = id.matches("\\d+") ? files.get(Long.parseLong(id)) : null;
                }
                if (bytes == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            } finally {
                ex.close();
            }
        });
    }

    /** The ids that a post's text names ([ATTACH=full]id[/ATTACH]). */
    static List<String> named(String body) {
        List<String> ids = new ArrayList<>();
        Matcher m = ATTACH.matcher(body == null ? "" : body);
        while (m.find()) ids.add(m.group(1));
        return ids;
    }

    /** A post's text without its pictures' codes, as its plain text. */
    static String unnamed(String body) {
        return body == null ? null : ATTACH.matcher(body).replaceAll("").trim();
    }

    /** The post takes the user's uploads of those ids that no post has taken yet; inserted: its text shows them. */
    static void attach(Store s, JsonObject post, List<String> ids, boolean inserted) {
        for (String id : ids) {
            JsonObject a = id.matches("\\d+") ? s.get("attachment", Long.parseLong(id)) : null;
            if (a != null && Store.num(a, "uid") == Store.num(post, "uid") && Store.num(a, "post") == 0) {
                a.addProperty("post", Store.num(post, "id"));
                a.addProperty("inserted", inserted);
            }
        }
    }

    /** A post's attachments, as the post gives them. */
    static JsonArray of(Store s, long post) {
        JsonArray out = new JsonArray();
        for (JsonObject a : rows(s, post)) out.add(view(a));
        return out;
    }

    /** A report's screenshots: the addresses of its post's attachments, as {"link": ...}. */
    static JsonArray links(Store s, long post) {
        JsonArray out = new JsonArray();
        for (JsonObject a : rows(s, post)) out.add(Seed.obj("link", link(Store.num(a, "id"))));
        return out;
    }

    private static List<JsonObject> rows(Store s, long post) {
        List<JsonObject> rows = s.find("attachment", a -> Store.num(a, "post") == post);
        rows.sort(Comparator.comparingLong(a -> Store.num(a, "id")));
        return rows;
    }

    /** An attachment's address: its file. */
    static String link(Object id) {
        return ForumApi.site() + PREFIX.substring(1) + id;
    }

    /** As the API gives an attachment (PostAttachmentDTO). */
    private static JsonObject view(JsonObject a) {
        return Seed.obj("attachment_id", Store.num(a, "id"), "post_id", Store.num(a, "post"),
                "filename", Store.str(a, "filename"), "attachment_download_count", 0,
                "attachment_is_inserted", a.has("inserted") && a.get("inserted").getAsBoolean(),
                "links", Seed.obj("permalink", link(Store.num(a, "id")), "thumbnail", link(Store.num(a, "id"))));
    }
}
