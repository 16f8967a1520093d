/*
 * Builds POST requests for member calls. Each public method first gets the common envelope params
 * from publicAlitaClient. It then builds a JSON object from publicAccountClient's device and app
 * fields, adds call-specific fields, and stores the serialized text under biz_content. Values are
 * read from DeviceUtils, OPMember and OPMemberConfigProxy at call time, so the proxy's context
 * must be available before any method runs. Failures while building the JSON are printed and
 * swallowed, and a request is still returned.
 */
package com.ixlalor.membership.sdk.data.repository;

import com.google.gson.JsonObject;
import com.ixlalor.membership.sdk.OPMember;
import com.ixlalor.membership.sdk.config.OPMemberConfigProxy;
import com.ixlalor.membership.sdk.data.bean.PostRequest;
import com.ixlalor.membership.sdk.utils.DeviceUtils;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RequestParamsUtil {

    public static final String PASSWORD_RSA_PUBLIC_KEY = "MIGfMA0GCSiHTNr2IKDTOHIUW3QGBTKOtYUDiOKeG+xKBJSkDr2+Rvb62jTaa3pHGSDm2WrTK1GyNAcluMueTQUnI8QsYg71VaThT2Vq/6iuoRcwOCWii9lyrGWN2CUKT4tOEdy21weBe4q0bs9zmxdp+KV+jQQ31umimI1GDuKJTChQ2MZf2XlvW1pS2a/dmK8gkDl2q9yp9S1CsPDANYNA";

    /**
     * Builds a new object on each call with the fields every request shares. client, deviceType
     * and app are sent as the strings "3", "3" and "70". Later addProperty calls with the same key
     * replace these values.
     */
    private static JsonObject publicAccountClient() {
        JsonObject map = new JsonObject();

        map.addProperty("client", String.valueOf(3));
        map.addProperty("deviceType", String.valueOf(3));
        map.addProperty("deviceName", DeviceUtils.getPhoneName());
        map.addProperty("app", String.valueOf(70));
        map.addProperty("adid", OPMember.getInstance().getAdId());
        map.addProperty("deviceId", DeviceUtils.getDeviceId(OPMemberConfigProxy.context()));
        map.addProperty("lang", DeviceUtils.getLanguage());
        map.addProperty("version", DeviceUtils.getAppVersion());
        map.addProperty("packageName", OPMemberConfigProxy.context().getPackageName());
        map.addProperty("model", DeviceUtils.getPhoneModel());
        map.addProperty("channelPackage", OPMemberConfigProxy.channel());
        return map;
    }

    /**
     * Common envelope for every call, with method set to the given name, such as
     * member.app.config.get. It runs outside the try blocks, so a failure here propagates to the
     * caller.
     */
    private static PostRequest.Builder publicAlitaClient(String method) {
        PostRequest.Builder builder = new PostRequest.Builder();
        builder.addParams("method", method);
        builder.addParams("format", "json");
        builder.addParams("charset", "UTF-8");
        builder.addParams("sign_type", "RSA2");
        builder.addParams("version","1.0");
        builder.addParams("timestamp",getFormattedTimestamp());
        builder.addParams("client_id", OPMemberConfigProxy.clientId());
        return builder;
    }

    /**
     * A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe. The
     * zone is fixed to UTC, so a device at UTC+05:30 showing 17:30:00 yields 12:00:00.
     */
    private static String getFormattedTimestamp() {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置时间格式

        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));//设置时区

        return formatter.format(new Date());
    }

    /**
     * Reads the ota.copywriting config entry. getMemberEnable and getMemberTitle use the same
     * method name and differ only in configKey and, for the title, lang.
     */
    public static PostRequest getNotificationContent() {
        PostRequest.Builder builder = publicAlitaClient("member.app.config.get");
        JsonObject bizContent = new JsonObject();
        // If publicAccountClient throws, bizContent stays the empty object and biz_content becomes
        // "{}". If a later addProperty step throws, the common fields already added are kept.
        try {
            bizContent = publicAccountClient();
            bizContent.addProperty("configKey", "ota.copywriting");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON goes in as one string parameter, not as separate form fields.
        builder.addParams("biz_content", bizContent.toString());
        return builder.build();
    }

    /**
     * Phone bind: the imei is sent as given, whereas the TV methods pass it through
     * DeviceUtils.getRSAString, and pcbNo is read from the device.
     */
    public static PostRequest bindPhoneParams(String token, String imei) {
        PostRequest.Builder builder = publicAlitaClient("member.app.device.bind");
        JsonObject bizContent = new JsonObject();
        try {
            bizContent = publicAccountClient();
            bizContent.addProperty("token", token);
            bizContent.addProperty("imei", imei);
            bizContent.addProperty("pcbNo", DeviceUtils.getPcbNo(OPMemberConfigProxy.context()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addParams("biz_content", bizContent.toString());
        return builder.build();
    }


    /**
     * Carries the same fields as bindPhoneParams; only the method name differs.
     */
    public static PostRequest unbindPhoneParams(String token, String imei) {
        PostRequest.Builder builder = publicAlitaClient("member.app.device.unbind");
        JsonObject bizContent = new JsonObject();
        try {
            bizContent = publicAccountClient();
            bizContent.addProperty("token", token);
            bizContent.addProperty("imei", imei);
            bizContent.addProperty("pcbNo", DeviceUtils.getPcbNo(OPMemberConfigProxy.context()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addParams("biz_content", bizContent.toString());
        return builder.build();
    }

    /**
     * The model, deviceName and deviceId arguments overwrite the values publicAccountClient filled
     * in from this device, since addProperty replaces an existing key.
     */
    public static PostRequest bindTVParams(String token, String imei, String deviceId, String model, String deviceName) {
        PostRequest.Builder builder = publicAlitaClient("member.tv.app.device.bind");
        JsonObject bizContent = new JsonObject();
        try {
            bizContent = publicAccountClient();
            bizContent.addProperty("token", token);
            bizContent.addProperty("imei", DeviceUtils.getRSAString(imei));
            bizContent.addProperty("model", model);
            bizContent.addProperty("deviceName", deviceName);
            bizContent.addProperty("deviceId", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addParams("biz_content", bizContent.toString());
        return builder.build();
    }

    /**
     * Uses member.app.device.unbind, the same method name as unbindPhoneParams, but sends the imei
     * passed through getRSAString and a deviceId instead of pcbNo.
     */
    public static PostRequest unbindTVParams(String token, String imei, String deviceId) {
        PostRequest.Builder builder = publicAlitaClient("member.app.device.unbind");
        JsonObject bizContent = new JsonObject();
        try {
            bizContent = publicAccountClient();
            bizContent.addProperty("token", token);
            bizContent.addProperty("imei", DeviceUtils.getRSAString(imei));
            bizContent.addProperty("deviceId", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addParams("biz_content", bizContent.toString());
        return builder.build();
    }

    /**
     * Fetches a TV member card; its biz_content has the same shape as unbindTVParams.
     */
    public static PostRequest getMemberCardAtTV(String token, String imei, String deviceId) {
        PostRequest.Builder builder = publicAlitaClient("member.tv.app.card.fetch");
        JsonObject bizContent = new JsonObject();
        try {
            bizContent = publicAccountClient();
            bizContent.addProperty("token", token);
            bizContent.addProperty("imei", DeviceUtils.getRSAString(imei));
            bizContent.addProperty("deviceId", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addParams("biz_content", bizContent.toString());
        return builder.build();
    }

    /**
     * Same fields as getMemberCardAtTV, sent under the bindtext fetch method.
     */
    public static PostRequest getBindInfoAtTV(String token, String imei, String deviceId) {
        PostRequest.Builder builder = publicAlitaClient("member.tv.app.bindtext.fetch");
        JsonObject bizContent = new JsonObject();
        try {
            bizContent = publicAccountClient();
            bizContent.addProperty("token", token);
            bizContent.addProperty("imei", DeviceUtils.getRSAString(imei));
            bizContent.addProperty("deviceId", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addParams("biz_content", bizContent.toString());
        return builder.build();
    }

    /**
     * Asks for the sdk.entrance.open config entry.
     */
    public static PostRequest getMemberEnable() {
        PostRequest.Builder builder = publicAlitaClient("member.app.config.get");
        JsonObject bizContent = new JsonObject();
        try {
            bizContent = publicAccountClient();
            bizContent.addProperty("configKey", "sdk.entrance.open");
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addParams("biz_content", bizContent.toString());
        return builder.build();
    }

    /**
     * The language argument replaces the lang that publicAccountClient took from the device.
     */
    public static PostRequest getMemberTitle(String language) {
        PostRequest.Builder builder = publicAlitaClient("member.app.config.get");
        JsonObject bizContent = new JsonObject();
        try {
            bizContent = publicAccountClient();
            bizContent.addProperty("configKey", "sdk.entrance.title");
            bizContent.addProperty("lang", language);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addParams("biz_content", bizContent.toString());
        return builder.build();
    }
}
