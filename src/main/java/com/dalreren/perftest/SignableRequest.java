/*
 * Base for requests carrying a key and creation timestamp; sign hashes the request's built content
 * plus a key parameter holding the secret.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

public abstract class SignableRequest<Request extends SignableRequest<Request>> {

    @SignIgnore
    private static final String ADD = "&";
    private final String bizk;
    private final long timestamp;

    @SignIgnore
    private String sign;

    @SignIgnore
    private static final String BIZK_KEY = "YOUR_BIZK_KEY";

    @SignIgnore
    private static final String BIZK_SECRET = "YOUR_BIZK_SECRET";

    protected SignableRequest() {
        this.bizk = BIZK_KEY;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Adds "&" only when needed: "a=1" becomes "a=1&key=" plus the secret, and an empty query
     * becomes "key=" plus it.
     */
    private String signAddKey(String query) {
        return (!TextUtils.isEmpty(query) && !query.endsWith(ADD) ? query + ADD : query) + "key=" + BIZK_SECRET;
    }

    public void sign(Request request) {
        sign = SignUtils.hash(signAddKey(SignContentBuilder.build(request)));
    }

}
