/*
 * Stand-in (not the real server): turns the rows that the community API stand-in (ApiStandIn)
 * keeps into the entity shapes that the program's entities parse (UserInfo, CircleInfoDTO,
 * TopicItem, CircleArticle, CommentDTO, ...), with the counts and the viewer's own state (liked,
 * followed, joined) worked out from the store at the time of the request.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class Views {
    /** Circle roles (viewUserIdentityType): owner, admin, member, not joined, join requested. */
    static final int OWNER = 1, ADMIN = 2, MEMBER = 3, NOT_JOINED = 4, REQUESTED = 5;
    /** Article types: long article, moment, poll. */
    static final int TYPE_ARTICLE = 1, TYPE_MOMENT = 2, TYPE_POLL = 4;

    private final Store store;

    Views(Store store) {
        this.store = store;
    }

    /** UserInfo: relation 0 none, 1 follows the viewer, 2 followed by the viewer, 3 both; blackRelation 1 blocked by the viewer, 2 blocks the viewer, 3 both. */
    JsonObject user(long uid, long viewer) {
        JsonObject row = store.get("user", uid);
        // a deactivated account (DeactivationRoutes) reads as no one
        if (row == null || row.has("deactivated")) return null;
        JsonObject out = row.deepCopy();
        out.remove("id");
        out.addProperty("uid", uid);
        out.addProperty("status", 1);
        int relation = (store.linked("follow", uid, viewer) ? 1 : 0) | (store.linked("follow", viewer, uid) ? 2 : 0);
        out.addProperty("relation", relation);
        out.addProperty("blackRelation", (store.linked("block", viewer, uid) ? 1 : 0) | (store.linked("block", uid, viewer) ? 2 : 0));
        JsonObject stat = new JsonObject();
        stat.addProperty("threadCount", store.find("thread", t -> Store.num(t, "uid") == uid).size());
        stat.addProperty("commentCount", store.find("comment", c -> Store.num(c, "uid") == uid).size());
        stat.addProperty("likeCount", store.targets("like", uid).size());
        stat.addProperty("followingCount", store.targets("follow", uid).size());
        stat.addProperty("followerCount", store.sources("follow", uid).size());
        int praised = 0;
        for (JsonObject t : store.find("thread", t -> Store.num(t, "uid") == uid)) {
            praised += store.sources("like", Store.num(t, "id")).size();
        }
        stat.addProperty("praisedCount", praised);
        out.add("userStatVO", stat);
        return out;
    }

    JsonArray users(List<Long> uids, long viewer) {
        JsonArray out = new JsonArray();
        for (long uid : uids) {
            JsonObject u = user(uid, viewer);
            if (u != null) out.add(u);
        }
        return out;
    }

    /** Adds to UserInfo rows the fields that SlimUserInfo reads (id, name, avatarUrl): the editor's mention panel reads the user routes too. */
    static JsonArray withSlimFields(JsonArray users) {
        for (var u : users) {
            JsonObject user = u.getAsJsonObject();
            user.addProperty("id", Store.num(user, "uid"));
            user.addProperty("name", Store.str(user, "nickname"));
            user.addProperty("avatarUrl", Store.str(user, "avatar"));
        }
        return users;
    }

    /** The viewer's role in a circle. */
    int role(JsonObject circle, long viewer) {
        long id = Store.num(circle, "id");
        if (viewer != 0 && Store.num(circle, "cuid") == viewer) return OWNER;
        if (store.linked("admin", viewer, id)) return ADMIN;
        if (store.linked("member", viewer, id)) return MEMBER;
        if (store.linked("apply", viewer, id)) return REQUESTED;
        return NOT_JOINED;
    }

    /** CircleInfoDTO. */
    JsonObject circle(JsonObject row, long viewer) {
        if (row == null) return null;
        long id = Store.num(row, "id");
        JsonObject out = row.deepCopy();
        out.addProperty("identityType", role(row, viewer));
        out.add("circleOwner", user(Store.num(row, "cuid"), viewer));
        out.addProperty("userCount", store.sources("member", id).size());
        out.addProperty("threadCount", store.find("thread", t -> Store.num(t, "circleId") == id).size());
        out.addProperty("engagementCount", store.find("comment", c -> {
            JsonObject t = store.get("thread", Store.num(c, "tid"));
            return t != null && Store.num(t, "circleId") == id;
        }).size());
        return out;
    }

    JsonArray circles(List<JsonObject> rows, long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(circle(row, viewer));
        return out;
    }

    /** TopicItem (its id is a string). */
    JsonObject topic(JsonObject row, long viewer) {
        long id = Store.num(row, "id");
        JsonObject out = row.deepCopy();
        out.addProperty("id", String.valueOf(id));
        out.addProperty("status", 1);
        out.addProperty("threadCount", store.find("thread", t -> topicIds(t).contains(id)).size());
        out.addProperty("followed", store.linked("topicFollow", viewer, id));
        return out;
    }

    JsonArray topics(List<JsonObject> rows, long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(topic(row, viewer));
        return out;
    }

    /** The topic ids of an article, from its "topicInfo" JSON text ([{"id":..,"name":..}]). */
    static List<Long> topicIds(JsonObject thread) {
        String info = Store.str(thread, "topicInfo");
        List<Long> ids = new java.util.ArrayList<>();
        if (info == null || info.isEmpty()) return ids;
        for (var e : com.google.gson.JsonParser.parseString(info).getAsJsonArray()) {
            if (e.getAsJsonObject().has("id")) ids.add(e.getAsJsonObject().get("id").getAsLong());
        }
        return ids;
    }

    /** CircleArticle. */
    JsonObject thread(JsonObject row, long viewer) {
        if (row == null) return null;
        long id = Store.num(row, "id");
        JsonObject out = row.deepCopy();
        out.add("publishUserInfo", user(Store.num(row, "uid"), viewer));
        JsonObject circle = store.get("circle", Store.num(row, "circleId"));
        if (circle != null) {
            JsonObject basic = new JsonObject();
            for (String key : new String[]{"id", "name", "avatar", "type", "permissionType"}) basic.add(key, circle.get(key));
            basic.addProperty("identityType", role(circle, viewer));
            out.add("circleBasicInfo", basic);
            // the viewer's role in the article's circle, from which the article's permissions come
            out.addProperty("loginIdentityType", role(circle, viewer));
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("id", id);
        stat.addProperty("commentCount", store.find("comment", c -> Store.num(c, "tid") == id).size());
        stat.addProperty("praiseCount", store.sources("like", id).size());
        stat.addProperty("shareCount", 0);
        stat.addProperty("viewCount", Store.num(row, "viewCount"));
        stat.addProperty("favouriteCount", store.sources("bookmark", id).size());
        out.add("threadStat", stat);
        out.addProperty("praised", store.linked("like", viewer, id));
        out.addProperty("collected", store.linked("bookmark", viewer, id));
        out.addProperty("favoriteCount", store.sources("bookmark", id).size());
        if (row.has("options")) {
            JsonArray options = out.getAsJsonArray("options");
            int votes = 0;
            for (var o : options) votes += store.sources("vote", o.getAsJsonObject().get("id").getAsLong()).size();
            out.addProperty("polled", 0);
            for (var o : options) {
                JsonObject option = o.getAsJsonObject();
                long optionId = option.get("id").getAsLong();
                int count = store.sources("vote", optionId).size();
                boolean mine = store.linked("vote", viewer, optionId);
                option.addProperty("vote", count);
                option.addProperty("rate", votes == 0 ? 0f : (float) count / votes);
                option.addProperty("polled", mine ? 1 : 0);
                if (mine) out.addProperty("polled", 1);
            }
            out.addProperty("vote", votes);
        }
        return out;
    }

    JsonArray threads(List<JsonObject> rows, long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) if (!store.linked("hiddenThread", viewer, Store.num(row, "id"))) out.add(thread(row, viewer));
        return out;
    }

    /** CommentDTO, with its first replies when it is a top comment. */
    JsonObject comment(JsonObject row, long viewer, boolean withReplies) {
        if (row == null) return null;
        long id = Store.num(row, "id");
        JsonObject out = row.deepCopy();
        out.add("fromUserBasicInfo", user(Store.num(row, "uid"), viewer));
        long to = Store.num(row, "toUid");
        if (to != 0) out.add("toUserBasicInfo", user(to, viewer));
        List<JsonObject> replies = store.find("comment", c -> Store.num(c, "parentCid") == id);
        JsonObject stat = new JsonObject();
        stat.addProperty("praiseCount", store.sources("commentLike", id).size());
        stat.addProperty("replyCount", replies.size());
        out.add("commentStat", stat);
        out.addProperty("praised", store.linked("commentLike", viewer, id));
        // an AI-assistant answer: the users whose posts (its sourceIds) it draws on
        JsonObject aigc = out.has("aigcInfoItem") ? out.getAsJsonObject("aigcInfoItem") : null;
        if (aigc != null && aigc.has("sourceIds")) {
            List<Long> uids = new java.util.ArrayList<>();
            for (var source : aigc.getAsJsonArray("sourceIds")) {
                JsonObject t = store.get("thread", source.getAsLong());
                if (t != null && !uids.contains(Store.num(t, "uid"))) uids.add(Store.num(t, "uid"));
            }
            aigc.add("userBasicInfos", users(uids, viewer));
        }
        // and the viewer's feedback on it: 1 helpful, 2 not helpful, 0 none
        if (aigc != null) {
            aigc.addProperty("userFeedbackStatus", store.linked("aiHelpful", viewer, id) ? "1" : store.linked("aiNotHelpful", viewer, id) ? "2" : "0");
        }
        if (withReplies && Store.num(row, "parentCid") == 0) {
            java.util.Collections.reverse(replies);
            JsonArray rows = new JsonArray();
            for (JsonObject r : replies) rows.add(comment(r, viewer, false));
            out.add("replyPage", ApiStandIn.page(rows.asList(), 1, 3));
        }
        return out;
    }
}
