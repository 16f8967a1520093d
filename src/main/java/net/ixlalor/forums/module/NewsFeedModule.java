/*
 * Fetches one user's news feed with a GET. The user id is placed in the path, and an optional
 * token and olderThan cursor are added as query parameters.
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

/**
 * 个人动态
 */
public class NewsFeedModule {
    /**
     * 获取用户的动态
     *
     * @param uid
     * @param token
     * @param listener
     */
    public static void getNewsFeed(int uid, String token, String olderThan, HttpListener listener) {
        // %1$s formats the int in decimal, so uid 42 gives users/42/news-feed. Empty token or
        // olderThan values are left out.
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), String.format("users/%1$s/news-feed", uid));
        if (!TextUtils.isEmpty(token)) {
            builder.addQueryParameter("oauth_token", token);
        }
        if (!TextUtils.isEmpty(olderThan)) {
            builder.addQueryParameter("olderThan", olderThan);
        }
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }
}
