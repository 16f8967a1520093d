/*
 * Static helpers for notification requests: each builds a URL on Constants.getBaseUrl(), adds an
 * oauth_token query parameter, wraps it with Https.createRequest and passes it to the shared
 * HttpFactory with the caller's listener. Reads use GET and carry any id in the query; writes use
 * POST and carry ids and settings as request parameters. resetUnreadCounts differs by taking its
 * token and user id from AccountHelperNew instead of arguments and by reporting to an
 * HttpResponseListener.
 */
package net.ixlalor.forums.module;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.util.URLBuilder;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;
import net.ixlalor.forums.util.AccountHelperNew;

/**
 * 提醒相关接口
 */
public class AlertModule {

    /**
     * 获取提醒列表<br/>
     * GET:notifications
     */
    public static void getNotifications(String token,
                                        HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "notifications");
        // Unlike the guarded token handling in the other modules, the token here is added without
        // an emptiness check.
        urlBuilder.addQueryParameter("oauth_token", token);

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 获取提醒信息内容<br/>
     * GET:notifications/content
     */
    public static void getNotificationContent(int notificationId,
                                              String token, HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "notifications/content");
        urlBuilder.addQueryParameter("oauth_token", token);
        // The notification id travels in the query string here, whereas markNotificationRead posts
        // it in the body.
        urlBuilder.addQueryParameter("notification_id", String.valueOf(notificationId));

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 标记单条提醒已读<br/>
     * POST:notifications/read
     */
    public static void markNotificationRead(int notificationId,
                                            String token, HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "notifications/read");
        urlBuilder.addQueryParameter("oauth_token", token);

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        // For this POST the id becomes a request parameter, converted to a string; only the token
        // stays in the URL.
        request.addParam("notification_id", String.valueOf(notificationId));

        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 获取提醒偏好设置<br/>
     * GET:account/alert-preferences
     */
    public static void getAlertPreferences(String token,
                                           HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "account/alert-preferences");
        urlBuilder.addQueryParameter("oauth_token", token);

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 更新提醒偏好设置<br/>
     * POST:account/alert-preferences
     */
    public static void updateAlertPreferences(int onMyThreadNew, int onMyThreadQuote, int onMyThreadReply,
                                              int onQuotesToMe, int onQuotesToThread, String token, HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "account/alert-preferences");
        urlBuilder.addQueryParameter("oauth_token", token);

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        // Arguments map to keys by position: onMyThreadNew to post_insert, onMyThreadQuote to
        // post_quote, onMyThreadReply to post_tag, onQuotesToMe to post_like and onQuotesToThread
        // to user_following; each int goes to putParam unchanged.
        request.putParam("alert[post_insert]", onMyThreadNew);
        request.putParam("alert[post_quote]", onMyThreadQuote);
        request.putParam("alert[post_tag]", onMyThreadReply);
        request.putParam("alert[post_like]", onQuotesToMe);
        request.putParam("alert[user_following]", onQuotesToThread);

        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 通知后台服务器重置未读数<br/>
     * POST:notifications/resetUnread
     */
    public static void resetUnreadCounts(int mentions, int messages,
                                         HttpResponseListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "notifications/resetUnread");
        // Both token and user id are read from AccountHelperNew when the call is made, so the
        // account stored at that moment decides whose counts are reset.
        urlBuilder.addQueryParameter("oauth_token", AccountHelperNew.getToken());

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        request.addParam("user_id", String.valueOf(AccountHelperNew.getUserId()));
        // The two counts go through putParam as ints, while user_id is added as a string through
        // addParam.
        request.putParam("unread_notify_num", mentions);
        request.putParam("unread_message_num", messages);

        HttpFactory.getInstance().execute(request, httpListener);
    }
}
