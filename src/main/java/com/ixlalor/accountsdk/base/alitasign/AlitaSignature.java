/*
 * Signs and verifies text with RSA and turns URL query strings into maps. Map content is signed by
 * sorting keys and joining "key=value" pairs with '&'. Keys are passed as Base64 text: PKCS#8 for
 * private keys, X.509 for public keys. Signatures are Base64 strings made with SHA1WithRSA for
 * type "RSA" or SHA256WithRSA for type "RSA2". URL parsing takes the part after '?', builds a
 * JSONObject from its pairs, then reads it into a map with URL-decoded values. Signing wrappers
 * and verification rethrow failures as SDKException.
 */
package com.ixlalor.accountsdk.base.alitasign;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AlitaSignature {
    /**
     * Flag 32 is Pattern.DOTALL, which does not change matching of the plain '&' and '=' patterns.
     */
    private static final Pattern PARAMS_PATTERN = Pattern.compile("&", 32);
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
    private static final String SIGN_SHA256RSA_ALGORITHMS = "SHA256WithRSA";
    private static final String SIGN_TYPE_RSA = "RSA";
    private static final String SIGN_TYPE_RSA2 = "RSA2";
    private static final String SYMBOL_AND = "&";
    private static final String SYMBOL_EQUAL = "=";
    private static final Pattern KEY_VALUE_PATTERN = Pattern.compile(SYMBOL_EQUAL, 32);

    /**
     * Here signtype must be a JCA algorithm name such as "SHA256WithRSA", not "RSA" or "RSA2".
     * With a blank charset the content is encoded with the platform default. The result is the
     * Base64 text of the raw signature bytes.
     */
    public static String generateSign(String content, String privateKey, String input_charset, String signtype) throws Exception {
        PrivateKey priKey = getPrivateKeyFromPKCS8("RSA", new ByteArrayInputStream(privateKey.getBytes()));
        Signature signature = Signature.getInstance(signtype);
        signature.initSign(priKey);
        if (StringUtils.isBlank(input_charset)) {
            signature.update(content.getBytes());
        } else {
            signature.update(content.getBytes(input_charset));
        }
        byte[] signed = signature.sign();
        return new String(Base64Util.encodeBase64(signed));
    }

    public static PrivateKey getPrivateKeyFromPKCS8(String algorithm, InputStream ins) throws Exception {
        // Returns null for a null stream or blank algorithm.
        if (ins == null || StringUtils.isBlank(algorithm)) {
            return null;
        }
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        // The stream's text is Base64-decoded into the DER bytes passed to PKCS8EncodedKeySpec.
        byte[] encodedKey = StreamUtil.readText(ins).getBytes();
        encodedKey = Base64Util.decodeBase64(encodedKey);
        return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
    }

    public static PublicKey getPublicKeyFromX509(String algorithm, InputStream ins) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        StringWriter writer = new StringWriter();
        // Reads the whole reader into a string, which is then Base64-decoded like the private key.
        StreamUtil.io(new InputStreamReader(ins), writer);
        byte[] encodedKey = writer.toString().getBytes();
        encodedKey = Base64Util.decodeBase64(encodedKey);
        return keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
    }

    /**
     * Removes "sign" from the caller's map, sorts the remaining keys and joins every pair, blank
     * ones included. A null value becomes the text "null". For example {b=2, a=1, sign=x} gives
     * "a=1&b=2".
     */
    public static String getSignCheckContentV2(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        params.remove("sign");
        StringBuffer content = new StringBuffer();
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            content.append((i == 0 ? "" : SYMBOL_AND) + key + SYMBOL_EQUAL + value);
        }
        return content.toString();
    }

    /**
     * Unlike the V2 builder, this one keeps "sign" and skips pairs that StringUtils.areNotBlank
     * rejects. index counts only appended pairs, so the output never starts with '&'. For example
     * {a=1, b=, c=3} gives "a=1&c=3".
     */
    public static String getSignContent(Map<String, String> params) {
        StringBuffer content = new StringBuffer();
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        int index = 0;
        for (String key : keys) {
            String value = params.get(key);
            if (StringUtils.areNotBlank(key, value)) {
                content.append((index == 0 ? "" : SYMBOL_AND) + key + SYMBOL_EQUAL + value);
                index++;
            }
        }
        return content.toString();
    }

    /**
     * Keeps the JSON key order and URL-decodes each value as UTF-8, so "+" becomes a space and
     * "%2F" becomes "/". On a JSON or encoding error, it returns whatever entries were collected
     * before the error.
     */
    private static Map<String, String> getSignMap(String json) {
        if (TextUtils.isEmpty(json)) {
            throw new IllegalArgumentException("json string is empty");
        }
        Map<String, String> map = new LinkedHashMap<>(16);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, URLDecoder.decode(jsonObject.getString(key), "UTF-8"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, String> getUrlParam(String urlStr) {
        return getSignMap(getUrlParamsJson(getUrlParams(urlStr)));
    }

    /**
     * Returns the text after the first '?', or null when there is no '?' or nothing follows it.
     * For example "a?x=1" gives "x=1" and "a?" gives null.
     */
    private static String getUrlParams(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            throw new IllegalArgumentException("url string is empty");
        }
        int index = urlStr.indexOf("?");
        if (index != -1) {
            index++;
            if (index < urlStr.length()) {
                return urlStr.substring(index);
            }
        }
        return null;
    }

    /**
     * Each '&'-separated segment is split at its first '=' and segments without '=' are dropped.
     * Because JSONObject.put replaces existing keys, a repeated key keeps its last value. For
     * example "a=1&b&c=x=y" gives {a:"1", c:"x=y"}.
     */
    private static String getUrlParamsJson(String paramsStr) {
        JSONObject jsonObject = new JSONObject();
        Matcher paramsFilterMatcher = PARAMS_PATTERN.matcher(paramsStr);
        int fromIndex = 0;
        while (paramsFilterMatcher.find()) {
            String keyValuePairStr = paramsStr.substring(fromIndex, paramsFilterMatcher.start());
            Matcher keyValuePairFilterMatcher = KEY_VALUE_PATTERN.matcher(keyValuePairStr);
            if (keyValuePairFilterMatcher.find()) {
                try {
                    // end() - 1 is the index of the '=', so the key is everything before it and
                    // the value is everything after it.
                    jsonObject.put(keyValuePairStr.substring(0, keyValuePairFilterMatcher.end() - 1), keyValuePairStr.substring(keyValuePairFilterMatcher.end()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Moves past the '&' so the next segment starts right after it.
            fromIndex = paramsFilterMatcher.end();
        }
        // Trailing pair after the last '&'
        if (!(fromIndex == paramsStr.length() || fromIndex > paramsStr.length())) {
            // When the text has no '&', this is the whole string. When it ends with '&', this
            // branch is skipped.
            String lastKeyValuePairStr = paramsStr.substring(fromIndex);
            Matcher lastKeyValuePairFilterMatcher = KEY_VALUE_PATTERN.matcher(lastKeyValuePairStr);
            if (lastKeyValuePairFilterMatcher.find()) {
                try {
                    jsonObject.put(lastKeyValuePairStr.substring(0, lastKeyValuePairFilterMatcher.end() - 1), lastKeyValuePairStr.substring(lastKeyValuePairFilterMatcher.end()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * Signs with SHA256WithRSA and wraps any failure in SDKException, whose message includes the
     * content and charset.
     */
    public static String rsa256Sign(String content, String privateKey, String charset) {
        try {
            return generateSign(content, privateKey, charset, SIGN_SHA256RSA_ALGORITHMS);
        } catch (Exception e) {
            throw new SDKException("RSA content = " + String.format("%s; charset = %s ", new Object[]{content, charset}), e);
        }
    }

    /**
     * Type matching is case-sensitive: "RSA" maps to SHA1WithRSA and "RSA2" to SHA256WithRSA. Any
     * other value, null included, throws SDKException.
     */
    public static boolean rsaCheck(String content, String sign, String publicKey, String charset, String signType) {
        if (SIGN_TYPE_RSA.equals(signType)) {
            return rsaVerify(content, sign, publicKey, charset, SIGN_ALGORITHMS);
        }
        if (SIGN_TYPE_RSA2.equals(signType)) {
            return rsaVerify(content, sign, publicKey, charset, SIGN_SHA256RSA_ALGORITHMS);
        }
        throw new SDKException(String.format("Sign Type is not support : signType= %s", new Object[]{signType}));
    }

    public static boolean rsaCheckV2(Map<String, String> params, String publicKey, String charset, String signType) {
        // Read the sign first: getSignCheckContentV2 removes it from the map
        String sign = params.get("sign");
        // After this call the caller's map no longer holds "sign".
        return rsaCheck(getSignCheckContentV2(params), sign, publicKey, charset, signType);
    }

    public static String rsaSign(Map<String, String> params, String privateKey, String charset) throws Exception {
        // Uses SHA1WithRSA over the blank-skipping content. This matches what rsaCheckV2 rebuilds
        // only when no key or value is blank and the map has no "sign" entry.
        return generateSign(getSignContent(params), privateKey, charset, SIGN_ALGORITHMS);
    }

    /**
     * Returns false when the signature does not match. It throws SDKException instead when the key
     * or signature cannot be decoded or used, or when the charset is unsupported.
     */
    public static boolean rsaVerify(String content, String sign, String publicKey, String charset, String algorithm) {
        try {
            PublicKey pubKey = getPublicKeyFromX509("RSA", new ByteArrayInputStream(publicKey.getBytes()));
            Signature signature = Signature.getInstance(algorithm);
            signature.initVerify(pubKey);
            if (StringUtils.isBlank(charset)) {
                signature.update(content.getBytes());
            } else {
                signature.update(content.getBytes(charset));
            }
            return signature.verify(Base64Util.decodeBase64(sign.getBytes()));
        } catch (Exception e) {
            throw new SDKException("RSA content = " + String.format("%s,sign= %s,charset = %s", new Object[]{content + "", sign, charset}), e);
        }
    }

    /**
     * Unlike rsa256Sign, checked exceptions from generateSign reach the caller unwrapped.
     */
    public static String rsaSign(String content, String privateKey, String charset, String signType) throws Exception {
        if (SIGN_TYPE_RSA.equals(signType)) {
            return generateSign(content, privateKey, charset, SIGN_ALGORITHMS);
        }
        if (SIGN_TYPE_RSA2.equals(signType)) {
            return generateSign(content, privateKey, charset, SIGN_SHA256RSA_ALGORITHMS);
        }
        throw new SDKException(String.format("Sign Type is not support : signType= %s", new Object[]{signType}));
    }
}
