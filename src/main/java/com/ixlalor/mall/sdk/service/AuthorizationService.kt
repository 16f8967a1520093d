/*
 * Declares one Retrofit call that posts a multipart form to "oauth/token" and emits a bare
 * TokenResponse, not one wrapped in HttpMallResponse like the other services.
 */
package com.ixlalor.mall.sdk.service

import com.heytap.store.base.core.bean.TokenResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

interface AuthorizationService {
    @Multipart
    @POST(ACCESS_TOKEN)
    fun getAccessToken(@PartMap param: Map<String, @JvmSuppressWildcards RequestBody>): Observable<TokenResponse>

    companion object {
        const val ACCESS_TOKEN = "oauth/token"
    }
}
