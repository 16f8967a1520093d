/*
 * Stand-in (not the real server): the one place that holds the seed data of the community API
 * stand-in (ApiStandIn). The README names it:
 *   users    101 "Ava" (token "token-ava"), 102 "Ben" (token "token-ben"), 103 "Cleo" (token "token-cleo"),
 *            104 "Dee" (token "token-dee"), a moderator (user role flag MODERATOR)
 *   circles  11 "Photography" and 12 "Gaming" (category 1 "Interests", open to join),
 *            13 "Beta testers" (category 2 "Product", private: joining needs the owner's approval)
 *   topics   21 "Night shots", 22 "Setup tour", 23 "Battery tips"
 *   articles 31 (Ava, Photography, topic 21), 32 (Ben, Gaming, topic 22),
 *            33 (Cleo, Beta testers, topic 23), 34 (Ben, Photography: a poll)
 *   plus one comment with one reply on article 31, Ben following Ava, and the circle members;
 *   sticker pack 51 "Cats" with two stickers (served as a zip by StickerRoutes);
 *   the explore page's banners 61 and 62 (linking articles 31 and 32) and an AI-assistant comment 43 on
 *   article 33 (aigcSource 1).
 * Images are plain coloured PNGs that the stand-in draws itself under /static/img/.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Seed {
    private Seed() {
    }

    static void load(ApiStandIn api) {
        Store s = api.store;
        String img = api.baseUrl() + "static/img/";
        user(api, 101, "Ava", "token-ava", "Shooting the city at night.");
        user(api, 102, "Ben", "token-ben", "Mostly games.");
        user(api, 103, "Cleo", "token-cleo", "Testing everything first.");
        user(api, 104, "Dee", "token-dee", "Keeping the explore page tidy.");
        s.get("user", 104).addProperty("perms", MODERATOR);

        s.add("circleCategory", obj("id", 1, "name", "Interests"));
        s.add("circleCategory", obj("id", 2, "name", "Product"));
        circle(s, img, 11, "Photography", 1, 101, 0, "Share your shots and your tips.");
        circle(s, img, 12, "Gaming", 1, 102, 0, "Games, setups and scores.");
        circle(s, img, 13, "Beta testers", 2, 103, 1, "Try new builds first; joining needs approval.");
        s.link("member", 102, 11);
        s.link("member", 103, 11);
        s.link("member", 101, 12);

        topic(s, img, 21, "Night shots", 101);
        topic(s, img, 22, "Setup tour", 102);
        topic(s, img, 23, "Battery tips", 103);

        thread(s, 31, 101, 11, "First night walk", "Long exposure along the river.", 21, "Night shots");
        thread(s, 32, 102, 12, "My desk setup", "Two screens and a very old keyboard.", 22, "Setup tour");
        thread(s, 33, 103, 13, "Battery after the update", "Lasts a full day and a half now.", 23, "Battery tips");
        JsonObject poll = thread(s, 34, 102, 11, "Which lens next?", "Help me choose.", 0, null);
        poll.addProperty("type", Views.TYPE_POLL);
        poll.addProperty("remainTime", 7L * 24 * 3600 * 1000);
        JsonArray options = new JsonArray();
        options.add(obj("id", 341, "title", "35mm", "sort", 1));
        options.add(obj("id", 342, "title", "85mm", "sort", 2));
        poll.add("options", options);

        s.add("comment", obj("id", 41, "tid", 31, "uid", 102, "parentCid", 0, "content", "Lovely colours!", "status", 1, "type", 0));
        s.add("comment", obj("id", 42, "tid", 31, "uid", 101, "parentCid", 41, "replyCid", 41, "toUid", 102,
                "content", "Thanks, Ben!", "status", 1, "type", 1));
        s.add("comment", obj("id", 43, "tid", 33, "uid", 103, "parentCid", 0, "status", 1, "type", 0, "aigcSource", 1,
                "content", "Summary: owners report a day and a half per charge since the update.",
                "aigcInfoItem", obj("sourceTotal", 1, "sourceIds", new long[]{33})));
        s.link("follow", 102, 101);
        s.add("banner", obj("id", 61, "title", "Night photo week", "picture", img + "banner-61.png",
                "url", api.baseUrl() + "h5/thread/31", "threadId", 31));
        s.add("banner", obj("id", 62, "title", "Show us your desk", "picture", img + "banner-62.png",
                "url", api.baseUrl() + "h5/thread/32", "threadId", 32));

        JsonObject settings = obj("id", GLOBAL_SETTINGS, "communityConventionUrl", api.baseUrl() + "h5/convention",
                "appResources", api.baseUrl() + "h5cache/spec.json");
        // the link of each kind of page, as a path that the program puts after its base URL and opens back as a deep link
        settings.addProperty("urlPattern", obj("urlTemplates", obj("user", "/user/{id}", "thread", "/thread/{id}",
                "comment", "/thread/{tid}?parentCid={cId}", "reply", "/thread/{tid}?parentCid={cId}&replyCid={rId}",
                "circle", "/circle/{id}", "topic", "/topic/{id}")).toString());
        JsonArray own = new JsonArray();
        // the program matches these against a link's host
        own.add(java.net.URI.create(api.baseUrl()).getHost().replace(".", "\\."));
        settings.addProperty("jsBridgeWhiteList", own.toString());
        settings.addProperty("linkWhiteList", own.toString());
        // the links of the store's web pages, which the program opens in its store
        JsonArray storeLinks = new JsonArray();
        storeLinks.add("^" + java.util.regex.Pattern.quote(api.baseUrl() + "store/h5/") + ".*$");
        settings.addProperty("storeLinkRegexList", storeLinks.toString());
        // the draft rules: how many drafts a user keeps, and for how many days
        settings.addProperty("userThreadDraftNumLimit", 10);
        settings.addProperty("userThreadDraftDayLimit", 30);
        settings.addProperty("historyDraftDeleteRemainDay", 30);
        // how many image stickers a post or a comment may hold, which the editors check before they send
        for (String kind : new String[]{"article", "moment", "poll", "comment"}) settings.addProperty(kind + "StickerImageLimit", 10);
        settings.addProperty("homeThreadTabSwitch", obj("recommended", true, "week", true, "day", true, "newest", true).toString());
        // the length limits of the circle forms (create, join request), which the forms check against
        settings.addProperty("circleNameLimit", 30);
        settings.addProperty("circleIntroduceLimit", 500);
        settings.addProperty("circleCreateReasonLimit", 500);
        settings.addProperty("circleUserApplyReasonLimit", 200);
        // the length limits of one's nickname and bio, which the edit-profile sheets count against
        settings.addProperty("nicknameLengthLimit", 20);
        settings.addProperty("introduceLengthLimit", 100);
        // users may create circles (the all-circles screen's create entry)
        settings.addProperty("functionSwitch", obj("createCircle", true).toString());
        // the languages that the settings' language list offers
        JsonArray languages = new JsonArray();
        languages.add(obj("name", "English", "trans", false, "value", "en", "appValue", "en", "checked", false));
        languages.add(obj("name", "Français", "trans", false, "value", "fr", "appValue", "fr", "checked", false));
        settings.addProperty("settingLanguages", languages.toString());
        s.add("config", settings);
        s.add("config", obj("id", AGREEMENT, "lastPopupId", 1,
                "fullPopup", obj("title", "User agreement", "content", "Please read and accept the user agreement."),
                "basicPopup", obj("title", "Basic features", "content", "Use the basic features only.")));
        s.add("config", obj("id", TOPIC_CENTER, "title", "Topics", "bgPicture", img + "topic-center.png"));

        JsonArray stickers = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            stickers.add(obj("id", 510 + i, "name", "Cat " + i, "sort", i,
                    "originalImageFileName", "cat_" + i + ".png", "previewImageFileName", "cat_" + i + "_preview.png",
                    "originalImage", "cat_" + i + ".png", "previewImage", "cat_" + i + "_preview.png"));
        }
        JsonObject cats = obj("id", 51, "version", 1, "sort", 1, "name", "Cats", "icon", img + "stickers-51.png");
        cats.add("stickers", stickers);
        s.add("stickerPack", cats);
    }

    /** The user role flag ("perms") of a moderator, who may hide articles from the explore page. */
    static final long MODERATOR = 65536;

    /** Rows of the "config" table. */
    static final long GLOBAL_SETTINGS = 1, AGREEMENT = 2, TOPIC_CENTER = 3;

    /** The circle type of a private circle (joining needs approval). */
    static final int PRIVATE_CIRCLE_TYPE = 1;

    /** A user row (its id is the uid); a null name gives "User <id>". */
    static JsonObject newUser(ApiStandIn api, String name) {
        long id = api.store.newId();
        return api.store.add("user", userRow(api, id, name == null ? "User " + id : name, ""));
    }

    private static void user(ApiStandIn api, long id, String name, String token, String signature) {
        api.store.add("user", userRow(api, id, name, signature));
        api.bindToken(token, id);
    }

    private static JsonObject userRow(ApiStandIn api, long id, String name, String signature) {
        return obj("id", id, "nickname", name, "avatar", api.baseUrl() + "static/img/user-" + id + ".png",
                "signature", signature, "identityType", -1);
    }

    private static void circle(Store s, String img, long id, String name, long category, long owner, int type, String intro) {
        s.add("circle", obj("id", id, "name", name, "avatar", img + "circle-" + id + ".png", "picture", img + "cover-" + id + ".png",
                "introduce", intro, "categoryId", category, "category", category, "type", type, "permissionType", 0,
                "cuid", owner, "circleRules", "Be kind.", "status", "1"));
    }

    private static void topic(Store s, String img, long id, String name, long author) {
        s.add("topic", obj("id", id, "name", name, "smallPicture", img + "topic-" + id + ".png", "picture", img + "topic-" + id + ".png",
                "introduce", "All about " + name.toLowerCase() + ".", "weight", id, "cuid", author, "viewCount", 0));
    }

    private static JsonObject thread(Store s, long id, long uid, long circle, String subject, String content, long topic, String topicName) {
        JsonObject t = obj("id", id, "type", Views.TYPE_ARTICLE, "uid", uid, "circleId", circle, "subject", subject,
                "content", content, "status", 1, "source", "APP", "viewCount", 0);
        if (topic != 0) {
            JsonArray topics = new JsonArray();
            topics.add(obj("id", topic, "name", topicName));
            t.addProperty("topicInfo", topics.toString());
        }
        JsonObject row = s.add("thread", t);
        // never edited: its modified time is its publish time, as for a thread posted through ArticleRoutes
        row.addProperty("mtime", Store.num(row, "ctime"));
        return row;
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], ApiStandIn.GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
