package com.platform.usercenter.account.sdk.open.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.common.util.AcLogUtil;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Reads id tokens (header.payload.signature, the payload Base64 JSON) and response bodies for the
 * open SDK.
 */
public final class AcOpenRequestUtil {
    private static final String TAG = "AcOpenRequestUtil";

    private AcOpenRequestUtil() {
    }

    private static JSONObject payload(String idToken) {
        if (TextUtils.isEmpty(idToken)) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (Exception e) {
            AcLogUtil.e(TAG, "parse id token error", e);
            return null;
        }
    }

    /** Fills id, brand, country and idc of the token from its id token; whether an id was found. */
    public static boolean parseIdToken(AcOpenAuthToken authToken) {
        JSONObject json = authToken == null ? null : payload(authToken.getIdToken());
        if (json == null) {
            return false;
        }
        authToken.setId(json.optString("ssoid"));
        authToken.setBrand(json.optString("brand"));
        authToken.setCountry(json.optString("country"));
        authToken.setIdc(json.optString("idc"));
        return !TextUtils.isEmpty(authToken.getId());
    }

    /** The ssoid, brand, country and idc claims of an account id token; empty when it does not parse. */
    public static Map<String, String> parseAccountIdToken(String idToken) {
        Map<String, String> map = new HashMap<>();
        JSONObject json = payload(idToken);
        if (json != null) {
            for (String key : new String[]{"ssoid", "brand", "country", "idc"}) {
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    public static boolean hasBody(Response response) {
        if ("HEAD".equals(response.request().method())) {
            return false;
        }
        int code = response.code();
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        String length = response.header("Content-Length");
        return (length != null && !"-1".equals(length)) || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"));
    }
}
