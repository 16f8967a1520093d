package net.ixlalor.forums.module

import com.ixlalor.community.library.net.entity.FeedbackLogAuthorization
import com.ixlalor.community.library.net.entity.FeedbackLogLocation
import com.ixlalor.community.library.net.entity.FeedbackLogUploadResult
import com.ixlalor.community.library.net.error.adapter.ForumCall
import com.ixlalor.community.library.net.error.adapter.ForumCallback
import com.ixlalor.community.library.net.service.FeedbackLogUploadService
import com.ixlalor.community.library.net.util.ProgressRequestBody.asProgressRequestBody
import java.io.File
import net.ixlalor.forums.CommunityApplication
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The feedback logs' upload (FeedbackLogUploadService): each call is sent at once and its answer
 * goes to the callback; the call is returned so that the upload can be cancelled. The log
 * services name the steps in two ways (the foreground upload and the background job); both are here.
 */
object FeedbackLogUploadModule {
    private const val CLIENT_ID = "feedback"
    private val ZIP = "application/zip".toMediaTypeOrNull()

    // The upload server's address (logSettings.uploadUrl, from the start's feedback/config) is read
    // from the encrypted preferences as the + menu reads it, if that has not yet; the service
    // creator reads it as feedbackUploadLogUrl.
    private val service: FeedbackLogUploadService
        get() = CommunityApplication.getInstance().run {
            if (logSettings.uploadUrl.isEmpty()) {
                logSettings.uploadUrl = EncryptedSharedPreferencesUtils.getString("key_log_upload_url", "") ?: ""
            }
            mNetConfig.feedbackUploadLogUrl = logSettings.uploadUrl
            serviceCreator.feedbackLogUploadService
        }

    private fun bearer(accessToken: String?): String? = accessToken?.let { "Bearer $it" }

    private fun <T> send(call: ForumCall<T>, callback: ForumCallback<T>): ForumCall<T> {
        call.enqueue(callback)
        return call
    }

    // ---- the foreground upload (UploadFeedbackLogService) ----

    @JvmStatic
    fun getLogAuthorization(callback: ForumCallback<FeedbackLogAuthorization>): ForumCall<FeedbackLogAuthorization> =
        send(service.getAuthorization("client_credentials", CLIENT_ID), callback)

    /** The address to upload the log [fileName] (its tag [logTag]) to. */
    @JvmStatic
    fun getLogUploadUrl(fileName: String, logTag: String, accessToken: String, callback: ForumCallback<FeedbackLogLocation>): ForumCall<FeedbackLogLocation> =
        send(service.getUploadLocation(bearer(accessToken)!!, fileName, fileName, logTag), callback)

    /** The whole file to the upload address [uploadId], its progress told to the callback. */
    @JvmStatic
    fun uploadLog(uploadId: String, accessToken: String?, file: File, callback: ForumCallback<FeedbackLogUploadResult>): ForumCall<FeedbackLogUploadResult> =
        send(service.upload(uploadId, bearer(accessToken), null, file.asProgressRequestBody(ZIP, callback)), callback)

    /** How much of the upload has arrived: [stars] is the Content-Range "*\/total". */
    @JvmStatic
    fun getUploadLogStatus(uploadId: String, stars: String, accessToken: String?, callback: ForumCallback<Any>): ForumCall<Any> =
        send(service.queryUploadStatus(uploadId, bearer(accessToken), "bytes $stars", ByteArray(0).toRequestBody()), callback)

    /** The rest of the file ([file], cut from where the upload stopped) with its Content-Range [range]. */
    @JvmStatic
    fun resumeUploadLog(uploadId: String, range: String, accessToken: String?, file: File, callback: ForumCallback<FeedbackLogUploadResult>): ForumCall<FeedbackLogUploadResult> =
        send(service.upload(uploadId, bearer(accessToken), "bytes $range", file.asProgressRequestBody(ZIP, callback)), callback)

    @JvmStatic
    fun deleteLog(uploadId: String, accessToken: String?, callback: ForumCallback<Any>): ForumCall<Any> =
        send(service.deleteUpload(uploadId, bearer(accessToken)), callback)

    // ---- the background job (UploadFeedbackLogBackgroundService) ----

    @JvmStatic
    fun getAuthorization(callback: ForumCallback<FeedbackLogAuthorization>): ForumCall<FeedbackLogAuthorization> =
        getLogAuthorization(callback)

    @JvmStatic
    fun getUploadLocation(notificationId: String, fileName: String, accessToken: String, callback: ForumCallback<FeedbackLogLocation>): ForumCall<FeedbackLogLocation> =
        send(service.getUploadLocation(bearer(accessToken)!!, notificationId, fileName, null), callback)

    /** The whole file to [url]; the job hands on its access token in the slot of the file's name. */
    @JvmStatic
    fun uploadFile(url: String, accessToken: String, file: File, callback: ForumCallback<FeedbackLogUploadResult>): ForumCall<FeedbackLogUploadResult> =
        send(service.upload(url, bearer(accessToken), null, file.asProgressRequestBody(ZIP, callback)), callback)

    @JvmStatic
    fun checkUploadProgress(url: String, contentRange: String, accessToken: String?, callback: ForumCallback<Any>): ForumCall<Any> =
        send(service.queryUploadStatus(url, bearer(accessToken), "bytes $contentRange", ByteArray(0).toRequestBody()), callback)

    @JvmStatic
    fun uploadChunk(url: String, contentRange: String, accessToken: String?, file: File, callback: ForumCallback<FeedbackLogUploadResult>): ForumCall<FeedbackLogUploadResult> =
        send(service.upload(url, bearer(accessToken), "bytes $contentRange", file.asProgressRequestBody(ZIP, callback)), callback)
}
