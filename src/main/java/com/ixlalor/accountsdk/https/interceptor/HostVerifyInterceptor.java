/*
 * Hostname verifier that hands every check to HttpsURLConnection's default verifier, fetched again
 * on each call, so it accepts exactly what that default accepts.
 */
package com.ixlalor.accountsdk.https.interceptor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * ssl证书域名校验Interceptor
 */

public class HostVerifyInterceptor implements HostnameVerifier {


    @Override
    public boolean verify(String hostname, SSLSession session) {
        HostnameVerifier hv =
                HttpsURLConnection.getDefaultHostnameVerifier();

        return hv.verify(hostname, session);
    }
}
