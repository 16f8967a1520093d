/*
 * Stand-in (not the real server): the rewards endpoints of the community API stand-in
 * (ApiStandIn): the daily check-in (one a day; a streak runs while no day is missed; each check-in
 * earns points, more on every seventh day of a streak), the week's check-in record, the user's
 * points and their history (newest first, paged by the last record's time), and the wallpaper
 * sample settings. Everything is kept per user in memory from the requests it gets.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class RewardRoutes {
    /** Points and growth value of an ordinary check-in, and the extra of every seventh streak day. */
    static final int SIGN_CREDIT = 5, SIGN_GROWTH = 1, EXT_SIGN_DAYS = 7, EXT_CREDIT = 20, EXT_GROWTH = 5;
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private RewardRoutes() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store;

        api.route("POST", "/task/api/sign/v1/create", req -> {
            long uid = req.uid();
            long today = StartRoutes.today();
            if (s.link("checkIn", uid, today)) {
                int streak = streak(s, uid, today);
                boolean ext = streak % EXT_SIGN_DAYS == 0;
                int credit = SIGN_CREDIT + (ext ? EXT_CREDIT : 0);
                s.add("checkInDay", Seed.obj("uid", uid, "day", today, "credit", credit, "growth", SIGN_GROWTH + (ext ? EXT_GROWTH : 0)));
                addPoints(s, uid, credit, "Daily check-in");
            }
            return checkIn(s, uid, today);
        });
        api.route("GET", "/task/api/sign/v1/record", req -> {
            long uid = req.uid();
            long today = StartRoutes.today();
            // The program pages the record from weekNum 1 (CheckInViewModel.loadFirstPage), this week
            // (Monday first); 2 is the week before, and so on. 0 is taken as this week too.
            LocalDate monday = LocalDate.ofEpochDay(today).minusDays(LocalDate.ofEpochDay(today).getDayOfWeek().getValue() - 1)
                    .minusWeeks(Math.max(0, req.qLong("weekNum", 1) - 1));
            JsonArray records = new JsonArray();
            for (int i = 0; i < 7; i++) {
                long day = monday.plusDays(i).toEpochDay();
                JsonObject row = dayRow(s, uid, day);
                records.add(Seed.obj("date", LocalDate.ofEpochDay(day).format(DAY), "signType", row == null ? 0 : 1,
                        "receiveCredit", row == null ? 0 : Store.num(row, "credit"),
                        "receiveGrowthValue", row == null ? "0" : String.valueOf(Store.num(row, "growth"))));
            }
            return Seed.obj("uid", uid, "today", LocalDate.ofEpochDay(today).format(DAY),
                    "continuousSignDays", streak(s, uid, today), "userSignRecordList", records);
        });

        api.route("GET", "/user/api/credit/v1/info", req -> {
            long uid = req.uid();
            JsonObject user = s.get("user", uid);
            return Seed.obj("uid", String.valueOf(uid), "amount", points(s, uid),
                    "countryCode", user == null ? "" : Store.str(user, "countryCode"),
                    "storeUrl", api.baseUrl() + "h5/credit", "creditCSUrl", api.baseUrl() + "h5/credit?", "creditCSRegion", "");
        });
        api.route("GET", "/user/api/credit/v1/record", req -> {
            long uid = req.uid();
            long before = req.qLong("lastRecordTimeStamp", Long.MAX_VALUE);
            int size = (int) req.qLong("size", 20);
            List<JsonObject> rows = s.find("credit", r -> Store.num(r, "owner") == uid && Store.num(r, "createTimeTimestamp") < before);
            rows.sort((a, b) -> Long.compare(Store.num(b, "createTimeTimestamp"), Store.num(a, "createTimeTimestamp")));
            JsonObject out = new JsonObject();
            out.addProperty("next", rows.size() > size);
            out.add("rows", StartRoutes.toArray(rows.subList(0, Math.min(size, rows.size()))));
            return out;
        });

        // The points tasks: two categories and their tasks, each done as often today as the user's own
        // rows of today say (a check-in, threads posted, comments written).
        s.add("taskCategory", Seed.obj("id", 1, "name", "Daily tasks", "sortOrder", 1));
        s.add("taskCategory", Seed.obj("id", 2, "name", "Community tasks", "sortOrder", 2));
        task(s, 1, 1, "Daily check-in", "Check in once a day", SIGN_CREDIT, 1, "checkInDay", 1);
        task(s, 2, 2, "Publish a post", "Publish an article, moment or poll", 10, 1, "thread", 1);
        task(s, 3, 2, "Comment", "Write a comment or a reply", 2, 5, "comment", 2);
        api.route("GET", "/task/api/category/v1/list", req ->
                StartRoutes.toArray(sorted(s.all("taskCategory"))));
        api.route("GET", "/task/api/task/v1/list", req -> {
            long uid = req.uid();
            String cids = req.q("cids");
            if (cids == null || cids.isEmpty()) throw new ApiStandIn.ApiError(400, "Missing cids");
            List<String> ids = List.of(cids.split(","));
            JsonArray out = new JsonArray();
            for (JsonObject t : sorted(s.find("task", t -> ids.contains(String.valueOf(Store.num(t, "categoryId"))))))
                out.add(taskFor(s, t, uid));
            return out;
        });
        api.route("GET", "/task/api/task/list", req -> {
            long uid = req.uid();
            JsonArray out = new JsonArray();
            for (JsonObject c : sorted(s.all("taskCategory"))) {
                JsonArray tasks = new JsonArray();
                for (JsonObject t : sorted(s.find("task", t -> Store.num(t, "categoryId") == Store.num(c, "id"))))
                    tasks.add(taskFor(s, t, uid));
                JsonObject group = new JsonObject();
                group.add("categoryInfo", c.deepCopy());
                group.add("taskList", tasks);
                out.add(group);
            }
            return out;
        });

        // Medals: a check-in series (1, 7 and 30 days checked in) and a writer's medal (a first
        // post). A medal whose task is done is pending until the user receives it; a received one
        // can be worn. Each has its own picture.
        String img = api.baseUrl() + "static/img/medal-";
        medal(s, img, 201, 1, "Check-in", "Check-in I", "Check in on 1 day", 1, "checkInDays", 1);
        medal(s, img, 202, 1, "Check-in", "Check-in II", "Check in on 7 days", 7, "checkInDays", 2);
        medal(s, img, 203, 1, "Check-in", "Check-in III", "Check in on 30 days", 30, "checkInDays", 3);
        medal(s, img, 211, 2, null, "Writer", "Publish your first post", 1, "thread", 1);
        api.route("GET", "/user/api/medal/v1/center", req -> {
            long uid = req.qLong("uid", 0) != 0 ? req.qLong("uid", 0) : req.uid();
            JsonObject user = s.get("user", uid);
            if (user == null) throw new ApiStandIn.ApiError(404, "No such user");
            JsonArray groups = new JsonArray();
            for (long type = 1; type <= 2; type++) {
                JsonArray items = medalItems(s, uid, type);
                groups.add(Seed.obj("type", type, "sortOrder", type, "hasMore", items.size() > 4, "medalList", items));
            }
            return Seed.obj("uid", String.valueOf(uid), "nickname", Store.str(user, "nickname"), "avatar", Store.str(user, "avatar"),
                    "medalCount", s.find("userMedal", m -> Store.num(m, "uid") == uid && Store.num(m, "status") >= 2).size(),
                    "userMedalCenterVOList", groups);
        });
        api.route("GET", "/user/api/medal/v1/page", req -> {
            long uid = req.qLong("uid", 0) != 0 ? req.qLong("uid", 0) : req.uid();
            List<JsonObject> rows = new java.util.ArrayList<>();
            medalItems(s, uid, req.qLong("type", 0)).forEach(e -> rows.add(e.getAsJsonObject()));
            JsonObject page = ApiStandIn.page(rows, req.page(), req.limit());
            return Seed.obj("hasNext", page.get("next").getAsBoolean(), "records", page.get("rows"));
        });
        api.route("GET", "/user/api/medal/v1/get", req -> {
            long uid = req.qLong("uid", 0) != 0 ? req.qLong("uid", 0) : req.uid();
            JsonObject medal = s.get("medal", req.num("id"));
            if (medal == null) throw new ApiStandIn.ApiError(404, "No such medal");
            JsonArray levels = new JsonArray();
            for (JsonObject m : sorted(s.find("medal", m -> sameSeries(m, medal)))) levels.add(medalLevel(s, uid, m));
            return levels;
        });
        // The profile header's medals: how many the user received and their icons, newest first.
        api.route("GET", "/user/api/medal/v2/receivedMedal", req -> {
            long uid = req.qLong("uid", 0) != 0 ? req.qLong("uid", 0) : req.uid();
            List<JsonObject> got = s.find("userMedal", m -> Store.num(m, "uid") == uid);
            got.sort((a, b) -> Long.compare(Store.num(b, "receiveTime"), Store.num(a, "receiveTime")));
            JsonArray icons = new JsonArray();
            for (JsonObject m : got) icons.add(Store.str(s.get("medal", Store.num(m, "medalId")), "imageUrl"));
            return Seed.obj("total", got.size(), "iconList", icons);
        });
        api.route("POST", "/user/api/medal/v1/receive", req -> {
            long uid = req.uid();
            JsonObject medal = s.get("medal", req.num("medalId"));
            if (medal == null) throw new ApiStandIn.ApiError(404, "No such medal");
            if (medalStatus(s, uid, medal) != 1) throw new ApiStandIn.ApiError(400, "The medal cannot be received");
            s.add("userMedal", Seed.obj("uid", uid, "medalId", Store.num(medal, "id"), "status", 2, "receiveTime", System.currentTimeMillis()));
            return true;
        });
        api.route("POST", "/user/api/medal/v1/wear", req -> {
            long uid = req.uid();
            long medalId = req.num("medalId");
            if (s.find("userMedal", m -> Store.num(m, "uid") == uid && Store.num(m, "medalId") == medalId).isEmpty())
                throw new ApiStandIn.ApiError(400, "The medal is not received");
            for (JsonObject m : s.find("userMedal", m -> Store.num(m, "uid") == uid)) m.addProperty("worn", Store.num(m, "medalId") == medalId);
            return true;
        });

        // The wallpaper maker's samples (tag "watermark"): one watermark and a sample picture made with it.
        String mark = api.baseUrl() + "static/img/watermark-1.png";
        s.add("wallpaperEvent", Seed.obj("tag", "watermark", "title", "Shot on our phones", "content", "Add the watermark to a photo",
                "button", "Add a photo", "rendering", List.of(Seed.obj("watermarkId", 1, "image", api.baseUrl() + "static/img/wallpaper-1.png")),
                "watermarkList", List.of(Seed.obj("id", 1, "mark", mark, "thumbnail", mark, "h", 0.05, "y", 0.9)),
                "publish", Seed.obj("circleId", 11, "labels", List.of())));

        // The wallpaper maker's sample settings for a tag: those set for it, or none.
        api.route("GET", "/operate/api/settings/v2/page", req -> {
            String tag = req.q("tag");
            if (tag == null || tag.isEmpty()) throw new ApiStandIn.ApiError(400, "Missing tag");
            return s.find("wallpaperEvent", e -> tag.equals(Store.str(e, "tag"))).stream().findFirst().orElse(null);
        });
    }

    private static void task(Store s, long id, long category, String title, String description, int credit, int limit,
                             String counts, int sortOrder) {
        s.add("task", Seed.obj("id", id, "categoryId", category, "title", title, "description", description, "icon", "",
                "action", "", "sortOrder", sortOrder, "credit", credit, "limitTimes", limit, "counts", counts));
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort((a, b) -> Long.compare(Store.num(a, "sortOrder"), Store.num(b, "sortOrder")));
        return rows;
    }

    /** The task as the user sees it today: how often it is done, out of how often it counts. */
    private static JsonObject taskFor(Store s, JsonObject task, long uid) {
        JsonObject t = task.deepCopy();
        String table = Store.str(t, "counts");
        t.remove("counts");
        long today = StartRoutes.today();
        long done = "checkInDay".equals(table)
                ? (s.linked("checkIn", uid, today) ? 1 : 0)
                : s.find(table, r -> Store.num(r, "uid") == uid
                        && java.time.Instant.ofEpochMilli(Store.num(r, "ctime")).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toEpochDay() == today).size();
        t.addProperty("finishedTimes", Math.min(done, Store.num(t, "limitTimes")));
        return t;
    }

    private static void medal(Store s, String img, long id, long type, String series, String name, String description, int limit,
                              String counts, int sortIndex) {
        s.add("medal", Seed.obj("id", id, "type", type, "seriesName", series, "name", name, "description", description,
                "imageUrl", img + id + ".png", "limitCount", limit, "counts", counts, "sortIndex", sortIndex, "sortOrder", sortIndex));
    }

    private static boolean sameSeries(JsonObject a, JsonObject b) {
        String series = Store.str(b, "seriesName");
        return series == null ? Store.num(a, "id") == Store.num(b, "id") : series.equals(Store.str(a, "seriesName"));
    }

    /** How far the user is with the medal's task. */
    private static long medalDone(Store s, long uid, JsonObject medal) {
        return "checkInDays".equals(Store.str(medal, "counts"))
                ? s.targets("checkIn", uid).size()
                : s.find(Store.str(medal, "counts"), r -> Store.num(r, "uid") == uid).size();
    }

    /** 0 not earned, 1 earned and waiting to be received, 2 received, 3 received and worn. */
    private static int medalStatus(Store s, long uid, JsonObject medal) {
        JsonObject got = s.find("userMedal", m -> Store.num(m, "uid") == uid && Store.num(m, "medalId") == Store.num(medal, "id"))
                .stream().findFirst().orElse(null);
        if (got != null) return got.has("worn") && got.get("worn").getAsBoolean() ? 3 : 2;
        return medalDone(s, uid, medal) >= Store.num(medal, "limitCount") ? 1 : 0;
    }

    private static JsonObject medalLevel(Store s, long uid, JsonObject m) {
        JsonObject received = s.find("userMedal", r -> Store.num(r, "uid") == uid && Store.num(r, "medalId") == Store.num(m, "id"))
                .stream().findFirst().orElse(null);
        JsonArray tasks = new JsonArray();
        tasks.add(Seed.obj("taskId", String.valueOf(Store.num(m, "id")), "description", Store.str(m, "description"),
                "limitCount", Store.num(m, "limitCount"), "doneNum", Math.min(medalDone(s, uid, m), Store.num(m, "limitCount"))));
        return Seed.obj("id", String.valueOf(Store.num(m, "id")), "name", Store.str(m, "name"), "imageUrl", Store.str(m, "imageUrl"),
                "description", Store.str(m, "description"), "sortIndex", Store.num(m, "sortIndex"),
                "userMedalIndexVO", Seed.obj("uid", uid, "medalId", String.valueOf(Store.num(m, "id")),
                        "receiveTime", received == null ? null : Store.num(received, "receiveTime"), "status", medalStatus(s, uid, m)),
                "userMedalTaskInfoVOList", tasks);
    }

    /** The medal center's items of a type: a series as one item with its levels, a single medal as itself. */
    private static JsonArray medalItems(Store s, long uid, long type) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject m : sorted(s.find("medal", m -> Store.num(m, "type") == type))) {
            String series = Store.str(m, "seriesName");
            if (series != null && !seen.add(series)) continue;
            JsonArray subs = new JsonArray();
            if (series != null)
                for (JsonObject level : sorted(s.find("medal", l -> series.equals(Store.str(l, "seriesName"))))) subs.add(medalItem(s, uid, level, null));
            out.add(medalItem(s, uid, m, series == null ? null : subs));
        }
        return out;
    }

    private static JsonObject medalItem(Store s, long uid, JsonObject m, JsonArray subs) {
        JsonObject item = Seed.obj("id", String.valueOf(Store.num(m, "id")), "medalId", String.valueOf(Store.num(m, "id")),
                "name", subs == null ? Store.str(m, "name") : Store.str(m, "seriesName"), "imageUrl", Store.str(m, "imageUrl"),
                "series", subs != null, "seriesName", Store.str(m, "seriesName"), "sortOrder", Store.num(m, "sortOrder"),
                "obtained", medalStatus(s, uid, m) >= 2);
        if (subs != null) item.add("subMedals", subs);
        return item;
    }

    /** Days checked in without a gap, up to and including [day] (or the day before, if [day] is not yet). */
    static int streak(Store s, long uid, long day) {
        if (!s.linked("checkIn", uid, day)) day--;
        int n = 0;
        while (s.linked("checkIn", uid, day - n)) n++;
        return n;
    }

    private static JsonObject dayRow(Store s, long uid, long day) {
        return s.find("checkInDay", r -> Store.num(r, "uid") == uid && Store.num(r, "day") == day).stream().findFirst().orElse(null);
    }

    /** UserCheckInDto for today. */
    private static JsonObject checkIn(Store s, long uid, long today) {
        int streak = streak(s, uid, today);
        JsonObject row = dayRow(s, uid, today);
        return Seed.obj("uid", uid, "continuousSignDays", streak, "signDays", s.targets("checkIn", uid).size(),
                "receiveCredit", row == null ? 0 : Store.num(row, "credit"), "receiveGrowthValue", row == null ? 0 : Store.num(row, "growth"),
                "extSignDays", EXT_SIGN_DAYS - streak % EXT_SIGN_DAYS, "extCredit", EXT_CREDIT,
                "extGrowthValueSignDays", EXT_SIGN_DAYS - streak % EXT_SIGN_DAYS, "extGrowthValue", EXT_GROWTH,
                "todaySigned", row != null, "defaultSignSuccMsg", "Checked in", "jumpUrl", "");
    }

    static void addPoints(Store s, long uid, long amount, String description) {
        // Record times are kept distinct, so paging by the last record's time skips none.
        long last = 0;
        for (JsonObject r : s.all("credit")) last = Math.max(last, Store.num(r, "createTimeTimestamp"));
        s.add("credit", Seed.obj("uid", String.valueOf(uid), "owner", uid, "amount", amount, "description", description,
                "createTimeTimestamp", Math.max(System.currentTimeMillis(), last + 1)));
    }

    static long points(Store s, long uid) {
        long sum = 0;
        for (JsonObject r : s.find("credit", r -> Store.num(r, "owner") == uid)) sum += Store.num(r, "amount");
        return sum;
    }
}
