package com.dalreren.perftest

import android.net.Uri
import com.oplus.community.model.entity.ocs.ImageResult
import com.oplus.community.model.entity.ocs.VideoResult
import okhttp3.MediaType

/**
 * Uploads images, videos and files to S3 and creates attachments from the uploaded media.
 */
interface CommunityUploadService {

    /**
     * Used to create OSS signs for uploading single or multiple files.
     *
     * @param business The business name.
     * @param type The file type such as "image" or "video"
     * @param extensionsAndMediaTypes The pairs of file extension and media type.
     */
    suspend fun signOss(
        business: String,
        type: String,
        vararg extensionsAndMediaTypes: Pair<String, MediaType>,
    ): UiState2<List<OssSignResult>>

    /**
     * Used to create OSS signs for uploading multiple images when sending chat messages,
     * for the given group and target user.
     *
     * @param groupId The chat group Id
     * @param tuid The user TUID
     * @param extensionsAndMediaTypes The pairs of file extension and media type.
     */
    suspend fun chatImageSignOss(
        groupId: Long,
        tuid: Long,
        vararg extensionsAndMediaTypes: Pair<String, MediaType>,
    ): UiState2<List<OssSignResult>>

    /**
     * This is to upload avatar image to S3 bucket.
     * @param uri Image uri to be uploaded.
     * @param callback A callback to inform the progress of the upload.
     */
    suspend fun uploadImageForAvatar(
        uri: Uri,
        callback: (suspend (Double) -> Unit)? = null,
    ):UiState2<ImageResult>

    /**
     * This is to upload circle cover image to S3 bucket.
     * @param uri Image uri to be uploaded.
     * @param callback A callback to inform the progress of the upload.
     */
    suspend fun uploadImageForCircleCover(
        uri: Uri,
        callback: (suspend (Double) -> Unit)? = null,
    ): UiState2<ImageResult>

    /**
     * This is to upload image to S3 bucket.
     * @param uri Image uri to be uploaded.
     * @param callback A callback to inform the progress of the upload.
     */
    suspend fun uploadImageForChatMessage(
        groupId: Long,
        tuid: Long,
        uri: Uri,
        callback: (suspend (Double) -> Unit)? = null,
    ): UiState2<ImageResult>

    /**
     * This is to upload a single image for a thread to S3 bucket and return a {@code ImageResult} object.
     *
     * @param uri Image uri to be uploaded.
     * @param callback A callback to inform the progress of the upload.
     */
    suspend fun uploadImageForThread(
        uri: Uri,
        callback: (suspend (Double) -> Unit)? = null,
    ): UiState2<ImageResult>

    /**
     * This is to upload a video for a thread to S3 bucket and return a {@code VideoResult} object.
     *
     * @param uri Video uri to be uploaded.
     * @param callback A callback to inform the progress of the upload.
     */
    suspend fun uploadVideoForThread(
        uri: Uri,
        callback: (suspend (Double) -> Unit)? = null,
    ): UiState2<VideoResult>

    /**
     * Uploads an image from uri under the given business name and returns the resulting
     * ImageResult. mediaInfo pairs a file extension with its media type, in the same form as one
     * entry of the array passed to signOss. The optional callback receives upload progress as a
     * Double.
     */
    suspend fun uploadImageToS3(
        business: String,
        uri: Uri,
        mediaInfo: Pair<String, MediaType>,
        callback: (suspend (Double) -> Unit)? = null,
    ): UiState2<ImageResult>

    /**
     * Uploads a video from uri under the given business name and returns the resulting
     * VideoResult. mediaInfo pairs a file extension with its media type, matching one entry of the
     * signOss array. The optional callback receives upload progress as a Double.
     */
    suspend fun uploadVideoToS3(
        business: String,
        uri: Uri,
        mediaInfo: Pair<String, MediaType>,
        callback: (suspend (Double) -> Unit)? = null,
    ): UiState2<VideoResult>

    /**
     * Upload a file to the S3 bucket.
     *
     * @param fileUri the file path which need to be uploaded
     * @param contentType the file type of the uploaded file
     * @param presignedUrl the presigned url to upload the file to
     */
    suspend fun uploadFileToS3Bucket(
        fileUri: Uri,
        contentType: MediaType,
        presignedUrl: String,
        callback: (suspend (Double) -> Unit)? = null,
    ): UiState2<Long>

    /**
     * Create attachments for the uploaded files.
     *
     * @param ossAttachments the uploaded files to create attachments for.
     */
    suspend fun createFileAttachments(
        ossAttachments: Array<OssAttachment>,
    ): UiState2<List<String>>

    /**
     * Create attachments for the files uploaded in a chat.
     *
     * @param chatAttachments the uploaded chat files to create attachments for.
     */
    suspend fun createAttachmentsForChat(
        chatAttachments: ChatAttachments,
    ): UiState2<List<String>>
}
