/*
 * Stand-in (not the real server): the store SDK's web API, served by the same ApiStandIn under
 * /store/ (its base URL goes into the setting store.api.baseUrl). The store posts multipart forms:
 * the operation is named by the path (api/rest/...) or by the "method" part (api/router), its
 * request is the JSON in the "biz_content" part, and it answers in the store's envelope
 * {"ret":1,"data":...,"errMsg":"","errCode":""} (ret 0 with an errCode is an error).
 * State is in memory: the regions, categories, modules (whose product cards are also the products'
 * pages; the home's slideshow shows its first product), coupons and pincodes of the seed below, and the
 * addresses each signed-in user (the "token" of biz_content) adds and the coupons it claims.
 * /store itself is the store's home page, which program B's store tab opens: the home category's products.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StoreApi {
    /** The setting that holds the base URL of the store's API. */
    static final String BASE_URL_PROPERTY = "store.api.baseUrl";
    static final String PREFIX = "/store/";

    interface Op {
        JsonElement handle(JsonObject biz);
    }

    /** An error answered in the envelope: ret 0 with this code and message. */
    static final class StoreError extends RuntimeException {
        final String code;

        StoreError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final ApiStandIn api;
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, String[]> pincodes = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private final Map<String, JsonArray> modules = new HashMap<>();
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private final Map<String, List<String>> claimed = new HashMap<>();
    private JsonArray categories;
    private int nextAddressId = 1;

    private StoreApi(ApiStandIn api) {
        this.api = api;
    }

    static void register(ApiStandIn api) {
        StoreApi store = new StoreApi(api);
        store.seed();
        store.routes();
        api.handle(PREFIX, store::serve);
        api.handle("/store", store::serve);
    }

    private String img(String name) {
        return api.baseUrl() + "static/img/" + name + ".png";
    }

    private String host() {
        return "127.0.0.1";
    }

    private void seed() {
        pincodes.put("110001", new String[]{"New Delhi", "Delhi"});
        pincodes.put("400001", new String[]{"Mumbai", "Maharashtra"});
        pincodes.put("560001", new String[]{"Bengaluru", "Karnataka"});
        categories = new JsonArray();
        categories.add(Seed.obj("categoryId", "1001", "categoryImg", "", "categoryName", "Home", "categoryType", 1,
                "categoryStyle", 1, "categoryMedia", ""));
        categories.add(Seed.obj("categoryId", "1002", "categoryImg", "", "categoryName", "Phones", "categoryType", 1,
                "categoryStyle", 1, "categoryMedia", ""));
        JsonArray home = new JsonArray();
        JsonObject phone = product(1, "SP-1001", "Phone 12", 69999, 64999, "phone-12");
        home.add(phone);
        home.add(product(2, "SP-1002", "Buds Pro", 11999, 9999, "buds-pro"));
        home.add(slideshow(7, phone));
        modules.put("1001", home);
        JsonArray phones = new JsonArray();
        JsonObject phoneR = product(3, "SP-1003", "Phone 12R", 42999, 39999, "phone-12r");
        phones.add(phoneR);
        // A coupon module (status 2: to be claimed); the coupon query gives each user's own state.
        coupons.put("CP-500", coupon("CP-500", "\u20b9500 off", "On phones over \u20b920,000"));
        coupons.put("CP-200", coupon("CP-200", "\u20b9200 off", "On accessories over \u20b92,000"));
        JsonArray couponList = new JsonArray();
        coupons.values().forEach(c -> couponList.add(c.deepCopy()));
        JsonObject couponModule = Seed.obj("id", 6, "moduleId", "MULTI_COUPON_MODULE", "moduleTitle", "Coupons");
        couponModule.add("couponModules", couponList);
        phones.add(couponModule);
        modules.put("1002", phones);
        // An accessory category (type 2): its goods are filtered by the options of its filter groups.
        categories.add(Seed.obj("categoryId", "1003", "categoryImg", "", "categoryName", "Accessories", "categoryType", 2,
                "categoryStyle", 1, "categoryMedia", ""));
        JsonArray accessories = new JsonArray();
        accessories.add(accessory(product(4, "SP-2001", "Clear Case", 1499, 999, "clear-case"), "case"));
        accessories.add(accessory(product(5, "SP-2002", "65W Charger", 2999, 2499, "charger-65w"), "charger"));
        modules.put("1003", accessories);
        // Featured products of the store's own: as cards (style 2) and ranked (style 1).
        phones.add(featured(8, 2, "Hot sale", phone, phoneR));
        phones.add(featured(9, 1, "Top sellers", phone, phoneR, accessories.get(1).getAsJsonObject(), home.get(1).getAsJsonObject()));
        phones.add(image(10, "SINGLE_IMAGE_MODULE", phoneR));
        phones.add(image(11, "FULL_IMAGE_MODULE", phone));
    }

    /** An image module (SINGLE_IMAGE_MODULE, FULL_IMAGE_MODULE) of the product: its picture, name and text, a topic and Buy now. */
    private JsonObject image(int id, String moduleId, JsonObject product) {
        JsonObject module = Seed.obj("id", id, "moduleId", moduleId, "show", true, "mediaUrl", product.get("productMediaUrl").getAsString(),
                "mainTitle", product.get("productName").getAsString(), "subTitle", product.get("desc").getAsString(), "topic", "#Phones");
        module.add("action", Seed.obj("type", "LINK", "uri", product.get("productDetailUrl").getAsString(), "text", "Buy now"));
        return module;
    }

    /** A featured-products module (MAIN_PUSH_MODULE) of the products, titled. */
    private JsonObject featured(int id, int style, String title, JsonObject... products) {
        JsonArray sales = new JsonArray();
        for (JsonObject p : products) sales.add(p);
        JsonObject module = Seed.obj("id", id, "moduleId", "MAIN_PUSH_MODULE", "style", style, "mainTitle", title);
        module.add("storeProductSales", sales);
        return module;
    }

    /** A slideshow (slide type 1: title and two buttons) of one slide on the product: buy it or read its page. */
    private JsonObject slideshow(int id, JsonObject product) {
        JsonObject slide = Seed.obj("immersiveMode", 1, "textStyle", 1, "mediaType", "IMAGE",
                "mediaUrl", product.get("productMediaUrl").getAsString(), "mainTitle", product.get("productName").getAsString(),
                "subTitle", product.get("desc").getAsString(), "textColor", "#D9000000");
        slide.add("action", Seed.obj("type", "LINK", "uri", product.get("productDetailUrl").getAsString(), "text", "Buy now"));
        slide.add("secondAction", Seed.obj("type", "LINK", "uri", product.get("productDetailUrl").getAsString(), "text", "Learn more"));
        JsonArray slides = new JsonArray();
        slides.add(slide);
        JsonObject module = Seed.obj("id", id, "moduleId", "SLIDESHOW_IMAGE_MODULE", "slideType", 1, "time", 3);
        module.add("slideShowImages", slides);
        return module;
    }

    /** A coupon to claim, valid through 2026; once claimed, its Use now opens the coupon's page. */
    private JsonObject coupon(String code, String title, String subTitle) {
        return Seed.obj("activityCode", code, "activityName", title, "mainTitle", title, "subTitle", subTitle,
                "activityStartTime", 1767225600000L, "activityEndTime", 1798761599000L, "activityStatus", 2,
                "action", Seed.obj("type", "LINK", "uri", api.baseUrl() + "store/h5/coupon/" + code, "text", title));
    }

    /** A product of an accessory category, of the given type (its filter option). */
    private JsonObject accessory(JsonObject product, String type) {
        product.addProperty("accessoryType", type);
        return product;
    }

    /** A single product card module. */
    private JsonObject product(int id, String code, String name, int origin, int now, String image) {
        String url = api.baseUrl() + "store/h5/product/" + code;
        return Seed.obj("id", id, "moduleId", "PRODUCT_IMAGE_MODULE", "productCode", code, "productName", name,
                "productMediaType", "IMAGE", "productMediaUrl", img(image), "productDetailUrl", url,
                "originPrice", String.valueOf(origin), "salePrice", String.valueOf(now), "nowPrice", String.valueOf(now),
                "nowPriceTag", String.format(java.util.Locale.ROOT, "\u20b9%,d", now), "desc", name + " from the store",
                "currency", "INR", "title", name,
                "action", Seed.obj("type", "LINK", "uri", url, "text", name));
    }

    private JsonObject store(String country, String language, String code) {
        return Seed.obj("countryName", country, "language", language, "languageCode", "en", "storeViewCode", code,
                "storeDomain", host());
    }

    private JsonObject country(String code, String currency, JsonObject store) {
        JsonObject c = Seed.obj("apiDomain", host(), "countryCode", code, "countryImgUrl", img("flag-" + code.toLowerCase()),
                "currency", currency, "storeDomain", host());
        JsonArray stores = new JsonArray();
        stores.add(store);
        c.add("store", stores);
        JsonArray cookie = new JsonArray();
        cookie.add(host());
        c.add("cookieDomain", cookie);
        return c;
    }

    private JsonObject region(String name, JsonObject... countries) {
        JsonObject r = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject c : countries) list.add(c);
        r.add("countries", list);
        r.addProperty("region", name);
        return r;
    }

    private void routes() {
        // The regions a store group serves: "in" is India's, "us" the North American and European ones.
        ops.put("/mallapp/commmon/country/language", biz -> {
            JsonArray regions = new JsonArray();
            if ("in".equals(text(biz, "storeViewCode"))) {
                regions.add(region("Asia", country("IN", "INR", store("India", "English", "in"))));
            } else {
                regions.add(region("North America", country("US", "USD", store("United States", "English", "us"))));
                regions.add(region("Europe", country("UK", "GBP", store("United Kingdom", "English", "uk")),
                        country("DE", "EUR", store("Germany", "English", "de"))));
            }
            return regions;
        });
        ops.put("/mallapp/store/h5/domain/whitelist", biz -> {
            JsonArray domains = new JsonArray();
            domains.add(host());
            return domains;
        });
        // No translation differs from the app's own strings in the stand-in: an empty table.
        ops.put("/mallapp/commmon/country/translate/get", biz -> new JsonArray());
        ops.put("mallapp.store.category.fetch", biz -> categories);
        ops.put("mallapp.store.module.fetch", biz -> {
            JsonArray list = modules.get(text(biz, "categoryId"));
            return list == null ? new JsonArray() : list;
        });
        ops.put("mallapp.store.filter.group.fetch", biz -> {
            JsonArray options = new JsonArray();
            options.add(Seed.obj("optCode", "case", "optName", "Cases"));
            options.add(Seed.obj("optCode", "charger", "optName", "Chargers"));
            JsonObject group = Seed.obj("groupName", "Type", "groupType", "TYPE", "groupMutilSelect", 1);
            group.add("filterOptions", options);
            JsonArray groups = new JsonArray();
            groups.add(group);
            return groups;
        });
        // The category's goods whose type is among the options chosen in the query (all when none is).
        ops.put("mallapp.store.category.goods.fetch", biz -> {
            JsonArray list = modules.getOrDefault(text(biz, "categoryId"), new JsonArray());
            List<String> chosen = new ArrayList<>();
            JsonElement query = biz.get("filterGroupQuery");
            if (query != null && query.isJsonPrimitive()) query = JsonParser.parseString(query.getAsString());
            if (query != null && query.isJsonArray()) {
                for (JsonElement g : query.getAsJsonArray()) {
                    for (JsonElement o : g.getAsJsonObject().getAsJsonArray("filterOptions")) chosen.add(o.getAsString());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement m : list) {
                JsonElement type = m.getAsJsonObject().get("accessoryType");
                if (chosen.isEmpty() || (type != null && chosen.contains(type.getAsString()))) out.add(m);
            }
            return out;
        });
        // The store-wide modules: the sign-in card that a signed-out user sees at the foot of the home.
        ops.put("mallapp.common.module.fetch", biz -> {
            JsonObject login = Seed.obj("id", 10, "moduleId", "LOGIN_BOOT_MODULE", "mediaUrl", img("store-login"),
                    "mainTitle", "Sign in to claim your coupons", "action", Seed.obj("text", "Sign in"));
            JsonArray list = new JsonArray();
            list.add(login);
            return Seed.obj("moduleList", list);
        });
        // A product's page: the product card of that code among the categories' modules.
        ops.put("mallapp.product.detail.fetch", biz -> {
            String code = text(biz, "productCode");
            for (JsonArray list : modules.values()) {
                for (JsonElement m : list) {
                    if (code != null && code.equals(text(m.getAsJsonObject(), "productCode"))) return m;
                }
            }
            throw new StoreError("PRODUCT_NOT_FOUND", "No product " + code);
        });
        Op addresses = biz -> {
            JsonArray list = new JsonArray();
            String user = text(biz, "token");
            if (user != null) this.addresses.getOrDefault(user, new ArrayList<>()).forEach(list::add);
            JsonObject out = Seed.obj("addAddressUrl", api.baseUrl() + "store/h5/address/add");
            out.add("addressList", list);
            return out;
        };
        ops.put("mall.trade.user.address.fetch", addresses);
        ops.put("/mall/trade/user/address/fetch", addresses);
        ops.put("/mallapp/user/pincode/fetch", biz -> {
            String pin = text(biz, "pinCode");
            if (pin == null || !pin.matches("\\d{6}")) throw new StoreError("PINCODE_INVALID", "A pincode is 6 digits");
            String[] place = pincodes.get(pin);
            if (place == null) throw new StoreError("PINCODE_NOT_FOUND", "No delivery to pincode " + pin);
            return Seed.obj("cityName", place[0], "pinCode", pin, "stateName", place[1]);
        });
        ops.put("/mallapp/user/address/add", this::addAddress);
        // The coupons of the given codes, in the state of the user (3, to use, once claimed).
        ops.put("mallapp.store.coupon.activity.query", biz -> {
            List<String> mine = claimed.getOrDefault(orEmpty(text(biz, "token")), new ArrayList<>());
            JsonArray out = new JsonArray();
            JsonElement codes = biz.get("activityCodes");
            if (codes != null && codes.isJsonArray()) {
                for (JsonElement code : codes.getAsJsonArray()) {
                    JsonObject c = coupons.get(code.getAsString());
                    if (c == null) continue;
                    c = c.deepCopy();
                    if (mine.contains(code.getAsString())) c.addProperty("activityStatus", 3);
                    out.add(c);
                }
            }
            return out;
        });
        ops.put("mallapp.store.coupon.activity.receive", biz -> {
            String user = text(biz, "token");
            if (user == null || user.isEmpty()) throw new StoreError("SERVICE_AUTH_ERROR", "Sign in to claim a coupon");
            String code = text(biz, "activityCode");
            if (code == null || !coupons.containsKey(code)) throw new StoreError("COUPON_NOT_FOUND", "No coupon " + code);
            List<String> mine = claimed.computeIfAbsent(user, k -> new ArrayList<>());
            if (mine.contains(code)) throw new StoreError("COUPON_CLAIMED", "Coupon " + code + " already claimed");
            mine.add(code);
            return JsonNull.INSTANCE;
        });
    }

    /**
     * Adds an address for the signed-in user; a default address makes the others non-default. The form
     * gives no street or area: those parts of the address are null, as the store leaves out a part it lacks.
     */
    private JsonElement addAddress(JsonObject biz) {
        String user = text(biz, "token");
        if (user == null || user.isEmpty()) throw new StoreError("SERVICE_AUTH_ERROR", "Sign in to add an address");
        String pin = text(biz, "postCode");
        String[] place = pin == null ? null : pincodes.get(pin);
        if (place == null) throw new StoreError("PINCODE_NOT_FOUND", "No delivery to pincode " + pin);
        for (String key : new String[]{"firstName", "phone", "detail"}) {
            String v = text(biz, key);
            if (v == null || v.isBlank()) throw new StoreError("PARAM_MISSING", "Missing " + key);
        }
        List<JsonObject> list = addresses.computeIfAbsent(user, k -> new ArrayList<>());
        boolean isDefault = "1".equals(text(biz, "isDefault")) || list.isEmpty();
        if (isDefault) list.forEach(a -> a.addProperty("isDefault", 0));
        JsonObject address = Seed.obj("addrId", nextAddressId++, "firstName", text(biz, "firstName"),
                "lastName", orEmpty(text(biz, "lastName")), "phone", text(biz, "phone"), "mobile", text(biz, "phone"),
                "detail", text(biz, "detail"), "postCode", pin, "streetName", null, "areaName", null,
                "cityName", place[0], "provinceName", place[1],
                "countryId", orEmpty(text(biz, "countryCode")), "isDefault", isDefault ? 1 : 0);
        list.add(address);
        return address;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length() - 1);
            JsonObject envelope;
            if (path.startsWith("/h5/") || path.isEmpty()) {
                page(ex, path.isEmpty() ? "" : path.substring(4));
                return;
            }
            if (path.equals("/oauth/token")) {
                envelope = Seed.obj("access_token", UUID.randomUUID().toString(), "expires_in", 7200,
                        "scope", "mall", "token_type", "bearer");
                write(ex, 200, envelope);
                return;
            }
            Map<String, String> parts = multipart(ex);
            String op = path.startsWith("/api/rest/") ? path.substring("/api/rest".length()) : parts.get("method");
            Op handler = op == null ? null : ops.get(op);
            envelope = new JsonObject();
            if (handler == null) {
                envelope.addProperty("ret", 0);
                envelope.add("data", JsonNull.INSTANCE);
                envelope.addProperty("errMsg", "No such operation: " + op);
                envelope.addProperty("errCode", "NOT_FOUND");
                write(ex, 404, envelope);
                return;
            }
            String bizText = parts.getOrDefault("biz_content", "{}");
            JsonObject biz = bizText.isBlank() ? new JsonObject() : JsonParser.parseString(bizText).getAsJsonObject();
            try {
                JsonElement data;
                synchronized (this) {
                    data = handler.handle(biz);
                }
                envelope.addProperty("ret", 1);
                envelope.add("data", data);
                envelope.addProperty("errMsg", "");
                envelope.addProperty("errCode", "");
            } catch (StoreError e) {
                envelope.addProperty("ret", 0);
                envelope.add("data", JsonNull.INSTANCE);
                envelope.addProperty("errMsg", e.getMessage());
                envelope.addProperty("errCode", e.code);
            }
            write(ex, 200, envelope);
        } finally {
            ex.close();
        }
    }

    /**
     * A small page for each product (/h5/product/<code>) and coupon (/h5/coupon/<code>: its amount and
     * condition), for adding an address and the home page (its products).
     */
    private void page(HttpExchange ex, String path) throws IOException {
        String title;
        JsonObject coupon = path.startsWith("coupon/") ? coupons.get(path.substring(7)) : null;
        StringBuilder list = new StringBuilder();
        if (path.startsWith("product/")) title = "Product " + path.substring(8).replaceAll("[^A-Za-z0-9-]", "");
        else if (path.equals("address/add")) title = "Add address";
        else if (coupon != null) {
            title = text(coupon, "mainTitle");
            list.append("<p>").append(text(coupon, "subTitle")).append("</p>");
        } else title = "Store";
        if (path.isEmpty()) {
            for (JsonElement e : modules.get("1001")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("productCode")) continue;
                list.append("<p><a href=\"").append(text(p, "productDetailUrl")).append("\">").append(text(p, "productName"))
                        .append("</a> ").append(text(p, "nowPriceTag")).append("</p>");
            }
        }
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + list + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void write(HttpExchange ex, int status, JsonObject envelope) throws IOException {
        byte[] bytes = ApiStandIn.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** The text parts of a multipart/form-data body, by name. */
    static Map<String, String> multipart(HttpExchange ex) throws IOException {
        Map<String, String> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = NAME.matcher(part.substring(0, split));
            if (!m.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            parts.put(m.group(1), value);
        }
        return parts;
    }
}
