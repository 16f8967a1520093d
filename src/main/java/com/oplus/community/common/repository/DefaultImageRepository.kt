/*
 * Uploads images and videos picked by content URI to presigned storage URLs and registers
 * attachments with the server, returning outcomes as Result2 values. A public upload method first
 * resolves an extension and media type for the URI. It then asks the service to sign one
 * attachment for a scene and type. The content is streamed to the signed upload URL with progress
 * callbacks, and the result is built from the signed attachment plus the uploaded byte count.
 */
package com.oplus.community.common.repository

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.R
import com.oplus.community.common.net.ContentUriRequestBody
import com.oplus.community.common.net.entity.ImageResult
import com.oplus.community.common.net.entity.VideoResult
import com.oplus.community.common.net.error.CommonApiException
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.util.safeApiCall
import com.oplus.community.common.utils.getFileExtension
import com.oplus.community.social.getImageSize
import com.oplus.community.common.utils.getMediaType
import com.oplus.community.common.utils.handleUnauthorized
import java.net.UnknownHostException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.oplus.community.data.ocs.api.ImageService
import qh.Attachment
import qh.AttachmentSignRequest
import qh.SignedAttachment
import rh.Result2
import com.dalreren.perftest.Logger

internal class DefaultImageRepository(
    private val context: Context,
    private val service: ImageService
) : ImageRepository {

    /**
     * Sends the attachments in one service call and returns the server's data on code 200. A
     * non-200 code becomes a ServerException, which is caught below and returned as Result2.Error.
     * Exceptions are returned, not rethrown.
     */
    override suspend fun createFileAttachments(ossAttachments: Array<Attachment>): Result2<List<String>> {
        return try {
            val response = safeApiCall { service.createAttachment(ossAttachments.toList()) }
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            Result2.Success(response.data!!)
        } catch (e: Exception) {
            // Server errors were already logged by the response check above
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            // Unauthorized failures trigger handleUnauthorized but are still returned as an error
            // to the caller.
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            // A failed DNS lookup is replaced by a localized network-connection message; every
            // other exception is passed through unchanged.
            if (e is UnknownHostException) {
                Result2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                Result2.Error(e)
            }
        }
    }

    /**
     * Builds one AttachmentSignRequest per pair, in the same order. For example, ("png",
     * image/png) becomes extension ".png" and mimeType "image/png". Error handling matches
     * createFileAttachments, except the service call is not wrapped in safeApiCall.
     */
    override suspend fun signOss(
        scene: String,
        type: String,
        extensionsAndMediaTypes: Array<Pair<String, MediaType>>
    ): Result2<List<SignedAttachment>> {
        // This check runs outside the try, so an empty array throws IllegalArgumentException to
        // the caller instead of yielding Result2.Error.
        require(extensionsAndMediaTypes.isNotEmpty()) { "'extensionsAndMediaTypes' must not empty!" }

        val attachments = extensionsAndMediaTypes.map {
            AttachmentSignRequest(
                scene = scene,
                type = type,
                extension = ".${it.first}",
                mimeType = it.second.toString()
            )
        }

        return try {
            val response = service.requestOssParams(attachments)
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            Result2.Success(response.data!!)
        } catch (e: Exception) {
            // Server errors were already logged by the response check above
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UnknownHostException) {
                Result2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                Result2.Error(e)
            }
        }
    }

    /**
     * Returns the body's content length as the uploaded size on an HTTP success. A failed response
     * carries the HTTP code and message in a CommonApiException, and any thrown exception is
     * returned as Result2.Error.
     */
    override suspend fun uploadFileToS3Bucket(
        uri: Uri,
        mediaType: MediaType,
        presignedUrl: String,
        onProgress: (suspend (Double) -> Unit)?
    ): Result2<Long> {
        return try {
            val requestBody = ContentUriRequestBody(
                contentResolver = context.contentResolver,
                uri = uri,
                mediaType = mediaType,
                onProgress = onProgress
            )
            // Reports 0.0 before the request starts, so a listener sees a starting value even if
            // the body never reports.
            onProgress?.invoke(0.0)
            val response = service.uploadFileToAwsS3(presignedUrl, requestBody)
            if (response.isSuccessful) {
                // contentLength may throw when the URI can't be read again; that failure is
                // wrapped rather than escaping the runCatching.
                runCatching<Result2<Long>> { Result2.Success(requestBody.contentLength()) }
                    .getOrElse { Result2.Error(CommonApiException(cause = it)) }
            } else {
                Result2.Error(CommonApiException(response.code(), response.message()))
            }
        } catch (throwable: Exception) {
            Result2.Error(throwable)
        }
    }

    /**
     * Signs a single attachment with type "image" and uses only the first signed entry. A signing
     * error is returned as it is. An empty signed list or a failed upload both end in the generic
     * upload-error message, so the upload's own error detail is not returned.
     */
    override suspend fun uploadImageToS3(
        scene: String,
        uri: Uri,
        mediaInfo: Pair<String, MediaType>,
        callback: (suspend (Double) -> Unit)?
    ): Result2<ImageResult> {
        val signResult = signOss(scene, "image", arrayOf(mediaInfo))
        val signedAttachments = if (signResult is Result2.Success) signResult.data else null
        signedAttachments?.firstOrNull()?.let {
            val uploadResult = uploadFileToS3Bucket(uri, mediaInfo.second, it.uploadUrl, callback)
            val imageResult = if (uploadResult is Result2.Success && uploadResult.data != null) {
                val presignedUri = Uri.parse(it.uploadUrl)
                val size = getImageSize(uri, AccountManager2.getInstance().realContext)
                val url = it.accessUrl ?: "https://${presignedUri.host}${presignedUri.path}"
                val fileName = it.fileName
                // The uploaded size may only be read from a successful result
                if (uploadResult !is Result2.Success) {
                    throw NoSuchElementException("Not success.")
                }
                Result2.Success(
                    ImageResult(
                        url = url,
                        fileName = fileName,
                        fileSize = uploadResult.data,
                        imgWidth = size.width,
                        imgHeight = size.height
                    )
                )
            } else {
                null
            }
            if (imageResult != null) {
                return imageResult
            }
        }
        return if (signResult is Result2.Error) {
            signResult
        } else {
            Result2.Error(
                CommonApiException(
                    message = AccountManager2.getInstance().getNormalString(R.string.attachment_upload_error_hint)
                )
            )
        }
    }

    /**
     * Same flow as uploadImageToS3 with type "video". The image-size lookup is left out, and the
     * URL is always derived from the upload URL, without consulting accessUrl.
     */
    override suspend fun uploadVideoToS3(
        scene: String,
        uri: Uri,
        mediaInfo: Pair<String, MediaType>,
        callback: (suspend (Double) -> Unit)?
    ): Result2<VideoResult> {
        val signResult = signOss(scene, "video", arrayOf(mediaInfo))
        val signedAttachments = if (signResult is Result2.Success) signResult.data else null
        signedAttachments?.firstOrNull()?.let {
            val uploadResult = uploadFileToS3Bucket(uri, mediaInfo.second, it.uploadUrl, callback)
            val videoResult = if (uploadResult is Result2.Success && uploadResult.data != null) {
                val presignedUri = Uri.parse(it.uploadUrl)
                val url = "https://${presignedUri.host}${presignedUri.path}"
                val fileName = it.fileName
                // The uploaded size may only be read from a successful result
                if (uploadResult !is Result2.Success) {
                    throw NoSuchElementException("Not success.")
                }
                Result2.Success(
                    VideoResult(
                        url = url,
                        fileName = fileName,
                        fileSize = uploadResult.data
                    )
                )
            } else {
                null
            }
            if (videoResult != null) {
                return videoResult
            }
        }
        return if (signResult is Result2.Error) {
            signResult
        } else {
            Result2.Error(
                CommonApiException(
                    message = AccountManager2.getInstance().getNormalString(R.string.attachment_upload_error_hint)
                )
            )
        }
    }

    /**
     * The scene strings "thread", "circle" and "avatar" passed by these wrappers are the only
     * scenes this class sends for signing.
     */
    override suspend fun uploadImageForThread(
        uri: Uri,
        onProgress: (suspend (Double) -> Unit)?
    ): Result2<ImageResult> {
        return uploadImageToS3("thread", uri, resolveMediaInfo(uri, Type.Image), onProgress)
    }

    override suspend fun uploadVideoForThread(
        uri: Uri,
        onProgress: (suspend (Double) -> Unit)?
    ): Result2<VideoResult> {
        return uploadVideoToS3("thread", uri, resolveMediaInfo(uri, Type.Video), onProgress)
    }

    override suspend fun uploadImageForCircleCover(
        uri: Uri,
        onProgress: (suspend (Double) -> Unit)?
    ): Result2<ImageResult> {
        return uploadImageToS3("circle", uri, resolveMediaInfo(uri, Type.Image), onProgress)
    }

    override suspend fun uploadImageForAvatar(
        uri: Uri,
        onProgress: (suspend (Double) -> Unit)?
    ): Result2<ImageResult> {
        return uploadImageToS3("avatar", uri, resolveMediaInfo(uri, Type.Image), onProgress)
    }

    /**
     * Prefers the extension and media type read from the URI and fills in whichever is missing.
     * With no extension and image/png detected, the extension becomes "png". With neither known
     * for an image, the extension becomes "jpeg", and its MIME lookup falls back to image/jpeg if
     * MimeTypeMap has no entry.
     */
    private fun resolveMediaInfo(uri: Uri, type: Type): Pair<String, MediaType> {
        val mediaType = getMediaType(uri)
        val extension = getFileExtension(uri)
            ?: resolveExtension(
                mediaType,
                when (type) {
                    Type.Image -> "jpeg"
                    Type.Video -> "mp4"
                }
            )
        // The detected media type wins over any type guessed from the extension; the extension is
        // consulted only when detection returned null.
        val finalMediaType =
            mediaType ?: extension.resolveMimeType(
                when (type) {
                    Type.Image -> "image/jpeg"
                    Type.Video -> "video/mp4"
                }.toMediaType()
            )
        return extension to finalMediaType
    }

    private fun resolveExtension(mediaType: MediaType?, fileExtension: String): String {
        val guessExtension = if (mediaType != null) {
            // Only type and subtype are rebuilt here, so parameters such as a charset don't
            // prevent the MimeTypeMap lookup.
            val mimeType = "${mediaType.type}/${mediaType.subtype}"
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        } else {
            null
        }
        return guessExtension ?: fileExtension
    }

    /**
     * Strips a leading dot because MimeTypeMap expects a bare extension. An unknown or unparsable
     * result falls back to the given default.
     */
    private fun String?.resolveMimeType(mediaType: MediaType): MediaType {
        if (this == null) return mediaType
        val guessMimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(this.removePrefix("."))
        return guessMimeType?.toMediaTypeOrNull() ?: mediaType
    }

    /**
     * Selects the default extension and MIME type used when the URI gives no usable information.
     */
    private enum class Type { Image, Video }
}
