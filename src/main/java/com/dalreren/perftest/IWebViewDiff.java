package com.dalreren.perftest;

import com.platform.account.webview.api.config.AppConfig;

import java.util.List;

/**
 * What the account web container does differently per app: its config and the domains its pages
 * may come from.
 */
public interface IWebViewDiff {
    void init(AppConfig config);

    void setDomainWhiteList(List<String> domainList);

    boolean isDomainAllowed(String host);
}
