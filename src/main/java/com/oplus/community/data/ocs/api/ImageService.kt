/*
 * Retrofit endpoints for getting upload signatures, registering uploaded attachments and sending
 * file bytes. The sign calls return OssSignResult values; uploadFileToAwsS3 takes its whole target
 * address from the url argument at call time, not from a fixed path. Every call suspends, so
 * callers must run it from a coroutine.
 */
package com.oplus.community.data.ocs.api

import com.dalreren.perftest.ApiResult
import com.dalreren.perftest.ChatAttachments
import com.dalreren.perftest.OssAttachment
import com.dalreren.perftest.OssPresignItem
import com.dalreren.perftest.OssSignResult
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ImageService {

    /**
     * Chat attachments are registered here; other content uses createAttachment below, and both
     * answer with a list of strings.
     */
    @POST("/chat/api/attachment/v2/create")
    suspend fun createAttachmentsForChat(@Body body: ChatAttachments): ApiResult<List<String>>

    @POST("/ugc/api/attachment/v1/create")
    suspend fun createAttachment(@Body body: List<OssAttachment>): ApiResult<List<String>>

    @POST("/ocs/api/upload/v1/chat/gets")
    suspend fun requestMessageOssParams(@Body body: java.util.HashMap<String, Any>): ApiResult<List<OssSignResult>>

    @POST("/ocs/api/upload/v1/get")
    suspend fun requestOssParam(@Body body: HashMap<String, Any>): ApiResult<OssSignResult>

    /**
     * The batch form sends typed OssPresignItem entries and gets one OssSignResult per request in
     * a list, unlike the single-map request above.
     */
    @POST("/ocs/api/upload/v1/gets")
    suspend fun requestOssParams(@Body body: List<OssPresignItem>): ApiResult<List<OssSignResult>>

    /**
     * Uploads the file body to the given URL.
     */
    @Headers("Cache-Control:max-age=129600,public,immutable")
    @PUT
    suspend fun uploadFileToAwsS3(
        @Url url: String,
        @Body fileBody: RequestBody,
    ): Response<ResponseBody>
}
