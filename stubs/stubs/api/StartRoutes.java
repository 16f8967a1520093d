/*
 * Stand-in (not the real server): the endpoints of the community API stand-in (ApiStandIn) that
 * the program's start path calls: global notices and settings, the user agreement, the signed-in
 * user and their settings, message counts, check-in state, and the home/explore/discover feeds
 * with their circles and topics. Operator-made lists (banners, quick-access tabs, navigation tabs,
 * hot words, tasks) are tables that start empty, but for the banners that Seed holds.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store;
        Views v = api.views;

        // Operator-made lists: start empty (the banners hold Seed's).
        for (String[] list : new String[][]{
                {"/operate/api/notice/v1/list", "notice"},
                {"/operate/api/navigation/v1/gets", "navigationTab"},
                {"/operate/api/banner/v2/pieceList", "piece"},
                {"/operate/api/banner/v2/rotationList", "banner"},
                {"/operate/api/banner/v4/quickAccess", "quickAccess"},
                {"/operate/api/banner/v1/searchWords", "searchWord"},
                {"/task/api/task/v1/appPush/task/list", "pushTask"},
                {"/operate/api/profile/v1/banners", "profileBanner"},
                {"/operate/api/profile/v1/icons", "profileIcon"},
                {"/operate/api/group/v1/queryList", "officialGroup"}}) {
            api.route("GET", list[0], req -> toArray(s.all(list[1])));
        }
        // The newest app version the operator has published (none at the start): the upgrade check.
        api.route("GET", "/operate/api/apk/v2/get", req -> s.all("apk").stream()
                .max(java.util.Comparator.comparingLong(a -> Store.num(a, "versionCode"))).orElse(null));
        // The customer-service entry the operator has set up, for signed-in users (none at the start).
        api.route("GET", "/user/api/credit/v1/customerService", req -> {
            req.uid();
            return s.all("customerService").stream().findFirst().orElse(null);
        });
        api.route("GET", "/operate/api/settings/v2/get", req -> s.get("config", Seed.GLOBAL_SETTINGS));
        api.route("GET", "/operate/api/privacy/v1/get", req -> s.get("config", Seed.AGREEMENT));
        ApiStandIn.Route agree = req -> {
            long version = Store.num(s.get("config", Seed.AGREEMENT), "id");
            if (req.viewer() != 0) s.get("user", req.viewer()).addProperty("agreedVersion", version);
            return version;
        };
        api.route("POST", "/msg/api/push/v1/agreement/all", agree);
        api.route("POST", "/msg/api/push/v1/agreement/basic", agree);
        api.route("POST", "/msg/api/push/v1/agreement/cancel", req -> {
            if (req.viewer() != 0) s.get("user", req.viewer()).remove("agreedVersion");
            return null;
        });

        // The signed-in user.
        ApiStandIn.Route mine = req -> v.user(req.uid(), req.uid());
        api.route("GET", "/user/api/user/v2/loginInfo", mine);
        api.route("GET", "/user/api/user/v1/info", mine);
        api.route("GET", "/user/api/user/v2/othersInfo", req -> found(v.user(req.num("uid"), req.viewer())));
        api.route("POST", "/user/api/user/v1/logout", req -> {
            req.uid();
            for (JsonObject d : s.find("device", d -> String.valueOf(Store.num(d, "id")).equals(req.text("eid")))) d.addProperty("uid", 0);
            return true;
        });
        // A device's push registration: the device id comes back as text (the program's "eid").
        api.route("POST", "/user/api/user/v1/index", req -> {
            String regId = req.text("regId");
            JsonObject device = s.find("device", d -> regId != null && regId.equals(Store.str(d, "regId"))).stream().findFirst()
                    .orElseGet(() -> s.add("device", Seed.obj("regId", regId)));
            device.addProperty("uid", req.viewer());
            return Seed.obj("id", String.valueOf(Store.num(device, "id")));
        });
        api.route("GET", "/user/api/settings/v1/list", req -> {
            JsonObject out = settings(s, req.uid()).deepCopy();
            out.remove("id");
            out.remove("ctime");
            return out;
        });
        api.route("POST", "/user/api/settings/v1/update", req -> {
            JsonObject settings = settings(s, req.uid());
            req.obj().entrySet().forEach(e -> settings.add(e.getKey(), e.getValue()));
            return true;
        });
        api.route("GET", "/user/api/credit/v2/userCredit", req -> {
            JsonObject user = s.get("user", req.uid());
            return Seed.obj("creditCountryCode", Store.str(user, "countryCode"), "creditAgreement", 1,
                    "agreementUrl", api.baseUrl() + "h5/credit");
        });
        // whether the user's credit country is known (an account's country, from the account server)
        api.route("POST", "/user/api/credit/v1/userCountryCode", req -> Store.str(s.get("user", req.uid()), "countryCode") != null);

        // Message counts: what came in after the offsets the client has read up to.
        ApiStandIn.Route counts = req -> {
            long uid = req.uid();
            JsonObject out = new JsonObject();
            int comment = SocialRoutes.unread(s, uid, "comment"), like = SocialRoutes.unread(s, uid, "like");
            int follower = SocialRoutes.unread(s, uid, "follow"), mention = SocialRoutes.unread(s, uid, "mention");
            int system = SocialRoutes.unread(s, uid, "system"), chat = SocialRoutes.unreadChats(s, uid);
            out.addProperty("comment", comment);
            out.addProperty("like", like);
            out.addProperty("follower", follower);
            out.addProperty("mention", mention);
            out.addProperty("chat", chat);
            out.addProperty("system", system);
            out.addProperty("unreadReportCount", comment + mention);
            out.addProperty("unreadLikeCount", like);
            out.addProperty("unreadChatCount", chat);
            out.addProperty("unreadFollowedCount", follower);
            out.addProperty("unreadSystemMessageCount", system);
            return out;
        };
        api.route("GET", "/msg/api/index/v1/num", counts);
        api.route("POST", "/message/queryNew", counts);

        // Check-in: one a day.
        api.route("GET", "/task/api/sign/v1/check/today", req -> s.linked("checkIn", req.uid(), today()) ? 1 : 0);
        ApiStandIn.Route reminder = req -> {
            settings(s, req.uid()).addProperty("signReminderSwitch", true);
            return true;
        };
        api.route("POST", "/task/api/sign/v1/reminder", reminder);
        api.route("POST", "/task/api/sign/v1/reminder/cancel", req -> {
            settings(s, req.uid()).addProperty("signReminderSwitch", false);
            return true;
        });

        // Hot searches: the most searched words, most first.
        api.route("GET", "/ugc/api/hot/v1/list", req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> words = s.all("searchCount");
            words.sort((a, b) -> Long.compare(Store.num(b, "count"), Store.num(a, "count")));
            for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
                out.add(Seed.obj("id", Store.num(w, "id"), "keyword", Store.str(w, "keyword"), "title", Store.str(w, "keyword"),
                        "heat", Store.num(w, "count")));
            }
            return out;
        });

        // Home and explore feeds.
        api.route("GET", "/circle/api/thread/v2/homeList", req ->
                ApiStandIn.page(v.threads(feed(s, StartRoutes::explored), req.viewer()).asList(), req.page(), req.limit()));
        ApiStandIn.Route myCircles = req -> {
            List<Long> joined = joinedCircles(s, v, req.uid());
            return ApiStandIn.page(v.threads(feed(s, t -> joined.contains(Store.num(t, "circleId"))), req.viewer()).asList(),
                    req.page(), req.limit());
        };
        api.route("GET", "/circle/api/thread/v2/myCircleList", myCircles);
        api.route("GET", "/circle/api/thread/v1/myCircleList/recent", myCircles);
        api.route("GET", "/circle/api/thread/v2/homeRecList", req -> {
            long lastTid = req.qLong("lastTid", 0);
            List<JsonObject> all = feed(s, StartRoutes::explored);
            int from = 0;
            for (int i = 0; i < all.size(); i++) if (Store.num(all.get(i), "id") == lastTid) from = i + 1;
            List<JsonObject> rows = all.subList(from, Math.min(all.size(), from + req.limit()));
            JsonObject out = new JsonObject();
            out.add("threads", v.threads(rows, req.viewer()));
            out.addProperty("lastTid", rows.isEmpty() ? lastTid : Store.num(rows.get(rows.size() - 1), "id"));
            out.addProperty("next", from + rows.size() < all.size());
            return out;
        });
        api.route("GET", "/operate/api/koc/v1/populars", req -> {
            JsonArray out = new JsonArray();
            // a deactivated account (DeactivationRoutes) is no one, among the creators too
            List<JsonObject> users = s.find("user", u -> !u.has("deactivated"));
            users.sort((a, b) -> s.sources("follow", Store.num(b, "id")).size() - s.sources("follow", Store.num(a, "id")).size());
            for (JsonObject u : users.subList(0, (int) Math.min(users.size(), req.qLong("count", 5)))) {
                out.add(popular(s, v, Store.num(u, "id"), req.viewer()));
            }
            return out;
        });
        api.route("GET", "/operate/api/koc/v1/list", req -> {
            List<com.google.gson.JsonElement> rows = new ArrayList<>();
            for (JsonObject u : s.find("user", u -> !u.has("deactivated"))) rows.add(popular(s, v, Store.num(u, "id"), req.viewer()));
            return ApiStandIn.page(rows, req.page(), req.limit());
        });

        // Circles on the start path: the category list, recommendations, joining from there.
        ApiStandIn.Route categories = req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> cats = s.all("circleCategory");
            java.util.Collections.reverse(cats);
            for (JsonObject c : cats) {
                long id = Store.num(c, "id");
                List<JsonObject> circles = s.find("circle", x -> Store.num(x, "categoryId") == id);
                java.util.Collections.reverse(circles);
                out.add(Seed.obj("categoryId", id, "name", Store.str(c, "name")));
                out.get(out.size() - 1).getAsJsonObject().add("circleItemList", v.circles(circles, req.viewer()));
            }
            return out;
        };
        api.route("GET", "/circle/api/circle/v1/list", categories);
        ApiStandIn.Route recommended = req -> {
            long viewer = req.viewer();
            return v.circles(s.find("circle", c -> v.role(c, viewer) == Views.NOT_JOINED), viewer);
        };
        api.route("GET", "/circle/api/recommend/v1/list", recommended);
        api.route("GET", "/circle/api/circle/v1/myCircles", req -> {
            long uid = req.uid();
            List<JsonObject> joined = new ArrayList<>();
            for (long id : joinedCircles(s, v, uid)) joined.add(s.get("circle", id));
            // in the order the user saved (circles joined since come after)
            JsonObject order = s.get("circleOrder", uid);
            if (order != null) {
                List<Long> ids = new ArrayList<>();
                for (var id : order.getAsJsonArray("ids")) ids.add(id.getAsLong());
                joined.sort(java.util.Comparator.comparingInt(c -> {
                    int i = ids.indexOf(Store.num(c, "id"));
                    return i < 0 ? ids.size() : i;
                }));
            }
            return v.circles(joined, uid);
        });
        // the order of the joined circles that the user dragged them in (the joined-circles list's save)
        api.route("POST", "/circle/api/circle/v1/update/myCircles/order", req -> {
            JsonObject order = Seed.obj("id", req.uid());
            order.add("ids", req.body.getAsJsonArray());
            s.add("circleOrder", order);
            return true;
        });
        api.route("POST", "/circle/api/user/v1/batch/joinCircle", req -> {
            long uid = req.uid();
            for (var id : req.body.getAsJsonArray()) CircleRoutes.join(s, v, uid, id.getAsLong());
            return "ok";
        });
        api.route("GET", "/circle/api/recommend/v1/skip", req -> "ok");

        // Topics.
        ApiStandIn.Route recentTopics = req -> ApiStandIn.page(v.topics(s.all("topic"), req.viewer()).asList(), req.page(), req.limit());
        api.route("GET", "/circle/api/topic/v1/list", recentTopics);
        api.route("GET", "/circle/api/topic/v1/list/recommended", req -> {
            List<JsonObject> topics = s.all("topic");
            topics.sort((a, b) -> Long.compare(Store.num(b, "viewCount"), Store.num(a, "viewCount")));
            return ApiStandIn.page(v.topics(topics, req.viewer()).asList(), req.page(), req.limit());
        });
        api.route("GET", "/circle/api/topic/v1/list/follow", req -> {
            long uid = req.uid();
            return ApiStandIn.page(v.topics(s.find("topic", t -> s.linked("topicFollow", uid, Store.num(t, "id"))), uid).asList(),
                    req.page(), req.limit());
        });
        api.route("GET", "/circle/api/topic/v1/get", req -> {
            JsonObject topic = found(s.get("topic", req.num("id")));
            topic.addProperty("viewCount", Store.num(topic, "viewCount") + 1);
            return v.topic(topic, req.viewer());
        });
        api.route("GET", "/circle/api/topic/v1/thread/list", req -> {
            long id = req.num("topicId");
            return ApiStandIn.page(v.threads(feed(s, t -> Views.topicIds(t).contains(id)), req.viewer()).asList(), req.page(), req.limit());
        });
        api.route("POST", "/circle/api/topic/v1/follow/create", req -> {
            s.link("topicFollow", req.uid(), found(s.get("topic", req.num("id", "topicId"))).get("id").getAsLong());
            return true;
        });
        api.route("POST", "/circle/api/topic/v1/follow/cancel", req -> {
            s.unlink("topicFollow", req.uid(), req.num("id", "topicId"));
            return true;
        });
        api.route("GET", "/circle/api/topic/v1/category/list", req -> new JsonArray());
        // The topic centre's header: the operator's title and picture, with the number of topics.
        api.route("GET", "/circle/api/topic/v1/config", req -> {
            JsonObject config = s.get("config", Seed.TOPIC_CENTER).deepCopy();
            int count = s.all("topic").size();
            config.addProperty("subTitle", count + (count == 1 ? " topic" : " topics"));
            return config;
        });
        // The local circles' feed: the articles of the public circles, newest first, or most read
        // first for sortType 2.
        api.route("GET", "/circle/api/thread/v1/countryCircle/list", req -> {
            List<JsonObject> rows = feed(s, t -> {
                JsonObject c = s.get("circle", Store.num(t, "circleId"));
                return c != null && Store.num(c, "type") != Seed.PRIVATE_CIRCLE_TYPE;
            });
            if (req.qLong("sortType", 1) == 2) {
                rows.sort((a, b) -> Long.compare(Store.num(b, "viewCount"), Store.num(a, "viewCount")));
            } else {
                rows.sort((a, b) -> Long.compare(Store.num(b, "id"), Store.num(a, "id")));
            }
            return ApiStandIn.page(v.threads(rows, req.viewer()).asList(), req.page(), req.limit());
        });
    }

    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    static <T> T found(T row) {
        if (row == null) throw new ApiStandIn.ApiError(404, "Not found");
        return row;
    }

    /** Published articles (status 1) that pass the filter, newest first. */
    static List<JsonObject> feed(Store s, java.util.function.Predicate<JsonObject> filter) {
        return s.find("thread", t -> Store.num(t, "status") == 1 && filter.test(t));
    }

    /** Not hidden from the explore page by a moderator (FeedRoutes). */
    static boolean explored(JsonObject thread) {
        return thread.get("hide") == null || !thread.get("hide").getAsBoolean();
    }

    static List<Long> joinedCircles(Store s, Views v, long uid) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject c : s.all("circle")) {
            int role = v.role(c, uid);
            if (role == Views.OWNER || role == Views.ADMIN || role == Views.MEMBER) ids.add(Store.num(c, "id"));
        }
        return ids;
    }

    /** The user's settings row, made the first time with everything switched on but the check-in reminder, which the user asks for. */
    static JsonObject settings(Store s, long uid) {
        JsonObject row = s.get("userSettings", uid);
        if (row == null) {
            row = Seed.obj("id", uid);
            for (String key : new String[]{"showFollowers", "showFollowing", "showLikes", "tagPushSwitch", "commentPushSwitch",
                    "replyPushSwitch", "followerPushSwitch", "likeThreadPushSwitch", "privateChatPushSwitch", "showModel"}) {
                row.addProperty(key, true);
            }
            row.addProperty("signReminderSwitch", false);
            s.add("userSettings", row);
        }
        return row;
    }

    static long today() {
        return LocalDate.now().toEpochDay();
    }

    /** ExplorePopularDTO: a user with their latest articles. */
    private static JsonObject popular(Store s, Views v, long uid, long viewer) {
        JsonObject out = v.user(uid, viewer);
        List<JsonObject> latest = feed(s, t -> Store.num(t, "uid") == uid);
        out.add("threads", v.threads(latest.subList(0, Math.min(3, latest.size())), viewer));
        return out;
    }
}
