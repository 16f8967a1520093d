package com.platform.usercenter.sdk.verifysystembasic.data.request;

import com.dalreren.perftest.FieldOnlyMarker;
import com.dalreren.perftest.Md5Hasher;
import com.dalreren.perftest.ParamCollector;
import com.dalreren.perftest.SignatureFactory;
import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class GetCaptchaHtml$Request {
    private final String appKey = "YOUR_APP_KEY";
    private final String processToken;
    private final long timestamp;
    @FieldOnlyMarker
    private String sign;


    /**
     * timestamp and processToken are set before createSign because the signature is built from the
     * object's fields.
     */
    public GetCaptchaHtml$Request(String aProcessToken) {
        processToken = aProcessToken;
        timestamp = System.currentTimeMillis();
        sign = createSign();
    }


    private String createSign() {
        // The field-only marker on sign presumably keeps it out of the collected fields; the
        // signed string is then hashed with MD5.
        String baseSign = ParamCollector.collectFields(this);
        baseSign = SignatureFactory.DEFAULT.sign(baseSign);
        return Md5Hasher.md5(baseSign);
    }


    public String getAppKey() {
        return appKey;
    }


    public String getProcessToken() {
        return processToken;
    }


    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Replacing sign after construction does not recompute it from the fields.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
