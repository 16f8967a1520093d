/*
 * Uploads images and videos to object storage through presigned URLs and registers uploaded files
 * as attachments, wrapping each outcome in an ApiResult. Callers pass a content Uri and a business
 * tag; the MIME type and extension are resolved from the Uri, then signOss asks the server for one
 * presigned URL, and uploadFileToS3Bucket streams the file there while reporting progress. On
 * success the public URL, file name, byte length and, for images, pixel size are packed into a
 * result object. Exceptions from server calls are turned into Failure values by failureOf, which
 * also logs them and reacts to unauthorized errors.
 */
package com.oplus.community.common.ocs.repository

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.R
import com.oplus.community.common.net.ContentUriRequestBody
import com.oplus.community.common.net.error.CommonApiException
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.util.handleResponse
import com.oplus.community.common.net.util.safeApiCall
import com.oplus.community.common.ocs.entity.ImageResult
import com.oplus.community.common.ocs.entity.VideoResult
import com.oplus.community.common.utils.getFileExtension
import com.oplus.community.social.getImageSize
import com.oplus.community.common.utils.getMediaType
import com.oplus.community.common.utils.handleUnauthorized
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import uk.ApiResult
import yk.ImageApi
import zk.OssAttachment
import zk.OssParams
import zk.OssSignRequest
import zl.wmLogError
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds only the Context used for its ContentResolver and the ImageApi service, so calls share no
 * mutable state.
 */
