/*
 * Stand-in (not the real server): the article-screen endpoints of the community API stand-in
 * (ApiStandIn) that the feed part's services call: moderation of an article by its circle's owner
 * or admins (highlight, close to comments, move to another circle) or by a moderator (hide from
 * explore), the
 * article's advertising slot, the reading task's reports, an article's or a comment's "translation" (the
 * stand-in has no translator: the text comes back as it stands), the topics of a category and the
 * home's followed tab (the articles and comments of the users the viewer follows, and those that came after the
 * newest one the tab holds).
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.api.StartRoutes.found;

final class FeedRoutes {
    /** Bits of an article's "buff": 1 closed to comments, 2 highlighted. */
    static final int BUFF_MUTED = 1, BUFF_HIGHLIGHT = 2;
    /** The action code of the reading task ("read an article"). */
    static final long READING = 2000;

    private FeedRoutes() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store;
        Views v = api.views;

        buff(api, "/ugc/api/thread/v6/highlight/on", BUFF_HIGHLIGHT, true);
        buff(api, "/ugc/api/thread/v6/highlight/off", BUFF_HIGHLIGHT, false);
        buff(api, "/ugc/api/thread/v6/buff/muted", BUFF_MUTED, true);
        buff(api, "/ugc/api/thread/v6/buff/open", BUFF_MUTED, false);
        // hiding from explore is a moderator's (the user role flag MODERATOR), as the program's menu offers it
        for (String[] p : new String[][]{{"/ugc/api/thread/v1/explore/hide", "true"}, {"/ugc/api/thread/v1/explore/show", "false"}}) {
            boolean hide = Boolean.parseBoolean(p[1]);
            api.route("POST", p[0], req -> {
                JsonObject t = found(s.get("thread", req.num("id", "tid")));
                if ((Store.num(s.get("user", req.uid()), "perms") & Seed.MODERATOR) == 0) {
                    throw new ApiStandIn.ApiError(403, "Only moderators may do this");
                }
                t.addProperty("hide", hide);
                return true;
            });
        }
        api.route("POST", "/ugc/api/thread/v6/move", req -> {
            long uid = req.uid();
            long to = req.num("circleId", "targetCircleId");
            found(s.get("circle", to));
            JsonElement ids = req.obj().has("tids") ? req.obj().get("tids") : req.obj().get("ids");
            if (ids == null || !ids.isJsonArray()) throw new ApiStandIn.ApiError(400, "Missing tids");
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject t = found(s.get("thread", id.getAsLong()));
                CircleRoutes.managed(s, v, uid, Store.num(t, "circleId"));
                t.addProperty("circleId", to);
                String flair = req.text("flairId");
                if (flair != null) t.addProperty("flairId", Long.parseLong(flair));
            }
            return true;
        });

        // The advertising slot under an article: the first ad (table "ad") the user has not hidden.
        api.route("GET", "/ugc/api/ad/v1/get", req -> {
            long viewer = req.viewer();
            return s.find("ad", a -> !s.linked("adHidden", viewer, Store.num(a, "id"))).stream()
                    .findFirst().<JsonElement>map(JsonObject::deepCopy).orElse(JsonNull.INSTANCE);
        });
        api.route("POST", "/ugc/api/ad/v1/hide", req -> {
            s.link("adHidden", req.uid(), Store.num(found(s.get("ad", req.num("id", "adId"))), "id"));
            return true;
        });
        api.route("POST", "/ugc/api/ad/v1/view", req -> {
            JsonObject ad = found(s.get("ad", req.num("id", "adId")));
            ad.addProperty("viewCount", Store.num(ad, "viewCount") + 1);
            return true;
        });

        // The reading task: started and finished per user and article; it is open until finished.
        api.route("POST", "/task/api/task/v1/appPush/task/start", req -> {
            s.link("readStart", req.uid(), readContent(s, req));
            return true;
        });
        api.route("POST", "/task/api/task/v1/appPush/task/finish", req -> {
            long uid = req.uid(), tid = readContent(s, req);
            if (!s.linked("readStart", uid, tid)) throw new ApiStandIn.ApiError(400, "Reading not started");
            return s.link("readFinish", uid, tid);
        });
        for (String path : new String[]{"/task/api/task/v2/appPush/task/check", "/task/api/task/v3/appPush/task/check"}) {
            api.route("POST", path, req -> {
                JsonObject out = new JsonObject();
                out.addProperty("startAction", !s.linked("readFinish", req.uid(), readContent(s, req)));
                out.add("needMinActionTask", JsonNull.INSTANCE);
                return out;
            });
        }

        api.route("GET", "/ugc/api/thread/v6/get/translation", req -> {
            JsonObject t = found(s.get("thread", req.num("id")));
            return Seed.obj("id", Store.num(t, "id"), "content", Store.str(t, "content"), "hideContent", Store.str(t, "hideContent"));
        });
        api.route("GET", "/ugc/api/comment/v6/get/translation", req -> {
            JsonObject c = found(s.get("comment", req.num("id")));
            return Seed.obj("content", Store.str(c, "content"), "language", "en");
        });
        api.route("GET", "/circle/api/topic/v1/list/category", req -> {
            long category = req.num("categoryId");
            return ApiStandIn.page(v.topics(s.find("topic", t -> Store.num(t, "categoryId") == category), req.viewer()).asList(),
                    req.page(), req.limit());
        });

        api.route("GET", "/ugc/api/thread/v1/threadDynamic", req -> {
            List<Long> followed = s.targets("follow", req.uid());
            return dynamic(req, v.threads(s.find("thread", t -> followed.contains(Store.num(t, "uid"))), req.viewer()).asList(),
                    JsonElement::getAsJsonObject);
        });
        api.route("GET", "/ugc/api/comment/v7/commentDynamic", req -> {
            List<Long> followed = s.targets("follow", req.uid());
            List<JsonElement> rows = new ArrayList<>();
            // each row is the comment under "comment" (the program's CommentItem)
            for (JsonObject c : s.find("comment", c -> followed.contains(Store.num(c, "uid")))) {
                rows.add(Seed.obj("comment", v.comment(c, req.viewer(), false)));
            }
            return dynamic(req, rows, r -> r.getAsJsonObject().getAsJsonObject("comment"));
        });
        // The followed tab's unread check: what the followed users posted or commented after the
        // newest row the list holds (lastViewId is that row's ctime), newest first.
        api.route("GET", "/ugc/api/thread/v1/queryLastThreadDynamic", req -> {
            List<Long> followed = s.targets("follow", req.uid());
            long since = req.qLong("lastViewId", 0);
            return v.threads(s.find("thread", t -> followed.contains(Store.num(t, "uid")) && Store.num(t, "ctime") > since), req.viewer());
        });
        api.route("GET", "/ugc/api/comment/v7/queryLastCommentDynamic", req -> {
            List<Long> followed = s.targets("follow", req.uid());
            long since = req.qLong("lastViewId", 0);
            JsonArray rows = new JsonArray();
            for (JsonObject c : s.find("comment", c -> followed.contains(Store.num(c, "uid")) && Store.num(c, "ctime") > since)) {
                rows.add(Seed.obj("comment", v.comment(c, req.viewer(), false)));
            }
            return rows;
        });
    }

    /**
     * The followed tab's rows (newest first, by their "ctime"): with direction 1 those before the
     * cursor ctime (none: from the newest), with 2 those after it, the nearest ones; {list, hasMore}.
     */
    private static JsonObject dynamic(ApiStandIn.Req req, List<JsonElement> rows, java.util.function.Function<JsonElement, JsonObject> row) {
        long cursor = req.qLong("ctime", 0);
        boolean newer = req.qLong("direction", 1) == 2;
        List<JsonElement> after = new ArrayList<>();
        for (JsonElement r : rows) {
            long time = Store.num(row.apply(r), "ctime");
            if (cursor == 0 || (newer ? time > cursor : time < cursor)) after.add(r);
        }
        int limit = req.limit();
        List<JsonElement> page = newer ? after.subList(Math.max(0, after.size() - limit), after.size()) : after.subList(0, Math.min(limit, after.size()));
        JsonArray list = new JsonArray();
        page.forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("hasMore", page.size() < after.size());
        return out;
    }

    private static void buff(ApiStandIn api, String path, int bit, boolean on) {
        api.route("POST", path, req -> {
            JsonObject t = managedThread(api.store, api.views, req);
            long buff = Store.num(t, "buff");
            t.addProperty("buff", on ? buff | bit : buff & ~bit);
            return true;
        });
    }

    /** The article of the request, when the user owns or administers its circle; code 403 otherwise. */
    private static JsonObject managedThread(Store s, Views v, ApiStandIn.Req req) {
        JsonObject t = found(s.get("thread", req.num("id", "tid")));
        CircleRoutes.managed(s, v, req.uid(), Store.num(t, "circleId"));
        return t;
    }

    private static long readContent(Store s, ApiStandIn.Req req) {
        if (req.num("action") != READING) throw new ApiStandIn.ApiError(400, "Unknown task action");
        return Store.num(found(s.get("thread", req.num("contentId"))), "id");
    }
}
