/*
 * Stand-in (not the real server): the endpoints of the forum API stand-in (ForumApi) and the JSON
 * views of its rows (users, navigation, threads, posts) in the shapes that program B parses.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class ForumRoutes {
    private ForumRoutes() {
    }

    static void register(ForumApi api) {
        Store s = api.store;

        // start: the country of the device, the feedback settings, the opening screen, the store
        api.route("GET", "getGeoip.php", req -> Seed.obj("geoip_country_code", "US", "geoip_country_name", "United States"));
        api.route("GET", "feedback/config", req -> Seed.obj("type", 0, "logUploadUrl", ForumLogRoutes.site(), "forumFmsUrl", ForumFmsRoutes.site()));
        // the rules that mask a log before its upload (index.php?feedback/log-filter-rule): e-mail
        // addresses in its text files are masked, its pictures and archives copied as they are
        api.route("GET", "index.php", req -> {
            if (req.q("feedback/log-filter-rule") == null) throw new ForumApi.Fail(404, "No such endpoint");
            JsonArray regexs = new JsonArray();
            regexs.add(Seed.obj("regex", "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+", "lengths", new int[] {0}));
            return Seed.obj("filterRule", Seed.obj("regexs", regexs, "copy", List.of(".*\\.(png|jpg|zip|gz)"),
                    "sensitive", List.of(".*\\.(log|txt)")));
        });
        // the feedback categories: each parent's nodes by id, the top ones under "0"
        api.route("GET", "feedback/nodes", req -> {
            JsonObject nodes = new JsonObject();
            List<JsonObject> rows = s.all("feedbackNode");
            rows.sort(Comparator.comparingLong(n -> Store.num(n, "id")));
            for (JsonObject n : rows) {
                String parent = String.valueOf(Store.num(n, "parent"));
                if (!nodes.has(parent)) nodes.add(parent, new JsonObject());
                nodes.getAsJsonObject(parent).add(String.valueOf(Store.num(n, "id")),
                        Seed.obj("node_id", Store.num(n, "id"), "title", Store.str(n, "title")));
            }
            return Seed.obj("nodes", nodes);
        });
        // the feedback form: its options (every phone is served: the asking model is listed; a device
        // with released ROMs is served on those alone, another ROM of it is private), its
        // extra fields, the form posted as a feedback thread in its category (or forum), the user's list
        api.route("GET", "feedback/options", req -> {
            JsonArray models = new JsonArray();
            if (req.q("model") != null) models.add(req.q("model"));
            JsonObject roms = new JsonObject();
            for (JsonObject r : s.all("romRelease")) {
                models.add(Store.str(r, "device"));
                roms.add(Store.str(r, "device"), r.get("versions"));
            }
            // the categories' log settings: how a report's log is taken (1: captured when it is sent,
            // 2: recorded by the user first, 3: captured with a photo that the user takes) and which
            // logs, named as the device's log tool names them; the categories that the form treats
            // in its own way, by their kind
            JsonObject logType = new JsonObject();
            JsonObject logFetch = new JsonObject();
            JsonObject special = new JsonObject();
            for (JsonObject n : s.find("feedbackNode", n -> n.has("logType"))) {
                String id = String.valueOf(Store.num(n, "id"));
                logType.addProperty(id, Store.num(n, "logType"));
                JsonArray types = new JsonArray();
                types.add(Store.str(n, "logFetch"));
                logFetch.add(id, types);
                if (n.has("special")) special.addProperty(Store.str(n, "special"), Store.num(n, "id"));
            }
            return Seed.obj("options", Seed.obj("phone_model", models, "phone_model_rom", roms,
                    "re_rate", Seed.obj("1", "Always", "2", "Sometimes", "3", "Once"),
                    "status_for_user", Seed.obj("0", "Pending", "1", "Replied"),
                    "all_sorts", Seed.obj("thread_update_date_reverse", "Newest replies", "thread_post_most_like", "Most liked",
                            "thread_post_count_reverse", "Most replies", "thread_view_count_reverse", "Most viewed",
                            "thread_create_date_reverse", "Newest threads"),
                    "logType", logType, "logFetchType", logFetch, "logFetchTypeMap", Seed.obj("battery", "battery_stats", "network", "network_log",
                            "camera", "camera_log"),
                    "specialForums", special));
        });
        api.route("GET", "feedback/fields", req -> Seed.obj("special_fields", new JsonObject()));
        api.route("POST", "feedback", req -> {
            long uid = req.uid();
            JsonObject forum = s.get("feedbackNode", req.num("forum_id", 0));
            if (forum == null) forum = s.get("node", req.num("forum_id", 0));
            String title = req.q("thread_title");
            String body = req.q("post_body");
            if (forum == null) throw new ForumApi.Fail(400, "Please choose a category.");
            if (title == null || title.isBlank() || body == null || body.isBlank()) {
                throw new ForumApi.Fail(400, "Please enter a title and a description.");
            }
            JsonObject t = ForumSeed.thread(s, s.newId(), s.newId(), Store.num(forum, "id"), uid, title.trim(), body, false);
            ForumAttachmentRoutes.attach(s, postsOf(s, Store.num(t, "id")).get(0), req.all("imgs[]"), false);
            t.addProperty("feedback", true);
            t.add("logs", new JsonArray());
            for (String log : req.all("logs[]")) t.getAsJsonArray("logs").add(log);
            return Seed.obj("thread", thread(s, t, uid));
        });
        api.route("POST", "feedback/edit", req -> {
            long uid = req.uid();
            JsonObject t = s.get("thread", req.num("thread_id"));
            if (t == null || Store.num(t, "uid") != uid || !t.get("feedback").getAsBoolean()) {
                throw new ForumApi.Fail(404, "The requested thread could not be found.");
            }
            for (String log : req.all("logs[]")) t.getAsJsonArray("logs").add(log);
            return Seed.obj("status", "ok", "message", "Changes Saved");
        });
        // one feedback of the user's, with its logs
        api.route("GET", "feedback", req -> {
            long uid = req.uid();
            JsonObject t = s.get("thread", req.num("thread_id"));
            if (t == null || Store.num(t, "uid") != uid || !t.get("feedback").getAsBoolean()) {
                throw new ForumApi.Fail(404, "The requested thread could not be found.");
            }
            JsonObject out = thread(s, t, uid);
            out.addProperty("info", Store.str(postsOf(s, Store.num(t, "id")).get(0), "body"));
            out.addProperty("status_text", "Pending");
            out.add("logs", t.get("logs"));
            out.add("imgs", ForumAttachmentRoutes.links(s, Store.num(postsOf(s, Store.num(t, "id")).get(0), "id")));
            return Seed.obj("thread", out);
        });
        api.route("GET", "feedback/user-list", req -> {
            long uid = req.uid();
            JsonObject threads = new JsonObject();
            for (JsonObject t : s.find("thread", t -> Store.num(t, "uid") == uid && t.get("feedback").getAsBoolean())) {
                JsonObject first = postsOf(s, Store.num(t, "id")).get(0);
                threads.add(String.valueOf(Store.num(t, "id")), Seed.obj("thread_id", Store.num(t, "id"),
                        "title", Store.str(t, "title"), "info", Store.str(first, "body"), "status_text", "Pending",
                        "post_date", Store.num(t, "created")));
            }
            return Seed.obj("threads", threads, "threads_total", threads.size());
        });
        api.route("GET", "open-screen/Screen", req -> Seed.obj("type", 1, "img", "", "resolution", "", "typeValue", ""));
        api.route("GET", "store/options", req -> Seed.obj("data",
                Seed.obj("homePageUrl", "", "homePageSwitch", "off", "isDefaultHomePage", 0)));

        // users
        api.route("GET", "users", req -> userDetail(s, req.uid(), req.viewer()));
        api.route("GET", "users/{id}", req -> {
            long id = req.pathNum("id");
            if (s.get("user", id) == null) throw new ForumApi.Fail(404, "The requested user could not be found.");
            return userDetail(s, id, req.viewer());
        });

        // forum home and sections
        api.route("GET", "navigation", req -> navigation(s, req.viewer()));
        api.route("GET", "index/notice", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject n : s.all("notice")) data.add(Seed.obj("thread_id", Store.num(n, "thread_id"),
                    "title", Store.str(n, "title"), "url", Store.str(n, "url")));
            return Seed.obj("data", data);
        });
        api.route("GET", "index-resource", req -> {
            JsonArray items = new JsonArray();
            for (JsonObject r : s.all("resource")) {
                JsonObject item = Seed.obj("id", Store.num(r, "id"), "img", Store.str(r, "img"), "imgurl", Store.str(r, "imgurl"),
                        "titleurl", "", "type", Store.num(r, "type"), "user_id", 0, "displayorder", 0, "isindex", 1,
                        "author", "", "post_date", "", "tag", "", "tagurl", "", "thread_id", Store.num(r, "thread_id"),
                        "create_time", Store.num(r, "ctime") / 1000, "type_name", Store.str(r, "type_name"),
                        "author_id", 0, "author_link", "", "author_avatar", "", "title", Store.str(r, "title"));
                JsonObject t = s.get("thread", Store.num(r, "thread_id"));
                if (t != null) item.add("thread", thread(s, t, req.viewer()));
                items.add(item);
            }
            return Seed.obj("items", items);
        });
        api.route("GET", "index-recent-threads", req -> threadPage(s, s.all("thread"), req, null));
        api.route("GET", "threads", req -> {
            long forum = req.num("forum_id", 0);
            // filter_language: the languages to keep, e.g. "de" or "en,de,fr"; none keeps all
            String filter = req.q("filter_language");
            List<String> languages = filter == null || filter.isEmpty() ? null : Arrays.asList(filter.split(","));
            return threadPage(s, s.find("thread", t -> (forum == 0 || Store.num(t, "forum") == forum)
                    && (languages == null || languages.contains(Store.str(t, "language")))), req,
                    forum == 0 ? null : element(s, s.get("node", forum), req.viewer()));
        });
    }

    // --- views ---

    static JsonObject userDetail(Store s, long id, long viewer) {
        return Seed.obj("user", user(s, id, viewer), "medalList", ForumUserRoutes.obtainedMedals(s, id));
    }

    static JsonObject user(Store s, long id, long viewer) {
        JsonObject u = s.get("user", id);
        if (u == null) return null;
        JsonObject out = Seed.obj("user_id", id, "username", Store.str(u, "username"), "user_title", Store.str(u, "title"),
                "user_xp", Store.num(u, "xp"), "user_register_date", Store.num(u, "register_date"),
                "user_last_seen_date", Store.num(u, "last_seen"),
                "user_message_count", s.find("post", p -> Store.num(p, "uid") == id).size(),
                "user_like_count", likesOf(s, id), "user_is_followed", viewer != 0 && s.linked("follow", viewer, id),
                "gender", Store.str(u, "gender"), "user_dob_day", Store.num(u, "dob_day"),
                "user_dob_month", Store.num(u, "dob_month"), "country_code", "US");
        if (viewer == id) {
            out.addProperty("user_email", Store.str(u, "email"));
            out.addProperty("user_unread_notification_count", s.find("alert", a -> Store.num(a, "to") == id && !a.get("read").getAsBoolean()).size());
            out.addProperty("user_unread_conversation_count", ForumSocialRoutes.unreadConversations(s, id));
        }
        out.add("links", Seed.obj("avatar", Store.str(u, "avatar"), "avatar_big", Store.str(u, "avatar"),
                "avatar_small", Store.str(u, "avatar"), "followers", String.valueOf(s.sources("follow", id).size()),
                "followings", String.valueOf(s.targets("follow", id).size()), "user_flag", new JsonArray()));
        return out;
    }

    private static int likesOf(Store s, long uid) {
        int n = 0;
        for (JsonObject p : s.find("post", p -> Store.num(p, "uid") == uid)) n += s.sources("like", Store.num(p, "id")).size();
        return n;
    }

    static JsonObject navigation(Store s, long viewer) {
        JsonArray elements = new JsonArray();
        List<JsonObject> nodes = new ArrayList<>();
        addTree(s, 0, nodes);
        for (JsonObject n : nodes) elements.add(element(s, n, viewer));
        JsonObject first = nodes.stream().filter(n -> "forum".equals(Store.str(n, "type"))).findFirst().orElse(null);
        return Seed.obj("elements", elements, "elements_count", elements.size(), "newMember", false,
                "defaultNode", first == null ? null : Seed.obj("forum_id", Store.num(first, "id"), "forum_title", Store.str(first, "title")),
                "supportForumIds", new JsonArray());
    }

    /**
     * The nodes under parent in the order the forum lists them: each one (by id) followed by the
     * nodes under it.
     */
    private static void addTree(Store s, long parent, List<JsonObject> out) {
        List<JsonObject> children = s.find("node", n -> Store.num(n, "parent") == parent);
        children.sort(Comparator.comparingLong(n -> Store.num(n, "id")));
        for (JsonObject n : children) {
            out.add(n);
            addTree(s, Store.num(n, "id"), out);
        }
    }

    static JsonObject element(Store s, JsonObject n, long viewer) {
        if (n == null) return null;
        long id = Store.num(n, "id");
        boolean category = "category".equals(Store.str(n, "type"));
        JsonObject e = Seed.obj("navigation_id", id, "navigation_parent_id", Store.num(n, "parent"),
                "navigation_type", Store.str(n, "type"),
                "has_sub_elements", !s.find("node", c -> Store.num(c, "parent") == id).isEmpty(),
                "is_show_language_filter", false, "permissions", Seed.obj("create_thread", !category && viewer != 0));
        if (category) {
            e.addProperty("category_id", id);
            e.addProperty("category_title", Store.str(n, "title"));
        } else {
            e.addProperty("forum_id", id);
            e.addProperty("forum_title", Store.str(n, "title"));
        }
        return e;
    }

    /** One page of threads, sticky ones first, newest activity first. */
    static JsonObject threadPage(Store s, List<JsonObject> rows, ForumApi.Req req, JsonObject forum) {
        rows.sort(Comparator.<JsonObject, Boolean>comparing(t -> !t.get("sticky").getAsBoolean())
                .thenComparing(Comparator.comparingLong((JsonObject t) -> lastActivity(s, t)).reversed()));
        JsonArray threads = new JsonArray();
        int from = Math.min(rows.size(), (req.page() - 1) * req.limit());
        for (JsonObject t : rows.subList(from, Math.min(rows.size(), from + req.limit()))) threads.add(thread(s, t, req.viewer()));
        JsonObject out = Seed.obj("threads", threads, "threads_total", rows.size());
        if (forum != null) out.add("forum", forum);
        return out;
    }

    static long lastActivity(Store s, JsonObject t) {
        long id = Store.num(t, "id");
        long last = Store.num(t, "created");
        for (JsonObject p : s.find("post", p -> Store.num(p, "thread") == id)) last = Math.max(last, Store.num(p, "created"));
        return last;
    }

    static List<JsonObject> postsOf(Store s, long thread) {
        List<JsonObject> posts = s.find("post", p -> Store.num(p, "thread") == thread);
        posts.sort(Comparator.comparingLong((JsonObject p) -> Store.num(p, "created")).thenComparingLong(p -> Store.num(p, "id")));
        return posts;
    }

    static JsonObject thread(Store s, JsonObject t, long viewer) {
        long id = Store.num(t, "id");
        long uid = Store.num(t, "uid");
        JsonObject forum = s.get("node", Store.num(t, "forum"));
        JsonObject creator = s.get("user", uid);
        List<JsonObject> posts = postsOf(s, id);
        JsonObject out = Seed.obj("thread_id", id, "forum_id", Store.num(t, "forum"), "forum_title", Store.str(forum, "title"),
                "creator_user_id", uid, "creator_username", Store.str(creator, "username"),
                "thread_title", Store.str(t, "title"), "thread_create_date", Store.num(t, "created"),
                "thread_view_count", Store.num(t, "views"), "thread_post_count", posts.size(),
                "thread_is_followed", viewer != 0 && s.linked("followThread", viewer, id),
                "thread_is_sticky", t.get("sticky").getAsBoolean(), "thread_is_ignore_language", false,
                "thread_language", Store.str(t, "language"),
                "best_answer_id", Store.num(t, "best_answer"), "is_answer_forum", false,
                "mark_any_post_as_best_answer", false, "thread_is_feedback", t.get("feedback").getAsBoolean(),
                "links", Seed.obj("permalink", ForumApi.site() + "threads/" + id, "poster_avatar", Store.str(creator, "avatar")),
                "permissions", Seed.obj("view", true, "edit", viewer == uid, "delete", viewer == uid,
                        "follow", viewer != 0, "post", viewer != 0, "upload_attachment", viewer != 0));
        if (!posts.isEmpty()) out.add("first_post", post(s, posts.get(0), 0, viewer));
        return out;
    }

    /** A post as the API gives it; its position is its index in the thread (the first post is 0). */
    static JsonObject post(Store s, JsonObject p, int position, long viewer) {
        long id = Store.num(p, "id");
        long uid = Store.num(p, "uid");
        JsonObject poster = s.get("user", uid);
        JsonObject thread = s.get("thread", Store.num(p, "thread"));
        String body = Store.str(p, "body");
        return Seed.obj("post_id", id, "thread_id", Store.num(p, "thread"), "position", position,
                "poster_user_id", uid, "poster_username", Store.str(poster, "username"),
                "post_body", body, "post_body_html", html(body), "post_body_plain_text", ForumAttachmentRoutes.unnamed(body),
                "post_create_date", Store.num(p, "created"), "post_like_count", s.sources("like", id).size(),
                "post_is_liked", viewer != 0 && s.linked("like", viewer, id),
                "is_best_answer", Store.num(thread, "best_answer") == id ? 1 : 0, "sticky", 0, "tail", "",
                "task_award_xp_fee", 0, "task_post_xp_fee", 0, "send_request", false, "attachments", ForumAttachmentRoutes.of(s, id),
                "links", Seed.obj("permalink", ForumApi.site() + "posts/" + id, "poster_avatar", Store.str(poster, "avatar"),
                        "poster_flag", new JsonArray()),
                "permissions", Seed.obj("report", viewer != 0 && viewer != uid));
    }

    /**
     * A post's text as HTML: escaped, with its line breaks kept; a quote ([QUOTE="name, post: N, member:M"]) as a
     * blockquote that opens with its author's name in a div, a spoiler ([SPOILER=title]) in the markers the app's
     * comment parser turns into its spoiler box, an attached picture ([ATTACH=full]id[/ATTACH]) as its image.
     */
    static String html(String body) {
        if (body == null) return "";
        return body.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replaceAll("(?i)\n?\\[QUOTE=\"?([^,\"\\]]*)[^\\]]*\\]\n?", "<blockquote><div>$1</div>")
                .replaceAll("(?i)\\[/QUOTE\\]\n?", "</blockquote>")
                .replaceAll("(?i)\n?\\[SPOILER=?\"?([^\"\\]]*)\"?\\]\n?", "[SPOILERTAG=$1]")
                .replaceAll("(?i)\\[/SPOILER\\]\n?", "[/SPOILERTAG]").replace("\n", "<br />")
                .replaceAll("(?i)\\[ATTACH(?:=full)?\\](\\d+)\\[/ATTACH\\]", "<img src=\"" + ForumAttachmentRoutes.link("$1") + "\" class=\"bbCodeImage\" />");
    }
}
