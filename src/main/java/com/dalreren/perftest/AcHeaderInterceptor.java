/*
 * Adds device, system, locale and app headers to each outgoing OkHttp request, then signs it.
 * intercept copies the request into a builder, appends the headers one by one, and passes the
 * rebuilt request down the chain. The signature comes from buildSign, which hashes the body with
 * computeBodyMd5, joins sorted key=value pairs and runs hmacSha1 over them with the secret key.
 * The app key, secret key and oversea flag are static and shared by every instance, and intercept
 * reads them at call time, so the setters should run before requests pass through.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AcHeaderInterceptor extends BaseInterceptor2 {

    /**
     * Used for the device and app lookups that need a Context.
     */
    private Context context;
    /**
     * Sent as two headers and appended to the signed content for HMAC1_SK.
     */
    private static String appKey;
    /**
     * HMAC key for the request signature.
     */
    private static String secretKey;
    private static boolean overseaClient = false;

    public AcHeaderInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Returns the MD5 of the body's bytes, or an empty string when there is no body or writing it
     * out fails, so the sign still gets a requestBody entry. The body is written into a Buffer2
     * and read back as one byte array.
     */
    private static String computeBodyMd5(RequestBody requestBody) {
        byte[] bytes = null;
        if (requestBody != null) {
            try {
                Buffer2 b = new Buffer2();
                requestBody.writeTo(b);
                bytes = b.getBuffer().readByteArray();
                b.close();
            } catch (IOException e) {
                Log.e("AcIntercept.AcHeader", "calculateBodyMd5 Exception " + e.getMessage());
            }
        }
        if (bytes != null) {
            String md5 = Md5Encoder.md5(bytes);
            Log.i("AcIntercept.AcHeader", "calculate  bytes.length:" + bytes.length + ", md5:" + md5);
            return md5;
        }
        Log.e("AcIntercept.AcHeader", "calculateBodyMd5 readByteArray empty");
        return "";
    }

    /**
     * Defaults to V1; an AcNeedEncrypt annotation found on the request by AnnotationUtils2
     * overrides it with its version.
     */
    private String getEnvelopeVersion(Request request) {
        String result = "V1";
        AcNeedEncrypt annotation = AnnotationUtils2.getAnnotation(request, AcNeedEncrypt.class);
        if (annotation != null) {
            result = annotation.version();
        }
        return result;
    }

    /**
     * The TreeMap orders the keys as requestBody, requestTime, signAlgorithm, so with a body MD5
     * of abc and a time of 1000 the content is
     * requestBody=abc&requestTime=1000&signAlgorithm=HMAC1_SK followed by the app key.
     */
    public static String buildSign(Request request, String algorithm, String requestTime) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("signAlgorithm", algorithm);
        treeMap.put("requestBody", computeBodyMd5(request.body()));
        treeMap.put("requestTime", requestTime);
        // Drops entries whose value is null, so a missing field leaves no key= pair in the
        // content.
        Stream<Map.Entry<String, String>> filter = treeMap.entrySet().stream().filter(entry -> entry.getValue() != null);

        // Sorted key=value pairs joined by '&'; the app key is appended for HMAC1_SK
        String signContent = filter.map(entry -> (String) entry.getKey() + "=" + ((String) entry.getValue())).collect(Collectors.joining("&"));
        // The match ignores case, so hmac1_sk also appends the app key.
        if ("HMAC1_SK".equalsIgnoreCase(algorithm)) {
            signContent += appKey;
        }

        String sign = hmacSha1(signContent, secretKey);
        return sign;
    }

    /**
     * Any failure, including a null key making getBytes throw, is logged and yields an empty
     * string instead of an exception.
     */
    private static String hmacSha1(String constantString, String key) {
        try {
            Key signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(constantString.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP leaves out line breaks, which a header value cannot carry.
            return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("AcIntercept.AcHeader", "hmacSHA1Encrypt Exception " + e.getMessage());
        }
        return "";
    }

    public static void setAppKey(String appkey) {
        appKey = appkey;
    }

    public static void setSecretKey(String secretkey) {
        secretKey = secretkey;
    }

    public static void setOverseaClient(boolean overseaClient) {
        AcHeaderInterceptor.overseaClient = overseaClient;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        String key = "X-Device-Model";
        // Prefixing with an empty string turns a null result into the text null instead of passing
        // null on.
        String value = "" + DeviceInfo2.getModel();
        // Free-text values such as model, brand and names are URL-encoded as UTF-8, so spaces and
        // non-ASCII characters are escaped before they go into a header.
        requestBuilder.addHeader(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));

        key = "X-Device-HT";
        value = "" + DeviceInfo2.getDeviceHt(context);
        requestBuilder.addHeader(key, value);

        key = "X-Device-WD";
        value = "" + DeviceInfo2.getDeviceWd(context);
        requestBuilder.addHeader(key, value);

        key = "X-Device-Brand";
        value = "" + DeviceInfo2.getBrand();
        requestBuilder.addHeader(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));

        key = "X-Device-HardwareType";
        value = "" + DeviceInfo2.getHardwareType(context);
        requestBuilder.addHeader(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));

        key = "X-Device-LSD";
        value = "" + DeviceInfo2.getLsd(context);
        requestBuilder.addHeader(key, value);

        key = "X-Context-Country";
        value = DeviceInfo2.getCountry();
        requestBuilder.addHeader(key, value);

        key = "X-Context-TimeZone";
        value = DeviceInfo2.getTimeZone();
        requestBuilder.addHeader(key, value);

        key = "X-Context-MaskRegion";
        value = DeviceInfo2.getMaskRegion();
        requestBuilder.addHeader(key, value);

        key = "X-Context-Locale";
        value = DeviceInfo2.getLocale();
        requestBuilder.addHeader(key, value);

        key = "X-Sys-RomVersion";
        value = "" + DeviceInfo2.getRomVersion();
        requestBuilder.addHeader(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));

        key = "X-Sys-OsVersion";
        value = DeviceInfo2.getOsVersion();
        requestBuilder.addHeader(key, value);

        key = "X-Sys-AndroidVersion";
        value = DeviceInfo2.getAndroidVersion();
        requestBuilder.addHeader(key, value);

        key = "X-Sys-OsVersionCode";
        value = "" + DeviceInfo2.getOsVersionCode();
        requestBuilder.addHeader(key, value);

        key = "X-Sys-OsBuildTime";
        value = "" + DeviceInfo2.getOsBuildTime();
        requestBuilder.addHeader(key, value);

        key = "X-Sys-RpName";
        value = "" + DeviceInfo2.getRpName();
        requestBuilder.addHeader(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));

        key = "X-Sys-Rotaver";
        value = "" + DeviceInfo2.getRotaver();
        requestBuilder.addHeader(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));

        key = "X-App-AcPackage";
        value = "" + DeviceInfo2.getAcPackage(context);
        requestBuilder.addHeader(key, value);

        key = "X-App-AcVersion";
        value = "" + DeviceInfo2.getAcVersion(context);
        requestBuilder.addHeader(key, value);

        // The flag is written as the text true or false.
        requestBuilder.addHeader("X-App-OverseaClient", "" + overseaClient);

        key = "X-App-HostPackage";
        value = DeviceInfo2.getHostPackage(context);
        requestBuilder.addHeader(key, value);

        key = "X-App-HostVersion";
        value = DeviceInfo2.getHostVersion(context);
        requestBuilder.addHeader(key, value);

        key = "X-App-FoldMode";
        value = DeviceInfo2.getFoldMode(context);
        requestBuilder.addHeader(key, value);

        key = "X-Safety-DeviceName";
        value = "" + DeviceInfo2.getDeviceName(context);
        requestBuilder.addHeader(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));

        key = "X-Safety-MarketName";
        value = "" + DeviceInfo2.getMarketName();
        requestBuilder.addHeader(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));

        key = "X-Envelope-Version";
        value = getEnvelopeVersion(request);
        requestBuilder.addHeader(key, "" + value);

        // Both headers carry the same app key that buildSign appends to the signed content.
        requestBuilder.addHeader("X-Sign-Key", appKey);
        requestBuilder.addHeader("X-App-AcAppKey", appKey);
        requestBuilder.addHeader("X-Sign-Algorithm", "HMAC1_SK");

        // The one timestamp goes into both X-RequestTime and the sign, so the header and the
        // signed requestTime always match.
        long reqTime = System.currentTimeMillis();
        key = "X-RequestTime";
        value = reqTime + "";
        requestBuilder.addHeader(key, "" + value);

        key = "X-Sign";
        value = buildSign(request, "HMAC1_SK", "" + reqTime);
        requestBuilder.addHeader(key, "" + value);

        key = "X-LanguageTag";
        value = "" + DeviceInfo2.getLanguageTag();
        requestBuilder.addHeader(key, value);

        key = "Accept-Language";
        // The value depends on the shared overseaClient flag as well as the context.
        value = "" + DeviceInfo2.getAcceptLanguage(context, overseaClient);
        requestBuilder.addHeader(key, value);

        return chain.proceed(requestBuilder.build());
    }


}
