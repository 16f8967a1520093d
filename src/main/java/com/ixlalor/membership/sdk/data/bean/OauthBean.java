package com.ixlalor.membership.sdk.data.bean;

import androidx.annotation.Keep;

/**
 * The token answer of the client-credentials grant (AppApi.requestToken); the authenticator keeps
 * access_token for the later requests.
 */
@Keep
public class OauthBean {
    public String access_token;
    public String token_type;
    public String expires_in;
    public String scope;
}
