/*
 * Fetches the navigation list with a GET on the base URL, adding oauth_token only when a non-empty
 * token is given.
 */
package net.ixlalor.forums.module;

import android.text.TextUtils;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.Request;
import io.galvafen.library.core.http.util.URLBuilder;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;

public class CategoryModule {

    /**
     * 获取topic版面列表<br/>
     * GET: navigation/
     */
    public static void getCategories(boolean reorder, String token, HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "navigation/");
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }

        Request request = Https.createRequest(urlBuilder, HttpMethod.GET);
        // Only reorder turns on caching, and 86400000 ms equals 24 × 60 × 60 × 1000; when reorder
        // is false neither cache setting is touched, so the request keeps its defaults.
        if (reorder) {
            // 缓存24小时
            request.setCacheTimeOut(86400000);
            request.setUseCache(true);
        }
        HttpFactory.getInstance().execute(request, httpListener);
    }
}
