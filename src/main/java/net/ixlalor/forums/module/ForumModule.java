/*
 * Fetches the IDs of the forums shown by default in forum navigation with one GET, sending no
 * token or parameters, and reports the result through the listener.
 */
package net.ixlalor.forums.module;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;

/**
 * 版块相关接口
 */
public class ForumModule {
    /**
     * 版块导航默认展示版块ID
     *
     * @param listener
     */
    public static void getDefaultForumIds(HttpListener listener) {
        HttpRequest request = Https.createRequest(Https.createUrlBuilder(Constants.getBaseUrl(), "navigation/default-forumids"), HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }
}
