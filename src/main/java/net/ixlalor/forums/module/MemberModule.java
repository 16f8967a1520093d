/*
 * Looks up members through a single GET on users/find, sending the keyword as username, with no
 * token.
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
 * 用户相关接口
 */
public class MemberModule {
    public static void findMember(String keyword, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "users/find");
        builder.addQueryParameter("username", keyword);
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }
}
