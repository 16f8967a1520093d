/*
 * Bundles an ad id, theme mode, URL and string map, set only through Builder. The private
 * constructor copies the four builder values into public fields that stay mutable afterward.
 */
package com.ixlalor.membership.sdk.data.bean;

import java.util.HashMap;

public class MemberIntentParams {

    public String adid;
    /**
     * Stays 0 when setThemeMode is never called.
     */
    public int themeMode;
    public String url;
    public HashMap<String, String> params;

    private MemberIntentParams(Builder builder) {
        adid = builder.adid;
        themeMode = builder.themeMode;
        url = builder.url;
        // The map is stored by reference, so changes to the caller's HashMap after build show up
        // here.
        params = builder.params;
    }

    public static final class Builder {
        private String adid;
        private int themeMode;
        private String url;
        private HashMap<String, String> params;

        public Builder() {
        }

        public MemberIntentParams build() {
            return new MemberIntentParams(this);
        }

        public Builder setAdid(String adid) {
            this.adid = adid;
            return this;
        }

        public Builder setParams(HashMap<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setThemeMode(int themeMode) {
            this.themeMode = themeMode;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
