package com.dalreren.perftest;

/**
 * What the account-app SDK asks the app before it opens a page: whether to show it at all, and
 * whether the app is in the foreground.
 */
public interface AccountPageCallback {
    boolean isShowAcPage();

    boolean isForeground();
}
