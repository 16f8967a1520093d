/*
 * Builds the community feedback HTTP calls and hands each one to the shared HttpFactory together
 * with the caller's HttpListener, so results arrive through that listener rather than as return
 * values. Most calls target the forum base URL from Constants.getBaseUrl(). They cover feedback
 * configuration, fields, selector nodes and options, thread listing and detail, submission,
 * editing and attachments. The ticket and file calls go to a second service. Its base URL comes
 * from getFmsUrl, and they take their access token from FMSUtil, while requestAccessToken asks
 * that service for a client-credentials token. loadLogFilterRules is the one synchronous call: it
 * blocks on a Retrofit call and returns the Response itself.
 */
package net.ixlalor.forums.module;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.ixlalor.community.library.net.error.ForumException;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.request.Request;
import io.galvafen.library.core.http.util.URLBuilder;
import io.galvafen.library.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.entity.LogFilterRulesWrapper;
import net.ixlalor.forums.entity.OptionsEntity;
import net.ixlalor.forums.entity.SubmitFeedbackEntity;
import net.ixlalor.forums.entity.SubmitSuggestionEntity;
import net.ixlalor.forums.module.base.Https;
import net.ixlalor.forums.retrofit.NetUtils;
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.FMSUtil;
import net.ixlalor.forums.util.LocaleUtil;
import net.ixlalor.forums.util.TimeUtil;

import com.ixlalor.community.library.net.error.adapter.ForumCall;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 社区反馈接口
 */
public class FeedbackModule {

    /**
     * Cached base URL of the ticket service, shared by deleteFile, requestAccessToken and the two
     * ticket methods; it stays null until getFmsUrl first runs.
     */
    private static String fmsUrl;

    /**
     * Reads the URL from encrypted preferences lazily, and again on any call while the cached
     * value is still empty. If the preference is missing, the cache stays empty and the next call
     * reads preferences again.
     */
    public static String getFmsUrl() {
        if (StringUtils.isEmpty(fmsUrl)) {
            fmsUrl = EncryptedSharedPreferencesUtils.getString("key_forum_fms_url", "");
        }
        return fmsUrl;
    }

    /**
     * 获取反馈配置
     *
     * @param listener
     */
    public static void loadFeedbackConfig(HttpListener listener) {
        // Describes the device to the server: OS release, device model, time zone, and the
        // language and country of the current locale.
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "feedback/config");
        builder.addQueryParameter("systemVersion", Build.VERSION.RELEASE);
        builder.addQueryParameter("appVersion", Integer.toString(3815));
        builder.addQueryParameter("time_zone", TimeUtil.getTimeZone());
        builder.addQueryParameter("model", Build.MODEL);
        builder.addQueryParameter("language", LocaleUtil.INSTANCE.getCurrentLocale().getLanguage());
        builder.addQueryParameter("country", LocaleUtil.INSTANCE.getCurrentLocale().getCountry());
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 获取反馈详情
     *
     * @param threadId
     * @param listener
     */
    public static void loadFeedbackThread(String threadId, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "feedback");
        // The token always comes from AccountHelperNew, not from the caller, so this request
        // carries the current account's token.
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        builder.addQueryParameter("thread_id", threadId);
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 获取反馈列表
     *
     * @param page
     * @param limit
     * @param order
     * @param accessToken
     * @param listener
     */
    public static void listFeedback(int page, int limit, String order, String accessToken, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "feedback/list");
        builder.addQueryParameter("page", String.valueOf(page));
        builder.addQueryParameter("limit", String.valueOf(limit));
        builder.addQueryParameter("order", order);
        // The token is optional here, and an empty or null token sends the listing without
        // oauth_token.
        if (!TextUtils.isEmpty(accessToken)) {
            builder.addQueryParameter("oauth_token", accessToken);
        }
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 获取选择器选项
     *
     * @param optionsEntity
     * @param listener
     */
    public static void loadFeedbackOptions(OptionsEntity optionsEntity, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "feedback/options");
        // A null entity is accepted, in which case answer_call_time_zone is simply left out.
        if (optionsEntity != null && !TextUtils.isEmpty(optionsEntity.getTimeZone())) {
            builder.addQueryParameter("answer_call_time_zone", optionsEntity.getTimeZone());
        }
        builder.addQueryParameter("appVersion", Integer.toString(3815));
        builder.addQueryParameter("time_zone", TimeUtil.getTimeZone());
        builder.addQueryParameter("model", Build.MODEL);
        builder.addQueryParameter("language", LocaleUtil.INSTANCE.getCurrentLocale().getLanguage());
        builder.addQueryParameter("country", LocaleUtil.INSTANCE.getCurrentLocale().getCountry());
        builder.addQueryParameter("systemVersion", Build.VERSION.RELEASE);

        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 获取反馈页字段配置
     *
     * @param cache    是否缓存，若缓存则缓存24小时
     * @param listener
     */
    public static void loadFeedbackFields(boolean cache, HttpListener listener) {
        Request request = Https.createRequest(Https.createUrlBuilder(Constants.getBaseUrl(), "feedback/fields"), HttpMethod.GET);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, or 24 hours. Without the flag, the request keeps
        // whatever cache settings Https.createRequest gave it.
        if (cache) {
            request.setCacheTimeOut(24 * 60 * 60 * 1000);
            request.setUseCache(true);
        }
        HttpFactory.getInstance().execute(request, listener);
    }


