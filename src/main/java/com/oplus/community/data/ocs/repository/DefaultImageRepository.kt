/*
 * Uploads images and videos picked as content URIs to presigned object-storage URLs and returns
 * their public URLs, sizes and, for images, dimensions. A caller-facing upload first derives an
 * extension and MIME type from the URI, asks the service to presign one storage slot, then streams
 * the content to the returned upload URL. Chat images are signed through a group-specific request,
 * while avatars, circle covers and thread media share a single business-keyed signing call. Each
 * step reports its outcome as a UiState, and a later step runs only when the earlier one yields a
 * first sign result.
 */
package com.oplus.community.data.ocs.repository

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.ChatAttachments
import com.dalreren.perftest.ImageRepository
import com.dalreren.perftest.OssAttachment
import com.dalreren.perftest.OssPresignItem
import com.dalreren.perftest.OssSignResult
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.net.ContentUriRequestBody
import com.oplus.community.common.net.resultFrom
import com.oplus.community.common.net.error.CommonApiException
import com.oplus.community.common.net.util.commonApiDefaultCall
import com.oplus.community.common.utils.fileExtension
import com.oplus.community.common.utils.mediaType
import com.oplus.community.common.utils.imageSize
import com.oplus.community.data.ocs.api.ImageService
import com.oplus.community.model.entity.ocs.ImageResult
import com.oplus.community.model.entity.ocs.VideoResult
import com.oplus.community.resources.R
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Holds no mutable state, so all uploads depend only on the injected context and service plus the
 * arguments of each call.
 */
