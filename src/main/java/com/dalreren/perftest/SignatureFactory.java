package com.dalreren.perftest;

import android.text.TextUtils;

/**
 * The verify requests' signing key step: the signed content (SignContentBuilder) with the business
 * secret appended as "&key=secret", which is then hashed (SignEncoder), as the account SDK's
 * AcBaseRequestBean signs.
 */
public final class SignatureFactory {
    private static final String ADD = "&";

    public static final SignatureFactory DEFAULT = new SignatureFactory("BIZK_SECRET_PLACEHOLDER");

    private final String secret;

    private SignatureFactory(String secret) {
        this.secret = secret;
    }

    public String sign(String content) {
        if (!TextUtils.isEmpty(content) && !content.endsWith(ADD)) {
            content = content + ADD;
        }
        return content + "key=" + secret;
    }
}
