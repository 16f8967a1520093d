/*
 * Public fields for one member card: an error flag, level, expiry and status values, and display
 * texts and images. expireStatus is a nullable Integer, unlike the primitive fields.
 */
package com.ixlalor.membership.sdk.data.bean;

public class MemberCardDetailBean {

    public boolean error;
    public float level;
    public long expire;
    public float memberStatus;
    public Integer expireStatus;
    public String bgImage;
    public String avatarIcon;
    public String title;
    public String expireChar;
    public String benefitPage;
    public String numberText;
    public String oriPriceText;
    public String salePriceText;
    public String summary;
    public String priceUnitText;

}
