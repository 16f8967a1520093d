package com.platform.usercenter.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the URL-safe Base64 parts of an id token (padding optional) to text.
 */
public final class AcBase64Helper {
    private AcBase64Helper() {
    }

    public static String base64Decode(String content) {
        byte[] bytes = Base64.decode(content, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
