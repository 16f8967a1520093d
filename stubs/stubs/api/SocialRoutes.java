/*
 * Stand-in (not the real server): the people endpoints of the community API stand-in
 * (ApiStandIn): profiles and their lists (articles, comments, likes, bookmarks), editing one's
 * profile, follow and block, reports of content and users, the notifications that comments, likes, follows and join requests
 * leave, and private chat. Chat text travels as the program sends it: AES-CBC under a key that the
 * program wraps with the server's RSA public key (ApiStandIn.publicKey()); this stand-in unwraps it
 * with its own key pair, keeps the plain text and answers under the same key.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubs.api.StartRoutes.found;

final class SocialRoutes {
    private SocialRoutes() {
    }

    /** Notification content types, as the program's ContentType names them. */
    private static final int COMMENT = 1, REPLY = 2, ARTICLE_LIKED = 4, COMMENT_LIKED = 5, FOLLOWED = 10;

    static void register(ApiStandIn api) {
        Store s = api.store;
        Views v = api.views;

        // The official groups: kinds of group, each listing its groups; a group's url is the
        // picture of its QR code.
        officialGroup(api, 301, 1, "Chat groups", "Night photography", "Share and discuss night shots");
        officialGroup(api, 302, 1, "Chat groups", "Gamers", "Find people to play with");
        officialGroup(api, 303, 2, "Beta testers", "Beta testers", "Try new versions before everyone");
        api.route("GET", "/operate/api/group/v1/queryList", req -> {
            JsonArray out = new JsonArray();
            java.util.Map<Long, JsonObject> kinds = new java.util.LinkedHashMap<>();
            List<JsonObject> groups = s.all("officialGroup");
            groups.sort((a, b) -> Long.compare(Store.num(a, "id"), Store.num(b, "id")));
            for (JsonObject g : groups) {
                JsonObject kind = kinds.computeIfAbsent(Store.num(g, "kind"), k -> {
                    JsonObject o = Seed.obj("id", String.valueOf(k), "name", Store.str(g, "kindName"), "list", new JsonArray());
                    out.add(o);
                    return o;
                });
                kind.getAsJsonArray("list").add(Seed.obj("id", String.valueOf(Store.num(g, "id")), "name", Store.str(g, "name"),
                        "description", Store.str(g, "description"), "url", Store.str(g, "url")));
            }
            return out;
        });

        // Follow and block.
        api.route("POST", "/user/api/follow/v1/create", req -> {
            long uid = req.uid(), other = req.num("uid", "id");
            found(s.get("user", other));
            if (other == uid) throw new ApiStandIn.ApiError(400, "You cannot follow yourself");
            if (s.link("follow", uid, other)) notify(s, other, uid, "follow", 0, 0, null);
            return true;
        });
        api.route("POST", "/user/api/follow/v1/cancel", req -> {
            s.unlink("follow", req.uid(), req.num("uid", "id"));
            return true;
        });
        api.route("GET", "/user/api/following/v1/list", req -> users(v, s.targets("follow", req.owner()), req));
        api.route("GET", "/user/api/follower/v1/list", req -> users(v, s.sources("follow", req.owner()), req));
        api.route("GET", "/user/api/blacklist/v1/page", req -> slimUsers(v, s.targets("block", req.uid()), req));
        api.route("POST", "/user/api/blacklist/v1/add", req -> {
            long uid = req.uid(), other = req.num("uid", "id");
            s.link("block", uid, found(s.get("user", other)).get("id").getAsLong());
            s.unlink("follow", uid, other);
            s.unlink("follow", other, uid);
            return true;
        });
        api.route("POST", "/user/api/blacklist/v1/remove", req -> {
            s.unlink("block", req.uid(), req.num("uid", "id"));
            return true;
        });
        // Reports: the reasons a user picks from, each for one content type (user 1, article 2,
        // comment 3, reply 4, chat message 5, as the program's ContentType numbers them), and the
        // reports themselves, kept with their type, target, reason and text.
        String[][] reasons = {{"Spam or advertising", "Harassment", "Impersonation", "Other"},
                {"Spam or advertising", "Inappropriate content", "Misinformation", "Other"},
                {"Spam or advertising", "Inappropriate content", "Harassment", "Other"},
                {"Spam or advertising", "Inappropriate content", "Harassment", "Other"},
                {"Spam or advertising", "Harassment", "Other"}};
        for (int type = 1; type <= reasons.length; type++) {
            for (int i = 0; i < reasons[type - 1].length; i++) {
                s.add("reportReason", Seed.obj("id", 400 + type * 10 + i, "name", reasons[type - 1][i], "type", type));
            }
        }
        api.route("GET", "/user/api/contentreport/v1/getReasons", req -> {
            List<JsonObject> all = s.all("reportReason");
            all.sort((a, b) -> Long.compare(Store.num(a, "id"), Store.num(b, "id")));
            JsonArray out = new JsonArray();
            all.forEach(out::add);
            return out;
        });
        api.route("POST", "/user/api/contentreport/v1/add", req -> {
            long uid = req.uid(), type = req.num("type"), target = req.num("targetId"), reason = req.num("reason");
            JsonObject r = s.get("reportReason", reason);
            if (r == null || Store.num(r, "type") != type) throw new ApiStandIn.ApiError(400, "Unknown reason for this content");
            s.add("report", Seed.obj("uid", uid, "type", type, "targetId", target, "reason", reason, "description", req.text("description")));
            return true;
        });
        api.route("GET", "/user/api/user/v1/gets", req -> {
            List<Long> ids = new ArrayList<>();
            for (String id : req.q("uids").split(",")) if (!id.isBlank()) ids.add(Long.parseLong(id.trim()));
            return Views.withSlimFields(v.users(ids, req.viewer()));
        });
        api.route("POST", "/user/queryUserInfo", req -> found(v.user(req.num("objectiveUid", "uid"), req.viewer())));

        // One's own profile.
        api.route("POST", "/user/api/user/v1/check-name", req -> {
            String name = req.text("nickname", "name");
            long uid = req.viewer();
            return s.find("user", u -> Store.num(u, "id") != uid && name != null && name.equalsIgnoreCase(Store.str(u, "nickname"))).isEmpty();
        });
        api.route("POST", "/user/api/user/v2/update", req -> {
            JsonObject user = s.get("user", req.uid());
            // the program sends the nickname as "name"
            if (req.text("name") != null) user.addProperty("nickname", req.text("name"));
            for (String key : new String[]{"avatar", "signature"}) if (req.text(key) != null) user.addProperty(key, req.text(key));
            return Seed.obj("status", 1);
        });

        // A user's lists.
        api.route("GET", "/user/api/thread/v2/page", req -> {
            long uid = req.owner();
            List<JsonObject> rows = s.find("thread", t -> Store.num(t, "uid") == uid && (Store.num(t, "status") == 1 || uid == req.viewer()));
            rows.sort((a, b) -> Boolean.compare(flag(b, "profileTop"), flag(a, "profileTop")));
            return ApiStandIn.page(v.threads(rows, req.viewer()).asList(), req.page(), req.limit());
        });
        api.route("GET", "/user/api/thread/v2/likes", req -> threads(s, v, s.targets("like", req.owner()), req));
        api.route("GET", "/user/api/thread/v1/collection/page", req -> threads(s, v, s.targets("bookmark", req.owner()), req));
        api.route("POST", "/user/api/thread/v2/top/add", req -> profileTop(s, req, true));
        api.route("POST", "/user/api/thread/v2/top/cancel", req -> profileTop(s, req, false));
        api.route("GET", "/user/api/comment/v2/page", req -> {
            long uid = req.owner();
            List<JsonElement> rows = new ArrayList<>();
            // each row is the comment under "comment" (the program's CommentItem)
            for (JsonObject c : s.find("comment", c -> Store.num(c, "uid") == uid)) rows.add(Seed.obj("comment", v.comment(c, req.viewer(), false)));
            return ApiStandIn.page(rows, req.page(), req.limit());
        });

        // Notifications.
        api.route("GET", "/msg/api/index/v2/list", req -> {
            long uid = req.uid();
            int type = (int) req.qLong("type", 20);
            List<JsonObject> rows = s.find("notice", n -> Store.num(n, "uid") == uid && ofType(n, type));
            JsonObject mark = mark(s, uid);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject n : rows) {
                mark.addProperty("notice", Math.max(Store.num(mark, "notice"), Store.num(n, "id")));
                out.add(notice(s, v, n, uid));
            }
            return ApiStandIn.page(out, req.page(), req.limit());
        });
        api.route("GET", "/msg/api/system/v1/list", req -> {
            long uid = req.uid();
            List<JsonObject> rows = s.find("systemMessage", n -> Store.num(n, "uid") == uid);
            JsonObject mark = mark(s, uid);
            for (JsonObject n : rows) mark.addProperty("system", Math.max(Store.num(mark, "system"), Store.num(n, "id")));
            return ApiStandIn.page(new ArrayList<JsonElement>(rows), req.page(), req.limit());
        });

        // Private chat.
        api.route("GET", "/chat/api/chat-private/v2/launch", req -> {
            long uid = req.uid(), other = req.num("tuid");
            found(s.get("user", other));
            JsonObject group = group(s, uid, other);
            List<JsonObject> rows = messages(s, group, uid);
            return chat(api, req, group, uid, rows.subList(Math.max(0, rows.size() - 20), rows.size()), rows.size() > 20);
        });
        api.route("GET", "/chat/api/chat-private/v2/fetch", req -> {
            long uid = req.uid();
            JsonObject group = member(s, req.num("gid"), uid);
            long time = req.qLong("time", 0);
            int size = (int) req.qLong("size", 20);
            boolean older = req.qLong("direction", 1) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : messages(s, group, uid)) {
                if (older ? Store.num(m, "ctime") < time : Store.num(m, "ctime") > time) rows.add(m);
            }
            boolean more = rows.size() > size;
            rows = older ? rows.subList(Math.max(0, rows.size() - size), rows.size()) : rows.subList(0, Math.min(size, rows.size()));
            return chat(api, req, group, uid, rows, more);
        });
        api.route("POST", "/chat/api/chat-private/v2/post", req -> {
            long uid = req.uid();
            long other = req.num("tuid");
            JsonObject group = req.text("gid") != null && req.num("gid") > 0 ? member(s, req.num("gid"), uid) : group(s, uid, other);
            long to = Store.num(group, "a") == uid ? Store.num(group, "b") : Store.num(group, "a");
            // the receiver's message settings: 1 takes messages from nobody, 3 from everyone but the chat black list
            long blockType = Store.num(chatSettings(s, to), "blockType");
            if (s.linked("block", to, uid) || blockType == 1 || (blockType == 3 && s.linked("chatBlock", to, uid))) throw new ApiStandIn.ApiError(403, "This user does not take your messages");
            String text = req.text("msg");
            if (text != null && !text.isEmpty()) {
                byte[][] key = unwrap(api, req.text("key"));
                if (key == null) throw new ApiStandIn.ApiError(400, "The message key is missing or unreadable");
                text = aes(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(text));
            }
            JsonObject m = Seed.obj("gid", Store.num(group, "id"), "fuid", uid, "tuid", to, "msg", text);
            JsonElement attachments = req.obj().get("attachments");
            if (attachments != null && attachments.isJsonArray()) {
                JsonArray list = new JsonArray();
                for (JsonElement a : attachments.getAsJsonArray()) {
                    JsonObject stored = s.get("attachment", a.isJsonObject() ? a.getAsJsonObject().get("id").getAsLong() : a.getAsLong());
                    if (stored != null) list.add(stored);
                }
                m.add("attachments", list);
            }
            s.add("chat", m);
            group.addProperty("read_" + uid, Store.num(m, "id"));
            group.remove("hidden_" + to);
            return chat(api, req, group, uid, List.of(m), false);
        });
        api.route("GET", "/chat/api/chat-private/v2/list", req -> {
            long uid = req.uid();
            List<JsonElement> rows = new ArrayList<>();
            List<JsonObject> groups = s.find("chatGroup", g -> (Store.num(g, "a") == uid || Store.num(g, "b") == uid) && !g.has("hidden_" + uid));
            groups.sort((a, b) -> Boolean.compare(flag(b, "top_" + uid), flag(a, "top_" + uid)));
            byte[][] key = unwrap(api, req.q("key"));
            for (JsonObject g : groups) {
                List<JsonObject> msgs = messages(s, g, uid);
                if (msgs.isEmpty()) continue;
                JsonObject last = msgs.get(msgs.size() - 1);
                long other = Store.num(g, "a") == uid ? Store.num(g, "b") : Store.num(g, "a");
                JsonObject item = Seed.obj("gid", Store.num(g, "id"), "groupId", Store.num(g, "id"), "uid", uid, "tuid", other, "top", flag(g, "top_" + uid),
                        "msg", seal(key, Store.str(last, "msg")), "ctime", Store.num(last, "ctime"),
                        "unread", msgs.stream().filter(m -> Store.num(m, "fuid") != uid && Store.num(m, "id") > Store.num(g, "read_" + uid)).count());
                item.add("user", v.user(other, uid));
                rows.add(item);
            }
            return ApiStandIn.page(rows, req.page(), req.limit());
        });
        api.route("POST", "/chat/api/chat-private/v1/top/create", req -> {
            member(s, req.num("gid", "id"), req.uid()).addProperty("top_" + req.uid(), true);
            return true;
        });
        api.route("POST", "/chat/api/chat-private/v1/top/cancel", req -> {
            member(s, req.num("gid", "id"), req.uid()).remove("top_" + req.uid());
            return true;
        });
        api.route("POST", "/chat/api/chat-private/v1/remove", req -> {
            member(s, req.num("gid", "id"), req.uid()).addProperty("hidden_" + req.uid(), true);
            return true;
        });
        api.route("POST", "/chat/api/user-msg/v1/remove", req -> {
            long uid = req.uid();
            JsonElement ids = req.obj().get("ids");
            List<Long> list = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(id -> list.add(id.getAsLong()));
            else list.add(req.num("id"));
            for (long id : list) {
                JsonObject m = s.get("chat", id);
                if (m != null && (Store.num(m, "fuid") == uid || Store.num(m, "tuid") == uid)) m.addProperty("removed_" + uid, true);
            }
            return true;
        });
        api.route("POST", "/chat/api/user-msg/v1/remove-all", req -> {
            JsonObject g = member(s, req.num("gid", "id"), req.uid());
            for (JsonObject m : messages(s, g, req.uid())) m.addProperty("removed_" + req.uid(), true);
            return true;
        });
        ApiStandIn.Route blockChat = req -> {
            s.link("chatBlock", req.uid(), found(s.get("user", req.num("uid", "tuid", "id"))).get("id").getAsLong());
            return true;
        };
        api.route("POST", "/chat/api/setting/v2/blacklist/add", blockChat);
        api.route("POST", "/chat/api/setting/v2/blacklist/remove", req -> {
            s.unlink("chatBlock", req.uid(), req.num("uid", "tuid", "id"));
            return true;
        });
        api.route("GET", "/chat/api/setting/v2/blacklist/page", req -> chatBlocked(v, s.targets("chatBlock", req.uid()), req));
        api.route("GET", "/chat/api/setting/v2/get", req -> chatSettings(s, req.uid()));
        api.route("POST", "/chat/api/setting/v2/update", req -> {
            JsonObject settings = chatSettings(s, req.uid());
            req.obj().entrySet().forEach(e -> settings.add(e.getKey(), e.getValue()));
            return true;
        });
    }

    /** Leaves a notification for a user (none for their own doings). */
    static void notify(Store s, long to, long from, String kind, long tid, long cid, String content) {
        if (to == 0 || to == from) return;
        if (kind.equals("system")) {
            s.add("systemMessage", Seed.obj("uid", to, "type", 1, "title", content, "content", content));
            return;
        }
        JsonObject comment = cid == 0 ? null : s.get("comment", cid);
        boolean reply = comment != null && Store.num(comment, "parentCid") != 0;
        int type = switch (kind) {
            case "comment" -> reply ? REPLY : COMMENT;
            case "like" -> comment == null ? ARTICLE_LIKED : COMMENT_LIKED;
            default -> FOLLOWED;
        };
        s.add("notice", Seed.obj("uid", to, "fromUid", from, "contentType", type, "tid", tid, "cid", cid, "content", content));
    }

    /** Notifications of a kind ("comment", "like", "follow", "mention", "system") not read yet. */
    static int unread(Store s, long uid, String kind) {
        JsonObject mark = mark(s, uid);
        if (kind.equals("system")) {
            return s.find("systemMessage", n -> Store.num(n, "uid") == uid && Store.num(n, "id") > Store.num(mark, "system")).size();
        }
        return s.find("notice", n -> Store.num(n, "uid") == uid && Store.num(n, "id") > Store.num(mark, "notice") && switch (kind) {
            case "comment" -> Store.num(n, "contentType") == COMMENT || Store.num(n, "contentType") == REPLY;
            case "like" -> Store.num(n, "contentType") == ARTICLE_LIKED || Store.num(n, "contentType") == COMMENT_LIKED;
            case "follow" -> Store.num(n, "contentType") == FOLLOWED;
            default -> false;
        }).size();
    }

    static int unreadChats(Store s, long uid) {
        int count = 0;
        for (JsonObject g : s.find("chatGroup", g -> Store.num(g, "a") == uid || Store.num(g, "b") == uid)) {
            for (JsonObject m : messages(s, g, uid)) if (Store.num(m, "fuid") != uid && Store.num(m, "id") > Store.num(g, "read_" + uid)) count++;
        }
        return count;
    }

    private static boolean ofType(JsonObject n, int type) {
        long t = Store.num(n, "contentType");
        return type == 21 ? t == COMMENT || t == REPLY : type == 22 ? t == 3 || t == 12 || t == 13 : true;
    }

    /** SocialMessage. */
    private static JsonObject notice(Store s, Views v, JsonObject n, long viewer) {
        JsonObject out = Seed.obj("id", String.valueOf(Store.num(n, "id")), "contentType", Store.num(n, "contentType"),
                "ctime", Store.num(n, "ctime"), "title", Store.str(n, "content"));
        JsonObject from = v.user(Store.num(n, "fromUid"), viewer);
        out.add("fromUserBasicInfo", from);
        out.add("toUserBasicInfo", v.user(viewer, viewer));
        out.addProperty("relation", from == null ? 0 : from.get("relation").getAsInt());
        JsonObject thread = s.get("thread", Store.num(n, "tid"));
        if (thread != null) out.add("threadInfo", v.thread(thread, viewer));
        JsonObject comment = s.get("comment", Store.num(n, "cid"));
        if (comment != null) {
            boolean reply = Store.num(comment, "parentCid") != 0;
            out.add(reply ? "replyInfo" : "commentInfo", v.comment(comment, viewer, false));
            if (reply) out.add("commentInfo", v.comment(s.get("comment", Store.num(comment, "parentCid")), viewer, false));
        }
        return out;
    }

    /** The user's read marks: the last notification and system message ids they have seen. */
    private static JsonObject mark(Store s, long uid) {
        JsonObject mark = s.get("readMark", uid);
        return mark != null ? mark : s.add("readMark", Seed.obj("id", uid, "notice", 0, "system", 0));
    }

    private static JsonObject users(Views v, List<Long> uids, ApiStandIn.Req req) {
        return ApiStandIn.page(v.users(uids, req.viewer()).asList(), req.page(), req.limit());
    }

    /** A page of SlimUserInfo (id, name, avatarUrl), as the black list reads its users. */
    private static JsonObject slimUsers(Views v, List<Long> uids, ApiStandIn.Req req) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement u : v.users(uids, req.viewer())) {
            JsonObject user = u.getAsJsonObject();
            rows.add(Seed.obj("id", Store.num(user, "uid"), "name", Store.str(user, "nickname"), "avatarUrl", Store.str(user, "avatar")));
        }
        return ApiStandIn.page(rows, req.page(), req.limit());
    }

    /** A page of chat black-list rows (the blocked user's uid, who blocked them and the user), as the message settings read them. */
    private static JsonObject chatBlocked(Views v, List<Long> uids, ApiStandIn.Req req) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement u : v.users(uids, req.viewer())) {
            rows.add(Seed.obj("uid", Store.num(u.getAsJsonObject(), "uid"), "operatedUid", req.uid(), "userInfo", u));
        }
        return ApiStandIn.page(rows, req.page(), req.limit());
    }

    private static JsonObject threads(Store s, Views v, List<Long> ids, ApiStandIn.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (long id : ids) if (s.get("thread", id) != null) rows.add(s.get("thread", id));
        return ApiStandIn.page(v.threads(rows, req.viewer()).asList(), req.page(), req.limit());
    }

    private static boolean profileTop(Store s, ApiStandIn.Req req, boolean top) {
        JsonObject t = found(s.get("thread", req.num("id", "tid")));
        if (Store.num(t, "uid") != req.uid()) throw new ApiStandIn.ApiError(403, "Not your article");
        t.addProperty("profileTop", top);
        return true;
    }

    private static JsonObject chatSettings(Store s, long uid) {
        JsonObject row = s.get("chatSettings", uid);
        return row != null ? row : s.add("chatSettings", Seed.obj("id", uid, "blockType", 3));
    }

    /** The chat group of two users, made on first use. */
    private static JsonObject group(Store s, long a, long b) {
        for (JsonObject g : s.all("chatGroup")) {
            if ((Store.num(g, "a") == a && Store.num(g, "b") == b) || (Store.num(g, "a") == b && Store.num(g, "b") == a)) return g;
        }
        return s.add("chatGroup", Seed.obj("a", a, "b", b));
    }

    private static JsonObject member(Store s, long gid, long uid) {
        JsonObject g = found(s.get("chatGroup", gid));
        if (Store.num(g, "a") != uid && Store.num(g, "b") != uid) throw new ApiStandIn.ApiError(403, "Not your chat");
        return g;
    }

    /** The group's messages the user has not removed, oldest first. */
    private static List<JsonObject> messages(Store s, JsonObject group, long uid) {
        List<JsonObject> rows = s.find("chat", m -> Store.num(m, "gid") == Store.num(group, "id") && !m.has("removed_" + uid));
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** The chat answer: the other user, the group, and messages sealed under the request's key. */
    private static JsonObject chat(ApiStandIn api, ApiStandIn.Req req, JsonObject group, long uid, List<JsonObject> rows, boolean more) {
        long other = Store.num(group, "a") == uid ? Store.num(group, "b") : Store.num(group, "a");
        byte[][] key = unwrap(api, req.text("key"));
        JsonArray list = new JsonArray();
        long last = 0;
        for (JsonObject m : rows) {
            JsonObject out = Seed.obj("id", Store.num(m, "id"), "ctime", Store.num(m, "ctime"), "fuid", Store.num(m, "fuid"),
                    "gid", Store.num(m, "gid"), "msg", seal(key, Store.str(m, "msg")));
            if (m.has("attachments")) out.add("attachments", m.get("attachments"));
            list.add(out);
            last = Math.max(last, Store.num(m, "ctime"));
            if (Store.num(m, "id") > Store.num(group, "read_" + uid)) group.addProperty("read_" + uid, Store.num(m, "id"));
        }
        JsonObject body = Seed.obj("uid", uid);
        body.add("chatMsgList", list);
        JsonObject out = Seed.obj("gid", Store.num(group, "id"), "groupId", Store.num(group, "id"), "hasMore", more,
                "lastMessageTime", last == 0 ? System.currentTimeMillis() : last);
        out.add("user", api.views.user(other, uid));
        // the viewer's receive setting: their message settings' block type, and whether the other user is on their chat black list
        out.add("chatSettings", Seed.obj("blockType", Store.num(chatSettings(api.store, uid), "blockType"), "inList", api.store.linked("chatBlock", uid, other)));
        // the post route keeps a message's pictures in any chat
        out.addProperty("canSendImage", true);
        out.add("messages", body);
        out.add("chatMsgBody", body);
        return out;
    }

    /** The {iv, key} pair that the program wrapped with the server's public key, or null. */
    static byte[][] unwrap(ApiStandIn api, String wrapped) {
        if (wrapped == null || wrapped.isEmpty()) return null;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, ApiStandIn.keyPair().getPrivate());
            byte[] plain = rsa.doFinal(Base64.getMimeDecoder().decode(wrapped));
            return new byte[][]{java.util.Arrays.copyOfRange(plain, 0, 16), java.util.Arrays.copyOfRange(plain, 16, plain.length)};
        } catch (Exception e) {
            return null;
        }
    }

    private static String aes(int mode, byte[][] key, byte[] input) {
        try {
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(mode, new SecretKeySpec(key[1], "AES"), new IvParameterSpec(key[0]));
            byte[] out = aes.doFinal(input);
            return mode == Cipher.DECRYPT_MODE ? new String(out, StandardCharsets.UTF_8) : Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new ApiStandIn.ApiError(400, "The message could not be read");
        }
    }

    /** The text sealed under the request's key; plain text when the request sent none. */
    static String seal(byte[][] key, String text) {
        if (key == null || text == null || text.isEmpty()) return text;
        return aes(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean flag(JsonObject row, String key) {
        return row.has(key) && row.get(key).getAsBoolean();
    }

    private static void officialGroup(ApiStandIn api, long id, long kind, String kindName, String name, String description) {
        api.store.add("officialGroup", Seed.obj("id", id, "kind", kind, "kindName", kindName, "name", name, "description", description,
                "url", api.baseUrl() + "static/img/official-group-" + id + ".png"));
    }
}
