/*
 * Declares the one multipart POST that Retrofit implements for uploads. The access token is added
 * as a query parameter next to the fixed method and format values, and the body is sent as a part
 * named fileDTO.
 */
package net.ixlalor.forums.retrofit;

import net.ixlalor.forums.dto.FMSResultDTO;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {
    @Multipart
    @POST("service/router?method=open.feedback.upFileBaseStr&format=json")
    Call<FMSResultDTO> uploadFileBaseStr(@Query("access_token") String access_token,
                                         @Part("fileDTO") RequestBody file);
}
