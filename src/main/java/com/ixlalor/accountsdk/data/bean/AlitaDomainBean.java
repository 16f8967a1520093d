/*
 * Pairs a domain with the country code it applies to.
 */
package com.ixlalor.accountsdk.data.bean;

import androidx.annotation.Keep;

@Keep
public class AlitaDomainBean {
    public String domain;
    public String countryCode;
}
