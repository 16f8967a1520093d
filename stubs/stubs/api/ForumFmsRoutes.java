/*
 * Stand-in (not the real server): program B's feedback system (FMS), which takes the reports of
 * phones on a ROM that the site has not released (a private ROM), served by the API stand-in under
 * /fms/ (the address that the forum stand-in's feedback/config hands out as forumFmsUrl). A client
 * token (oauth/token), then service/router, whose "method" names the call: a report (ticket) is
 * submitted, updated with the address of an uploaded log, or read back; every call carries the
 * token. Its answers are {"ret": "1", "data": ...}, or "0" with "err_msg". Tickets are kept in
 * memory.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class ForumFmsRoutes {
    private ForumFmsRoutes() {
    }

    /** The feedback system's address, with a trailing slash. */
    static String site() {
        return ForumApi.site() + "fms/";
    }

    static void register(ForumApi api) {
        Store s = api.store;
        Set<String> tokens = new HashSet<>();
        api.route("POST", "fms/oauth/token", req -> {
            if (!"client_credentials".equals(req.q("grant_type")) || req.q("client_id") == null) {
                throw new ForumApi.Fail(400, "invalid_request");
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return Seed.obj("access_token", token, "token_type", "bearer", "expires_in", 86400);
        });
        ForumApi.Route router = req -> {
            if (!tokens.contains(req.q("access_token"))) return failed("invalid access token");
            String method = String.valueOf(req.q("method"));
            JsonObject dto = req.q("ticketDTO") == null ? new JsonObject() : JsonParser.parseString(req.q("ticketDTO")).getAsJsonObject();
            switch (method) {
                case "open.feedback.submitFeedback": {
                    if (!dto.has("title") || !dto.has("content")) return failed("title and content are required");
                    dto.add("logs", new JsonArray());
                    JsonObject ticket = s.add("fmsTicket", dto);
                    return Seed.obj("ret", "1", "data", String.valueOf(Store.num(ticket, "id")));
                }
                case "open.feedback.updateFeedback": {
                    JsonObject ticket = dto.has("ticketId") ? s.get("fmsTicket", dto.get("ticketId").getAsLong()) : null;
                    if (ticket == null) return failed("no such ticket");
                    if (dto.has("logs")) ticket.getAsJsonArray("logs").add(dto.get("logs").getAsString());
                    return Seed.obj("ret", "1", "data", String.valueOf(Store.num(ticket, "id")));
                }
                case "open.feedback.getFeedback": {
                    JsonObject ticket = s.get("fmsTicket", req.num("ticketId", 0));
                    if (ticket == null) return failed("no such ticket");
                    return Seed.obj("ret", "1", "data", ticket.toString());
                }
                default:
                    return failed("no such method: " + method);
            }
        };
        api.route("POST", "fms/service/router", router);
        api.route("GET", "fms/service/router", router);
    }

    private static JsonObject failed(String message) {
        return Seed.obj("ret", "0", "err_msg", message);
    }
}
