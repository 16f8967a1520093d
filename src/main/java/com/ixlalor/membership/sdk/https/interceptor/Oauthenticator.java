/*
 * Answers authentication challenges by fetching a new access token, storing it, and rebuilding the
 * failed request with that token and a fresh RSA-256 signature, either in the GET query string or
 * in a POST form body. Old access_token and sign values are dropped, the remaining parameters are
 * copied over, and the signature covers the new token plus those parameters, made with the
 * configured private key. Requests whose URL contains "oauth/token" get no token added. Non-GET
 * requests whose body is not a form are resent unchanged.
 */
package com.ixlalor.membership.sdk.https.interceptor;

import android.text.TextUtils;

import com.ixlalor.accountsdk.base.alitasign.AlitaSignature;
import com.ixlalor.membership.sdk.config.OPMemberConfigProxy;
import com.ixlalor.membership.sdk.data.bean.OauthBean;
import com.ixlalor.membership.sdk.data.repository.app.AppRepository;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * One shared instance per client, so tries are counted per request from its own response chain.
 */
public class Oauthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // After three tries in a row it gives up by returning null. The tries are counted from
        // this request's own chain of prior responses, so other requests are not counted against it.
        int tries = 0;
        for (Response prior = response.priorResponse(); prior != null; prior = prior.priorResponse()) {
            tries++;
        }
        if (tries >= 3) {
            return null;
        }
        // Blocking token request on OkHttp's thread; when it yields null, the stored token is left
        // as it was and mAT stays empty.
        OauthBean mOauth = AppRepository.getInstance().requestToken();
        String mAT = "";
        if (mOauth != null) {
            AppRepository.getInstance().setAccessToken(mOauth.access_token);
            mAT = mOauth.access_token;
        }
        Request request = response.request();
        if (request.method().equals("GET")) {
            // Parsed from the request's own URL, so the builder starts with every original
            // parameter; setQueryParameter then overwrites access_token and sign instead of adding
            // duplicates.
            HttpUrl.Builder builder = HttpUrl.parse(request.url().toString()).newBuilder();
            HttpUrl oldUrl = request.url();
            Map<String, String> map = new HashMap<>();
            // The token endpoint itself must not carry a token, so only its other parameters are
            // signed.
            if (!request.url().toString().contains("oauth/token")) {
                if (TextUtils.isEmpty(mAT)) {
                    mAT = "1111";
                }
                builder.setQueryParameter("access_token", mAT);
                map.put("access_token", mAT);
            }
            for (int i = 0; i < oldUrl.querySize(); i++) {
                if (!"access_token".equals(oldUrl.queryParameterName(i)) &&
                        !"sign".equals(oldUrl.queryParameterName(i))) {
                    builder.setQueryParameter(oldUrl.queryParameterName(i), oldUrl.queryParameterValue(i));
                    map.put(oldUrl.queryParameterName(i), oldUrl.queryParameterValue(i));
                }
            }
            // The map and the builder hold the same pairs, so the signed content matches what is
            // sent; sign is set only after signing, so it never signs itself.
            String sign = AlitaSignature.getSignContent(map);
            sign = AlitaSignature.rsa256Sign(sign, OPMemberConfigProxy.privateKey(), "UTF-8");
            builder.setQueryParameter("sign", sign);
            request = request.newBuilder().url(builder.build()).build();
        } else {
            if (request.body() instanceof FormBody) {
                // This builder starts empty, unlike the GET path, so each field must be re-added;
                // the old access_token and sign fields are skipped and replaced.
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                Map<String, String> map = new HashMap<>();
                if (!request.url().toString().contains("oauth/token")) {
                    if (TextUtils.isEmpty(mAT)) {
                        mAT = "1111";
                    }
                    bodyBuilder.add("access_token", mAT);
                    map.put("access_token", mAT);
                }

                for (int i = 0; i < formBody.size(); i++) {
                    if (!"access_token".equals(formBody.name(i)) && !"sign".equals(formBody.name(i))) {
                        // Values are URL-decoded from their encoded form, so the signature sees
                        // plain text and the body builder, which encodes again, does not
                        // double-encode them.
                        bodyBuilder.add(formBody.name(i), URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
                        map.put(formBody.name(i), URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
                    }
                }
                String sign = AlitaSignature.getSignContent(map);
                sign = AlitaSignature.rsa256Sign(sign, OPMemberConfigProxy.privateKey(), "UTF-8");
                bodyBuilder.add("sign", sign);

                // The rebuilt request is always sent as POST, whatever its original method.
                request = request.newBuilder().post(bodyBuilder.build()).build();
            }
        }
        return request;
    }
}
