/*
 * Rewrites each outgoing form body so it starts with the stored access token and ends with an RSA
 * signature computed over every field; token-endpoint requests and non-form bodies pass through
 * unchanged.
 */
package com.ixlalor.accountsdk.https.interceptor;

import com.ixlalor.accountsdk.base.alitasign.AlitaSignature;
import com.ixlalor.accountsdk.config.OPAccountConfigProxy;
import com.ixlalor.accountsdk.data.repository.app.AppRepository;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改表单,添加公共参数和sign签名
 */
public class FormInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        if (request.body() instanceof FormBody) {
            //Login将此参数写入token，不需刷新
            if (!request.url().toString().contains("oauth/token")) {
                String accessToken = AppRepository.getInstance().getAlitaToken();

                FormBody.Builder formBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                Map<String, String> params = new HashMap<>();
                // The token is added first to the new form, and params mirrors the form so the
                // signature covers exactly the fields being sent.
                formBuilder.add("access_token", accessToken);
                params.put("access_token", accessToken);
                for (int i = 0; i < formBody.size(); i++) {
                    // encodedValue is percent-encoded and add() encodes again, so decoding first
                    // keeps values from being encoded twice.
                    formBuilder.add(formBody.name(i), URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
                    // A repeated field name keeps all its values in the form but only the last one
                    // in the signed map.
                    params.put(formBody.name(i), URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
                }

                String sign = AlitaSignature.rsa256Sign(AlitaSignature.getSignContent(params), OPAccountConfigProxy.privateKey(), "UTF-8");
                // sign is appended after the map is signed, so it is never part of its own input.
                formBuilder.add("sign", sign);
                request = request.newBuilder()
                        .post(formBuilder.build())
                        .build();
            }
        }

        return chain.proceed(request);
    }


}
