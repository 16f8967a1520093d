/*
 * Loads the advanced-search options with one GET, optionally cached, and reports the result
 * through the listener.
 */
package net.ixlalor.forums.module;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.Request;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;

/**
 * 搜索相关接口
 */
public class SearchModule {
    /**
     * 高级搜索初始化选项
     *
     * @param cache    是否缓存，缓存时间为12个小时
     * @param listener
     */
    public static void getSearchOptions(boolean cache, HttpListener listener) {
        Request request = Https.createRequest(Https.createUrlBuilder(Constants.getBaseUrl(), "search/options"), HttpMethod.GET);
        if (cache) {
            // 12 * 60 * 60 * 1000 = 43,200,000 ms, or 12 hours, which is half the feedback caches'
            // lifetime.
            request.setCacheTimeOut(12 * 60 * 60 * 1000);
            request.setUseCache(true);
        }
        HttpFactory.getInstance().execute(request, listener);
    }
}
