/*
 * OkHttp authenticator for 401 replies. It fetches a new token, stores it in AppRepository, and
 * re-signs the failed form request with it. The follow-up request it returns is sent from inside
 * OkHttp's retry loop, below the application interceptors, so FormInterceptor does not run on it.
 * The token and signature added on the earlier attempt are therefore stripped and rebuilt here.
 */
package com.ixlalor.accountsdk.https.interceptor;

import android.text.TextUtils;

import okhttp3.Route;
import okhttp3.Authenticator;
import com.ixlalor.accountsdk.base.alitasign.AlitaSignature;
import com.ixlalor.accountsdk.config.OPAccountConfigProxy;
import com.ixlalor.accountsdk.data.bean.AlitaOauthBean;
import com.ixlalor.accountsdk.data.repository.app.AppRepository;
import com.ixlalor.accountsdk.data.repository.user.UserRepository;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * retryCount is counted per request from its chain of prior responses, so each request gets its
 * own budget.
 */
public class OauthInterceptor implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        //若重试3次还未成功，直接放弃
        int retryCount = 0;
        // Each retry links its response to the previous one, so the chain length equals the
        // attempts already made; e.g. the first 401 has no prior and counts 0, while the fourth
        // has three and is dropped.
        for (Response prior = response.priorResponse(); prior != null; prior = prior.priorResponse()) {
            retryCount++;
        }
        if (retryCount >= 3) {
            // Returning null tells OkHttp to stop and give the last 401 response to the caller.
            return null;
        }

        // Runs on the OkHttp thread before the retry. A null result stores an empty token, and the
        // request is still retried.
        AlitaOauthBean alitaOauthBean = UserRepository.getInstance().requestOauth();
        String accessToken = "";
        if (alitaOauthBean != null) {
            accessToken = alitaOauthBean.access_token;
        }
        AppRepository.getInstance().setAlitaToken(accessToken);

        Request request = response.request();
        // Non-form bodies and token-endpoint URLs are retried unchanged.
        if (request.body() instanceof FormBody) {

            //Login将此参数写入token，不需刷新
            if (!request.url().toString().contains("oauth/token")) {
                accessToken = AppRepository.getInstance().getAlitaToken();
                FormBody.Builder formBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                Map<String, String> params = new HashMap<>();

                formBuilder.add("access_token", accessToken);
                params.put("access_token", accessToken);

                for (int i = 0; i < formBody.size(); i++) {
                    // Dropping the old access_token and sign keeps one copy of each; the old sign
                    // covered the old token and would no longer match.
                    if (TextUtils.equals("access_token", formBody.name(i)) || TextUtils.equals("sign", formBody.name(i))) {
                        continue;
                    }
                    formBuilder.add(formBody.name(i), URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
                    params.put(formBody.name(i), URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
                }

                String sign = AlitaSignature.rsa256Sign(AlitaSignature.getSignContent(params), OPAccountConfigProxy.privateKey(), "UTF-8");
                formBuilder.add("sign", sign);
                request = request.newBuilder()
                        .post(formBuilder.build())
                        .build();
            }
        }

        return request;
    }
}
