package com.dalreren.perftest;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * The signature of a request's signed content (see SignEncoder), and the store API's request
 * signature (RSA2: SHA256withRSA over the sorted parameters).
 */
public final class SignUtils {
    private SignUtils() {
    }

    public static String hash(String content) {
        return SignEncoder.encode(content);
    }

    /** "k1=v1&k2=v2..." of the parameters sorted by name, without "sign" and empty values. */
    public static String getSignContent(Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getKey().equals("sign") || entry.getValue().isEmpty()) continue;
            if (content.length() > 0) content.append('&');
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return content.toString();
    }

    /** Signs content with the Base64 PKCS#8 privateKey; throws when the key is not one. */
    public static String sign(String content, String privateKey, String charset) throws GeneralSecurityException {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
        signature.update(content.getBytes(Charset.forName(charset)));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
