/*
 * Encrypts the body of POST requests whose interface method carries AcNeedEncrypt before they
 * continue down the OkHttp chain. intercept runs a series of gates: the base-class ignore check,
 * annotation lookups through RequestAnnotations, and the debug skip. Requests that fail a gate, or
 * are GET, go on without an encrypted body. Only a POST with a non-null body reaches
 * encryptRequestBody. That method reads the body as UTF-8 text, RSA-encrypts the AES IV and key
 * with the public key obtained from the context, and AES-encrypts the text. It joins the three
 * parts with dots to form the new JSON body.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.util.Base64;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * @Description: 添加请求加密拦截器，拦截post方法请求，加密请求体的内容
 *
 */
public class AcEncryptInterceptor extends AcBaseInterceptor {
    /**
     * Used only to fetch the RSA public key in encryptRequestBody.
     */
    private Context context;

    public AcEncryptInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // step1.判断是否需要拦截数据请求
        Request request = chain.request();

        // Checked before any annotation lookup, so ignored requests never reach the later gates.
        if (isIgnoreIntercept(request)) {
            AcLog.d("AcIntercept.Encrypt", "ignore intercept!");
            return chain.proceed(request);
        }

        // 只拦截标注了 AcNeedEncrypt 的请求
        if (null == RequestAnnotations.find(request, AcNeedEncrypt.class)) {
            AcLog.d("AcIntercept.Encrypt", "ignore intercept! AcNeedEncrypt null");
            return chain.proceed(request);
        }

        Annotation httpMethodAnno;
        // GET is looked up first, so when both annotations are found the request is treated as
        // GET.
        if (null != RequestAnnotations.find(request, GET.class)) {
            httpMethodAnno = RequestAnnotations.find(request, GET.class);
        } else  {
            // When neither annotation is found, httpMethodAnno stays null and the check below
            // forwards the request unchanged.
            httpMethodAnno = RequestAnnotations.find(request, POST.class);
        }

        // step1.2 接口上没有 GET/POST 注解时，则不拦截
        if (null == httpMethodAnno) {
            AcLog.d("AcIntercept.Encrypt", "ignore intercept! httpMethodAnno null");
            return chain.proceed(request);
        }

        // step1.3 当需要为原生调试时，则跳过拦截
        if (isDebugSkipInterceptor(request)) {
            AcLog.d("AcIntercept.Encrypt", "ignore intercept! debug skip");
            return chain.proceed(request);
        }

        // GET requests are never encrypted; they are rebuilt through the request builder and
        // forwarded.
        if (httpMethodAnno instanceof GET) {
            AcLog.d("AcIntercept.Encrypt", "ignore intercept! Get Method Request");
            return chain.proceed(request.newBuilder().e().build());
        }
        else {
            // step2 解析post方法请求，将请求包体的内容加密后替换原来的请求
            AcLog.d("AcIntercept.Encrypt", "Post Method Request prepare to encrypt body:" + request.body());
            // A POST whose body is null skips this block and reaches the final proceed unchanged.
            if ((httpMethodAnno instanceof POST) && request.body() != null) {
                AcLog.d("AcIntercept.Encrypt", "begin encrypt........");
                // The encrypted string becomes the entire body, and the media type is set from the
                // JSON string here rather than taken from the original body.
                RequestBody newBody = RequestBody.create(MediaType.g("application/json; charset=UTF-8"), encryptRequestBody(
                    request.body()));
                return chain.proceed(request.newBuilder().o(newBody).build());
            }
        }
        return chain.proceed(request);
    }


    /**
     *
     * @Title: 加密post请求的数据内容
     */
    private String encryptRequestBody(RequestBody requestBody) {
        AcLog.d("AcIntercept.Encrypt", "generateEncryptV1Body begin!!!!");

        // The IV and key are read from AesCrypto's static fields; each is sent RSA-encrypted next
        // to the AES output.
        byte[] rivByte = AesCrypto.iv;
        byte[] keyByte = AesCrypto.key;

        try{
            Buffer2 buffer = new Buffer2();
            // The body is serialized into the buffer and read back as UTF-8 text, and the buffer
            // is closed once the text is read.
            requestBody.writeTo(buffer);
            String bodyString = buffer.readString(StandardCharsets.UTF_8);
            buffer.close();

            String lowerCaseBody = bodyString; //不做untf8转换
            AcLog.d("AcIntercept.Encrypt", "read body content length:" + lowerCaseBody.length());

            // The decoded public key bytes serve both RSA calls below.
            byte[] secretKeyBytes = KeyCodec.decode(RsaCrypto.getPublicKey(context));
            byte[] encStrBytes = RsaCrypto.encrypt("RSA/NONE/OAEPPadding", rivByte, secretKeyBytes);

            // Result layout: Base64 of RSA(iv), a dot, Base64 of RSA(key), a dot, then the AES/CTR
            // output, for example "A.B.C". NO_WRAP keeps line breaks out of the Base64 parts.
            String encryStr = Base64.encodeToString(encStrBytes, Base64.NO_WRAP) + "." + Base64.encodeToString(RsaCrypto.encrypt("RSA/NONE/OAEPPadding", keyByte, secretKeyBytes), Base64.NO_WRAP) + "." + AesCrypto.encrypt("AES/CTR/NoPadding", lowerCaseBody, rivByte, keyByte);

            AcLog.d("AcIntercept.Encrypt","Encrypt result is:" + encryStr);
            return encryStr;
        } catch (Exception exception) {
            AcLog.d("AcIntercept.Encrypt", "generateEncryptV1Body error：" + exception.getMessage());
            exception.printStackTrace();
        }
        // After any exception the method returns an empty string, and intercept sends that as the
        // new body.
        return "";
    }
}
