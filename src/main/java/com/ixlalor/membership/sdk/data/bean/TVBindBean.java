/*
 * Kept fields for TV binding: two int status codes plus a bind URL and display texts.
 */
package com.ixlalor.membership.sdk.data.bean;

import androidx.annotation.Keep;

@Keep
public class TVBindBean {

    public int bindStatus;
    public int userBindStatus;
    public String bindUrl;
    public String summaryText;
    public String bindBtnText;

}
