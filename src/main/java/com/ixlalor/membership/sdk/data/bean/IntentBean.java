package com.ixlalor.membership.sdk.data.bean;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * An intent described by the member page (ExtraOBean.data): what OtherUtils builds and starts.
 * flag is -1 when the page gives no flags.
 */
@Keep
public class IntentBean {
    public String action;
    public String packageName;
    public String className;
    public String url;
    public String data;
    public String type;
    public int flag = -1;
    public java.util.List<String> category;
    /** Extras by key; each names its type ("String", "int", "boolean", ...) and its value as text. */
    public Map<String, ExtraBean> extras;

    @Keep
    public static class ExtraBean {
        public String type;
        public String extra;
    }
}