internal class DefaultImageRepository(
    private val context: Context,
    private val service: ImageService
) : ImageRepository {
    /**
     * Maps a media type to a file extension, giving back fallback when the type is null or the
     * platform map does not know it.
     */
    private fun resolveExtension(mediaType: MediaType?, fallback: String): String {
        // Parameters are dropped by rebuilding only type and subtype, so "image/png; q=1" is
        // looked up as "image/png" and gives "png".
        val fullMime = mediaType?.let { "${it.type}/${it.subtype}" } ?: return fallback
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(fullMime) ?: fallback
    }

    /**
     * Returns the pair that the sign calls take: first the extension without a dot, second the
     * media type sent as the content type.
     */
    private fun createMediaInfo(
        uri: Uri,
        type: Type
    ): Pair<String, MediaType> {
        // A null here means the URI reported no type, and the fallbacks below then decide both
        // values.
        val mediaType = uri.mediaType()
        // When the URI has no file name, the extension from the MIME type (or "jpeg" / "mp4") is
        // used as the name. The name is then passed on as the extension to sign.
        val name = uri.fileExtension() ?: resolveExtension(mediaType, if (type == Type.Image) "jpeg" else "mp4")
        // With no reported type, the name picks the type instead: a URI with neither a name nor a
        // type ends up as "jpeg", which maps to image/jpeg, or the fixed default is used if the
        // map knows nothing.
        val resolvedMediaType = mediaType ?: resolveMediaType(name, (if (type == Type.Image) "image/jpeg" else "video/mp4").toMediaType())
        return name to resolvedMediaType
    }

    // Looks up the MIME type of the extension, falling back to [fallback] when it is unknown.
    private fun resolveMediaType(
        extension: String?,
        fallback: MediaType
    ): MediaType {
        // A leading dot is stripped before the lookup below.
        val suffix = extension?.let { if (it.firstOrNull() == '.') it.drop(1) else it }
        // A null extension, an extension the platform does not know, or a MIME string OkHttp
        // cannot parse all lead to fallback.
        return suffix?.let {
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            mimeType?.toMediaTypeOrNull()
        } ?: fallback
    }

    /**
     * Presigns chat uploads for one group and target, always as business "chat" with object kind
     * "image", whatever the media types passed.
     */
    override suspend fun chatImageSignOss(
        groupId: Long,
        tuid: Long,
        vararg extensionsAndMediaTypes: Pair<String, MediaType>
    ): UiState<List<OssSignResult>> {
        // An empty vararg throws IllegalArgumentException before any request is built.
        require(extensionsAndMediaTypes.isNotEmpty()) { "'extensionsAndMediaTypes' must not empty!" }
        val ossList = mutableListOf<OssPresignItem>()
        extensionsAndMediaTypes.forEach {
            // Extensions arrive without a dot and are sent with one, so ("png", image/png) becomes
            // suffix ".png" with contentType "image/png".
            val ext = ".${it.first}"
            val mediaType = it.second.toString()
            ossList.add(OssPresignItem(type = "chat", suffix = ext, objects = "image", contentType = mediaType))
        }
        return resultFrom {
            service.requestMessageOssParams(
                hashMapOf(
                    "gid" to groupId,
                    "tuid" to tuid,
                    "ocsPresignList" to ossList
                )
            )
        }
    }

    /**
     * Passes the attachments straight to the service and wraps the reply as a UiState.
     */
    override suspend fun createAttachmentsForChat(chatAttachments: ChatAttachments): UiState<List<String>> = resultFrom {
        service.createAttachmentsForChat(chatAttachments)
    }

    /**
     * Wraps the list through commonApiDefaultCall before converting it to a UiState.
     */
    override suspend fun createFileAttachments(ossAttachments: Array<OssAttachment>): UiState<List<String>> = resultFrom {
        commonApiDefaultCall { service.createAttachment(ossAttachments.toList()) }
    }

    /**
     * Builds one presign item per pair, using business as the item type and type as the object
     * kind, for example "thread" and "video".
     */
    override suspend fun signOss(
        business: String,
        type: String,
        vararg extensionsAndMediaTypes: Pair<String, MediaType>
    ): UiState<List<OssSignResult>> {
        require(extensionsAndMediaTypes.isNotEmpty()) { "'extensionsAndMediaTypes' must not empty!" }
        val ossList = mutableListOf<OssPresignItem>()
        extensionsAndMediaTypes.forEach {
            val ext = ".${it.first}"
            val mediaType = it.second.toString()
            ossList.add(OssPresignItem(type = business, suffix = ext, objects = type, contentType = mediaType))
        }
        return resultFrom { service.requestOssParams(ossList) }
    }

    /**
     * Streams the content URI to a presigned URL and, on success, gives back the number of bytes
     * reported by the request body.
     */
    override suspend fun uploadFileToS3Bucket(
        fileUri: Uri,
        contentType: MediaType,
        presignedUrl: String,
        callback: (suspend (Double) -> Unit)?
    ): UiState<Long> {
        try {
            val contentResolver = context.applicationContext.contentResolver
            val requestBody = ContentUriRequestBody(contentResolver, fileUri, contentType, callback)
            // Reports 0.0 before the request starts, so progress appears even before the body
            // begins writing.
            callback?.invoke(0.0)
            val response = service.uploadFileToAwsS3(presignedUrl, requestBody)
            // A non-2xx response turns into an Error carrying its HTTP code and message.
            if (response.isSuccessful) {
                // contentLength() is read after the upload, and anything it throws becomes an
                // Error rather than escaping.
                return runCatching {
                    UiState.Success(requestBody.contentLength())
                }.getOrElse { UiState.Error(CommonApiException(cause = it)) }
            } else {
                return UiState.Error(CommonApiException(response.code(), response.message()))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return UiState.Error(e)
        }
    }

    override suspend fun uploadImageForAvatar(
        uri: Uri,
        callback: (suspend (Double) -> Unit)?
    ) = uploadImageToS3("avatar", uri, createMediaInfo(uri, Type.Image), callback)

    override suspend fun uploadImageForChatMessage(
        groupId: Long,
        tuid: Long,
        uri: Uri,
        callback: (suspend (Double) -> Unit)?
    ): UiState<ImageResult> {
        // The same media info is used for signing and as the upload content type, so the signed
        // content type and the sent one agree.
        val mediaInfo = createMediaInfo(uri, Type.Image)
        val result = chatImageSignOss(groupId, tuid, mediaInfo)

        // Only the first sign result is used, because a single pair was signed.
        result.getOrNull()?.firstOrNull()?.let { uploadInfo: OssSignResult ->
            val uploadResult = uploadFileToS3Bucket(uri, mediaInfo.second, uploadInfo.uploadUrl, callback)
            if (uploadResult.isSuccess && uploadResult.getOrThrow() != null) {
                val url = Uri.parse(uploadInfo.uploadUrl)
                // Image dimensions are read from the local URI after the upload succeeds.
                val size = uri.imageSize(AccountManager.getInstance().realApplication.baseContext)
                return UiState.Success(
                    ImageResult(
                        url = uploadInfo.accessUrl ?: "https://${url.host}${url.path}",
                        fileName = uploadInfo.fileName,
                        fileSize = uploadResult.getOrThrow(),
                        imgHeight = size.height,
                        imgWidth = size.width
                    )
                )
            }
        }
        // A failed sign call returns its own Error, while an empty sign result or a failed upload
        // returns a generic localized upload error.
        return result as? UiState.Error ?: UiState.Error(
            CommonApiException(
                message = AccountManager.getInstance().getNormalString(R.string.attachment_upload_error_hint)
            )
        )
    }

    override suspend fun uploadImageForCircleCover(
        uri: Uri,
        callback: (suspend (Double) -> Unit)?
    ) = uploadImageToS3("circle", uri, createMediaInfo(uri, Type.Image), callback)

    override suspend fun uploadImageForThread(
        uri: Uri,
        callback: (suspend (Double) -> Unit)?
    ) = uploadImageToS3("thread", uri, createMediaInfo(uri, Type.Image), callback)

    /**
     * Mirrors the chat flow but signs through signOss with object kind "image" under the given
     * business.
     */
    override suspend fun uploadImageToS3(
        business: String,
        uri: Uri,
        mediaInfo: Pair<String, MediaType>,
        callback: (suspend (Double) -> Unit)?
    ): UiState<ImageResult> {
        val ossSignResult = signOss(business, "image", mediaInfo)

        // Stops at the first OssSignResult, so any further sign results are ignored.
        ossSignResult.getOrNull()?.firstOrNull()?.let { uploadInfo: OssSignResult ->
            val uploadResult = uploadFileToS3Bucket(uri, mediaInfo.second, uploadInfo.uploadUrl, callback)
            if (uploadResult.isSuccess && uploadResult.getOrThrow() != null) {
                val url = Uri.parse(uploadInfo.uploadUrl)
                val size = uri.imageSize(AccountManager.getInstance().realApplication.baseContext)
                return UiState.Success(
                    ImageResult(
                        url = uploadInfo.accessUrl ?: "https://${url.host}${url.path}",
                        fileName = uploadInfo.fileName,
                        fileSize = uploadResult.getOrThrow(),
                        imgHeight = size.height,
                        imgWidth = size.width
                    )
                )
            }
        }
        // A successful sign followed by a failed upload lands here as the generic error, since the
        // sign result is not an Error.
        return ossSignResult as? UiState.Error ?: UiState.Error(
            CommonApiException(
                message = AccountManager.getInstance().getNormalString(R.string.attachment_upload_error_hint)
            )
        )
    }

    override suspend fun uploadVideoForThread(
        uri: Uri,
        callback: (suspend (Double) -> Unit)?
    ) = uploadVideoToS3("thread", uri, createMediaInfo(uri, Type.Video), callback)

    /**
     * Follows the image flow with object kind "video", without reading dimensions.
     */
    override suspend fun uploadVideoToS3(
        business: String,
        uri: Uri,
        mediaInfo: Pair<String, MediaType>,
        callback: (suspend (Double) -> Unit)?
    ): UiState<VideoResult> {
        val ossSignResult = signOss(business, "video", mediaInfo)

        ossSignResult.getOrNull()?.firstOrNull()?.let { uploadInfo: OssSignResult ->
            val uploadResult = uploadFileToS3Bucket(uri, mediaInfo.second, uploadInfo.uploadUrl, callback)
            if (uploadResult.isSuccess && uploadResult.getOrThrow() != null) {
                // Video URLs are always rebuilt from the presigned URL's host and path, and
                // accessUrl is never consulted.
                val url = Uri.parse(uploadInfo.uploadUrl)
                return UiState.Success(
                    VideoResult(
                        url = "https://${url.host}${url.path}",
                        fileName = uploadInfo.fileName.orEmpty(),
                        fileSize = uploadResult.getOrThrow()
                    )
                )
            }
        }
        return ossSignResult as? UiState.Error ?: UiState.Error(
            CommonApiException(
                message = AccountManager.getInstance().getNormalString(R.string.attachment_upload_error_hint)
            )
        )
    }

    private companion object

    /**
     * Chooses the default extension and media type that createMediaInfo falls back to.
     */
    private enum class Type {
        Image,
        Video
    }
}
