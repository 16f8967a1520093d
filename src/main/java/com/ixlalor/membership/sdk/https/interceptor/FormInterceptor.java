package com.ixlalor.membership.sdk.https.interceptor;

import android.text.TextUtils;

import com.ixlalor.accountsdk.base.alitasign.AlitaSignature;
import com.ixlalor.membership.sdk.config.OPMemberConfigProxy;
import com.ixlalor.membership.sdk.data.repository.app.AppRepository;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every form request of the member service: the stored client token goes in as
 * access_token, then the RSA-SHA256 signature of all the fields (decoded) as sign. The token
 * request itself is sent as it is. A 401 is handled afterwards by {@link Oauthenticator}, which
 * fetches a new token and signs again.
 */
public class FormInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() instanceof FormBody && !request.url().toString().contains("oauth/token")) {
            String accessToken = AppRepository.getInstance().getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                accessToken = "1111";
            }
            FormBody formBody = (FormBody) request.body();
            FormBody.Builder formBuilder = new FormBody.Builder();
            Map<String, String> params = new HashMap<>();
            formBuilder.add("access_token", accessToken);
            params.put("access_token", accessToken);
            for (int i = 0; i < formBody.size(); i++) {
                if ("access_token".equals(formBody.name(i)) || "sign".equals(formBody.name(i))) {
                    continue;
                }
                String value = URLDecoder.decode(formBody.encodedValue(i), "UTF-8");
                formBuilder.add(formBody.name(i), value);
                params.put(formBody.name(i), value);
            }
            String sign = AlitaSignature.rsa256Sign(AlitaSignature.getSignContent(params),
                    OPMemberConfigProxy.privateKey(), "UTF-8");
            formBuilder.add("sign", sign);
            request = request.newBuilder().post(formBuilder.build()).build();
        }
        return chain.proceed(request);
    }
}
