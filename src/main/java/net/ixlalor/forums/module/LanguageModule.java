/*
 * Sends language calls to the forum base URL: listing the selectable languages, saving the user's
 * chosen languages, and detecting the language of a text. Each request goes to HttpFactory with
 * the caller's listener.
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
 * 语言相关接口
 */
public class LanguageModule {
    /**
     * 获取语言选项
     *
     * @param accessToken
     * @param listener
     */
    public static void getLanguageOptions(String accessToken, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "users/language-options");
        // The token is optional here, so a guest can still list the options without oauth_token.
        if (!TextUtils.isEmpty(accessToken)) {
            builder.addQueryParameter("oauth_token", accessToken);
        }
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 设置选中语言
     *
     * @param accessToken
     * @param languages
     * @param listener
     */
    public static void setUserLanguages(String accessToken, String[] languages, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "users/me/languages");
        // The token is always added, even when empty. Each chosen language becomes a repeated
        // languages[] parameter; for example, two codes send languages[] twice, in array order.
        builder.addQueryParameter("oauth_token", accessToken);
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        for (String language : languages) {
            request.addParam("languages[]", language);
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 语言检测
     *
     * @param query
     * @param accessToken
     * @param listener
     */
    public static void detectLanguage(String query, String accessToken, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "language/detect");
        // The text to check goes in the query string as q, together with the caller's token.
        builder.addQueryParameter("oauth_token", accessToken);
        builder.addQueryParameter("q", query);
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }
}
