/*
 * Carries one boolean open flag, which is false unless set.
 */
package com.ixlalor.membership.sdk.data.bean;

public class MemberEnableBean {

    public boolean open;

}
