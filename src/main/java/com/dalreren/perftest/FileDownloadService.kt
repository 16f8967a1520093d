/*
 * Retrofit service suspending while fetching a URL into a raw response body.
 */
package com.dalreren.perftest

import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

interface FileDownloadService {
    @Throws(IOException::class)
    suspend fun downloadFile(url: String): Response<ResponseBody>
}
