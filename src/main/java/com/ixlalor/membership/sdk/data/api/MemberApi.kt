/*
 * Retrofit declarations for member-card, membership status, title and phone/TV binding calls.
 * Every call posts form-encoded fields to the same v2/api/router path, so requests differ only by
 * their field map. Each returns an RxJava Observable of the raw Retrofit Response, which lets
 * BaseObserver check the HTTP status before unwrapping the BaseResponse envelope.
 */
package com.ixlalor.membership.sdk.data.api

import com.ixlalor.membership.sdk.data.bean.MemberCardBean
import com.ixlalor.membership.sdk.data.bean.TVBindBean
import com.ixlalor.membership.sdk.https.response.BaseResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MemberApi {

    /**
     * Only this call and getBindInfoAtTV type their payload; the rest leave data as Any.
     */
    @FormUrlEncoded
    @POST("v2/api/router")
    fun getMemberCardAtTV(
        @FieldMap params: Map<String, String>?
    ): Observable<Response<BaseResponse<MemberCardBean>>>

    @FormUrlEncoded
    @POST("v2/api/router")
    fun getMemberEnable(
        @FieldMap params: Map<String, String>?
    ): Observable<Response<BaseResponse<Any>>>

    @FormUrlEncoded
    @POST("v2/api/router")
    fun getMemberTitle(
        @FieldMap params: Map<String, String>?
    ): Observable<Response<BaseResponse<Any>>>

    @FormUrlEncoded
    @POST("v2/api/router")
    fun getBindInfoAtTV(
        @FieldMap params: Map<String, String>?
    ): Observable<Response<BaseResponse<TVBindBean>>>

    @FormUrlEncoded
    @POST("v2/api/router")
    fun bindPhone(
        @FieldMap params: Map<String, String>?
    ): Observable<Response<BaseResponse<Any>>>

    @FormUrlEncoded
    @POST("v2/api/router")
    fun unbindPhone(
        @FieldMap params: Map<String, String>?
    ): Observable<Response<BaseResponse<Any>>>

    @FormUrlEncoded
    @POST("v2/api/router")
    fun bindTV(
        @FieldMap params: Map<String, String>?
    ): Observable<Response<BaseResponse<Any>>>
}
