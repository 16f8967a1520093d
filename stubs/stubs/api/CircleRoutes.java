/*
 * Stand-in (not the real server): the circle endpoints of the community API stand-in
 * (ApiStandIn): a circle's page and article list, creating and editing a circle, joining
 * (straight away for an open circle, type 0; by a request the owner or an admin approves for a
 * private one, type 1), quitting, members, admins and join requests.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.api.StartRoutes.feed;
import static stubs.api.StartRoutes.found;

final class CircleRoutes {
    private CircleRoutes() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store;
        Views v = api.views;

        api.route("GET", "/circle/api/circle/v1/category/list", req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> cats = s.all("circleCategory");
            java.util.Collections.reverse(cats);
            for (JsonObject c : cats) out.add(Seed.obj("id", Store.num(c, "id"), "categoryId", Store.num(c, "id"), "name", Store.str(c, "name")));
            return out;
        });
        ApiStandIn.Route info = req -> v.circle(found(s.get("circle", req.num("id", "circleId"))), req.viewer());
        api.route("GET", "/circle/api/circle/v1/get", info);
        api.route("POST", "/circle/api/circle/v1/check/name", req -> s.find("circle", c -> sameName(c, req.text("name"))).isEmpty());
        api.route("POST", "/circle/api/circle/v1/create", req -> {
            long uid = req.uid();
            String name = req.text("name");
            if (name == null || name.isBlank()) throw new ApiStandIn.ApiError(400, "A circle needs a name");
            if (!s.find("circle", c -> sameName(c, name)).isEmpty()) throw new ApiStandIn.ApiError(400, "That circle name is taken");
            long category = req.text("categoryId") == null ? Store.num(s.all("circleCategory").get(0), "id") : req.num("categoryId");
            JsonObject circle = s.add("circle", Seed.obj("name", name.trim(), "avatar", req.text("avatar"), "picture", req.text("avatar"),
                    "introduce", req.text("introduce"), "categoryId", category, "category", category,
                    "type", req.text("type") == null ? 0 : req.num("type"), "permissionType", 0, "cuid", uid,
                    "circleRules", "", "applyReason", req.text("applyReason"), "status", "1"));
            return String.valueOf(Store.num(circle, "id"));
        });
        api.route("POST", "/circle/api/circle/v1/update", req -> {
            JsonObject circle = managed(s, v, req.uid(), req.num("id", "circleId"));
            for (String key : new String[]{"avatar", "introduce", "name", "circleRules"}) {
                if (req.text(key) != null) circle.addProperty(key, req.text(key));
            }
            circle.addProperty("mtime", System.currentTimeMillis());
            return true;
        });

        // Joining and leaving.
        api.route("POST", "/circle/api/user/v1/joinCircle", req -> {
            join(s, v, req.uid(), req.num("id", "circleId"));
            JsonObject apply = s.find("circleApply", a -> Store.num(a, "uid") == req.uid()
                    && Store.num(a, "circleId") == req.num("id", "circleId") && Store.num(a, "status") == 0).stream().findFirst().orElse(null);
            if (apply != null && req.text("applyReason") != null) apply.addProperty("applyReason", req.text("applyReason"));
            return true;
        });
        api.route("POST", "/circle/api/user/v1/quitCircle", req -> {
            long uid = req.uid(), id = req.num("id", "circleId");
            if (v.role(found(s.get("circle", id)), uid) == Views.OWNER) throw new ApiStandIn.ApiError(403, "The owner cannot leave the circle");
            s.unlink("member", uid, id);
            s.unlink("admin", uid, id);
            s.unlink("apply", uid, id);
            return true;
        });
        api.route("POST", "/circle/api/user/v1/removeCircle", req -> {
            long id = req.num("id", "circleId"), member = req.num("uid");
            managed(s, v, req.uid(), id);
            s.unlink("member", member, id);
            s.unlink("admin", member, id);
            return true;
        });
        api.route("POST", "/circle/api/user/v1/addCircleAdmin", req -> {
            long id = req.num("id", "circleId"), member = req.num("uid");
            if (v.role(found(s.get("circle", id)), req.uid()) != Views.OWNER) throw new ApiStandIn.ApiError(403, "Only the owner names admins");
            if (!s.linked("member", member, id)) throw new ApiStandIn.ApiError(400, "Not a member of the circle");
            s.link("admin", member, id);
            return true;
        });
        api.route("POST", "/circle/api/user/v1/cancelCircleAdmin", req -> {
            long id = req.num("id", "circleId");
            if (v.role(found(s.get("circle", id)), req.uid()) != Views.OWNER) throw new ApiStandIn.ApiError(403, "Only the owner names admins");
            s.unlink("admin", req.num("uid"), id);
            return true;
        });
        api.route("GET", "/circle/api/user/v1/list", req -> {
            long id = req.num("id", "circleId");
            JsonObject circle = found(s.get("circle", id));
            String keyword = req.q("nickname");
            List<Long> uids = new ArrayList<>();
            uids.add(Store.num(circle, "cuid"));
            for (long uid : s.sources("member", id)) if (!uids.contains(uid)) uids.add(uid);
            List<JsonElement> rows = new ArrayList<>();
            for (long uid : uids) {
                JsonObject user = v.user(uid, req.viewer());
                if (keyword != null && !contains(Store.str(user, "nickname"), keyword)) continue;
                user.addProperty("identityType", v.role(circle, uid));
                rows.add(user);
            }
            return ApiStandIn.page(rows, req.page(), req.limit());
        });

        // Join requests of private circles.
        api.route("GET", "/circle/api/user/v1/applyingCount", req -> {
            long id = req.num("id", "circleId");
            managed(s, v, req.uid(), id);
            return pending(s, id).size();
        });
        api.route("GET", "/circle/api/user/v1/applyingList", req -> {
            long id = req.num("id", "circleId");
            managed(s, v, req.uid(), id);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject a : s.find("circleApply", a -> Store.num(a, "circleId") == id)) rows.add(apply(s, v, a, req.viewer()));
            return ApiStandIn.page(rows, req.page(), req.limit());
        });
        api.route("GET", "/circle/api/user/v1/applying", req -> {
            JsonObject a = found(s.get("circleApply", req.num("applyId", "id")));
            managed(s, v, req.uid(), Store.num(a, "circleId"));
            return apply(s, v, a, req.viewer());
        });
        api.route("POST", "/circle/api/user/v1/apply/verify", req -> {
            JsonObject a = found(s.get("circleApply", req.num("id", "applyId")));
            long circle = Store.num(a, "circleId"), uid = Store.num(a, "uid");
            managed(s, v, req.uid(), circle);
            if (Store.num(a, "status") != 0) throw new ApiStandIn.ApiError(400, "This request was already handled");
            boolean approved = req.num("status") == 1;
            a.addProperty("status", approved ? 1 : 2);
            s.unlink("apply", uid, circle);
            if (approved) s.link("member", uid, circle);
            SocialRoutes.notify(s, uid, req.uid(), "system", 0, 0,
                    (approved ? "Your request to join " : "Your request was declined: ") + Store.str(s.get("circle", circle), "name"));
            return true;
        });

        // A circle's articles: pinned first, then newest.
        ApiStandIn.Route circleThreads = req -> {
            long id = req.num("circleId", "id");
            found(s.get("circle", id));
            List<JsonObject> rows = feed(s, t -> Store.num(t, "circleId") == id);
            rows.sort((a, b) -> Boolean.compare(b.has("stick") && b.get("stick").getAsBoolean(), a.has("stick") && a.get("stick").getAsBoolean()));
            return ApiStandIn.page(v.threads(rows, req.viewer()).asList(), req.page(), req.limit());
        };
        api.route("GET", "/circle/api/thread/v2/list", circleThreads);
        api.route("POST", "/article/queryLatestArticleList", circleThreads);
        api.route("GET", "/circle/api/thread/v1/category", req -> {
            long category = req.num("categoryId");
            List<JsonObject> rows = feed(s, t -> Store.num(s.get("circle", Store.num(t, "circleId")), "categoryId") == category);
            return ApiStandIn.page(v.threads(rows, req.viewer()).asList(), req.page(), req.limit());
        });
        ApiStandIn.Route stick = req -> {
            JsonObject t = found(s.get("thread", req.num("tid", "id")));
            managed(s, v, req.uid(), Store.num(t, "circleId"));
            t.addProperty("stick", true);
            return true;
        };
        api.route("POST", "/circle/api/thread/v1/top", stick);
        api.route("POST", "/circle/api/thread/v1/cancelTop", req -> {
            JsonObject t = found(s.get("thread", req.num("tid", "id")));
            managed(s, v, req.uid(), Store.num(t, "circleId"));
            t.addProperty("stick", false);
            return true;
        });
    }

    /** Joins an open circle, or files a join request for a private one. */
    static void join(Store s, Views v, long uid, long id) {
        JsonObject circle = found(s.get("circle", id));
        if (v.role(circle, uid) != Views.NOT_JOINED) return;
        if (Store.num(circle, "type") == 1) {
            s.link("apply", uid, id);
            s.add("circleApply", Seed.obj("circleId", id, "uid", uid, "status", 0));
            SocialRoutes.notify(s, Store.num(circle, "cuid"), uid, "system", 0, 0, "New request to join " + Store.str(circle, "name"));
        } else {
            s.link("member", uid, id);
        }
    }

    /** The circle, when the user owns or administers it; code 403 otherwise. */
    static JsonObject managed(Store s, Views v, long uid, long id) {
        JsonObject circle = found(s.get("circle", id));
        int role = v.role(circle, uid);
        if (role != Views.OWNER && role != Views.ADMIN) throw new ApiStandIn.ApiError(403, "Only the circle's owner or admins may do this");
        return circle;
    }

    private static List<JsonObject> pending(Store s, long circle) {
        return s.find("circleApply", a -> Store.num(a, "circleId") == circle && Store.num(a, "status") == 0);
    }

    /** CircleRequest. */
    private static JsonObject apply(Store s, Views v, JsonObject a, long viewer) {
        JsonObject out = a.deepCopy();
        out.addProperty("applyId", Store.num(a, "id"));
        out.add("userInfo", v.user(Store.num(a, "uid"), viewer));
        out.add("circleInfo", v.circle(s.get("circle", Store.num(a, "circleId")), viewer));
        return out;
    }

    private static boolean sameName(JsonObject circle, String name) {
        return name != null && name.trim().equalsIgnoreCase(Store.str(circle, "name"));
    }

    static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }
}
