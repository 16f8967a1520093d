/*
 * Builds a Retrofit service with a Gson converter and exposes the multipart upload call declared
 * in RetrofitService. Every RetrofitHelper instance, whatever its base URL, uses one static OkHttp
 * client. That client resolves names through ForumDns, retries failed connections, allows 30
 * seconds to connect and passes logged bodies to HttpLogger.
 */
package net.ixlalor.forums.retrofit;

import java.util.concurrent.TimeUnit;

import net.ixlalor.forums.dto.FMSResultDTO;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    /**
     * Built by the first createHttpClient call and returned unchanged afterwards, so the timeout,
     * DNS and interceptor set there apply to every instance.
     */
    private static OkHttpClient sharedHttpClient;
    private RetrofitService retrofitService;

    public RetrofitHelper(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofitService = retrofit.create(RetrofitService.class);
    }

    public OkHttpClient createHttpClient() {
        HttpLoggingInterceptor mLogInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level hands request and response headers and bodies to the logger, line by line.
        mLogInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (sharedHttpClient == null) {
            sharedHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(mLogInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .dns(new ForumDns())
                    .build();
        }
        return sharedHttpClient;
    }

    /**
     * upload file
     *
     * @param access_token the user's access token
     * @param uploadFileBaseStr the file part to upload
     */
    public Call<FMSResultDTO> uploadFile(String access_token, RequestBody uploadFileBaseStr) {
        // Returns a Call that has not run yet; the caller picks execute or enqueue and owns
        // cancelling it.
        return retrofitService.uploadFileBaseStr(access_token, uploadFileBaseStr);
    }

    /**
     * Receives each line the logging interceptor produces and drops it, so the BODY level logging
     * prints nothing.
     */
    static class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(@NotNull String message) {
        }
    }
}
