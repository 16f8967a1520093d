/*
 * Carries a single public title string, which is null until assigned.
 */
package com.ixlalor.membership.sdk.data.bean;

public class MemberTitleBean {
    public String title;

}
