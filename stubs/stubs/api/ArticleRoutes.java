/*
 * Stand-in (not the real server): the article endpoints of the community API stand-in
 * (ApiStandIn): reading an article, publishing and editing articles, moments and polls (they are
 * listed at once), deleting, hiding content from oneself, likes, bookmarks, poll votes, views, and comments with their replies,
 * likes and the readers' feedback on AI-assistant answers.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.api.StartRoutes.found;

final class ArticleRoutes {
    private ArticleRoutes() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store;
        Views v = api.views;

        api.route("GET", "/ugc/api/thread/v6/get", req -> {
            JsonObject t = found(s.get("thread", req.num("id", "tid")));
            if (Store.num(t, "status") != 1 && Store.num(t, "uid") != req.viewer()) throw new ApiStandIn.ApiError(404, "Not found");
            return v.thread(t, req.viewer());
        });
        api.route("POST", "/ugc/api/thread/v1/view/stat", req -> {
            JsonObject t = found(s.get("thread", req.num("id", "tid")));
            t.addProperty("viewCount", Store.num(t, "viewCount") + 1);
            return true;
        });

        // Publishing: the new article's id comes back as text.
        for (String[] p : new String[][]{{"/ugc/api/thread/v5/create/long", "1"}, {"/ugc/api/thread/v4/create/short", "2"},
                {"/ugc/api/thread/v4/create/poll", "4"}}) {
            int type = Integer.parseInt(p[1]);
            api.route("POST", p[0], req -> {
                JsonObject t = Seed.obj("type", type, "uid", req.uid(), "status", 1, "source", "APP", "viewCount", 0);
                fill(api, req, t);
                // A poll runs for the days it was given (a week when none).
                if (type == Views.TYPE_POLL) t.addProperty("remainTime", (req.text("duration") == null ? 7L : req.num("duration")) * 24 * 3600 * 1000);
                s.add("thread", t).addProperty("mtime", Store.num(t, "ctime"));
                if (req.text("draftId") != null) ownDraft(s, req.uid(), req.num("draftId")).ifPresent(d -> s.remove("draft", Store.num(d, "id")));
                return String.valueOf(Store.num(t, "id"));
            });
        }
        for (String path : new String[]{"/ugc/api/thread/v6/update/long", "/ugc/api/thread/v2/update/short", "/ugc/api/thread/v2/update/poll"}) {
            api.route("POST", path, req -> {
                JsonObject t = own(s, req.uid(), req.num("id", "tid"));
                fill(api, req, t);
                t.addProperty("mtime", System.currentTimeMillis());
                return String.valueOf(Store.num(t, "id"));
            });
        }
        ApiStandIn.Route delete = req -> {
            long uid = req.uid();
            JsonObject t = found(s.get("thread", req.num("id", "articleId", "tid")));
            if (Store.num(t, "uid") != uid) CircleRoutes.managed(s, v, uid, Store.num(t, "circleId"));
            s.remove("thread", Store.num(t, "id"));
            return true;
        };
        api.route("POST", "/ugc/api/thread/v1/delete", delete);
        api.route("POST", "/article/delete", delete);
        // Content a user hides from himself ("not interested"): type 1 an article, 2 a comment or reply;
        // the feeds leave the user's hidden articles out (Views.threads).
        api.route("POST", "/ugc/api/filter/v1/add", req -> {
            long id = req.num("id");
            if (req.num("type") == 1) s.link("hiddenThread", req.uid(), Store.num(found(s.get("thread", id)), "id"));
            else s.link("hiddenComment", req.uid(), Store.num(found(s.get("comment", id)), "id"));
            return true;
        });

        // Likes, bookmarks and votes.
        api.route("POST", "/ugc/api/thread/v1/praise/add", req -> {
            long uid = req.uid();
            JsonObject t = found(s.get("thread", req.num("id", "tid")));
            if (s.link("like", uid, Store.num(t, "id"))) SocialRoutes.notify(s, Store.num(t, "uid"), uid, "like", Store.num(t, "id"), 0, null);
            return true;
        });
        api.route("POST", "/ugc/api/thread/v1/praise/cancel", req -> {
            s.unlink("like", req.uid(), req.num("id", "tid"));
            return true;
        });
        api.route("POST", "/user/api/thread/v1/collection/add", req -> {
            s.link("bookmark", req.uid(), found(s.get("thread", req.num("id", "tid"))).get("id").getAsLong());
            return true;
        });
        api.route("POST", "/user/api/thread/v1/collection/remove", req -> {
            long uid = req.uid();
            JsonElement ids = req.obj().get("ids");
            if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(id -> s.unlink("bookmark", uid, id.getAsLong()));
            else s.unlink("bookmark", uid, req.num("id", "tid"));
            return true;
        });
        api.route("POST", "/ugc/api/thread/v6/poll/vote", req -> {
            long uid = req.uid();
            JsonObject t = found(s.get("thread", req.num("tid")));
            long option = req.num("id");
            JsonArray options = t.getAsJsonArray("options");
            if (options == null) throw new ApiStandIn.ApiError(400, "Not a poll");
            for (JsonElement o : options) if (s.linked("vote", uid, o.getAsJsonObject().get("id").getAsLong())) throw new ApiStandIn.ApiError(400, "Already voted");
            s.link("vote", uid, option);
            JsonArray out = new JsonArray();
            for (JsonElement o : v.thread(t, uid).getAsJsonArray("options")) {
                JsonObject r = o.getAsJsonObject();
                out.add(Seed.obj("id", r.get("id").getAsLong(), "vote", r.get("vote").getAsInt(), "rate", r.get("rate").getAsFloat()));
            }
            return out;
        });

        // Comments and replies.
        api.route("POST", "/ugc/api/comment/v4/create", req -> {
            long uid = req.uid();
            JsonObject t = found(s.get("thread", req.num("tid", "articleId", "threadId")));
            long tid = Store.num(t, "id");
            long parent = req.text("parentCid", "commentId") == null ? 0 : req.num("parentCid", "commentId");
            long replyTo = req.text("replyCid", "replyId") == null ? parent : req.num("replyCid", "replyId");
            JsonObject target = replyTo == 0 ? null : found(s.get("comment", replyTo));
            JsonObject c = Seed.obj("tid", tid, "uid", uid, "parentCid", parent, "replyCid", replyTo, "type", parent == 0 ? 0 : 1,
                    "content", req.text("content"), "status", 1, "toUid", target == null ? 0 : Store.num(target, "uid"));
            // the pictures it carries: the uploaded attachments its ids name, read back as objects
            if (req.obj().has("attachments") && req.obj().get("attachments").isJsonArray()) {
                JsonArray list = new JsonArray();
                for (JsonElement a : req.obj().getAsJsonArray("attachments")) list.add(found(s.get("attachment", a.getAsLong())));
                c.add("attachments", list);
            }
            s.add("comment", c);
            long to = target == null ? Store.num(t, "uid") : Store.num(target, "uid");
            SocialRoutes.notify(s, to, uid, "comment", tid, Store.num(c, "id"), req.text("content"));
            return Store.num(c, "id");
        });
        api.route("POST", "/ugc/api/comment/v4/update", req -> {
            JsonObject c = found(s.get("comment", req.num("id", "cid")));
            if (Store.num(c, "uid") != req.uid()) throw new ApiStandIn.ApiError(403, "Not your comment");
            c.addProperty("content", req.text("content"));
            return Store.num(c, "id");
        });
        api.route("POST", "/ugc/api/comment/v1/delete", req -> {
            long uid = req.uid();
            JsonObject c = found(s.get("comment", req.num("id")));
            JsonObject t = s.get("thread", Store.num(c, "tid"));
            if (Store.num(c, "uid") != uid && Store.num(t, "uid") != uid) CircleRoutes.managed(s, v, uid, Store.num(t, "circleId"));
            long id = Store.num(c, "id");
            s.remove("comment", id);
            for (JsonObject r : s.find("comment", r -> Store.num(r, "parentCid") == id)) s.remove("comment", Store.num(r, "id"));
            return true;
        });
        api.route("GET", "/ugc/api/comment/v7/get", req -> v.comment(found(s.get("comment", req.num("id"))), req.viewer(), true));
        for (String order : new String[]{"mostLiked", "earliest", "latest"}) {
            api.route("GET", "/ugc/api/comment/v7/query/" + order, req -> {
                long tid = req.num("tid");
                List<JsonObject> rows = s.find("comment", c -> Store.num(c, "tid") == tid && Store.num(c, "parentCid") == 0);
                if (!order.equals("latest")) java.util.Collections.reverse(rows);
                if (order.equals("mostLiked")) {
                    rows.sort((a, b) -> s.sources("commentLike", Store.num(b, "id")).size() - s.sources("commentLike", Store.num(a, "id")).size());
                }
                rows.sort((a, b) -> Boolean.compare(flag(b, "stick"), flag(a, "stick")));
                List<JsonElement> out = new ArrayList<>();
                for (JsonObject c : rows) out.add(v.comment(c, req.viewer(), true));
                return ApiStandIn.page(out, req.page(), req.limit());
            });
        }
        api.route("GET", "/ugc/api/comment/v7/query/reply", req -> ApiStandIn.page(replies(s, v, req.num("parentCid"), req.viewer()), req.page(), req.limit()));
        api.route("GET", "/ugc/api/comment/v7/getWithPage", req -> {
            JsonObject c = v.comment(found(s.get("comment", req.num("parentCid"))), req.viewer(), false);
            c.add("replyPage", ApiStandIn.page(replies(s, v, req.num("parentCid"), req.viewer()), 1, req.limit()));
            return c;
        });
        // The references of an AI-assistant answer: the articles its sourceIds name (sent as repeated "ids"),
        // each with its author and its circle as the source.
        api.route("GET", "/ugc/api/comment/v7/ai/references", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.queryAll.getOrDefault("ids", List.of())) {
                JsonObject t = s.get("thread", Long.parseLong(id));
                if (t == null) continue;
                JsonObject ref = Seed.obj("id", Store.num(t, "id"), "title", Store.str(t, "subject"), "summary", Store.str(t, "content"),
                        "url", api.baseUrl() + "h5/thread/" + Store.num(t, "id"), "type", 0, "ctime", Store.num(t, "ctime"));
                JsonObject circle = s.get("circle", Store.num(t, "circleId"));
                if (circle != null) ref.add("sourceInfo", Seed.obj("name", Store.str(circle, "name"), "logo", Store.str(circle, "avatar"),
                        "darkLogo", Store.str(circle, "avatar")));
                ref.add("userBasicInfo", v.user(Store.num(t, "uid"), req.viewer()));
                out.add(ref);
            }
            return out;
        });
        // A reader's feedback on an AI-assistant answer (status 1 helpful, 2 not helpful): the latest one is kept,
        // and the answer reads it back to that reader as its userFeedbackStatus.
        api.route("POST", "/ugc/api/comment/v7/ai/feedback", req -> {
            long uid = req.uid();
            JsonObject c = found(s.get("comment", req.num("commentId")));
            if (!c.has("aigcInfoItem")) throw new ApiStandIn.ApiError(400, "Not an AI answer");
            long id = Store.num(c, "id");
            int status = (int) req.num("status");
            if (status != 1 && status != 2) throw new ApiStandIn.ApiError(400, "Bad status");
            s.unlink("aiHelpful", uid, id);
            s.unlink("aiNotHelpful", uid, id);
            s.link(status == 1 ? "aiHelpful" : "aiNotHelpful", uid, id);
            return true;
        });
        api.route("POST", "/ugc/api/comment/v1/praise/add", req -> {
            long uid = req.uid();
            JsonObject c = found(s.get("comment", req.num("id")));
            if (s.link("commentLike", uid, Store.num(c, "id"))) {
                SocialRoutes.notify(s, Store.num(c, "uid"), uid, "like", Store.num(c, "tid"), Store.num(c, "id"), null);
            }
            return true;
        });
        api.route("POST", "/ugc/api/comment/v1/praise/cancel", req -> {
            s.unlink("commentLike", req.uid(), req.num("id"));
            return true;
        });
        for (String[] p : new String[][]{{"stick/add", "stick", "true"}, {"stick/cancel", "stick", "false"},
                {"featured/add", "featured", "true"}, {"featured/cancel", "featured", "false"}}) {
            api.route("POST", "/ugc/api/comment/v1/" + p[0], req -> {
                long uid = req.uid();
                JsonObject c = found(s.get("comment", req.num("id")));
                JsonObject t = s.get("thread", Store.num(c, "tid"));
                if (Store.num(t, "uid") != uid) CircleRoutes.managed(s, v, uid, Store.num(t, "circleId"));
                c.addProperty(p[1], Boolean.parseBoolean(p[2]));
                return true;
            });
        }
    }

    /** Drafts: each user's own, saved (a new one, or over an earlier one by its id), listed, read and deleted. */
    static void drafts(ApiStandIn api) {
        Store s = api.store;
        api.route("POST", "/ugc/api/draft/thread/v2/add", req -> {
            long uid = req.uid();
            JsonObject d = req.text("id") != null && req.num("id") > 0
                    ? ownDraft(s, uid, req.num("id")).orElseThrow(() -> new ApiStandIn.ApiError(404, "Not found"))
                    : s.add("draft", Seed.obj("uid", uid));
            fill(api, req, d);
            d.addProperty("type", req.text("type", "articleType") == null ? Views.TYPE_ARTICLE : req.num("type", "articleType"));
            if (req.text("duration") != null) d.addProperty("duration", req.num("duration"));
            d.addProperty("mtime", System.currentTimeMillis());
            JsonArray optionIds = new JsonArray();
            if (d.has("options")) for (JsonElement o : d.getAsJsonArray("options")) {
                optionIds.add(Seed.obj("id", o.getAsJsonObject().get("id").getAsLong(), "sort", o.getAsJsonObject().get("sort").getAsInt()));
            }
            JsonObject out = Seed.obj("id", Store.num(d, "id"));
            out.add("optionIds", optionIds);
            return out;
        });
        api.route("GET", "/ugc/api/draft/thread/v3/get", req -> draft(ownDraft(s, req.uid(), req.num("id")).orElseThrow(() -> new ApiStandIn.ApiError(404, "Not found"))));
        api.route("GET", "/operate/api/thread/template/v1/get", req -> found(s.get("template", req.num("id"))));
        api.route("GET", "/ugc/api/draft/thread/v3/get/count", req -> s.find("draft", d -> Store.num(d, "uid") == req.uid()).size());
        api.route("GET", "/ugc/api/draft/thread/v3/gets", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject d : s.find("draft", d -> Store.num(d, "uid") == req.uid())) rows.add(draft(d));
            return ApiStandIn.page(rows, req.page(), req.limit());
        });
        api.route("POST", "/ugc/api/draft/thread/v1/delete", req -> {
            long uid = req.uid();
            JsonElement ids = req.obj().get("ids");
            List<Long> list = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(id -> list.add(id.getAsLong()));
            else list.add(req.num("id"));
            for (long id : list) ownDraft(s, uid, id).ifPresent(d -> s.remove("draft", id));
            return true;
        });
    }

    private static java.util.Optional<JsonObject> ownDraft(Store s, long uid, long id) {
        JsonObject d = s.get("draft", id);
        return d != null && Store.num(d, "uid") == uid ? java.util.Optional.of(d) : java.util.Optional.empty();
    }

    /** DraftDetailDTO / DraftDTO: the row with its topics as a list and its attachments under "attachments". */
    private static JsonObject draft(JsonObject d) {
        JsonObject out = d.deepCopy();
        if (d.has("attachmentList")) out.add("attachments", out.remove("attachmentList"));
        String topics = Store.str(d, "topicInfo");
        if (topics != null && !topics.isEmpty()) out.add("topics", com.google.gson.JsonParser.parseString(topics));
        return out;
    }

    /** Copies what the publish or edit body holds into the article row. */
    private static void fill(ApiStandIn api, ApiStandIn.Req req, JsonObject t) {
        String subject = req.text("subject", "name", "title");
        if (subject != null) t.addProperty("subject", subject);
        if (req.text("content") != null) t.addProperty("content", req.text("content"));
        String hidden = req.text("hideContent", "extendContent");
        if (hidden != null) t.addProperty("hideContent", hidden);
        if (req.text("permission") != null) t.addProperty("permission", req.num("permission"));
        String circle = req.text("circleId", "categoryId");
        if (circle != null && new java.math.BigDecimal(circle).longValue() > 0) {
            t.addProperty("circleId", found(api.store.get("circle", req.num("circleId", "categoryId"))).get("id").getAsLong());
        }
        if (req.text("aigcType") != null) t.addProperty("aigcType", req.num("aigcType"));
        // the cover picked for the article: the uploaded picture it names
        if (req.text("coverAttachmentId") != null) t.add("coverInfo", found(api.store.get("attachment", req.num("coverAttachmentId"))));
        String topics = req.text("topicInfo", "topicNameList");
        if (topics != null) t.addProperty("topicInfo", topics);
        JsonElement attachments = req.obj().has("attachments") ? req.obj().get("attachments") : req.obj().get("images");
        if (attachments != null && attachments.isJsonArray()) {
            JsonArray list = new JsonArray();
            for (JsonElement a : attachments.getAsJsonArray()) {
                JsonObject stored = a.isJsonObject() && a.getAsJsonObject().has("id")
                        ? api.store.get("attachment", a.getAsJsonObject().get("id").getAsLong()) : null;
                list.add(stored != null ? stored : a);
            }
            t.add("attachmentList", list);
        }
        JsonElement options = req.obj().get("options");
        if (options != null && options.isJsonArray() && !t.has("options")) {
            JsonArray list = new JsonArray();
            int sort = 0;
            for (JsonElement o : options.getAsJsonArray()) {
                String title = o.isJsonObject() ? Store.str(o.getAsJsonObject(), "title") : o.getAsString();
                list.add(Seed.obj("id", api.store.newId(), "title", title, "sort", ++sort));
            }
            t.add("options", list);
        }
    }

    /** The article, when the user wrote it; code 403 otherwise. */
    private static JsonObject own(Store s, long uid, long id) {
        JsonObject t = found(s.get("thread", id));
        if (Store.num(t, "uid") != uid) throw new ApiStandIn.ApiError(403, "Not your article");
        return t;
    }

    private static List<JsonElement> replies(Store s, Views v, long parent, long viewer) {
        List<JsonObject> rows = s.find("comment", c -> Store.num(c, "parentCid") == parent);
        java.util.Collections.reverse(rows);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : rows) out.add(v.comment(c, viewer, false));
        return out;
    }

    private static boolean flag(JsonObject row, String key) {
        return row.has(key) && row.get(key).getAsBoolean();
    }
}
