/*
 * Carries a single token value in a public field.
 */
package com.ixlalor.accountsdk.data.bean;

import androidx.annotation.Keep;

@Keep
public class NewtokenBean {

    public String token ;
}
