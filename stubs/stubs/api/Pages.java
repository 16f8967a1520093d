/*
 * Stand-in (not the real server): the images and web pages that the community API stand-in
 * (ApiStandIn) serves itself: /static/img/<name>.png is a plain PNG in a colour taken from the
 * name (avatars, covers, topic pictures of the seed), and /h5/... are small HTML pages in place of
 * the community's web pages (an article's page, the community convention, the credit terms);
 * /oss/<name> gives back a file uploaded there (see Uploads); /h5cache/ is the web pages' offline
 * cache: its spec and the package it lists.
 */
package stubs.api;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

final class Pages {
    private Pages() {
    }

    static void register(ApiStandIn api) {
        api.content("/static/img/", name -> {
            if (!name.matches("[A-Za-z0-9_-]+\\.png")) return null;
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                return null;
            }
            return new Object[]{"image/png", out.toByteArray()};
        });
        api.content(ApiStandIn.UPLOADS, name -> {
            synchronized (api) {
                return api.uploads.get(name);
            }
        });
        api.content("/h5/", path -> {
            byte[] html = page(api, path);
            return html == null ? null : new Object[]{"text/html; charset=utf-8", html};
        });
        // The web pages' offline cache: the spec (the global setting appResources points at it)
        // lists one package, the convention page's files zipped, with the package's SHA-256.
        api.content("/h5cache/", name -> {
            byte[] zip = cachePackage(api);
            if (name.equals("convention.zip")) return new Object[]{"application/zip", zip};
            if (!name.equals("spec.json")) return null;
            com.google.gson.JsonArray spec = new com.google.gson.JsonArray();
            spec.add(Seed.obj("url", api.baseUrl() + "h5/convention", "sha256", sha256(zip),
                    "downloadLink", api.baseUrl() + "h5cache/convention.zip"));
            return new Object[]{"application/json", spec.toString().getBytes(StandardCharsets.UTF_8)};
        });
    }

    /** The convention page as index.html in a zip, as the cache packages carry a site's files. */
    private static byte[] cachePackage(ApiStandIn api) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("index.html");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(page(api, "convention"));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The HTML of a page under /h5/, or null when there is none. */
    private static byte[] page(ApiStandIn api, String path) {
        {
            String title, body;
            if (path.startsWith("thread/")) {
                JsonObject t;
                synchronized (api) {
                    t = api.store.get("thread", Long.parseLong(path.substring(7).replaceAll("\\D.*", "")));
                }
                if (t == null || Store.num(t, "status") != 1) return null;
                title = Store.str(t, "subject");
                body = "<p>" + escape(Store.str(t, "content")) + "</p>";
            } else if (path.equals("convention")) {
                title = "Community convention";
                body = "<p>Be kind, stay on topic, and respect others' work.</p>";
            } else if (path.equals("credit")) {
                title = "Points terms";
                body = "<p>Points are earned by taking part and can be spent in the points mall.</p>";
            } else {
                return null;
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                    + escape(title) + "</h1>" + body + "</body></html>";
            return html.getBytes(StandardCharsets.UTF_8);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
