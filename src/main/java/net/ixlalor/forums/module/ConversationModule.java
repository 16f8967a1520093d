/*
 * Static helpers for private-conversation requests: each builds a URL on Constants.getBaseUrl(),
 * appends oauth_token only when the token is non-empty, wraps it with Https.createRequest and
 * hands it to the shared HttpFactory with the caller's listener. Listing calls use GET with paging
 * in the query; sending, creating and uploading use POST with their data as request parameters.
 * The two upload methods attach a File and, when putParam throws FileNotFoundException, report
 * through Https.failMissingFile and return before execute.
 */
package net.ixlalor.forums.module;

import android.text.TextUtils;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.util.URLBuilder;

import java.io.File;
import java.io.FileNotFoundException;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.module.base.Https;

/**
 * 会话相关接口
 */
public class ConversationModule {

    /**
     * 获取私信列表<br/>
     * GET:conversations
     */
    public static void getConversations(String token, int page, int pageSize,
                                        HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "conversations");
        // page and limit are sent as given with no range check, so page 2 with pageSize 20 puts
        // page=2 and limit=20 in the query.
        urlBuilder.addQueryParameter("page", String.valueOf(page));
        urlBuilder.addQueryParameter("limit", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 获取单个会话的私信列表<br/>
     * GET:conversation-messages
     */
    public static void getConversationMessages(String token, long conversationId,
                                               int page, int pageSize, String order,
                                               HttpListener httpListener) {
        // Messages of one conversation are listed on conversation-messages, with the conversation
        // named by the conversation_id query parameter.
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "conversation-messages");
        // The long conversation id is converted with String.valueOf, so ids above the int range
        // are sent intact.
        urlBuilder.addQueryParameter("conversation_id", String.valueOf(conversationId));
        urlBuilder.addQueryParameter("page", String.valueOf(page));
        urlBuilder.addQueryParameter("limit", String.valueOf(pageSize));
        // order is added as passed in; the method does not check it against any set of allowed
        // values.
        urlBuilder.addQueryParameter("order", order);
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 在会话中发送私信<br/>
     * POST:conversation-messages
     */
    public static void sendConversationMessage(String token, long conversationId,
                                               String messageBody, HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "conversation-messages");
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        // Conversation id and message body go in the request parameters, not the query, which
        // carries only the token.
        request.addParam("conversation_id", String.valueOf(conversationId));
        request.addParam("message_body", messageBody);

        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 创建新会话<br/>
     * POST:conversations
     */
    public static void createConversation(String token, String title,
                                          String recipients, String messageBody, HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "conversations");
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        // recipients is a single string passed unchanged; this method does not split or validate
        // it.
        request.addParam("conversation_title", title);
        request.addParam("recipients", recipients);
        request.addParam("message_body", messageBody);

        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 上传会话附件<br/>
     * POST:conversations/attachments
     */
    public static void uploadConversationAttachment(String token, File file,
                                                    HttpListener httpListener) {
        // Attachments here post to conversations/attachments with no conversation id, unlike the
        // message variant below.
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "conversations/attachments");
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }

        // The request is created before the try block so the file can be attached to it; execute
        // runs only after putParam returns normally.
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        // If the file is missing no request is sent; the listener gets a failure instead.
        try {
            request.putParam("file", file);
        } catch (FileNotFoundException e) {
            Https.failMissingFile(httpListener, e);
            return;
        }

        HttpFactory.getInstance().execute(request, httpListener);
    }

    /**
     * 上传会话消息附件<br/>
     * POST:conversation-messages/attachments
     */
    public static void uploadConversationMessageAttachment(String token,
                                                           long conversationId, File file, HttpListener httpListener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(),
                "conversation-messages/attachments");
        if (!TextUtils.isEmpty(token)) {
            urlBuilder.addQueryParameter("oauth_token", token);
        }

        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.POST);
        try {
            // The conversation id is set before the file; if attaching the file throws, the
            // request is not sent and the listener gets a failure.
            request.addParam("conversation_id", String.valueOf(conversationId));
            request.putParam("file", file);
        } catch (FileNotFoundException e) {
            Https.failMissingFile(httpListener, e);
            return;
        }

        HttpFactory.getInstance().execute(request, httpListener);
    }
}
