/*
 * Issues one GET for index/notice on the base URL, delivering the response only through the given
 * listener.
 */
package net.ixlalor.forums.module;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.util.URLBuilder;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;

/**
 * 首页公告相关接口
 */
public class AnnouncementModule {

    /**
     * 获取首页公告<br/>
     * GET:index/notice
     */
    public static void getAnnouncements(HttpListener httpListener) {
        // No token or query parameters are added, so every call sends the same URL.
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "index/notice");

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

}
