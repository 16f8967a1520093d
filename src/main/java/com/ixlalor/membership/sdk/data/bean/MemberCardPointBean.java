/*
 * Point balance as an int amount, plus a pointPage string.
 */
package com.ixlalor.membership.sdk.data.bean;

public class MemberCardPointBean {

    public int amount;
    public String pointPage;

}
