package com.oplus.community.common.entity;

/**
 * The site choice kept in the preferences as JSON (key_site_selection): which site the user is on
 * (type one: the global site, type two: the US site), which site agreements were accepted, whether
 * the site selection page still has to be shown, and whether a forced quit is pending.
 */
public class SiteChangeInfo {
  private static final int SITE_TYPE_ONE = 1;
  private static final int SITE_TYPE_TWO = 2;

  private int siteType = SITE_TYPE_ONE;
  private boolean hasDisplaySiteChangePage = true;
  private boolean hasAgreementGlobal;
  private boolean hasAgreementUS;
  private boolean hasForceQuit;

  /** A fresh choice: the global site, no agreement yet, and the selection page still to show. */
  public static SiteChangeInfo createDefault() {
    return new SiteChangeInfo();
  }

  public boolean isSiteTypeTwo() {
    return siteType == SITE_TYPE_TWO;
  }

  public void setSiteTypeOne() {
    siteType = SITE_TYPE_ONE;
  }

  public void setSiteTypeTwo() {
    siteType = SITE_TYPE_TWO;
  }

  public boolean getHasDisplaySiteChangePage() {
    return hasDisplaySiteChangePage;
  }

  public void setHasDisplaySiteChangePage(boolean hasDisplaySiteChangePage) {
    this.hasDisplaySiteChangePage = hasDisplaySiteChangePage;
  }

  public boolean getHasAgreementGlobal() {
    return hasAgreementGlobal;
  }

  public void setHasAgreementGlobal(boolean hasAgreementGlobal) {
    this.hasAgreementGlobal = hasAgreementGlobal;
  }

  public boolean getHasAgreementUS() {
    return hasAgreementUS;
  }

  public void setHasAgreementUS(boolean hasAgreementUS) {
    this.hasAgreementUS = hasAgreementUS;
  }

  public boolean getHasForceQuit() {
    return hasForceQuit;
  }

  public void setHasForceQuit(boolean hasForceQuit) {
    this.hasForceQuit = hasForceQuit;
  }
}
