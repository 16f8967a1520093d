/*
 * Requests medal lists from the medal endpoint, always with the current account token, and returns
 * the result through the listener.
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

/**
 * 奖章相关接口
 */
public class MedalModule {
    /**
     * 获取勋章列表
     *
     * @param ownMedals 获取勋章类型，true则为登录用户的勋章
     * @param userId    获取用户的勋章，只用于ownMedals为false时
     * @param listener
     */
    public static void getMedals(boolean ownMedals, int userId, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "medal");
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        // user_id is added only for another user's medals and only when the id is positive. When
        // ownMedals is true, or the id is 0 or less, the server gets just the token.
        if (userId > 0 && !ownMedals) {
            builder.addQueryParameter("user_id", Integer.toString(userId));
        }
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }
}
