/*
 * Holds OAuth token response fields, each kept as a string.
 */
package com.ixlalor.accountsdk.data.bean;

import androidx.annotation.Keep;

@Keep
public class AlitaOauthBean {
    public String access_token;
    public String token_type;
    public String expires_in;
    public String scope;
}
