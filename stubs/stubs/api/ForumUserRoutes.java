/*
 * Stand-in (not the real server): the forum API stand-in's (ForumApi) members: following a user
 * and the followers and followings lists, the notifications that replies and follows leave, the
 * daily check-in with its record (its days in milliseconds), the check-in medals, and the
 * missions (a reply a day, a like on one's posts) with their XP and the user's XP record; a user's postings (the threads they
 * started and their replies, newest first).
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ForumUserRoutes {
    /** XP for a check-in. */
    static final int CHECK_IN_XP = 5;

    private ForumUserRoutes() {
    }

    static void register(ForumApi api) {
        Store s = api.store;

        // following
        api.route("POST", "users/{id}/followers", req -> follow(s, req, true));
        api.route("DELETE", "users/{id}/followers", req -> follow(s, req, false));
        api.route("GET", "users/{id}/followers", req -> users(s, s.sources("follow", req.pathNum("id")), req));
        api.route("GET", "users/{id}/followings", req -> users(s, s.targets("follow", req.pathNum("id")), req));

        // a user's postings: the threads they started and their replies elsewhere, newest first
        api.route("GET", "users/{id}/timeline", req -> {
            long uid = req.pathNum("id");
            List<JsonObject> rows = new ArrayList<>(s.find("thread", t -> Store.num(t, "uid") == uid));
            for (JsonObject p : s.find("post", p -> Store.num(p, "uid") == uid)) {
                if (ForumRoutes.postsOf(s, Store.num(p, "thread")).get(0) != p) rows.add(p);
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> Store.num(r, "created")).reversed());
            JsonArray data = new JsonArray();
            int from = Math.min(rows.size(), (req.page() - 1) * req.limit());
            for (JsonObject r : rows.subList(from, Math.min(rows.size(), from + req.limit()))) {
                JsonObject item;
                if (r.has("title")) {
                    item = ForumRoutes.thread(s, r, req.viewer());
                    item.addProperty("content_type", "thread");
                    item.addProperty("is_feedback", r.get("feedback").getAsBoolean() ? 1 : 0);
                } else {
                    item = ForumRoutes.post(s, r, ForumRoutes.postsOf(s, Store.num(r, "thread")).indexOf(r), req.viewer());
                    item.addProperty("content_type", "post");
                    item.addProperty("is_feedback", 0);
                    item.add("thread", ForumRoutes.thread(s, s.get("thread", Store.num(r, "thread")), req.viewer()));
                }
                data.add(item);
            }
            return Seed.obj("data", data);
        });

        // a user's XP record (its times in seconds), newest first
        api.route("GET", "users/xp-record", req -> {
            long uid = req.num("user_id");
            JsonArray list = new JsonArray();
            for (JsonObject x : s.find("xp", x -> Store.num(x, "uid") == uid)) {
                list.add(Seed.obj("xpId", Store.num(x, "id"), "userAmount", Store.num(x, "amount"),
                        "userAction", Store.str(x, "action"), "createTime", Store.num(x, "created")));
            }
            return Seed.obj("list", list);
        });

        // notifications, newest first
        api.route("GET", "notifications", req -> {
            long uid = req.uid();
            List<JsonObject> rows = s.find("alert", a -> Store.num(a, "to") == uid);
            rows.sort(Comparator.comparingLong((JsonObject a) -> Store.num(a, "created")).reversed()
                    .thenComparing(Comparator.comparingLong((JsonObject a) -> Store.num(a, "id")).reversed()));
            JsonArray list = new JsonArray();
            for (JsonObject a : rows) {
                JsonObject from = s.get("user", Store.num(a, "from"));
                list.add(Seed.obj("notification_id", Store.num(a, "id"), "creator_user_id", Store.num(a, "from"),
                        "notification_type", Store.str(a, "type"), "notification_is_unread", !a.get("read").getAsBoolean(),
                        "notification_create_date", Store.num(a, "created"), "notification_html", Store.str(a, "html"),
                        "links", Seed.obj("content", Store.str(a, "link"), "creator_avatar", Store.str(from, "avatar"),
                                "creator_flag", new JsonArray())));
            }
            return Seed.obj("notifications", list, "notifications_total", list.size());
        });
        api.route("POST", "notifications/read", req -> {
            long uid = req.uid();
            JsonObject a = s.get("alert", req.num("notification_id"));
            if (a == null || Store.num(a, "to") != uid) throw new ForumApi.Fail(404, "The requested notification could not be found.");
            a.addProperty("read", true);
            return Seed.obj("status", "ok", "message", "Changes Saved");
        });
        api.route("POST", "notifications/resetUnread", req -> {
            long uid = req.uid();
            for (JsonObject a : s.find("alert", a -> Store.num(a, "to") == uid)) a.addProperty("read", true);
            return Seed.obj("status", "ok", "message", "Changes Saved");
        });

        // the daily check-in (a day is a UTC day) and its medals
        api.route("GET", "checkin/status", req -> Seed.obj("ret", 1, "errMsg", "",
                "data", Seed.obj("timeZone", "UTC", "checkIn", days(s, req.uid()).contains(today()))));
        api.route("POST", "checkin", req -> {
            long uid = req.uid();
            List<Long> days = days(s, uid);
            int xp = 0;
            JsonObject gained = null;
            if (!days.contains(today())) {
                List<String> before = obtained(s, uid);
                s.add("checkin", Seed.obj("id", s.newId(), "uid", uid, "day", today(), "created", ForumSeed.now()));
                addXp(s, uid, CHECK_IN_XP, "Daily check-in");
                xp = CHECK_IN_XP;
                days = days(s, uid);
                for (JsonObject m : medals(s, uid)) {
                    if (Store.num(m, "dateline") != 0 && !before.contains(Store.str(m, "name"))) gained = m;
                }
            }
            JsonObject next = null;
            for (JsonObject m : medals(s, uid)) {
                if (Store.num(m, "dateline") == 0) {
                    next = m;
                    break;
                }
            }
            JsonArray record = new JsonArray();
            for (long d : days) record.add(d * 86400000L);
            int streak = streak(days);
            return Seed.obj("ret", 1, "errMsg", "", "data", Seed.obj("getMedal", inMillis(gained), "nextMedal", inMillis(next),
                    "checkInfo", Seed.obj("userId", uid, "firstCheckIn", days.get(0) * 86400000L,
                            "lastCheckIn", days.get(days.size() - 1) * 86400000L, "continuousCount", streak,
                            "totalCount", days.size(), "timeZone", "UTC",
                            "nextMedalDay", next == null ? 0 : Store.num(next, "data") - streak, "checkIn", true),
                    "recordList", record, "xpReward", xp));
        });
        // the missions, both system missions (taskType 1) whose XP comes with a reply, in its answer, and which
        // stay listed once done (neverHide 1): a reply each day, its XP with the day's first reply; a like on
        // one's posts, its XP once, with the first reply after the like
        api.route("GET", "checkin/tasks", req -> {
            long uid = req.uid();
            JsonArray list = new JsonArray();
            for (int i = 0; i < TASKS.length; i++) {
                String code = TASKS[i][0];
                list.add(Seed.obj("taskId", String.valueOf(i + 1), "taskName", TASKS[i][1], "taskDescription", TASKS[i][2],
                        "taskImg", "", "taskCode", code, "beginTime", 0, "endTime", 0, "taskType", 1,
                        "taskAwardXpFee", TASK_XP, "taskOrder", i + 1, "taskStatus", 1, "giveType", 1, "taskLink", "",
                        "taskButton", "Go", "neverHide", 1, "canNotClick", 0, "isFinished", finished(s, uid, code) ? 1 : 0,
                        "isReceive", received(s, uid, code) ? 1 : 0));
            }
            return Seed.obj("task", list);
        });
        api.route("POST", "checkin/tasks/accomplish", req -> {
            long uid = req.uid();
            String code = task(req.q("task_code"));
            if (!finished(s, uid, code)) throw new ForumApi.Fail(400, "The mission is not accomplished yet.");
            return Seed.obj("result", true);
        });
        api.route("POST", "checkin/tasks/reward", req -> {
            long uid = req.uid();
            String code = task(req.q("task_code"));
            if (!finished(s, uid, code)) throw new ForumApi.Fail(400, "The mission is not accomplished yet.");
            if (received(s, uid, code)) throw new ForumApi.Fail(400, "The reward has already been received.");
            s.add("reward", Seed.obj("id", s.newId(), "uid", uid, "code", code, "day", today()));
            addXp(s, uid, TASK_XP, "Mission reward");
            return Seed.obj("taskAwardXpFee", TASK_XP);
        });
        api.route("GET", "medal", req -> {
            long uid = req.q("user_id") == null ? req.uid() : req.num("user_id");
            if (s.get("user", uid) == null) throw new ForumApi.Fail(404, "The requested user could not be found.");
            JsonArray list = new JsonArray();
            for (JsonObject m : medals(s, uid)) list.add(m);
            return Seed.obj("list", list);
        });
    }

    /** The missions: code, name, description. */
    private static final String[][] TASKS = {
            {"every_day_post", "Reply to a thread", "Reply to any thread today"},
            {"support_answer", "Get a like", "Get a like on one of your posts"}};
    /** XP for a mission. */
    static final int TASK_XP = 10;
    /** The daily reply mission. */
    static final String DAILY_POST = "every_day_post";
    /** The like mission. */
    static final String LIKE = "support_answer";

    private static String task(String code) {
        for (String[] t : TASKS) if (t[0].equals(code)) return code;
        throw new ForumApi.Fail(404, "The requested mission could not be found.");
    }

    /** Whether the user did the mission: replied today (a day is a UTC day), or has a like. */
    private static boolean finished(Store s, long uid, String code) {
        if (DAILY_POST.equals(code)) return repliesToday(s, uid) > 0;
        for (JsonObject p : s.find("post", p -> Store.num(p, "uid") == uid)) {
            if (!s.sources("like", Store.num(p, "id")).isEmpty()) return true;
        }
        return false;
    }

    /** The user's replies (posts that do not start a thread) of today, a UTC day. */
    private static int repliesToday(Store s, long uid) {
        long from = today() * 86400;
        return s.find("post", p -> Store.num(p, "uid") == uid && Store.num(p, "created") >= from
                && Store.num(ForumRoutes.postsOf(s, Store.num(p, "thread")).get(0), "id") != Store.num(p, "id")).size();
    }

    /** The XP that a reply the user just posted earns: the daily reply mission's, for the day's first reply. */
    static int dailyPostXp(Store s, long uid) {
        if (repliesToday(s, uid) != 1) return 0;
        addXp(s, uid, TASK_XP, "Daily reply");
        return TASK_XP;
    }

    /**
     * The XP that a reply the user just posted earns for the like mission: given once, with the first reply
     * after one of the user's posts got a like.
     */
    static int likeXp(Store s, long uid) {
        if (!finished(s, uid, LIKE) || received(s, uid, LIKE)) return 0;
        s.add("reward", Seed.obj("id", s.newId(), "uid", uid, "code", LIKE, "day", today()));
        addXp(s, uid, TASK_XP, "A like on your post");
        return TASK_XP;
    }

    /** Adds XP to the user and keeps it in their XP record, under the action that earned it. */
    private static void addXp(Store s, long uid, int amount, String action) {
        JsonObject u = s.get("user", uid);
        u.addProperty("xp", Store.num(u, "xp") + amount);
        s.add("xp", Seed.obj("id", s.newId(), "uid", uid, "amount", amount, "action", action, "created", ForumSeed.now()));
    }

    /** Whether the mission's XP was given: the daily reply's comes with the reply, the like's with a later one. */
    private static boolean received(Store s, long uid, String code) {
        if (DAILY_POST.equals(code)) return finished(s, uid, code);
        return !s.find("reward", r -> Store.num(r, "uid") == uid && code.equals(Store.str(r, "code"))).isEmpty();
    }

    /** An alert for user to, left by user from. */
    static void alert(Store s, long to, long from, String type, String html, String link) {
        if (to == from) return;
        s.add("alert", Seed.obj("id", s.newId(), "to", to, "from", from, "type", type, "html", html, "link", link,
                "created", ForumSeed.now(), "read", false));
    }

    private static JsonObject follow(Store s, ForumApi.Req req, boolean on) {
        long uid = req.uid();
        long id = req.pathNum("id");
        JsonObject user = s.get("user", id);
        if (user == null) throw new ForumApi.Fail(404, "The requested user could not be found.");
        if (id == uid) throw new ForumApi.Fail(400, "You cannot follow yourself.");
        if (on && s.link("follow", uid, id)) {
            alert(s, id, uid, "user_follow", Store.str(s.get("user", uid), "username") + " is now following you.",
                    ForumApi.site() + "members/" + uid);
        } else if (!on) {
            s.unlink("follow", uid, id);
        }
        return Seed.obj("status", "ok", "message", "Changes Saved");
    }

    /** A list of users, or with the parameter total only its count. */
    private static JsonObject users(Store s, List<Long> ids, ForumApi.Req req) {
        if (req.q("total") != null) return Seed.obj("users_total", ids.size());
        JsonArray users = new JsonArray();
        for (long id : ids) {
            JsonObject u = s.get("user", id);
            if (u == null) continue;
            String avatar = Store.str(u, "avatar");
            users.add(Seed.obj("user_id", id, "username", Store.str(u, "username"), "avatar", avatar,
                    "avatar_big", avatar, "avatar_small", avatar));
        }
        return Seed.obj("users", users, "users_total", users.size());
    }

    private static long today() {
        return LocalDate.now(ZoneOffset.UTC).toEpochDay();
    }

    /** The days (since the epoch) on which the user checked in, in order. */
    private static List<Long> days(Store s, long uid) {
        List<Long> days = new ArrayList<>();
        for (JsonObject c : s.find("checkin", c -> Store.num(c, "uid") == uid)) days.add(Store.num(c, "day"));
        days.sort(null);
        return days;
    }

    /** The check-ins in a row up to the last one. */
    private static int streak(List<Long> days) {
        int n = days.isEmpty() ? 0 : 1;
        for (int i = days.size() - 1; i > 0 && days.get(i) - days.get(i - 1) == 1; i--) n++;
        return n;
    }

    /** The check-in medals: one for a streak of each length, obtained on the day it was reached. */
    private static List<JsonObject> medals(Store s, long uid) {
        List<Long> days = days(s, uid);
        List<JsonObject> out = new ArrayList<>();
        int[] lengths = {1, 7, 30};
        String[] names = {"First check-in", "A week in a row", "A month in a row"};
        for (int i = 0; i < lengths.length; i++) {
            long reached = 0;
            for (int k = 0; k < days.size() && reached == 0; k++) {
                if (streak(days.subList(0, k + 1)) >= lengths[i]) reached = days.get(k) * 86400;
            }
            out.add(Seed.obj("medalId", i + 1, "name", names[i], "image", "",
                    "description", "Check in " + lengths[i] + (lengths[i] == 1 ? " day" : " days in a row"),
                    "dateline", reached, "data", lengths[i], "jump", null));
        }
        return out;
    }

    /** A medal as the check-in gives it: the day it was won in milliseconds (the list gives seconds). */
    private static JsonObject inMillis(JsonObject medal) {
        if (medal == null) return null;
        JsonObject out = medal.deepCopy();
        out.addProperty("dateline", Store.num(medal, "dateline") * 1000);
        return out;
    }

    /** The check-in medals that the user has won. */
    static JsonArray obtainedMedals(Store s, long uid) {
        JsonArray out = new JsonArray();
        for (JsonObject m : medals(s, uid)) if (Store.num(m, "dateline") != 0) out.add(m);
        return out;
    }

    private static List<String> obtained(Store s, long uid) {
        List<String> names = new ArrayList<>();
        for (JsonElement m : obtainedMedals(s, uid)) names.add(Store.str(m.getAsJsonObject(), "name"));
        return names;
    }
}
