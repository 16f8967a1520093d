/*
 * Stand-in (not the real server): the upload endpoints of the community API stand-in
 * (ApiStandIn), in place of the object storage that the program uploads pictures and videos to:
 * a signing request gives an upload URL on this server (PUT) and the address the file is then
 * read from, and the attachment endpoints turn uploaded files into attachment ids that articles,
 * comments and chat messages refer to.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Uploads {
    private Uploads() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store;
        api.route("POST", "/ocs/api/upload/v1/get", req -> sign(api, req.obj()));
        api.route("POST", "/ocs/api/upload/v1/gets", req -> signAll(api, req.body));
        api.route("POST", "/ocs/api/upload/v1/chat/gets", req -> {
            req.uid();
            return signAll(api, req.obj().get("ocsPresignList"));
        });
        ApiStandIn.Route create = req -> {
            req.uid();
            JsonElement list = req.body.isJsonArray() ? req.body
                    : req.obj().has("attachments") ? req.obj().get("attachments") : req.obj().get("attachmentList");
            JsonArray ids = new JsonArray();
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) ids.add(String.valueOf(Store.num(s.add("attachment", attachment(api, e.getAsJsonObject())), "id")));
            }
            return ids;
        };
        api.route("POST", "/ugc/api/attachment/v1/create", create);
        api.route("POST", "/chat/api/attachment/v2/create", create);
    }

    private static JsonArray signAll(ApiStandIn api, JsonElement items) {
        JsonArray out = new JsonArray();
        if (items != null && items.isJsonArray()) for (JsonElement e : items.getAsJsonArray()) out.add(sign(api, e.getAsJsonObject()));
        return out;
    }

    /** OssSignResult: where to PUT the file, and the address it is read back from. */
    private static JsonObject sign(ApiStandIn api, JsonObject item) {
        String suffix = Store.str(item, "suffix");
        String name = (Store.str(item, "type") == null ? "file" : Store.str(item, "type")) + "-" + api.store.newId()
                + (suffix == null ? "" : suffix.replaceAll("[^A-Za-z0-9.]", ""));
        String url = api.baseUrl() + ApiStandIn.UPLOADS.substring(1) + name;
        return Seed.obj("uploadUrl", url, "accessUrl", url, "fileName", name);
    }

    /**
     * An attachment row in the AttachmentInfoDTO shape, from what the program sent about the file.
     * A chat picture is sent by its upload's name, which is answered with the address it is read from.
     */
    private static JsonObject attachment(ApiStandIn api, JsonObject sent) {
        JsonObject a = new JsonObject();
        String url = first(sent, "url", "fullUrl", "accessUrl", "fileUrl");
        a.addProperty("url", url == null || url.contains("://") ? url : api.baseUrl() + ApiStandIn.UPLOADS.substring(1) + url);
        a.addProperty("filename", first(sent, "filename", "fileName", "key", "name"));
        a.addProperty("type", sent.has("type") && sent.get("type").getAsJsonPrimitive().isNumber() ? sent.get("type").getAsInt() : 1);
        a.addProperty("width", Store.num(sent, "width"));
        a.addProperty("height", Store.num(sent, "height"));
        a.addProperty("filesize", Store.num(sent, sent.has("filesize") ? "filesize" : "fileSize"));
        if (sent.has("snapshot")) a.add("snapshot", sent.get("snapshot"));
        return a;
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (Store.str(o, k) != null) return Store.str(o, k);
        return null;
    }
}
