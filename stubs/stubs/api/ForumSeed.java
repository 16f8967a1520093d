/*
 * Stand-in (not the real server): the seed data of the forum API stand-in (ForumApi); its header
 * names what is in it.
 */
package stubs.api;

import com.google.gson.JsonObject;

import java.util.List;

final class ForumSeed {
    private ForumSeed() {
    }

    /** Seconds since the epoch, the forum's dates. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void load(ForumApi api) {
        Store s = api.store;
        user(api, 201, "Dana", "token-dana");
        user(api, 202, "Eli", "token-eli");
        s.add("node", Seed.obj("id", 30, "parent", 0, "type", "category", "title", "Phones"));
        s.add("node", Seed.obj("id", 7, "parent", 30, "type", "forum", "title", "Announcements"));
        s.add("node", Seed.obj("id", 302, "parent", 30, "type", "forum", "title", "General"));
        thread(s, 401, 501, 7, 201, "Welcome to the forums", "Read the rules, then say hello.", true).addProperty("language", "en");
        thread(s, 402, 502, 302, 202, "Battery after the update", "It lasts a day and a half now.", false).addProperty("language", "en");
        post(s, 511, 401, 202, "Hello everyone!");
        post(s, 512, 402, 201, "Same here, much better.");
        s.add("feedbackNode", Seed.obj("id", 71, "parent", 0, "title", "System"));
        s.add("feedbackNode", Seed.obj("id", 72, "parent", 0, "title", "Camera"));
        // a battery report sends the device's battery log, captured by its log tool when it is sent
        s.add("feedbackNode", Seed.obj("id", 711, "parent", 71, "title", "Battery", "logType", 1, "logFetch", "battery"));
        // a network report sends a log that the user records while the problem shows (2: recorded)
        s.add("feedbackNode", Seed.obj("id", 712, "parent", 71, "title", "Network", "logType", 2, "logFetch", "network"));
        // a photos report is the form's photo category (special "photo"): the user takes a photo of the
        // problem, which goes with the camera's log, captured when it is sent (3: with the photo)
        s.add("feedbackNode", Seed.obj("id", 721, "parent", 72, "title", "Photos", "logType", 3, "logFetch", "camera",
                "special", "photo"));
        // the suggestions: the category whose id is 1, which the feedback form takes as the advice form
        s.add("feedbackNode", Seed.obj("id", 1, "parent", 0, "title", "Suggestions"));
        s.add("feedbackNode", Seed.obj("id", 101, "parent", 1, "title", "Ideas"));
        // the ROMs released for the device "ixl9"; its reports from any other ROM go to the FMS
        s.add("romRelease", Seed.obj("device", "ixl9", "versions", List.of("O2 Stable 20260301")));
        s.add("notice", Seed.obj("id", 51, "title", "The forums are open", "thread_id", 401, "url", ""));
        s.add("resource", Seed.obj("id", 61, "type", 1, "type_name", "thread", "thread_id", 401,
                "title", "Welcome to the forums", "img", "", "imgurl", ""));
    }

    /** A new user (its id is the user id); a null name gives "User <id>". */
    static long newUser(ForumApi api, String name) {
        long id = api.store.newId();
        api.store.add("user", userRow(id, name == null ? "User " + id : name));
        return id;
    }

    private static void user(ForumApi api, long id, String name, String token) {
        api.store.add("user", userRow(id, name));
        api.bindToken(token, id);
    }

    private static JsonObject userRow(long id, String name) {
        return Seed.obj("id", id, "username", name, "register_date", now(), "last_seen", now(), "xp", 0,
                "title", "Member", "gender", "", "dob_day", 0, "dob_month", 0, "email", "", "avatar", "");
    }

    /** A thread and its first post. */
    static JsonObject thread(Store s, long id, long firstPost, long forum, long uid, String title, String body, boolean sticky) {
        JsonObject t = s.add("thread", Seed.obj("id", id, "forum", forum, "uid", uid, "title", title,
                "created", now(), "views", 0, "sticky", sticky, "feedback", false, "best_answer", 0));
        post(s, firstPost, id, uid, body);
        return t;
    }

    static JsonObject post(Store s, long id, long thread, long uid, String body) {
        return s.add("post", Seed.obj("id", id, "thread", thread, "uid", uid, "body", body, "created", now()));
    }
}
