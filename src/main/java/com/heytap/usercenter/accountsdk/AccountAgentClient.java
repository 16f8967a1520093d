package com.heytap.usercenter.accountsdk;

/**
 * Holds the account-app SDK's config.
 */
public final class AccountAgentClient {
    private static final AccountAgentClient INSTANCE = new AccountAgentClient();
    private volatile AccountSDKConfig config;

    private AccountAgentClient() {
    }

    public static AccountAgentClient get() {
        return INSTANCE;
    }

    public void init(AccountSDKConfig config) {
        this.config = config;
    }

    public AccountSDKConfig getConfig() {
        return config;
    }

    /** Whether the app is in the foreground, as its page callback says; true without one. */
    public boolean isForeground() {
        AccountSDKConfig current = config;
        return current == null || current.getExtension() == null || current.getExtension().isForeground();
    }

    /** Whether the SDK may open its pages, as the page callback says; true without one. */
    public boolean isShowAcPage() {
        AccountSDKConfig current = config;
        return current == null || current.getExtension() == null || current.getExtension().isShowAcPage();
    }
}
