/*
 * Stand-in (not the real server): the forum API stand-in's (ForumApi) private conversations, the
 * news feed of the users one follows, and the content languages one reads, kept from the requests
 * it gets; the language of a text among those offered, told by the language detector
 * (com.optimaize.languagedetector).
 */
package stubs.api;

import com.google.common.base.Optional;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ForumSocialRoutes {
    /** The content languages the forum offers, by key. */
    private static final String[][] LANGUAGES = {{"en", "English"}, {"de", "Deutsch"}, {"fr", "Français"}, {"es", "Español"}};
    private static final int FEED_PAGE = 20;
    /** The detector of the offered languages, made on first use. */
    private static LanguageDetector detector;

    private ForumSocialRoutes() {
    }

    static void register(ForumApi api) {
        Store s = api.store;

        // start a conversation with members by name, list one's conversations, read and answer one
        api.route("POST", "conversations", req -> {
            long uid = req.uid();
            String title = req.q("conversation_title");
            String body = req.q("message_body");
            if (title == null || title.isBlank() || body == null || body.isBlank()) {
                throw new ForumApi.Fail(400, "Please enter a title and a message.");
            }
            JsonArray members = new JsonArray();
            members.add(uid);
            for (String name : (req.q("recipients") == null ? "" : req.q("recipients")).split(",")) {
                if (name.isBlank()) continue;
                List<JsonObject> found = s.find("user", u -> name.trim().equalsIgnoreCase(Store.str(u, "username")));
                if (found.isEmpty()) throw new ForumApi.Fail(400, "The following recipients could not be found: " + name.trim() + ".");
                members.add(Store.num(found.get(0), "id"));
            }
            if (members.size() < 2) throw new ForumApi.Fail(400, "Please enter at least one recipient.");
            JsonObject c = s.add("conversation", Seed.obj("id", s.newId(), "title", title.trim(), "uid", uid,
                    "members", members, "updated", ForumSeed.now()));
            JsonObject m = message(s, c, uid, body);
            return Seed.obj("conversation", conversation(s, c, uid), "message", messageView(s, m));
        });
        api.route("GET", "conversations", req -> {
            long uid = req.uid();
            List<JsonObject> rows = s.find("conversation", c -> isMember(c, uid));
            rows.sort(Comparator.comparingLong((JsonObject c) -> Store.num(c, "updated")).reversed());
            JsonArray list = new JsonArray();
            int from = Math.min(rows.size(), (req.page() - 1) * req.limit());
            for (int i = from; i < Math.min(rows.size(), from + req.limit()); i++) list.add(conversation(s, rows.get(i), uid));
            return Seed.obj("conversations", list, "conversations_total", rows.size());
        });
        api.route("GET", "conversation-messages", req -> {
            long uid = req.uid();
            JsonObject c = memberConversation(s, req.num("conversation_id"), uid);
            List<JsonObject> rows = messagesOf(s, Store.num(c, "id"));
            if ("reverse".equals(req.q("order"))) java.util.Collections.reverse(rows);
            JsonArray list = new JsonArray();
            int from = Math.min(rows.size(), (req.page() - 1) * req.limit());
            for (int i = from; i < Math.min(rows.size(), from + req.limit()); i++) list.add(messageView(s, rows.get(i)));
            s.link("conversationRead", uid, Store.num(c, "id"));
            return Seed.obj("conversation", conversation(s, c, uid), "messages", list, "messages_total", rows.size());
        });
        api.route("POST", "conversation-messages", req -> {
            long uid = req.uid();
            JsonObject c = memberConversation(s, req.num("conversation_id"), uid);
            String body = req.q("message_body");
            if (body == null || body.isBlank()) throw new ForumApi.Fail(400, "Please enter a message.");
            return Seed.obj("message", messageView(s, message(s, c, uid, body)));
        });

        // what the users one follows posted, newest first, a page at a time before olderThan
        api.route("GET", "users/{id}/news-feed", req -> {
            long uid = req.uid();
            if (req.pathNum("id") != uid) throw new ForumApi.Fail(403, "You do not have permission to view this page.");
            List<Long> followed = s.targets("follow", uid);
            long olderThan = req.num("olderThan", Long.MAX_VALUE);
            List<JsonObject> posts = s.find("post", p -> followed.contains(Store.num(p, "uid")) && Store.num(p, "id") < olderThan
                    && s.get("thread", Store.num(p, "thread")) != null && !s.get("thread", Store.num(p, "thread")).get("feedback").getAsBoolean());
            posts.sort(Comparator.comparingLong((JsonObject p) -> Store.num(p, "id")).reversed());
            JsonObject feed = new JsonObject();
            long oldest = 0;
            for (JsonObject p : posts.subList(0, Math.min(FEED_PAGE, posts.size()))) {
                feed.add(String.valueOf(Store.num(p, "id")), feedItem(s, p));
                oldest = Store.num(p, "id");
            }
            return Seed.obj("data", Seed.obj("newsFeed", feed, "feedEnds", posts.size() <= FEED_PAGE, "oldestItemId", oldest));
        });

        // the content languages: those offered and those one reads
        api.route("GET", "users/language-options", req -> {
            JsonObject options = new JsonObject();
            for (String[] l : LANGUAGES) options.addProperty(l[0], l[1]);
            JsonObject mine = s.get("languages", req.viewer());
            return Seed.obj("language_options", options, "active_languages", mine == null ? new JsonArray() : mine.get("keys"));
        });
        api.route("POST", "users/me/languages", req -> {
            long uid = req.uid();
            JsonArray keys = new JsonArray();
            for (String key : req.all("languages[]")) {
                for (String[] l : LANGUAGES) if (l[0].equals(key)) keys.add(key);
            }
            s.add("languages", Seed.obj("id", uid, "keys", keys));
            return Seed.obj("active_languages", keys);
        });
        // the language of q among those offered; none (null) when the detector is not sure, as of a short text
        api.route("GET", "language/detect", req -> {
            Optional<LdLocale> found = detector().detect(CommonTextObjectFactories.forDetectingShortCleanText().forText(req.q("q")));
            return Seed.obj("language", found.isPresent() ? found.get().getLanguage() : null);
        });
    }

    private static synchronized LanguageDetector detector() {
        if (detector == null) {
            List<String> keys = new ArrayList<>();
            for (String[] l : LANGUAGES) keys.add(l[0]);
            try {
                detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                        .withProfiles(new LanguageProfileReader().read(keys)).build();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return detector;
    }

    /** The number of one's conversations with a message one has not read. */
    static int unreadConversations(Store s, long uid) {
        return s.find("conversation", c -> isMember(c, uid) && !s.linked("conversationRead", uid, Store.num(c, "id"))).size();
    }

    private static boolean isMember(JsonObject c, long uid) {
        for (int i = 0; i < c.getAsJsonArray("members").size(); i++) {
            if (c.getAsJsonArray("members").get(i).getAsLong() == uid) return true;
        }
        return false;
    }

    private static JsonObject memberConversation(Store s, long id, long uid) {
        JsonObject c = s.get("conversation", id);
        if (c == null || !isMember(c, uid)) throw new ForumApi.Fail(404, "The requested conversation could not be found.");
        return c;
    }

    private static List<JsonObject> messagesOf(Store s, long conversation) {
        List<JsonObject> rows = s.find("message", m -> Store.num(m, "conversation") == conversation);
        rows.sort(Comparator.comparingLong((JsonObject m) -> Store.num(m, "id")));
        return new ArrayList<>(rows);
    }

    /** A new message: the conversation is unread for its other members from now. */
    private static JsonObject message(Store s, JsonObject c, long uid, String body) {
        JsonObject m = s.add("message", Seed.obj("id", s.newId(), "conversation", Store.num(c, "id"), "uid", uid,
                "body", body, "created", ForumSeed.now()));
        c.addProperty("updated", Store.num(m, "created"));
        for (int i = 0; i < c.getAsJsonArray("members").size(); i++) {
            s.unlink("conversationRead", c.getAsJsonArray("members").get(i).getAsLong(), Store.num(c, "id"));
        }
        s.link("conversationRead", uid, Store.num(c, "id"));
        return m;
    }

    private static JsonObject conversation(Store s, JsonObject c, long viewer) {
        JsonObject creator = s.get("user", Store.num(c, "uid"));
        return Seed.obj("conversation_id", Store.num(c, "id"), "conversation_title", Store.str(c, "title"),
                "creator_user_id", Store.num(c, "uid"), "creator_username", Store.str(creator, "username"),
                "conversation_update_date", Store.num(c, "updated"),
                "conversation_is_unread", !s.linked("conversationRead", viewer, Store.num(c, "id")));
    }

    private static JsonObject messageView(Store s, JsonObject m) {
        JsonObject creator = s.get("user", Store.num(m, "uid"));
        String body = Store.str(m, "body");
        return Seed.obj("message_id", Store.num(m, "id"), "creator_user_id", Store.num(m, "uid"),
                "creator_username", Store.str(creator, "username"), "message_create_date", Store.num(m, "created"),
                "message_body", body, "message_body_html", ForumRoutes.html(body),
                "links", Seed.obj("creator_avatar", Store.str(creator, "avatar"), "creator_flag", new JsonArray()));
    }

    /** A post of a followed user as the feed shows it: a new thread (its first post) or a reply. */
    private static JsonObject feedItem(Store s, JsonObject p) {
        JsonObject t = s.get("thread", Store.num(p, "thread"));
        JsonObject user = s.get("user", Store.num(p, "uid"));
        JsonObject firstPost = ForumRoutes.postsOf(s, Store.num(t, "id")).get(0);
        JsonObject forum = s.get("node", Store.num(t, "forum"));
        JsonObject content = Seed.obj("thread_id", Store.num(t, "id"), "post_id", Store.num(p, "id"),
                "first_post_id", Store.num(firstPost, "id"),
                "title", Store.str(t, "title"), "message", Store.str(p, "body"), "user_id", Store.num(p, "uid"),
                "username", Store.str(user, "username"), "node_id", Store.num(t, "forum"), "node_title", Store.str(forum, "title"));
        return Seed.obj("user_id", Store.num(p, "uid"), "username", Store.str(user, "username"), "avatar", Store.str(user, "avatar"),
                "flag", new JsonArray(), "action", "insert", "content_type", firstPost == p ? "thread" : "post",
                "event_date", Store.num(p, "created"), "delegate_content", content);
    }
}
