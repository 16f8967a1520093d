/*
 * Stand-in (not the real server): program B's feedback system (FMS), which takes the reports of
 * phones on a ROM that the site has not released (a private ROM), served by the API stand-in under
 * /fms/ (the address that the forum stand-in's feedback/config hands out as forumFmsUrl). A client
 * token (oauth/token), then service/router, whose "method" names the call: a picture is uploaded
 * (its name and Base64 content) or deleted, a report (ticket) is submitted (naming its pictures),
 * updated with the address of an uploaded log, or read back; every call carries the token. Its answers are {"ret": "1", "data": ...}, or "0" with "err_msg". Tickets are kept in
 * memory.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;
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
                case "open.feedback.upFileBaseStr": {
                    JsonObject file = req.q("fileDTO") == null ? null : JsonParser.parseString(req.q("fileDTO")).getAsJsonObject();
                    if (file == null || !file.has("name") || !file.has("content")) return failed("fileDTO is required");
                    byte[] bytes = Base64.getMimeDecoder().decode(file.get("content").getAsString());
                    JsonObject row = s.add("fmsFile", Seed.obj("name", file.get("name").getAsString(), "size", bytes.length));
                    return Seed.obj("ret", "1", "data", String.valueOf(Store.num(row, "id")));
                }
                case "open.feedback.deleteFile":
                    return s.remove("fmsFile", req.num("fileId", 0)) == null ? failed("no such file") : Seed.obj("ret", "1");
                case "open.feedback.getFeedback": {
                    JsonObject ticket = s.get("fmsTicket", req.num("ticketId", 0));
                    if (ticket == null) return failed("no such ticket");
                    // with the names of its pictures (imgs: their file ids, comma-separated)
                    JsonArray files = new JsonArray();
                    for (String id : ticket.has("imgs") ? ticket.get("imgs").getAsString().split(",") : new String[0]) {
                        JsonObject file = s.get("fmsFile", Long.parseLong(id.trim()));
                        if (file != null) files.add(Store.str(file, "name"));
                    }
                    JsonObject out = ticket.deepCopy();
                    out.add("files", files);
                    return Seed.obj("ret", "1", "data", out.toString());
                }
                default:
                    return failed("no such method: " + method);
            }
        };
        api.route("POST", "fms/service/router", router);
        api.route("GET", "fms/service/router", router);
        api.route("DELETE", "fms/service/router", router);
    }

    private static JsonObject failed(String message) {
        return Seed.obj("ret", "0", "err_msg", message);
    }
}