internal class DefaultImageRepository(
    private val context: Context,
    private val service: ImageApi
) : ImageRepository {

    private enum class Type {
        Image, Video
    }

    private companion object

    /**
     * Returns the extension and MediaType that both signing and the upload request use. A null Uri
     * MIME type makes the extension the basis for the type, and a missing extension falls back to
     * the MIME type. Images default to ".jpeg" and "image/jpeg", videos to an empty extension and
     * "video/mp4".
     */
    private fun resolveMediaInfo(uri: Uri, type: Type): Pair<String, MediaType> {
        val mimetype = uri.getMediaType()
        var fileExtension = uri.getFileExtension() ?: resolveExtension(
            mimetype,
            if (type == Type.Image) ".jpeg" else ""
        )
        val mediaType =
            mimetype ?: resolveMediaType(
                fileExtension,
                (if (type == Type.Image) "image/jpeg" else "video/mp4").toMediaType()
            )
        return fileExtension to mediaType
    }

    /**
     * 根据 [MediaType] 解析扩展名，如果 [MediaType.subtype] 扩展名存在则优先使用
     */
    private fun resolveExtension(mediaType: MediaType?, extension: String): String {
        // The default extension keeps its leading dot, but a value found by MimeTypeMap has none,
        // so callers may get either form.
        var ext = extension
        mediaType?.let {
            MimeTypeMap.getSingleton().getExtensionFromMimeType("${it.type}/${it.subtype}")?.let { newExt ->
                ext = newExt
            }
        }
        return ext
    }

    /**
     * A leading dot is stripped before the lookup, so ".png" and "png" both map to "image/png". A
     * null extension or one MimeTypeMap does not know yields the given fallback.
     */
    private fun resolveMediaType(extension: String?, mediaType: MediaType): MediaType {
        val gotExt = extension
            ?.let { if (it.firstOrNull() == '.') it.drop(1) else it }
            ?.let { suffix ->
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)?.toMediaTypeOrNull()
            }
        return gotExt ?: mediaType
    }

    override suspend fun createFileAttachments(ossAttachments: Array<OssAttachment>): ApiResult<List<String>> {
        return try {
            // safeApiCall wraps the service call, and handleResponse extracts the response's data
            // list. Any exception thrown along the way is converted by failureOf.
            safeApiCall { service.createAttachment(ossAttachments.toList()) }
                .handleResponse { data }
        } catch (e: Exception) {
            failureOf(e)
        }
    }

    override suspend fun signOss(
        business: String,
        type: String,
        vararg extensionsAndMediaTypes: Pair<String, MediaType>
    ): ApiResult<List<OssParams>> {
        // This check sits outside the try block, so an empty vararg reaches the caller as an
        // exception instead of a Failure.
        if (extensionsAndMediaTypes.isEmpty()) {
            throw IllegalArgumentException("'extensionsAndMediaTypes' must not empty!")
        }
        // Builds one sign request per pair, in order, so the nth OssParams in the response is
        // expected to match the nth pair.
        val ossSignRequests = extensionsAndMediaTypes.map {
            OssSignRequest(
                business = business,
                type = type,
                extension = "${it.first}",
                mediaType = it.second.toString()
            )
        }
        return try {
            service.requestOssParams(ossSignRequests).handleResponse { data }
        } catch (e: Exception) {
            failureOf(e)
        }
    }

    /**
     * The progress callback receives 0.0 before the request starts. Later values come from
     * ContentUriRequestBody as it writes.
     */
    override suspend fun uploadFileToS3Bucket(
        fileUri: Uri,
        contentType: MediaType,
        presignedUrl: String,
        callback: (suspend (Double) -> Unit)?
    ): ApiResult<Long> {
        return try {
            val contentUriRequestBody =
                ContentUriRequestBody(context.contentResolver, fileUri, contentType, callback)
            callback?.invoke(0.0)
            val response = service.uploadFileToAwsS3(presignedUrl, contentUriRequestBody)
            // On HTTP success the reported size is the request body's content length; if reading
            // that length throws, the upload still ends as a Failure.
            if (response.isSuccessful) {
                runCatching {
                    return@runCatching contentUriRequestBody.contentLength()
                }.fold(
                    onSuccess = { contentLength ->
                        ApiResult.Success(contentLength)
                    },
                    onFailure = { e ->
                        ApiResult.Failure(CommonApiException(source = e))
                    }
                )
            } else {
                // A non-2xx status carries the HTTP code and message in a CommonApiException.
                ApiResult.Failure(
                    CommonApiException(
                        code = response.code(),
                        message = response.message()
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // reported as an upload failure.
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(e)
        }
    }

    override suspend fun uploadImageForAvatar(
        uri: Uri,
        callback: (suspend (Double) -> Unit)?
    ): ApiResult<ImageResult> {
        // The business tag tells the signing endpoint what the upload is for; the avatar, circle
        // cover and thread variants differ only in this value.
        val business = "avatar"
        return uploadImageToS3(business, uri, resolveMediaInfo(uri, Type.Image), callback)
    }

    override suspend fun uploadImageForCircleCover(
        uri: Uri,
        callback: (suspend (Double) -> Unit)?
    ): ApiResult<ImageResult> {
        val business = "circle"
        return uploadImageToS3(business, uri, resolveMediaInfo(uri, Type.Image), callback)
    }

    override suspend fun uploadImageForThread(
        uri: Uri,
        callback: (suspend (Double) -> Unit)?
    ): ApiResult<ImageResult> {
        val business = "thread"
        return uploadImageToS3(business, uri, resolveMediaInfo(uri, Type.Image), callback)
    }

    override suspend fun uploadImageToS3(
        business: String,
        uri: Uri,
        mediaInfo: Pair<String, MediaType>,
        callback: (suspend (Double) -> Unit)?
    ): ApiResult<ImageResult> {
        // Only the first OssParams is used, because a single extension and MediaType pair is
        // signed.
        val ossSignResults = signOss(
            business,
            "image",
            mediaInfo
        )
        (ossSignResults as? ApiResult.Success)?.data?.firstOrNull()?.also { ossSignResult ->
            val uploadResults =
                uploadFileToS3Bucket(uri, mediaInfo.second, ossSignResult.presignedUrl, callback)
            (uploadResults as? ApiResult.Success)?.also { fileSize ->
                val parse = Uri.parse(ossSignResult.presignedUrl)
                // The pixel size is read from the local Uri with the context from AccountManager2,
                // not from the uploaded copy.
                val size = uri.getImageSize(AccountManager2.getInstance().realContext)
                // When the server gives no url, one is built from the presigned URL's host and
                // path, which drops the query string carrying the signature.
                return ApiResult.Success(
                    ImageResult(
                        ossSignResult.url ?: "https://${parse.host}${parse.path}",
                        ossSignResult.fileName,
                        fileSize.data,
                        size.width,
                        size.height
                    )
                )
            }
        }

        // A signing Failure is passed through unchanged. An empty sign list or a failed upload
        // both end in the generic localized error, which discards the upload's own error.
        return if (ossSignResults is ApiResult.Failure) {
            ossSignResults
        } else {
            ApiResult.Failure(
                CommonApiException(
                    message = AccountManager2.getInstance().getFormatString(
                        R.string.attachment_upload_error_hint
                    )
                )
            )
        }
    }

    override suspend fun uploadVideoForThread(
        uri: Uri,
        callback: (suspend (Double) -> Unit)?
    ): ApiResult<VideoResult> {
        val business = "thread"
        return uploadVideoToS3(business, uri, resolveMediaInfo(uri, Type.Video), callback)
    }

    /**
     * Works like uploadImageToS3, but the result has no dimensions and its URL is always derived
     * from the presigned URL.
     */
    override suspend fun uploadVideoToS3(
        business: String,
        uri: Uri,
        mediaInfo: Pair<String, MediaType>,
        callback: (suspend (Double) -> Unit)?
    ): ApiResult<VideoResult> {
        val ossSignResults = signOss(
            business,
            "video",
            mediaInfo
        )
        (ossSignResults as? ApiResult.Success)?.data?.firstOrNull()?.also { ossSignResult ->
            val uploadResults =
                uploadFileToS3Bucket(uri, mediaInfo.second, ossSignResult.presignedUrl, callback)
            (uploadResults as? ApiResult.Success)?.also { fileSize ->
                val parse = Uri.parse(ossSignResult.presignedUrl)
                // The URL keeps only the scheme, host and path of the presigned URL and ignores
                // OssParams.url.
                return ApiResult.Success(
                    VideoResult(
                        "https://${parse.host}${parse.path}",
                        ossSignResult.fileName,
                        fileSize.data
                    )
                )
            }
        }

        return if (ossSignResults is ApiResult.Failure) {
            ossSignResults
        } else {
            ApiResult.Failure(
                CommonApiException(
                    message = AccountManager2.getInstance().getFormatString(
                        R.string.attachment_upload_error_hint
                    )
                )
            )
        }
    }

    /**
     * ServerException is not logged here. Every other exception is logged under the tag
     * "CallServer" before it is mapped.
     */
    private fun <T> failureOf(e: Exception): ApiResult<T> {
        if (e !is ServerException) {
            wmLogError(tag = "CallServer", message = null, e)
        }
        // An UnauthorizedException triggers handleUnauthorized but is still returned as a plain
        // Failure.
        if (e is UnauthorizedException) {
            handleUnauthorized(e)
        }

        // 特殊处理某一些特定规则的异常
        return if (e is UnknownHostException) {
            ApiResult.Failure(
                CommunityNetException(
                    AccountManager2.getInstance().getFormatString(R.string.error_network_connection_failed)
                )
            )
        } else {
            ApiResult.Failure(e)
        }
    }
}
