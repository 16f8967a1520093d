/*
 * Stand-in (not the real server): the forum API stand-in's (ForumApi) threads and posts: a
 * thread's posts page by page, a new thread, a reply, the posting signatures (tails), likes,
 * followed threads, the search page's options, and the thread and member search. A reply leaves the thread's author a
 * notification. A new thread or reply takes the pictures that its text names (ForumAttachmentRoutes).
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ForumThreadRoutes {
    private ForumThreadRoutes() {
    }

    static void register(ForumApi api) {
        Store s = api.store;

        // read a thread: its header and one page of its posts, in order
        api.route("GET", "posts", req -> {
            JsonObject t = s.get("thread", req.num("thread_id"));
            if (t == null) throw new ForumApi.Fail(404, "The requested thread could not be found.");
            t.addProperty("views", Store.num(t, "views") + 1);
            List<JsonObject> posts = ForumRoutes.postsOf(s, Store.num(t, "id"));
            JsonArray page = new JsonArray();
            int from = Math.min(posts.size(), (req.page() - 1) * req.limit());
            for (int i = from; i < Math.min(posts.size(), from + req.limit()); i++) {
                page.add(ForumRoutes.post(s, posts.get(i), i, req.viewer()));
            }
            return Seed.obj("thread", ForumRoutes.thread(s, t, req.viewer()), "posts", page, "posts_total", posts.size());
        });

        // post a new thread, reply to one
        api.route("POST", "threads", req -> {
            long uid = req.uid();
            JsonObject forum = s.get("node", req.num("forum_id"));
            if (forum == null || !"forum".equals(Store.str(forum, "type"))) {
                throw new ForumApi.Fail(400, "Please choose a forum.");
            }
            String title = req.q("thread_title");
            String body = req.q("post_body");
            if (title == null || title.isBlank() || body == null || body.isBlank()) {
                throw new ForumApi.Fail(400, "Please enter a title and some text.");
            }
            long id = s.newId();
            JsonObject t = ForumSeed.thread(s, id, s.newId(), Store.num(forum, "id"), uid, title.trim(), body, false);
            t.addProperty("language", req.q("language"));
            ForumAttachmentRoutes.attach(s, ForumRoutes.postsOf(s, id).get(0), ForumAttachmentRoutes.named(body), true);
            return Seed.obj("thread", ForumRoutes.thread(s, t, uid));
        });
        // a thread deleted by its author, with its posts
        api.route("DELETE", "threads/{id}", req -> {
            JsonObject t = s.get("thread", req.pathNum("id"));
            if (t == null) throw new ForumApi.Fail(404, "The requested thread could not be found.");
            if (Store.num(t, "uid") != req.uid()) throw new ForumApi.Fail(403, "You do not have permission to delete this thread.");
            s.find("post", p -> Store.num(p, "thread") == Store.num(t, "id")).forEach(p -> s.remove("post", Store.num(p, "id")));
            s.remove("thread", Store.num(t, "id"));
            return Seed.obj("status", "ok", "message", "Thread deleted");
        });
        api.route("POST", "posts", req -> {
            long uid = req.uid();
            JsonObject t = s.get("thread", req.num("thread_id"));
            if (t == null) throw new ForumApi.Fail(404, "The requested thread could not be found.");
            String body = req.q("post_body");
            if (body == null || body.isBlank()) throw new ForumApi.Fail(400, "Please enter a message.");
            JsonObject p = ForumSeed.post(s, s.newId(), Store.num(t, "id"), uid, body);
            ForumAttachmentRoutes.attach(s, p, ForumAttachmentRoutes.named(body), true);
            ForumUserRoutes.alert(s, Store.num(t, "uid"), uid, "post_insert", Store.str(s.get("user", uid), "username")
                    + " replied to the thread " + Store.str(t, "title") + ".", ForumApi.site() + "posts/" + Store.num(p, "id"));
            List<JsonObject> posts = ForumRoutes.postsOf(s, Store.num(t, "id"));
            JsonObject post = ForumRoutes.post(s, p, posts.indexOf(p), uid);
            // the day's first reply earns the daily reply mission's XP, the first after a like the like
            // mission's, which the answer names
            post.addProperty("task_post_xp_fee", ForumUserRoutes.dailyPostXp(s, uid));
            post.addProperty("task_award_xp_fee", ForumUserRoutes.likeXp(s, uid));
            return Seed.obj("post", post);
        });
        api.route("GET", "tails", req -> {
            String model = req.q("phone_model") == null ? "" : req.q("phone_model");
            JsonObject tail = Seed.obj("id", 1, "is_default", 1, "phone_model", model, "tail_info", "Sent from " + model);
            JsonArray tails = new JsonArray();
            tails.add(tail);
            return Seed.obj("defaultTil", tail, "tails", tails);
        });

        // likes and followed threads
        api.route("POST", "posts/{id}/likes", req -> like(s, req, true));
        api.route("DELETE", "posts/{id}/likes", req -> like(s, req, false));
        api.route("POST", "threads/{id}/followers", req -> followThread(s, req, true));
        api.route("DELETE", "threads/{id}/followers", req -> followThread(s, req, false));
        api.route("GET", "threads/followed", req -> {
            long uid = req.uid();
            List<Long> ids = s.targets("followThread", uid);
            return ForumRoutes.threadPage(s, s.find("thread", t -> ids.contains(Store.num(t, "id"))), req, null);
        });

        // search: threads (of one forum, node_ids) whose title or posts hold the words, members whose name holds them
        api.route("GET", "search/threads", req -> {
            String q = lower(req.q("q"));
            long forum = req.num("node_ids", 0);
            List<JsonObject> rows = s.find("thread", t -> !q.isEmpty() && (forum == 0 || Store.num(t, "forum") == forum) && (lower(Store.str(t, "title")).contains(q)
                    || ForumRoutes.postsOf(s, Store.num(t, "id")).stream().anyMatch(p -> lower(Store.str(p, "body")).contains(q))));
            JsonObject page = ForumRoutes.threadPage(s, rows, req, null);
            return Seed.obj("data", page.get("threads"), "data_total", page.get("threads_total"));
        });
        // the search page: the most read threads as hot words, and each forum as a filter
        api.route("GET", "search/options", req -> {
            List<JsonObject> rows = s.all("thread");
            rows.sort(Comparator.comparingLong((JsonObject t) -> Store.num(t, "views")).reversed());
            JsonArray hot = new JsonArray();
            for (JsonObject t : rows.subList(0, Math.min(5, rows.size()))) {
                hot.add(Seed.obj("title", Store.str(t, "title"), "thread_id", String.valueOf(Store.num(t, "id")),
                        "link", ForumApi.site() + "threads/" + Store.num(t, "id")));
            }
            JsonArray filters = new JsonArray();
            filters.add(Seed.obj("node_ids", "", "title", "All", "selected", true));
            for (JsonObject n : s.find("node", n -> "forum".equals(Store.str(n, "type")))) {
                filters.add(Seed.obj("node_ids", String.valueOf(Store.num(n, "id")), "title", Store.str(n, "title"), "selected", false));
            }
            return Seed.obj("hotSearch", hot, "searchFilter", filters, "searchQuery", "");
        });
        api.route("GET", "users/find", req -> {
            String q = lower(req.q("username"));
            JsonArray users = new JsonArray();
            for (JsonObject u : s.find("user", u -> !q.isEmpty() && lower(Store.str(u, "username")).contains(q))) {
                users.add(ForumRoutes.user(s, Store.num(u, "id"), req.viewer()));
            }
            return Seed.obj("users", users);
        });
    }

    private static JsonObject like(Store s, ForumApi.Req req, boolean on) {
        long uid = req.uid();
        long id = req.pathNum("id");
        if (s.get("post", id) == null) throw new ForumApi.Fail(404, "The requested post could not be found.");
        if (on) s.link("like", uid, id); else s.unlink("like", uid, id);
        return Seed.obj("status", "ok", "message", on ? "Liked" : "Unliked");
    }

    private static JsonObject followThread(Store s, ForumApi.Req req, boolean on) {
        long uid = req.uid();
        long id = req.pathNum("id");
        if (s.get("thread", id) == null) throw new ForumApi.Fail(404, "The requested thread could not be found.");
        if (on) s.link("followThread", uid, id); else s.unlink("followThread", uid, id);
        return Seed.obj("status", "ok", "message", on ? "Followed" : "Unfollowed");
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }
}
