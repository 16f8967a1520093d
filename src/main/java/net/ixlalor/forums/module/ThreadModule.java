/*
 * Builds and sends the forum's thread and post requests: listing, searching, creating, deleting,
 * following and reporting, plus attachment uploads. Each static method starts a URLBuilder from
 * Constants.getBaseUrl() through Https.createUrlBuilder, adds query parameters, turns it into a
 * request with Https.createRequest, may add body fields or cache settings, and hands the request
 * with the caller's listener to the HttpFactory singleton. No state is kept between calls, and
 * results come back through the listener. All query parameters must be added before createRequest,
 * because that call builds the URL string once.
 */
package net.ixlalor.forums.module;

import android.os.Build;
import android.text.TextUtils;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.request.Request;
import io.galvafen.library.core.http.util.URLBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.TimeZone;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;
import net.ixlalor.forums.util.AccountHelperNew;

public class ThreadModule {

    /**
     * The id is formatted into the path, so threadId 42 gives threads/42 below the base URL, and
     * the token goes in the query string.
     */
    public static void deleteThread(int threadId, String token, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                String.format("threads/%1$s", String.valueOf(threadId)));
        urlBuilder.addQueryParameter("oauth_token", token);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.DELETE);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * page and limit are sent exactly as given, with no range check.
     */
    public static void getFollowedThreads(int page, int limit, String token, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "threads/followed");
        urlBuilder.addQueryParameter("oauth_token", token);
        urlBuilder.addQueryParameter("page", String.valueOf(page));
        urlBuilder.addQueryParameter("limit", String.valueOf(limit));
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * The cache flag can only turn cache use on, because setUseCache is never called with false.
     * The timeout below is set whatever the flag is, so with cache false the request keeps the
     * cache setting it was created with.
     */
    public static void getIndexResource(boolean cache, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "index-resource");
        Request request = Https.createRequest(urlBuilder, HttpMethod.GET);
        if(cache){
            request.setUseCache(true);
        }
        // 12 hours in milliseconds
        request.setCacheTimeOut(43200000);

        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * page and limit are always sent. order and oauthToken are sent only when TextUtils.isEmpty
     * says they are neither null nor empty.
     */
    public static void getRecentThreads(boolean cache, int page, int limit, String order, String oauthToken, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "index-recent-threads");
        urlBuilder.addQueryParameter("page", String.valueOf(page));
        urlBuilder.addQueryParameter("limit", String.valueOf(limit));
        if(!TextUtils.isEmpty(order)) {
            urlBuilder.addQueryParameter("order", order);
        }
        // Build.DEVICE is Android's device name for the hardware, and it goes out on every call as
        // phone.
        urlBuilder.addQueryParameter("phone", Build.DEVICE);
        if (!TextUtils.isEmpty(oauthToken)) {
            urlBuilder.addQueryParameter("oauth_token", oauthToken);
        }
        Request request = Https.createRequest(urlBuilder, HttpMethod.GET);
        // Same cache handling as getIndexResource: the flag only enables the cache, and the
        // timeout is always set.
        if(cache){
            request.setUseCache(true);
        }
        // 12 hours in milliseconds
        request.setCacheTimeOut(43200000);

        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * order is added with no emptiness check, unlike the optional token. analyze=1 is added only
     * when shouldAnalyze is true; otherwise the parameter is left out rather than sent with
     * another value.
     */
    public static void getThreadPosts(boolean shouldAnalyze, int threadId, int page, int limit, String order, String token, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "posts/");
        urlBuilder.addQueryParameter("thread_id", String.valueOf(threadId));
        urlBuilder.addQueryParameter("page", String.valueOf(page));
        urlBuilder.addQueryParameter("limit", String.valueOf(limit));
        urlBuilder.addQueryParameter("order", order);
        // appVersion is a literal written here, not read from the app at runtime.
        urlBuilder.addQueryParameter("appVersion", Integer.toString(3815));
        if (shouldAnalyze) {
            urlBuilder.addQueryParameter("analyze", "1");
        }
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * forum_id, page, limit and order always go. The token and filter_language are added only when
     * non-empty, so a null language sends no filter_language parameter at all.
     */
    public static void getThreads(int forumId, int page, int limit, String order, String oauthToken, String language, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "threads/");
        urlBuilder.addQueryParameter("forum_id", String.valueOf(forumId));
        urlBuilder.addQueryParameter("page", String.valueOf(page));
        urlBuilder.addQueryParameter("limit", String.valueOf(limit));
        urlBuilder.addQueryParameter("order", order);
        if(!TextUtils.isEmpty(oauthToken)) {
            urlBuilder.addQueryParameter("oauth_token", oauthToken);
        }
        if (!TextUtils.isEmpty(language)) {
            urlBuilder.addQueryParameter("filter_language", language);
        }
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * The token is read from AccountHelperNew when the method is called, not passed in, and it is
     * added without an emptiness check. Title, language and body go as string body fields through
     * addParam, while tail is passed as an int through putParam.
     */
    public static void createThread(int forumId, String title, String content, String language, int tailNum, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "threads");
        urlBuilder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        // After this call the URL is fixed, because createRequest calls build(). Any later query
        // parameter on urlBuilder would not reach this request, so the remaining data goes in as
        // request params.
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        request.addParam("forum_id", String.valueOf(forumId));
        request.addParam("thread_title", title);
        request.addParam("language", language);
        request.addParam("post_body", content);
        request.putParam("tail", tailNum);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * postId 7 gives posts/7/report, and message is the only body field.
     */
    public static void reportPost(int postId, String oauthToken, String message, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                String.format("posts/%1$s/report", String.valueOf(postId)));
        urlBuilder.addQueryParameter("oauth_token", oauthToken);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        request.addParam("message", message);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * pageSize is sent as data_limit and pageNo as page. The afterDate argument, when non-empty,
     * is sent under the name node_ids.
     */
    public static void searchThreads(String keywords, String afterDate, String order, int pageSize, int pageNo, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "search/threads");
        urlBuilder.addQueryParameter("q", keywords);
        urlBuilder.addQueryParameter("data_limit", String.valueOf(pageSize));
        urlBuilder.addQueryParameter("page", String.valueOf(pageNo));
        if(!TextUtils.isEmpty(afterDate)) {
            urlBuilder.addQueryParameter("node_ids", afterDate);
        }
        if(!TextUtils.isEmpty(order)) {
            urlBuilder.addQueryParameter("order", order);
        }
        // The token is fetched twice, once for the emptiness check and once for the value, so both
        // reads must agree for the parameter to be correct.
        if (!TextUtils.isEmpty(AccountHelperNew.getToken())) {
            urlBuilder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        }
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * Works like createThread but is keyed by thread_id. It also sends the device's default
     * java.util time-zone ID, for example Europe/Paris, as time_zone.
     */
    public static void createPost(int threadId, String content, int tailNum, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "posts");
        urlBuilder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        request.addParam("thread_id", String.valueOf(threadId));
        request.addParam("post_body", content);
        request.putParam("tail", tailNum);
        request.addParam("time_zone", TimeZone.getDefault().getID());
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * Uses the same threads/{id}/followers path as followThread; only the method differs, DELETE
     * here and POST there.
     */
    public static void unfollowThread(int threadId, String token, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(
                Constants.getBaseUrl(),
                String.format("threads/%1$s/followers", String.valueOf(threadId)));
        urlBuilder.addQueryParameter("oauth_token", token);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.DELETE);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * If the file cannot be opened no request is sent; the listener gets a failure and its
     * finish.
     */
    public static void uploadPostAttachment(int threadId, File photoFile, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "posts/attachments");
        urlBuilder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        request.addParam("thread_id", String.valueOf(threadId));
        try {
            // putParam is where FileNotFoundException can surface, so a missing file is dealt with
            // before the request ever reaches HttpFactory.
            request.putParam("file", photoFile);
        } catch (FileNotFoundException e) {
            Https.failMissingFile(listener, e);
            // Returning here keeps execute from sending a request that lacks its file part.
            return;
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * Same flow as uploadPostAttachment but keyed by forum_id on threads/attachments; a missing
     * file fails at the listener instead of sending the request.
     */
    public static void uploadThreadAttachment(int forumId, File attachment, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "threads/attachments");
        urlBuilder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        request.addParam("forum_id", String.valueOf(forumId));
        try {
            request.putParam("file", attachment);
        } catch (FileNotFoundException e) {
            Https.failMissingFile(listener, e);
            // As in uploadPostAttachment, the early return stops a request without its file from
            // being executed.
            return;
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * POST with no body fields: the thread id in the path and the token in the query are all this
     * request carries.
     */
    public static void followThread(int threadId, String token, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(
                Constants.getBaseUrl(),
                String.format("threads/%1$s/followers", String.valueOf(threadId)));
        urlBuilder.addQueryParameter("oauth_token", token);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        HttpFactory.getInstance().execute(request, listener);
    }
}