    /**
     * 获取反馈选择器
     *
     * @param cache
     * @param listener
     */
    public static void loadFeedbackNodes(boolean cache, HttpListener listener) {
        Request request = Https.createRequest(Https.createUrlBuilder(Constants.getBaseUrl(), "feedback/nodes"), HttpMethod.GET);
        // Same 24-hour cache rule as loadFeedbackFields, applied to the selector node list.
        if (cache) {
            request.setCacheTimeOut(24 * 60 * 60 * 1000);
            request.setUseCache(true);
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 获取反馈子选项
     *
     * @param cache    是否缓存，若缓存则缓存24小时
     * @param listener
     */
    public static void loadSonNodes(boolean cache, HttpListener listener) {
        Request request = Https.createRequest(Https.createUrlBuilder(Constants.getBaseUrl(), "feedback/sonnode"), HttpMethod.GET);
        // Same 24-hour cache rule, applied to the child options fetched from feedback/sonnode.
        if (cache) {
            request.setCacheTimeOut(24 * 60 * 60 * 1000);
            request.setUseCache(true);
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 提交反馈
     *
     * @param submitFeedbackEntity
     * @param listener
     */
    public static void submitFeedback(SubmitFeedbackEntity submitFeedbackEntity, HttpListener listener) {
        // A null entity returns before any request is built, so the listener is never called.
        if (submitFeedbackEntity == null) {
            return;
        }

        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "feedback");
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        // Numeric fields equal to 0 and string fields that are null or empty are left out, so the
        // server sees them as absent rather than blank.
        if (submitFeedbackEntity.getForumId() != 0) {
            request.addParam("forum_id", String.valueOf(submitFeedbackEntity.getForumId()));
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getTitle())) {
            request.addParam("thread_title", submitFeedbackEntity.getTitle());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getEmail())) {
            request.addParam("email", submitFeedbackEntity.getEmail());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getPostBody())) {
            request.addParam("post_body", submitFeedbackEntity.getPostBody());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getLanguage())) {
            request.addParam("language", submitFeedbackEntity.getLanguage());
        }
        if (submitFeedbackEntity.getType() != 0) {
            request.addParam("type", String.valueOf(submitFeedbackEntity.getType()));
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getPhoneModel())) {
            request.addParam("phone_model", submitFeedbackEntity.getPhoneModel());
        }
        // Several entity fields go under different wire names: software version as
        // phone_model_rom, description as info, and occurrence frequency as re_rate.
        if (!TextUtils.isEmpty(submitFeedbackEntity.getSoftwareVersion())) {
            request.addParam("phone_model_rom", submitFeedbackEntity.getSoftwareVersion());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getResume())) {
            request.addParam("resume", submitFeedbackEntity.getResume());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getDescription())) {
            request.addParam("info", submitFeedbackEntity.getDescription());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getOccurrenceFrequency())) {
            request.addParam("re_rate", submitFeedbackEntity.getOccurrenceFrequency());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getTel())) {
            request.addParam("tel", submitFeedbackEntity.getTel());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getEmail())) {
            request.addParam("email", submitFeedbackEntity.getEmail());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getSpecialField1())) {
            request.addParam("field1", submitFeedbackEntity.getSpecialField1());
        }
        if (!TextUtils.isEmpty(submitFeedbackEntity.getSpecialField2())) {
            request.addParam("field2", submitFeedbackEntity.getSpecialField2());
        }

        // Each image URL becomes its own repeated imgs[] parameter in list order; a null or empty
        // list sends none.
        if (submitFeedbackEntity.getImgs() != null && !submitFeedbackEntity.getImgs().isEmpty()) {
            for (String imgUrl : submitFeedbackEntity.getImgs()) {
                request.addParam("imgs[]", imgUrl);
            }
        }
        // Log references are sent the same way, as repeated logs[] parameters.
        if (submitFeedbackEntity.getLogs() != null && !submitFeedbackEntity.getLogs().isEmpty()) {
            for (String logUrl : submitFeedbackEntity.getLogs()) {
                request.addParam("logs[]", logUrl);
            }
        }
        if(!TextUtils.isEmpty(submitFeedbackEntity.getVersionCategory())){
            request.addParam("version_category",submitFeedbackEntity.getVersionCategory());
        }

        if(!TextUtils.isEmpty(submitFeedbackEntity.getUserSelectUploadLog())){
            // The user's choice about uploading logs goes under the has_log key.
            request.addParam("has_log",submitFeedbackEntity.getUserSelectUploadLog());
        }

        // 都不为空，是正常的情况下在提交,否则不提交
        if (!TextUtils.isEmpty(submitFeedbackEntity.getTimeZone())) {
            if (submitFeedbackEntity.getStartTime() > 0 && submitFeedbackEntity.getEndTime() > 0) {
                request.addParam("answer_call_time_zone", submitFeedbackEntity.getTimeZone());
                request.putParam("answer_call_time_start", submitFeedbackEntity.getStartTime());
                request.putParam("answer_call_time_end", submitFeedbackEntity.getEndTime());
            }
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * Posts log references to an existing thread using the caller's token. files must not be null;
     * an empty list sends only thread_id.
     */
    public static void editFeedback(String threadId, String accessToken, List<String> files, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "feedback/edit");
        builder.addQueryParameter("oauth_token", accessToken);
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        request.addParam("thread_id", threadId);
        for (String s : files) {
            request.addParam("logs[]", s);
        }
        HttpFactory.getInstance().execute(request, listener);

    }

    /**
     * 获取用户反馈列表
     *
     * @param page
     * @param limit
     * @param status
     * @param listener
     */
    public static void listUserFeedback(int page, int limit, String status, HttpListener listener) {
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "feedback/user-list");
        // Uses the account token from AccountHelperNew, and adds the status filter only when it is
        // non-empty.
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        builder.addQueryParameter("page", String.valueOf(page));
        builder.addQueryParameter("limit", String.valueOf(limit));
        if (!TextUtils.isEmpty(status)) {
            builder.addQueryParameter("status", status);
        }
        HttpRequest request = Https.createRequest(builder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 提交建议
     *
     * @param submitSuggestionEntity
     * @param listener
     */
    public static void submitSuggestion(SubmitSuggestionEntity submitSuggestionEntity, HttpListener listener) {
        // Posts to the same feedback endpoint as submitFeedback, with a smaller set of fields and
        // the same rules for null, zero and empty values. A null entity returns without any
        // callback.
        if (submitSuggestionEntity == null) {
            return;
        }

        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "feedback");
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        if (submitSuggestionEntity.getType() != 0) {
            request.addParam("type", String.valueOf(submitSuggestionEntity.getType()));
        }
        if (submitSuggestionEntity.getForumId() != 0) {
            request.addParam("forum_id", String.valueOf(submitSuggestionEntity.getForumId()));
        }

        if (!TextUtils.isEmpty(submitSuggestionEntity.getThreadTitle())) {
            request.addParam("thread_title", submitSuggestionEntity.getThreadTitle());
        }
        if (!TextUtils.isEmpty(submitSuggestionEntity.getEmail())) {
            request.addParam("email", submitSuggestionEntity.getEmail());
        }
        if (!TextUtils.isEmpty(submitSuggestionEntity.getPostBody())) {
            request.addParam("post_body", submitSuggestionEntity.getPostBody());
        }
        if (!TextUtils.isEmpty(submitSuggestionEntity.getLanguage())) {
            request.addParam("language", submitSuggestionEntity.getLanguage());
        }
        if (!TextUtils.isEmpty(submitSuggestionEntity.getPhoneModel())) {
            request.addParam("phone_model", submitSuggestionEntity.getPhoneModel());
        }
        if (!TextUtils.isEmpty(submitSuggestionEntity.getPhoneModelRom())) {
            request.addParam("phone_model_rom", submitSuggestionEntity.getPhoneModelRom());
        }
        if (!TextUtils.isEmpty(submitSuggestionEntity.getResume())) {
            request.addParam("resume", submitSuggestionEntity.getResume());
        }
        if (!TextUtils.isEmpty(submitSuggestionEntity.getInfo())) {
            request.addParam("info", submitSuggestionEntity.getInfo());
        }
        if (submitSuggestionEntity.getImgs() != null && !submitSuggestionEntity.getImgs().isEmpty()) {
            for (String imgUrl : submitSuggestionEntity.getImgs()) {
                request.addParam("imgs[]", imgUrl);
            }
        }

        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 删除反馈上传的日志文件
     *
     * @param fileId
     * @param listener
     */
    public static void deleteFile(String fileId, HttpListener listener) {
        // The ticket service uses a single router path. The method parameter selects the
        // operation, here file deletion, and format asks for a JSON reply.
        HttpRequest request = Https.createRequest(Https.createUrlBuilder(getFmsUrl(), "service/router"), HttpMethod.DELETE);
        request.addParam("method", "open.feedback.deleteFile");
        request.addParam("format", "json");
        request.addParam("access_token", FMSUtil.getAccessToken());
        request.addParam("fileId", fileId);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 申请FMS token
     *
     * @param cache    是否缓存
     * @param listener
     */
    public static void requestAccessToken(boolean cache, HttpListener listener) {
        // Requests a client-credentials token from the ticket service. When cache is true, the
        // response is kept for 24 hours, so repeated calls within that time can be answered from
        // the cache.
        HttpRequest request = Https.createRequest(Https.createUrlBuilder(getFmsUrl(), "oauth/token"), HttpMethod.POST);
        request.addParam("client_id", "feedback");
        request.addParam("grant_type", "client_credentials");
        request.addParam("client_secret", "YOUR_CLIENT_SECRET");
        if (cache) {
            request.setCacheTimeOut(24 * 60 * 60 * 1000);
            request.setUseCache(true);
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 提交反馈工单
     *
     * @param ticketDto
     * @param listener
     */
    public static void submitFeedbackTicket(String ticketDto, HttpListener listener) {
        // ticketDto is passed through unchanged as the ticketDTO parameter, so the caller must
        // serialize the ticket beforehand.
        HttpRequest request = Https.createRequest(Https.createUrlBuilder(getFmsUrl(), "service/router"), HttpMethod.POST);
        request.addParam("method", "open.feedback.submitFeedback");
        request.addParam("format", "json");
        request.addParam("access_token", FMSUtil.getAccessToken());
        request.addParam("ticketDTO", ticketDto);
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 更新反馈工单
     *
     * @param ticketDto
     * @param listener
     */
    public static void updateFeedbackTicket(String ticketDto, HttpListener listener) {
        HttpRequest request = Https.createRequest(Https.createUrlBuilder(getFmsUrl(), "service/router"), HttpMethod.POST);
        // Uses the same router and parameters as submitFeedbackTicket, with only the method name
        // changed to the update operation.
        request.addParam("method", "open.feedback.updateFeedback");
        request.addParam("format", "json");
        request.addParam("access_token", FMSUtil.getAccessToken());
        request.addParam("ticketDTO", ticketDto);
        HttpFactory.getInstance().execute(request, listener);
    }


    /**
     * 获取日志文件过滤规则
     */
    @WorkerThread
    public static Response<LogFilterRulesWrapper> loadLogFilterRules() throws ForumException {
        // Runs synchronously through the Retrofit service from NetUtils, so it blocks the calling
        // thread. The full Response is returned, and the caller must check the status and body
        // itself.
        ForumCall<LogFilterRulesWrapper> result = NetUtils.INSTANCE.getForumService().getLogFilterRules();
        return result.execute();
    }

    /**
     * 上传反馈附件
     *
     * @param forumId
     * @param file
     * @param listener
     */
    public static void uploadAttachment(int forumId, File file, HttpListener listener) {
        // Sends the file as the file parameter together with the forum id, using the account
        // token.
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "threads/attachments");
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(builder, HttpMethod.POST);
        request.addParam("forum_id", String.valueOf(forumId));
        try {
            request.putParam("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpFactory.getInstance().execute(request, listener);
    }

    /**
     * 删除反馈附件
     *
     * @param forumId
     * @param attachmentId
     * @param listener
     */
    public static void deleteAttachment(int forumId, int attachmentId, HttpListener listener) {
        // Uses the same attachments path as uploadAttachment, but with DELETE, and names the
        // attachment by forum id and attachment id.
        URLBuilder builder = Https.createUrlBuilder(Constants.getBaseUrl(), "threads/attachments");
        builder.addQueryParameter("oauth_token", AccountHelperNew.getToken());
        HttpRequest request = Https.createRequest(builder, HttpMethod.DELETE);
        request.addParam("forum_id", String.valueOf(forumId));
        request.addParam("attachment_id", String.valueOf(attachmentId));
        HttpFactory.getInstance().execute(request, listener);
    }

}
