/*
 * Sends user-account requests: following and unfollowing users, password reset, fetching tails for
 * a phone model, uploading an avatar, and updating birthday or gender. Most methods follow the
 * same Https builder path as the thread requests. The two profile updates instead build a
 * UrlEncodedRequest directly, for a PUT to users/{id}, and fill it with form pairs. The updates
 * and the avatar upload also send the default time-zone ID from android.icu.util.TimeZone. Nothing
 * is stored between calls.
 */
package net.ixlalor.forums.module;

import android.icu.util.TimeZone;
import android.text.TextUtils;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.request.Request;
import io.galvafen.library.core.http.request.UrlEncodedRequest;
import io.galvafen.library.core.http.util.URLBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;

public class UserModule {

    /**
     * userId 5 gives users/5/followers. POST follows the user, and unfollowUser sends DELETE to
     * the same path.
     */
    public static void followUser(int userId, String token, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(
                Constants.getBaseUrl(),
                String.format("users/%1$s/followers", String.valueOf(userId)));
        urlBuilder.addQueryParameter("oauth_token", token);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * No token is sent, and the email is the only body field.
     */
    public static void forgotPassword(String email, HttpListener listener) {
        HttpRequest request = Https.createRequest(
                Https.createUrlBuilder(Constants.getBaseUrl(), "users/forgot-password"), HttpMethod.POST);
        request.addParam("email", email);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * deviceId is sent as phone_model. Unlike the thread lists, the one-day timeout here is set
     * only when cache is true.
     */
    public static void getTails(String deviceId, boolean cache, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "tails");
        urlBuilder.addQueryParameter("phone_model", deviceId);
        Request request = Https.createRequest(urlBuilder, HttpMethod.GET);
        if(cache){
            // one day in milliseconds
            request.setCacheTimeOut(86400000);
            request.setUseCache(true);
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    public static void unfollowUser(int userId, String token, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(
                Constants.getBaseUrl(),
                String.format("users/%1$s/followers", String.valueOf(userId)));
        urlBuilder.addQueryParameter("oauth_token", token);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.DELETE);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * The token is added only when non-empty. The time_zone field is added before the file part.
     */
    public static void uploadAvatar(File photoFile, int id, String oauthToken, HttpListener listener) {
        URLBuilder iPhoneUrlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                String.format("users/%1$s/avatar", String.valueOf(id)));
        if(!TextUtils.isEmpty(oauthToken)) {
            iPhoneUrlBuilder.addQueryParameter("oauth_token", oauthToken);
        }
        HttpRequest request = Https.createRequest(iPhoneUrlBuilder, HttpMethod.POST);
        request.addParam("time_zone", TimeZone.getDefault().getID());
        try {
            request.putParam("avatar", photoFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * year, month and day are forwarded as strings with no validation. All four form fields go in
     * the body of a PUT to users/{id}, and the token goes on the query string.
     */
    public static void updateUserBirthday(int userId, String oauthToken, String year, String month, String day, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                String.format("users/%1$s", String.valueOf(userId)));
        if (!TextUtils.isEmpty(oauthToken)) {
            urlBuilder.addQueryParameter("oauth_token", oauthToken);
        }
        // build() is called once here, so every query parameter must already be on urlBuilder.
        UrlEncodedRequest request = new UrlEncodedRequest(urlBuilder.build(), HttpMethod.PUT);
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("user_dob_year", year));
        pairs.add(new BasicNameValuePair("user_dob_month", month));
        pairs.add(new BasicNameValuePair("user_dob_day", day));
        pairs.add(new BasicNameValuePair("time_zone", android.icu.util.TimeZone.getDefault().getID()));
        try {
            // setFormPairs can throw UnsupportedEncodingException. execute sits inside the same
            // try, so the request is sent only if the pairs were encoded.
            request.setFormPairs(pairs);
            HttpFactory.getInstance().execute(request, listener);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same PUT flow as updateUserBirthday, carrying only gender and time_zone as form fields.
     */
    public static void updateUserGender(int userId, String oauthToken, String gender, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                String.format("users/%1$s", String.valueOf(userId)));
        if (!TextUtils.isEmpty(oauthToken)) {
            urlBuilder.addQueryParameter("oauth_token", oauthToken);
        }
        UrlEncodedRequest request = new UrlEncodedRequest(urlBuilder.build(), HttpMethod.PUT);
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("gender", gender));
        pairs.add(new BasicNameValuePair("time_zone", android.icu.util.TimeZone.getDefault().getID()));
        try {
            request.setFormPairs(pairs);
            HttpFactory.getInstance().execute(request, listener);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
