/*
 * Base for request beans that record their creation time and sign themselves. signMethod
 * serializes the bean, appends the key through addKey, and stores SignUtils.hash of the result in
 * sign, so it must be called after every signed field is set.
 */
package com.platform.usercenter.common.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalreren.perftest.ObjectSerializer;
import com.dalreren.perftest.SignExclude;
import com.dalreren.perftest.SignUtils;

@Keep
public class AcBaseRequestBean {
    @SignExclude
    private static final String ADD = "&";

    @SignExclude
    private static final String BIZK_SECRET = "BIZK_SECRET_PLACEHOLDER";

    public long timestamp;

    @SignExclude
    public String sign;

    public AcBaseRequestBean() {
        timestamp = System.currentTimeMillis();
    }

    private String addKey(String input) {
        // Adds one "&" separator only to non-empty input: "a=1" becomes "a=1&key=" followed by the
        // constant, while empty input gets just "key=" and the constant.
        if (!TextUtils.isEmpty(input)) {
            if (!input.endsWith(ADD)) {
                input = input + ADD;
            }
        }
        return input + "key=" + BIZK_SECRET;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void signMethod() {
        String serialize = ObjectSerializer.serialize(this);
        String addKey = addKey(serialize);
        sign = SignUtils.hash(addKey);
    }
}
