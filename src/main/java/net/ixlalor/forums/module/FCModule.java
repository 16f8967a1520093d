/*
 * Static helpers for three requests: a geo-IP lookup on Constants.getSpecialBaseUrl() and two
 * push-token calls on Constants.getBaseUrl(), each handed to the shared HttpFactory with the
 * caller's listener.
 */
package net.ixlalor.forums.module;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.util.URLBuilder;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;
import net.ixlalor.forums.util.AccountHelperNew;

public class FCModule {

    /**
     * 获取用户IP信息<br/>
     * GET:getGeoip.php
     */
    public static void getGeoip(HttpListener httpListener) {
        // This is the only call here built on the special base URL, and it sends no token or
        // parameters.
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getSpecialBaseUrl(),
                "getGeoip.php");
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 更新Firebase Cloud Messaging的Token <br/>
     * GET:fcm/update-token
     */
    public static void updateFcmToken(String oldToken, String newToken, HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "fcm/update-token");
        // Both tokens travel as query parameters of a GET, and no oauth_token is added.
        urlBuilder.addQueryParameter("old_token", oldToken);
        urlBuilder.addQueryParameter("new_token", newToken);

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 绑定Firebase Cloud Messaging的Token <br/>
     * POST:fcm/bind-token
     */
    public static void bindFcmToken(int userId, String token, HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "fcm/bind-token");
        // The oauth_token comes from AccountHelperNew, while the token argument is the push token
        // sent as the form field token, alongside the caller-supplied userId.
        urlBuilder.addQueryParameter("oauth_token", AccountHelperNew.getToken());

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        request.addParam("user_id", String.valueOf(userId));
        request.addParam("token", token);
        HttpFactory.getInstance().execute(request, httpListener);
    }
}
