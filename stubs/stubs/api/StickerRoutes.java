/*
 * Stand-in (not the real server): the sticker endpoints of the community API stand-in (ApiStandIn).
 * It lists the sticker packs it holds (table "stickerPack", ordered by "sort") and serves each pack
 * as the zip the app downloads and unpacks: stickerPack.json (the pack as listed) and one plain
 * PNG per sticker image that the stand-in draws itself. A pack's zipSha256 is the digest of that zip.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class StickerRoutes {
    static final String ZIPS = "/static/sticker/";

    private StickerRoutes() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store;
        api.route("GET", "/operate/api/sticker/v1/packs/gets", req -> {
            List<JsonObject> packs = s.all("stickerPack");
            packs.sort(Comparator.comparingLong(p -> Store.num(p, "sort")));
            JsonArray out = new JsonArray();
            for (JsonObject pack : packs) out.add(listed(api, pack));
            return out;
        });
        api.content(ZIPS, name -> {
            if (!name.matches("[0-9]+\\.zip")) return null;
            JsonObject pack = s.get("stickerPack", Long.parseLong(name.substring(0, name.length() - 4)));
            return pack == null ? null : new Object[]{"application/zip", zip(api, pack)};
        });
    }

    /** A pack as the list gives it: its download address and the digest of that download. */
    private static JsonObject listed(ApiStandIn api, JsonObject pack) {
        JsonObject out = pack.deepCopy();
        out.addProperty("zipUrl", api.baseUrl() + ZIPS.substring(1) + Store.num(pack, "id") + ".zip");
        out.addProperty("zipSha256", sha256(zip(api, pack)));
        return out;
    }

    static byte[] zip(ApiStandIn api, JsonObject pack) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(entry("stickerPack.json"));
            zip.write(pack.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            JsonElement stickers = pack.get("stickers");
            if (stickers != null && stickers.isJsonArray()) {
                for (JsonElement e : stickers.getAsJsonArray()) {
                    JsonObject sticker = e.getAsJsonObject();
                    for (String key : new String[]{"originalImageFileName", "previewImageFileName"}) {
                        if (!sticker.has(key)) continue;
                        String file = sticker.get(key).getAsString();
                        zip.putNextEntry(entry(file));
                        zip.write(png(file));
                        zip.closeEntry();
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Fixed entry times, so the same pack always zips to the same bytes (and the same digest). */
    private static ZipEntry entry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        return entry;
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
