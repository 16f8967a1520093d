/*
 * Declares a Retrofit endpoint that posts multipart parts to the relative path oauth/token and
 * emits the parsed TokenResponse through an RxJava Observable.
 */
package com.ixlalor.store.api

import com.heytap.store.base.core.bean.TokenResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

interface AuthorizationService {

    companion object {
        const val ACCESS_TOKEN = "oauth/token"
    }

    @POST(ACCESS_TOKEN)
    @Multipart
    fun getAccessToken(@PartMap param: Map<String, RequestBody>): Observable<TokenResponse>
}
