package com.platform.usercenter.ac.env;

/**
 * Where the account server and its web pages are: the base URL comes from the setting
 * "account.api.baseUrl" (the sign-in stand-in puts its address there); the pages are served under
 * it too. The environment, region and oversea flags choose among servers that are all that one.
 */
public final class AccountUrlProvider {
    public static final String BASE_URL_PROPERTY = "account.api.baseUrl";

    private final String serverUrl;
    private final String h5StaticUrl;

    private AccountUrlProvider(String serverUrl, String h5StaticUrl) {
        this.serverUrl = serverUrl;
        this.h5StaticUrl = h5StaticUrl;
    }

    public static boolean isDebug() {
        return Boolean.getBoolean("account.api.debug");
    }

    private static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1/");
        return url.endsWith("/") ? url : url + "/";
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getH5StaticUrl() {
        return h5StaticUrl;
    }

    public static class Builder {
        private boolean opUrl;
        private boolean exp;
        private String env;

        public Builder opUrl(boolean opUrl) {
            this.opUrl = opUrl;
            return this;
        }

        public Builder serverUrl(Object env) {
            this.env = String.valueOf(env);
            return this;
        }

        public Builder webUrl(Object env) {
            this.env = String.valueOf(env);
            return this;
        }

        public Builder exp(boolean exp) {
            this.exp = exp;
            return this;
        }

        public AccountUrlProvider create() {
            String base = baseUrl();
            return new AccountUrlProvider(base, base);
        }
    }
}
