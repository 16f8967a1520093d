/*
 * Stand-in (not the real server): the search endpoints of the community API stand-in
 * (ApiStandIn): articles (by title, text and topic), users (by name), circles (by name and
 * introduction) and topics (by name); a search of articles, users or circles that asks pages of 20, as the search screen's do,
 * counts into the hot-search list.
 */
package stubs.api;

import com.google.gson.JsonObject;

import java.util.List;

import static stubs.api.CircleRoutes.contains;
import static stubs.api.StartRoutes.feed;

final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store;
        Views v = api.views;

        api.route("GET", "/ugc/api/search/v2/thread", req -> {
            String k = keyword(s, req);
            String circles = req.q("circles");
            List<JsonObject> rows = feed(s, t -> (contains(Store.str(t, "subject"), k) || contains(Store.str(t, "content"), k)
                    || contains(Store.str(t, "topicInfo"), k))
                    && (circles == null || circles.isEmpty() || List.of(circles.split(",")).contains(String.valueOf(Store.num(t, "circleId")))));
            if ("hot".equalsIgnoreCase(req.q("sortType"))) {
                rows.sort((a, b) -> s.sources("like", Store.num(b, "id")).size() - s.sources("like", Store.num(a, "id")).size());
            }
            return ApiStandIn.page(v.threads(rows, req.viewer()).asList(), req.page(), req.limit());
        });
        api.route("GET", "/user/api/user/v1/page", req -> {
            String k = keyword(s, req);
            List<Long> ids = new java.util.ArrayList<>();
            for (JsonObject u : s.find("user", u -> contains(Store.str(u, "nickname"), k))) ids.add(Store.num(u, "id"));
            return ApiStandIn.page(Views.withSlimFields(v.users(ids, req.viewer())).asList(), req.page(), req.limit());
        });
        api.route("GET", "/circle/api/circle/v1/page", req -> {
            String k = keyword(s, req);
            List<JsonObject> rows = s.find("circle", c -> contains(Store.str(c, "name"), k) || contains(Store.str(c, "introduce"), k));
            return ApiStandIn.page(v.circles(rows, req.viewer()).asList(), req.page(), req.limit());
        });
        api.route("GET", "/circle/api/topic/v1/page", req -> {
            String k = words(req);
            return ApiStandIn.page(v.topics(s.find("topic", t -> contains(Store.str(t, "name"), k)), req.viewer()).asList(), req.page(), req.limit());
        });
        api.route("GET", "/operate/api/searchBanner/v1/ads", req -> StartRoutes.toArray(s.all("searchAd")));
        api.route("GET", "/operate/api/searchBanner/v1/keyword", req -> new JsonObject());
    }

    /** The search words; a blank keyword filters nothing. */
    private static String words(ApiStandIn.Req req) {
        String k = req.q("keyword");
        return k == null ? "" : k.trim();
    }

    /**
     * The search screen's words: searches that ask pages of 20, as the search screen's do, are counted once (first page
     * only) for the hot list; the mention panel's lookups, which ask 30 users at once, are not (nor the topic picker's, on
     * the topic route, which the search screen does not search).
     */
    private static String keyword(Store s, ApiStandIn.Req req) {
        String k = words(req);
        if (!k.isEmpty() && req.page() == 1 && req.limit() == 20) {
            String word = k;
            JsonObject row = s.find("searchCount", w -> word.equalsIgnoreCase(Store.str(w, "keyword"))).stream().findFirst()
                    .orElseGet(() -> s.add("searchCount", Seed.obj("keyword", word, "count", 0)));
            row.addProperty("count", Store.num(row, "count") + 1);
        }
        return k;
    }
}
