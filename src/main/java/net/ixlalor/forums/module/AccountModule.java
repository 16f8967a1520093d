/*
 * Static helpers that build and fire user-account GET requests: each method makes a URL builder on
 * Constants.getBaseUrl() through Https.createUrlBuilder, appends query parameters, wraps it with
 * Https.createRequest and hands it to the shared HttpFactory instance with the caller's listener.
 * No method returns a result or keeps state; responses arrive only through the listener. The count
 * variants differ from their list twins only by an extra total parameter.
 */
package net.ixlalor.forums.module;

import android.text.TextUtils;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.util.URLBuilder;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;
import net.ixlalor.forums.util.AccountHelperNew;

/**
 * 用户相关接口
 */
public class AccountModule{

    /**
     * 获取用户信息<br/>
     * GET:users
     */
    public static void getUser(int userId, String token, HttpListener httpListener) {
        URLBuilder urlBuilder;
        // A positive userId selects that user's path, so 42 gives users/42; zero or a negative id
        // falls back to the bare users path.
        if (userId > 0) {
            urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                    "users/" + userId);
        } else {
            urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                    "users");
        }
        // TextUtils.isEmpty is true for both null and an empty string, so neither adds an
        // oauth_token parameter.
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }
        // appVersion is always the literal 3815, added after any token, so the query order is
        // oauth_token then appVersion.
        urlBuilder.addQueryParameter("appVersion", Integer.toString(3815));
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 获取用户的粉丝列表<br/>
     * GET:users/{user_id}/followers
     */
    public static void getFollowers(int userId, HttpListener httpListener) {
        // %1$s formats the int in decimal, so userId 7 yields users/7/followers; the id is not
        // range-checked, so 0 or -1 is sent as given.
        String url = String.format("users/%1$s/followers", userId);
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                url);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 获取用户粉丝的数量<br/>
     * GET:users/{user_id}/followers
     */
    public static void getFollowersCount(int userId, HttpListener httpListener) {
        String url = String.format("users/%1$s/followers", userId);
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                url);
        // A total parameter with a null value is the only change from getFollowers.
        urlBuilder.addQueryParameter("total", null);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 获取用户的关注列表<br/>
     * GET:users/{user_id}/followings
     */
    public static void getFollowings(int userId, String token, HttpListener httpListener) {
        String url = String.format("users/%1$s/followings", userId);
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                url);
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 获取用户的关注列表的数量<br/>
     * GET:users/{user_id}/followings
     */
    public static void getFollowingsCount(int userId, String token, HttpListener httpListener) {
        String url = String.format("users/%1$s/followings", userId);
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                url);
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }
        urlBuilder.addQueryParameter("total", null);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 获取我的经验积分记录<br/>
     * GET:users/xp-record
     */
    public static void getXpRecord(HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "users/xp-record");
        // The user id is read from AccountHelperNew at call time rather than taken as an argument,
        // and no token is attached.
        urlBuilder.addQueryParameter("user_id", String.valueOf(AccountHelperNew.getUserId()));
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }
}
