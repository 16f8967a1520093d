/*
 * Holds a list of IntentInfo launch descriptions together with a URL string, exposed through plain
 * getters and setters.
 */
package net.ixlalor.forums.push;

import java.util.List;

public class ExtraDTO {

    private List<IntentInfo> extra;
    private String url;

    public List<IntentInfo> getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }

    public void setExtra(List<IntentInfo> extra) {
        this.extra = extra;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
