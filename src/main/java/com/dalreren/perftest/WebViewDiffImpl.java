package com.dalreren.perftest;

import com.platform.account.webview.api.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The account web container's domains: with no white list every domain is allowed; with one, a
 * host must end with one of its domains.
 */
public class WebViewDiffImpl implements IWebViewDiff {
    private AppConfig config;
    private final List<String> domains = new ArrayList<>();

    @Override
    public void init(AppConfig appConfig) {
        config = appConfig;
    }

    @Override
    public synchronized void setDomainWhiteList(List<String> domainList) {
        domains.clear();
        if (domainList != null) {
            domains.addAll(domainList);
        }
    }

    @Override
    public synchronized boolean isDomainAllowed(String host) {
        if (domains.isEmpty()) {
            return true;
        }
        for (String domain : domains) {
            if (host != null && (host.equals(domain)
                    || host.endsWith(domain.startsWith(".") ? domain : "." + domain))) {
                return true;
            }
        }
        return false;
    }
}
