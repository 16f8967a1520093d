/*
 * Pairs a card detail block with its point information in two public fields.
 */
package com.ixlalor.membership.sdk.data.bean;

public class MemberCardBean {

    public MemberCardDetailBean memberTvCard;
    public MemberCardPointBean pointInfo;

}
