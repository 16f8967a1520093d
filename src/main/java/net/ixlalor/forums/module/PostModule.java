/*
 * Sends post actions to the forum base URL: marking best answers, liking, timelines, feedback
 * usefulness ratings, editing replies and uploading reply attachments. Most methods go through
 * Https.createRequest and HttpFactory with the caller's listener. updatePost builds its own
 * URL-encoded PUT instead.
 */
package net.ixlalor.forums.module;

import android.text.TextUtils;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.request.UrlEncodedRequest;
import io.galvafen.library.core.http.util.URLBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;
import net.ixlalor.forums.util.AccountHelperNew;

/**
 * 帖子相关接口
 */
public class PostModule {
    /**
     * Uses the account token from AccountHelperNew and sends post_id as a form parameter.
     */
    public static void markBestAnswer(int postId, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "posts/mark-best-answer");
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        request.addParam("post_id", String.valueOf(postId));
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * Mirrors markBestAnswer on the unmark path, taking the post id as a long.
     */
    public static void unmarkBestAnswer(long postId, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "posts/unmark-best-answer");
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        request.addParam("post_id", String.valueOf(postId));
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 点赞帖子
     *
     * @param postId
     * @param token
     * @param listener
     */
    public static void likePost(int postId, String token, HttpListener listener) {
        // Like and unlike share the posts/{id}/likes path; POST adds the like here.
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), String.format("posts/%1$s/likes", String.valueOf(postId)));
        builder.addQueryParameter("oauth_token", token);
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 取消点赞帖子
     *
     * @param postId
     * @param access_token
     * @param listener
     */
    public static void unlikePost(int postId, String access_token, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), String.format("posts/%1$s/likes", String.valueOf(postId)));
        builder.addQueryParameter("oauth_token", access_token);
        // DELETE on the same likes path removes the like.
        HttpRequest request = Https.createRequest(builder, HttpMethod.DELETE);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 获取用户时间线
     *
     * @param uid
     * @param accessToken
     * @param page
     * @param limit
     * @param listener
     */
    public static void getUserTimeline(int uid, String accessToken, int page, int limit, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), String.format("users/%1$s/timeline", String.valueOf(uid)));
        // page and limit are always sent, while the token is added only when non-empty.
        builder.addQueryParameter("page", String.valueOf(page));
        builder.addQueryParameter("limit", String.valueOf(limit));
        if (!TextUtils.isEmpty(accessToken)) {
            builder.addQueryParameter("oauth_token", accessToken);
        }
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 获取反馈评价接口
     * 工单反馈评价
     *
     * @param threadId
     * @param postId
     * @param useful   0无帮助  1有帮助
     * @param token
     * @param listener
     */
    public static void sendUsefulRequest(int threadId, int postId, boolean useful, String token, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "feedback/sendRequest");
        builder.addQueryParameter("oauth_token", token);
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        request.addParam("tid", String.valueOf(threadId));
        request.addParam("pid", String.valueOf(postId));
        // The boolean maps to "1" for helpful and "0" for not helpful, alongside the thread id as
        // tid and the post id as pid.
        request.addParam("useful", useful ? "1" : "0");
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 修改回复的内容
     *
     * @param postId
     * @param postBody
     * @param replaceMap
     * @param listener
     */
    public static void updatePost(int postId, String token, String postBody, String replaceMap, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), String.format("posts/%1$s", String.valueOf(postId)));
        if (!TextUtils.isEmpty(token)) {
            builder.addQueryParameter("oauth_token", token);
        }
        // The request is built directly from builder.build() rather than through
        // Https.createRequest. It carries the HTML body and replace_map as URL-encoded form pairs.
        UrlEncodedRequest request = new UrlEncodedRequest(builder.build(), HttpMethod.PUT);
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("post_body_html", postBody));
        nameValuePairs.add(new BasicNameValuePair("replace_map", replaceMap));

        // If encoding the pairs throws, execute is skipped and the listener receives no callback.
        try {
            request.setFormPairs(nameValuePairs);
            HttpFactory.getInstance().execute(request, listener);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传回复的附件 posts/attachments
     *
     * @param postId
     * @param file
     * @param listener
     */
    public static void uploadPostAttachment(int postId, File file, HttpListener listener) {
        // Sends the file as the file parameter together with post_id, using the account token.
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "posts/attachments");
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        request.addParam("post_id", String.valueOf(postId));
        try {
            request.putParam("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpFactory.getInstance().execute(request, listener);
    }
}
