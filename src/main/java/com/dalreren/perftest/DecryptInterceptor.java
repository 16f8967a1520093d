/*
 * Decrypts the response body of requests that carry the AcNeedEncrypt annotation, using
 * AES/CTR/NoPadding with the key and IV bytes taken from AcCryptoUtils. Some responses pass
 * through untouched: those for requests the base class marks as ignored or as debug-skipped, those
 * for requests without the annotation, a null response, and responses whose f() is 233 or 222. Any
 * other response has its body text decrypted, and the plain text is wrapped in a JSON ResponseBody
 * that goes into the returned response.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * AES/CTR/NoPadding算法解密拦截器
 */
public class DecryptInterceptor extends AcBaseInterceptor {
    /**
     * MediaType
     */
    private final MediaType jsonMediaType = MediaType.g("application/json; charset=UTF-8");
    /**
     * 算法/模式/填充
     */
    private final String transformation = "AES/CTR/NoPadding";
    /**
     * 秘钥
     */
    private static byte[] keyBytes = AcCryptoUtils.KEY_BYTES;
    /**
     * 向量
     */
    private static byte[] ivBytes = AcCryptoUtils.IV_BYTES;
    /**
     * 解密响应体；未标注AcNeedEncrypt或需跳过的请求不做处理
     *
     * @param chain chain
     * @return Response
     * @throws IOException IOException
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // An ignored request proceeds and returns here, so on every path the chain is entered
        // exactly once per intercept call.
        if (isIgnoreIntercept(request)) {
            AcLogger.debug("AcIntercept.Decrypt", "ignore intercept!");
            return chain.proceed(request);
        }
        // The annotation check comes after proceed, so requests without the annotation still go
        // through the rest of the chain before being returned as they are.
        Response response = chain.proceed(request);
        if (null == (AcNeedEncrypt) AcAnnotationUtils.getAnnotation(request, AcNeedEncrypt.class)) {
            AcLogger.debug("AcIntercept.Decrypt", "ignore intercept! AcNeedEncrypt null");
            return response;
        }

        if (isDebugSkipInterceptor(request)) {
            AcLogger.debug("AcIntercept.Decrypt", "ignore intercept! debug skip");
            return response;
        }

        if (response != null && 233 != response.f()) {   //HTTP Code 233、222不进行解密
            if (222 != response.f()) {
                String responseLabel = response.b().string();
                String decryptedBody = AcCryptoUtils.decrypt(transformation, responseLabel, ivBytes, keyBytes);
                // An empty decryption result is only logged. The response is still rebuilt, with
                // that empty text as its body.
                if (TextUtils.isEmpty(decryptedBody)) {
                    AcLogger.error("AcIntercept.Decrypt", "intercept decryptedBody is empty");
                }
                ResponseBody responseBody = ResponseBody.create(jsonMediaType, decryptedBody);
                response = response.n().b(responseBody).c();
            }
            return response;
        }
        AcLogger.debug("AcIntercept.Decrypt",
                "not intercept!, response http code is: " + (response != null ? response.d : "null"));
        return response;
    }
}
