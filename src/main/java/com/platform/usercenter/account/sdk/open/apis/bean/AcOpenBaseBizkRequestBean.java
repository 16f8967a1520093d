/*
 * Base for signed request beans. A subclass passes itself to sign(), which builds the sign content
 * from the bean's fields, appends a fixed key, encodes the result and stores it in sign. Fields
 * marked @SignIgnore, such as the sign itself and the constants, are meant to be left out of that
 * content. The timestamp is fixed when the bean is constructed, so sign() must run after every
 * signed field is set.
 */
package com.platform.usercenter.account.sdk.open.apis.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dalreren.perftest.BeanFormatter;
import com.dalreren.perftest.SignContentBuilder;
import com.dalreren.perftest.SignEncoder;
import com.dalreren.perftest.SignIgnore;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;

import java.io.Serializable;

@Keep
public class AcOpenBaseBizkRequestBean<Request extends AcOpenBaseBizkRequestBean<Request>> implements Serializable {
    /**
     * Set once in a constructor: the caller's value, or ACCOUNT_BIZK from the no-argument
     * constructor.
     */
    private final String bizk;
    private final long timestamp;
    @SignIgnore
    private String sign;

    @SignIgnore
    private static final String BIZK_SECRET = "YOUR_BIZK_SECRET";
    @SignIgnore
    private static final String ADD = "&";

    protected AcOpenBaseBizkRequestBean(String bizk){
        this.timestamp = System.currentTimeMillis();
        this.bizk =bizk;
    }

    protected AcOpenBaseBizkRequestBean(){
        this.timestamp = System.currentTimeMillis();
        this.bizk = AcOpenConstant.ACCOUNT_BIZK;
    }

    /**
     * Joins the built content and the key with a single "&". For example, "a=1" and "a=1&" both
     * become "a=1&key=" plus the secret, while empty content becomes just "key=" plus the secret.
     */
    private String signAddKey(String sign) {
        String signA = sign;
        if (!TextUtils.isEmpty(sign)) {
            if (!sign.endsWith(ADD)) {
                signA = sign + ADD;
            }
        }
        return signA + "key=" + BIZK_SECRET;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The self-bounded type parameter lets a subclass pass its own instance, so SignContentBuilder
     * reads the subclass fields. getSign returns null until this is called.
     */
    public void sign(Request request) {
        sign = SignEncoder.encode(signAddKey(SignContentBuilder.build(request)));
    }

    @Override
    @NonNull
    public String toString() {
        return BeanFormatter.format(this);
    }
}
